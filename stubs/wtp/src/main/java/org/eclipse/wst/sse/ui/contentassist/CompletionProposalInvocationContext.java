/* Stand-in for the Web Tools Platform structured source editor UI: only what the callers use. */
package org.eclipse.wst.sse.ui.contentassist;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;

/** Where completion proposals were asked: the viewer and the offset. */
public class CompletionProposalInvocationContext {
	private final ITextViewer viewer;
	private final int offset;

	public CompletionProposalInvocationContext(ITextViewer viewer, int offset) {
		this.viewer = viewer;
		this.offset = offset;
	}

	public ITextViewer getViewer() { return viewer; }
	public int getInvocationOffset() { return offset; }
	public IDocument getDocument() { return viewer.getDocument(); }
}
