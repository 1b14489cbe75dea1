/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dom;

import org.w3c.dom.Node;

/** A container node and an offset. */
public class DOMPosition implements IDOMPosition {
    private final Node container;
    private final int offset;

    /**
     * @param container the container
     * @param offset child index, or character offset in a text node
     */
    public DOMPosition(Node container, int offset) {
        this.container = container;
        this.offset = offset;
    }

    public Node getContainerNode() {
        return container;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isText() {
        return container.getNodeType() == Node.TEXT_NODE;
    }

    public Node getNextSiblingNode() {
        return isText() ? null : container.getChildNodes().item(offset);
    }

    public Node getPreviousSiblingNode() {
        return isText() || offset == 0 ? null : container.getChildNodes().item(offset - 1);
    }

    @Override
    public String toString() {
        return container.getNodeName() + "@" + offset; //$NON-NLS-1$
    }
}
