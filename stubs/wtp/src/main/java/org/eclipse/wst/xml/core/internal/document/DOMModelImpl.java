/* Stand-in for the Web Tools Platform XML core: only what the callers use. */
package org.eclipse.wst.xml.core.internal.document;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.wst.sse.core.internal.model.AbstractStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * A DOM over a structured document. Text edits parse the document again into the same document node;
 * DOM edits write the tree back into the text when the outermost model change ends.
 */
public class DOMModelImpl extends AbstractStructuredModel implements IDOMModel {
	private final DocumentImpl dom;
	private boolean updating;
	private boolean pending;

	public DOMModelImpl(String contentType, IStructuredDocument document, boolean html) {
		super(contentType, document);
		dom = new DocumentImpl(this);
		dom.html = html;
		reload();
	}

	private void reload() {
		dom.load(document.getStructuredDocumentRegions());
		StringBuilder b = new StringBuilder();
		dom.write(b);
	}

	public IDOMDocument getDocument() { return dom; }

	public void documentChanged(DocumentEvent event) {
		super.documentChanged(event);
		if (!updating) {
			reload();
			dom.notify(INodeNotifier.STRUCTURE_CHANGED, null, null, null, -1);
		}
	}

	void treeChanged() {
		pending = true;
		if (!isModelStateChanging()) {
			flush();
		}
	}

	protected void modelChanged() {
		flush();
	}

	/** Writes the tree and replaces the text that differs. */
	private void flush() {
		if (!pending) {
			return;
		}
		pending = false;
		StringBuilder b = new StringBuilder();
		dom.write(b);
		String now = b.toString();
		String old = document.get();
		if (now.equals(old)) {
			return;
		}
		int p = 0;
		int max = Math.min(now.length(), old.length());
		while (p < max && now.charAt(p) == old.charAt(p)) {
			p++;
		}
		int s = 0;
		while (s < max - p && now.charAt(now.length() - 1 - s) == old.charAt(old.length() - 1 - s)) {
			s++;
		}
		updating = true;
		try {
			document.replace(p, old.length() - s - p, now.substring(p, now.length() - s));
		} catch (BadLocationException e) {
			throw new IllegalStateException(e);
		} finally {
			updating = false;
		}
	}

	/** The innermost node at the offset. */
	public IndexedRegion getIndexedRegion(int offset) {
		NodeImpl n = dom;
		boolean found = true;
		while (found && n.kids != null) {
			found = false;
			for (NodeImpl k : n.kids) {
				if (k.contains(offset)) {
					n = k;
					found = true;
					break;
				}
			}
		}
		return n == dom ? null : n;
	}
}
