/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.structureddocument;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.w3c.dom.Node;

/** Makes document contexts. */
public interface IStructuredDocumentContextFactory {
    /** The shared factory. */
    IStructuredDocumentContextFactory INSTANCE = IStructuredDocumentContextFactory2.INSTANCE;

    /**
     * @param document the document
     * @param offset the offset, -1 for the whole document
     * @return a context
     */
    IStructuredDocumentContext getContext(IDocument document, int offset);

    /**
     * @param document the document
     * @param node a node of the document's model
     * @return a context at the node's start
     */
    IStructuredDocumentContext getContext(IDocument document, Node node);

    /**
     * @param context any context
     * @return its document context or null
     */
    IStructuredDocumentContext getContext(IAdaptable context);

    /** The factory. */
    class Impl implements IStructuredDocumentContextFactory2 {
        public IStructuredDocumentContext getContext(IDocument document, int offset) {
            return document == null ? null : new Context(document, offset, null);
        }

        public IStructuredDocumentContext getContext(IDocument document, Node node) {
            if (document == null) {
                return null;
            }
            int offset = node instanceof IndexedRegion ? ((IndexedRegion) node).getStartOffset() : -1;
            return new Context(document, offset, node);
        }

        public IStructuredDocumentContext getContext(IAdaptable context) {
            return context == null ? null
                : context.getAdapter(IStructuredDocumentContext.class);
        }
    }

    /** A document and a position, with the node it was made for if any. */
    class Context implements IStructuredDocumentContext {
        private final IDocument document;
        private final int offset;
        private final Node node;

        Context(IDocument document, int offset, Node node) {
            this.document = document;
            this.offset = offset;
            this.node = node;
        }

        public IDocument getStructuredDocument() {
            return document;
        }

        public int getDocumentPosition() {
            return offset;
        }

        /** @return the node this context was made for, or null */
        public Node getNode() {
            return node;
        }

        @SuppressWarnings("unchecked")
        public <T> T getAdapter(Class<T> adapter) {
            if (adapter.isInstance(this)) {
                return (T) this;
            }
            return null;
        }

        @Override
        public String toString() {
            return "context@" + offset; //$NON-NLS-1$
        }
    }
}
