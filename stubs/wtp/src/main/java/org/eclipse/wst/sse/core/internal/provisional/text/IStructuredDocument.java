/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional.text;

import org.eclipse.jface.text.IDocument;
import org.eclipse.wst.sse.core.internal.ltk.parser.RegionParser;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;

public interface IStructuredDocument extends IDocument {
	IStructuredDocumentRegion getFirstStructuredDocumentRegion();
	IStructuredDocumentRegion getLastStructuredDocumentRegion();
	IStructuredDocumentRegion getRegionAtCharacterOffset(int offset);
	IStructuredDocumentRegion[] getStructuredDocumentRegions();
	IStructuredDocumentRegion[] getStructuredDocumentRegions(int start, int length);
	RegionParser getParser();
	String getText();
	void setText(Object requester, String text);
	void replaceText(Object requester, int start, int replacementLength, String changes);
	String getLineDelimiter();
	void stopPostNotificationProcessing();
	void resumePostNotificationProcessing();
	IStructuredTextUndoManager getUndoManager();
	void setUndoManager(IStructuredTextUndoManager undoManager);
	IStructuredDocument newInstance();
	/** The line of the offset, or -1 when the offset is outside the document. */
	int getLineOfOffset(int offset);
}
