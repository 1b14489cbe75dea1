/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.dnd.internal;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jst.pagedesigner.dom.DOMPosition;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

/** Drop helpers of the source view. */
public final class SourceViewerDragDropHelper {
    private static final SourceViewerDragDropHelper INSTANCE = new SourceViewerDragDropHelper();

    private SourceViewerDragDropHelper() {
    }

    /** @return the shared helper */
    public static SourceViewerDragDropHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Moves the caret to the offset.
     *
     * @param editor the source editor
     * @param location an offset
     * @return the offset the caret is at
     */
    public int showCaret(StructuredTextEditor editor, int location) {
        int length = ((ITextEditor) editor).getDocumentProvider().getDocument(((ITextEditor) editor).getEditorInput()).getLength();
        int offset = Math.max(0, Math.min(location, length));
        ((ITextEditor) editor).selectAndReveal(offset, 0);
        return offset;
    }

    /**
     * @param offset a source offset
     * @param node the node at the offset
     * @return the DOM position: in an element whose content holds the offset, else before the node if the
     *         offset is at or before its start, else after it
     * @throws BadLocationException never here; kept for offsets outside the document
     */
    public IDOMPosition findPosition(int offset, Node node) throws BadLocationException {
        if (node instanceof IDOMElement && ((IDOMElement) node).getStartStructuredDocumentRegion() != null
            && offset >= ((IDOMElement) node).getStartStructuredDocumentRegion().getEndOffset()) {
            // an offset in the element's content: among its children, after those that start before it
            int index = 0;
            for (Node n = node.getFirstChild(); n instanceof IndexedRegion && ((IndexedRegion) n).getStartOffset() < offset; n = n.getNextSibling()) {
                index++;
            }
            return new DOMPosition(node, index);
        }
        Node parent = node.getParentNode();
        if (parent == null) {
            return new DOMPosition(node, node.getChildNodes().getLength());
        }
        int index = 0;
        for (Node n = parent.getFirstChild(); n != null && n != node; n = n.getNextSibling()) {
            index++;
        }
        boolean before = node instanceof IndexedRegion && offset <= ((IndexedRegion) node).getStartOffset();
        return new DOMPosition(parent, before ? index : index + 1);
    }
}
