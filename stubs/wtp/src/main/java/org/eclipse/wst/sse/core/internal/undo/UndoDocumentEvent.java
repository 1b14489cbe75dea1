/* Stand-in for the Web Tools Platform structured source editing core: only what the callers use. */
package org.eclipse.wst.sse.core.internal.undo;

import org.eclipse.jface.text.IDocument;

public class UndoDocumentEvent {
	private final IDocument document;
	private final int offset;
	private final int length;

	public UndoDocumentEvent(IDocument document, int offset, int length) {
		this.document = document;
		this.offset = offset;
		this.length = length;
	}

	public IDocument getDocument() { return document; }
	public int getOffset() { return offset; }
	public int getLength() { return length; }
}
