/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.text;

import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.wst.sse.core.internal.ltk.parser.RegionParser;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.undo.IStructuredTextUndoManager;
import org.eclipse.wst.xml.core.internal.parser.XMLSourceParser;

/** A text document whose regions come from its parser; they are made again after each change. */
public class BasicStructuredDocument extends Document implements IStructuredDocument {
	private final RegionParser parser;
	private IStructuredDocumentRegion[] regions;
	private IStructuredTextUndoManager undoManager;
	private int stopped;

	public BasicStructuredDocument() {
		this(new XMLSourceParser());
	}

	public BasicStructuredDocument(RegionParser parser) {
		this.parser = parser;
		addDocumentListener(new IDocumentListener() {
			public void documentAboutToBeChanged(DocumentEvent event) {
			}

			public void documentChanged(DocumentEvent event) {
				regions = null;
			}
		});
	}

	public RegionParser getParser() { return parser; }

	/** Parses the text again; the parser's handlers hear of every region. */
	public synchronized void reparse(Object requester) {
		regions = null;
		getStructuredDocumentRegions();
	}

	public synchronized IStructuredDocumentRegion[] getStructuredDocumentRegions() {
		// Any change clears the regions, and the next read parses the whole text again. WTP's
		// structured document reparses only the changed part and keeps its regions.
		if (regions == null) {
			parser.reset(get());
			List<IStructuredDocumentRegion> l = parser.getDocumentRegions();
			for (IStructuredDocumentRegion r : l) {
				((BasicStructuredDocumentRegion) r).setParentDocument(this);
			}
			regions = l.toArray(new IStructuredDocumentRegion[0]);
			if (parser instanceof XMLSourceParser) {
				((XMLSourceParser) parser).fire(l);
			}
		}
		return regions;
	}

	public IStructuredDocumentRegion[] getStructuredDocumentRegions(int start, int length) {
		return java.util.Arrays.stream(getStructuredDocumentRegions())
				.filter(r -> r.getEndOffset() > start && r.getStartOffset() < start + Math.max(length, 1))
				.toArray(IStructuredDocumentRegion[]::new);
	}

	public IStructuredDocumentRegion getFirstStructuredDocumentRegion() {
		IStructuredDocumentRegion[] r = getStructuredDocumentRegions();
		return r.length == 0 ? null : r[0];
	}

	public IStructuredDocumentRegion getLastStructuredDocumentRegion() {
		IStructuredDocumentRegion[] r = getStructuredDocumentRegions();
		return r.length == 0 ? null : r[r.length - 1];
	}

	public IStructuredDocumentRegion getRegionAtCharacterOffset(int offset) {
		IStructuredDocumentRegion[] all = getStructuredDocumentRegions();
		int lo = 0, hi = all.length - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			IStructuredDocumentRegion r = all[mid];
			if (offset < r.getStartOffset()) {
				hi = mid - 1;
			} else if (offset >= r.getEndOffset()) {
				lo = mid + 1;
			} else {
				return r;
			}
		}
		return offset == getLength() && all.length > 0 ? all[all.length - 1] : null;
	}

	public String getText() { return get(); }

	public int getLineOfOffset(int offset) {
		try {
			return super.getLineOfOffset(offset);
		} catch (BadLocationException e) {
			// An offset outside the text gives -1 in this stub, where IDocument's contract throws
			// BadLocationException.
			return -1;
		}
	}

	public void setText(Object requester, String text) { set(text); }

	public void replaceText(Object requester, int start, int replacementLength, String changes) {
		try {
			replace(start, replacementLength, changes);
		} catch (BadLocationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getLineDelimiter() {
		String d = getDefaultLineDelimiter();
		return d == null ? System.lineSeparator() : d;
	}

	/**
	 * The count is only kept and nothing here reads it, so changes still reach listeners at once.
	 * In WTP, post-notification processing waits until it is resumed.
	 */
	public void stopPostNotificationProcessing() { stopped++; }
	public void resumePostNotificationProcessing() { stopped = Math.max(0, stopped - 1); }
	public IStructuredTextUndoManager getUndoManager() { return undoManager; }
	public void setUndoManager(IStructuredTextUndoManager m) { undoManager = m; }
	public IStructuredDocument newInstance() { return new BasicStructuredDocument(parser.newInstance()); }
}
