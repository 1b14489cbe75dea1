/* Stand-in for the vendor's ADF design-time library (ProviderUtils): EL of column hints and attributes. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.view.unified.binding.util.ExpressionUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ProviderUtils {
	private ProviderUtils() {
	}

	/** The nearest table element holding the node, or null. */
	public static Element getParentTable(Node node) {
		for (Node n = node; n != null; n = n.getParentNode())
			if (n instanceof Element && "table".equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName()))
				return (Element) n;
		return null;
	}

	/** The hint of a column attribute of a table binding, e.g. #{bindings.T.hints.Name.label}. */
	public static String buildHintProperty(String tableBindingPrefix, String attributeId, String rootAccessorId, String hint) {
		return "#{" + ExpressionUtils.strip(tableBindingPrefix) + ".hints." + path(attributeId, rootAccessorId) + "." + hint + "}";
	}

	/** The hint of a binding, e.g. #{bindings.Name.hints.label}. */
	public static String buildBaseHintProperty(String bindingId, String hint) {
		return "#{bindings." + bindingId + ".hints." + hint + "}";
	}

	/** An attribute of the row a column shows, e.g. #{row.bindings.Name.inputValue}. */
	public static String buildColumnAttributeExpression(String baseExpr, String attributeId, String rootAccessorId, String toFetch) {
		return "#{" + ExpressionUtils.strip(baseExpr) + ".bindings." + path(attributeId, rootAccessorId) + "." + toFetch + "}";
	}

	private static String path(String attributeId, String rootAccessorId) {
		return rootAccessorId != null && !rootAccessorId.isEmpty() ? rootAccessorId + "." + attributeId : attributeId;
	}
}
