/* Stand-in for the vendor's ADF design-time library (PropertyGenerationUtils): EL expressions for binding hints and column values. */
package oracle.adfdt.view.unified.binding.util;

public class PropertyGenerationUtils {
	private static String path(String root, String attr) { return (root != null ? root + "." : "") + attr; }

	public static String buildBaseHintProperty(String id, String hint) { return "#{bindings." + id + ".hints." + hint + "}"; }

	public static String buildHintProperty(String tablePrefix, String attr, String root, String hint) {
		return "#{" + ExpressionUtils.strip(tablePrefix) + ".hints." + path(root, attr) + "." + hint + "}";
	}

	public static String buildColumnAttributeExpression(String base, String attr, String root, String property) {
		return "#{" + ExpressionUtils.strip(base) + ".bindings." + path(root, attr) + "." + property + "}";
	}
}
