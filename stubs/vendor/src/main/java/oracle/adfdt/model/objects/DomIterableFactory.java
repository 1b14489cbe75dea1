/* Stand-in for the vendor's ADF design-time library (DomIterableFactory): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DomIterableFactory {
	/** The child elements of an element, in document order. */
	public static Iterable<Element> elementIterable(Element parent) {
		List<Element> children = new ArrayList<>();
		if (parent != null)
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element) children.add((Element) n);
		return children;
	}
}
