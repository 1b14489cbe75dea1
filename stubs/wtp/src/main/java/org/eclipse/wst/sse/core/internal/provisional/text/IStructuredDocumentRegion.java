/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.provisional.text;

public interface IStructuredDocumentRegion extends ITextRegion {
	int getStartOffset();
	int getEndOffset();
	int getStartOffset(ITextRegion region);
	int getEndOffset(ITextRegion region);
	int getTextEndOffset(ITextRegion region);
	String getText();
	String getFullText();
	String getText(ITextRegion region);
	String getFullText(ITextRegion region);
	ITextRegionList getRegions();
	int getNumberOfRegions();
	ITextRegion getFirstRegion();
	ITextRegion getLastRegion();
	ITextRegion getRegionAtCharacterOffset(int offset);
	boolean containsOffset(int offset);
	IStructuredDocumentRegion getNext();
	IStructuredDocumentRegion getPrevious();
	IStructuredDocument getParentDocument();
	boolean isEnded();
}
