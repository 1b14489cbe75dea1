/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui.contentassist;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;

public class CompletionProposalInvocationContext {
	private final ITextViewer viewer;
	private final int offset;

	public CompletionProposalInvocationContext(ITextViewer viewer, int invocationOffset) {
		this.viewer = viewer;
		this.offset = invocationOffset;
	}

	public ITextViewer getViewer() { return viewer; }
	public int getInvocationOffset() { return offset; }
	public IDocument getDocument() { return viewer == null ? null : viewer.getDocument(); }
}
