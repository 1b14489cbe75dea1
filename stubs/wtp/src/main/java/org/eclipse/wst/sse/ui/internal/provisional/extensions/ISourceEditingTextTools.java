/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui.internal.provisional.extensions;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.ui.IEditorPart;

public interface ISourceEditingTextTools {
	IDocument getDocument();
	int getCaretOffset();
	ITextSelection getSelection();
	IEditorPart getEditorPart();
}
