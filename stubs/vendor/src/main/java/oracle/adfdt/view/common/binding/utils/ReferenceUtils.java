/* Stand-in for the vendor's ADF design-time library (ReferenceUtils): the bindings a part of a page refers to. */
package oracle.adfdt.view.common.binding.utils;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.rich.binding.util.JSFExpressionUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ReferenceUtils {
	/** The ids of the bindings named in the attributes of the element (and, if deep, of its descendants). */
	public static Set<String> getBindingIds(ADFDesignTimeContext ctx, Element root, boolean deep) {
		Set<String> ids = new LinkedHashSet<>();
		collect(root, deep, null, ids);
		return ids;
	}

	private static void collect(Node n, boolean deep, Node skip, Set<String> ids) {
		if (n == skip) return;
		NamedNodeMap a = n.getAttributes();
		for (int i = 0; a != null && i < a.getLength(); i++)
			ids.addAll(JSFExpressionUtils.getAllBindingIdsFromExpression(a.item(i).getNodeValue()));
		if (deep || n.getParentNode() == null)
			for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
				collect(c, true, skip, ids);
	}

	/** Removes the bindings the subtree uses that the rest of the page does not. */
	public static void safeDeleteBindings(ADFDesignTimeContext ctx, Element root) {
		Set<String> ids = getBindingIds(ctx, root, true), used = new HashSet<>();
		Document doc = ctx.getViewDocument();
		if (doc != null && doc.getDocumentElement() != null) collect(doc.getDocumentElement(), true, root, used);
		ids.removeAll(used);
		ADFBindingUtils.safeDeleteBindingsByIds(ctx, ids, used);
	}
}
