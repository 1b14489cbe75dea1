/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context.structureddocument;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jst.jsf.context.IDocumentContext;

/** A position in a structured (markup) document. */
public interface IStructuredDocumentContext extends IDocumentContext {
    /** @return the document */
    IDocument getStructuredDocument();

    /** @return the offset in the document, -1 for the document as a whole */
    int getDocumentPosition();
}
