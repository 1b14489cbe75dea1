/* Stand-in for the vendor's ADF design-time library (PropertyGenerationUtils): only what the project's callers use. */
package oracle.adfdt.view.unified.binding.util;

public class PropertyGenerationUtils {
	public static String buildBaseHintProperty(String a0, String a1) { return null; }
	public static String buildColumnAttributeExpression(String a0, String a1, String a2, String a3) { return null; }
	public static String buildHintProperty(String a0, String a1, String a2, String a3) { return null; }
}
