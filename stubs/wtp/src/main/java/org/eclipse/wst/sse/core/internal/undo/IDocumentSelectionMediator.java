/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.undo;

import org.eclipse.jface.text.IDocument;

public interface IDocumentSelectionMediator {
	IDocument getDocument();
	void undoOperationSelectionChanged(UndoDocumentEvent event);
}
