/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.structureddocument;

/** The factory with all its ways of making a context. */
public interface IStructuredDocumentContextFactory2 extends IStructuredDocumentContextFactory {
    /** The shared factory. */
    IStructuredDocumentContextFactory2 INSTANCE = new IStructuredDocumentContextFactory.Impl();

    /**
     * @param viewer a text viewer
     * @param offset the offset
     * @return the context of the viewer's document at the offset, or null without a document
     */
    default IStructuredDocumentContext getContext(org.eclipse.jface.text.ITextViewer viewer, int offset) {
        return viewer == null ? null : getContext(viewer.getDocument(), offset);
    }
}
