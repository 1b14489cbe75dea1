/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dom;

import org.w3c.dom.Node;

/** Position conversions. */
public final class DOMPositionHelper {
    private DOMPositionHelper() {
    }

    /**
     * @param position a position
     * @return the same place as a child position: a text position becomes the position before or
     *         after its text node
     */
    public static IDOMPosition toDOMRefPosition(IDOMPosition position) {
        if (position == null || !position.isText()) {
            return position;
        }
        Node text = position.getContainerNode();
        Node parent = text.getParentNode();
        int index = 0;
        for (Node n = parent.getFirstChild(); n != null && n != text; n = n.getNextSibling()) {
            index++;
        }
        return new DOMPosition(parent, position.getOffset() == 0 ? index : index + 1);
    }
}
