/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dtmanager.converter.internal;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The state of a tag conversion: its mode (0 designer, 1 preview). */
public class DTTagConverterContext {
    private final int mode;

    /** @param mode 0 designer, 1 preview */
    public DTTagConverterContext(int mode) {
        this.mode = mode;
    }

    /**
     * @param srcElem the source element
     * @param curElem the element built: gets copies of the source's children
     */
    public void copyChildren(Element srcElem, Element curElem) {
        for (Node n = srcElem.getFirstChild(); n != null; n = n.getNextSibling()) {
            curElem.appendChild(curElem.getOwnerDocument() == srcElem.getOwnerDocument() ? n.cloneNode(true)
                : curElem.getOwnerDocument().importNode(n, true));
        }
    }

    /** @return the mode */
    public int getMode() {
        return mode;
    }
}
