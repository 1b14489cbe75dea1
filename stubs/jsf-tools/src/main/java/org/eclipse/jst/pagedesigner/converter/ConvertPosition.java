/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.converter;

import org.w3c.dom.Node;

/** Where a child goes in a converted element. */
public class ConvertPosition {
    private final Node parent;
    private final int index;

    /**
     * @param parent the parent node in the converted tree
     * @param index the child index
     */
    public ConvertPosition(Node parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    /** @return the parent */
    public Node getParentNode() {
        return parent;
    }

    /** @return the index */
    public int getIndex() {
        return index;
    }
}
