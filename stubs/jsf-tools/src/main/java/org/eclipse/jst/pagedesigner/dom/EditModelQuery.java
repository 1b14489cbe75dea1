/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dom;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/** Source offsets of nodes. */
public final class EditModelQuery {
    private EditModelQuery() {
    }

    /**
     * @param node a node of a structured model
     * @return the offset where it starts
     */
    public static int getNodeStartIndex(Node node) {
        return node instanceof IDOMNode ? ((IDOMNode) node).getStartOffset() : -1;
    }

    /**
     * @param node a node
     * @return the offset where it ends
     */
    public static int getNodeEndIndex(Node node) {
        return node instanceof IDOMNode ? ((IDOMNode) node).getEndOffset() : -1;
    }

    /**
     * @param node a node
     * @return the offset after its start tag
     */
    public static int getNodeStartNameEndIndex(Node node) {
        IStructuredDocumentRegion r = node instanceof IDOMNode ? ((IDOMNode) node).getStartStructuredDocumentRegion() : null;
        return r != null ? r.getEndOffset() : getNodeEndIndex(node);
    }

    /**
     * @param node a node
     * @return the offset where its end tag starts
     */
    public static int getNodeEndNameStartIndex(Node node) {
        IStructuredDocumentRegion r = node instanceof IDOMNode ? ((IDOMNode) node).getEndStructuredDocumentRegion() : null;
        return r != null ? r.getStartOffset() : getNodeEndIndex(node);
    }
}
