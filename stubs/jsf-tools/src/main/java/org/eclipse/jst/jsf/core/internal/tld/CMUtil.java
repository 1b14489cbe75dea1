/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.core.internal.tld;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Content model helpers. */
public final class CMUtil {
    private CMUtil() {
    }

    /**
     * @param element an element
     * @return the uri its prefix is declared for (xmlns on the element or an ancestor), or null
     */
    public static String getElementNamespaceURI(Element element) {
        if (element == null) {
            return null;
        }
        if (element.getNamespaceURI() != null) {
            return element.getNamespaceURI();
        }
        String name = element.getNodeName();
        int colon = name.indexOf(':');
        String attr = colon < 0 ? "xmlns" : "xmlns:" + name.substring(0, colon); //$NON-NLS-1$ //$NON-NLS-2$
        for (Node n = element; n instanceof Element; n = n.getParentNode()) {
            Attr a = ((Element) n).getAttributeNode(attr);
            if (a != null) {
                return a.getValue();
            }
        }
        return null;
    }
}
