/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;

/** One tag, text run, comment or directive of a document, split into typed text regions. */
public class BasicStructuredDocumentRegion implements IStructuredDocumentRegion, ITextRegionList {
	private final int start;
	private final int length;
	private final String text;
	private final List<ITextRegion> regions = new ArrayList<>();
	private final boolean ended;
	IStructuredDocument document;
	BasicStructuredDocumentRegion previous;
	BasicStructuredDocumentRegion next;

	public BasicStructuredDocumentRegion(int start, String text, boolean ended) {
		this.start = start;
		this.length = text.length();
		this.text = text;
		this.ended = ended;
	}

	public void addRegion(ITextRegion r) { regions.add(r); }
	public void setParentDocument(IStructuredDocument d) { document = d; }
	public void setPrevious(BasicStructuredDocumentRegion p) { previous = p; if (p != null) { p.next = this; } }

	public int getStart() { return start; }
	public int getEnd() { return start + length; }
	public int getLength() { return length; }
	/**
	 * Text length and text end here span the whole region, trailing white space included. The
	 * ITextRegion contract, which TextRegion keeps, leaves that white space out.
	 */
	public int getTextLength() { return length; }
	public int getTextEnd() { return start + length; }
	public String getType() { return regions.isEmpty() ? "UNDEFINED" : regions.get(regions.size() > 1 && regions.get(0).getType().endsWith("_OPEN") ? 1 : 0).getType(); }
	public int getStartOffset() { return start; }
	public int getEndOffset() { return start + length; }
	public int getStartOffset(ITextRegion r) { return start + r.getStart(); }
	public int getEndOffset(ITextRegion r) { return start + r.getEnd(); }
	public int getTextEndOffset(ITextRegion r) { return start + r.getTextEnd(); }
	public String getText() { return text; }
	public String getFullText() { return text; }
	public String getText(ITextRegion r) { return text.substring(r.getStart(), r.getTextEnd()); }
	public String getFullText(ITextRegion r) { return text.substring(r.getStart(), r.getEnd()); }
	public ITextRegionList getRegions() { return this; }
	public int getNumberOfRegions() { return regions.size(); }
	public ITextRegion getFirstRegion() { return regions.isEmpty() ? null : regions.get(0); }
	public ITextRegion getLastRegion() { return regions.isEmpty() ? null : regions.get(regions.size() - 1); }

	public ITextRegion getRegionAtCharacterOffset(int offset) {
		for (ITextRegion r : regions) {
			if (offset >= start + r.getStart() && offset < start + r.getEnd()) {
				return r;
			}
		}
		return null;
	}

	public boolean containsOffset(int offset) { return offset >= start && offset < start + length; }
	public IStructuredDocumentRegion getNext() { return next; }
	public IStructuredDocumentRegion getPrevious() { return previous; }
	public IStructuredDocument getParentDocument() { return document; }
	public boolean isEnded() { return ended; }

	public ITextRegion get(int index) { return regions.get(index); }
	public int size() { return regions.size(); }
	public boolean isEmpty() { return regions.isEmpty(); }
	public int indexOf(ITextRegion r) { return regions.indexOf(r); }
	public Iterator<ITextRegion> iterator() { return regions.iterator(); }
	public ITextRegion[] toArray() { return regions.toArray(new ITextRegion[0]); }
	public String toString() { return getType() + "[" + start + "," + getEnd() + "]: " + text; }
}
