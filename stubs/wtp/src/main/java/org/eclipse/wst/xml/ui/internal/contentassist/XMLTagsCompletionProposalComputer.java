/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.contentassist;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;

/** Proposes tags where content assist is asked; subclasses add the tag names. */
public class XMLTagsCompletionProposalComputer {
	protected XMLContentModelGenerator fGenerator;

	protected XMLContentModelGenerator getContentGenerator() {
		if (fGenerator == null) {
			fGenerator = new XMLContentModelGenerator();
		}
		return fGenerator;
	}

	protected void addTagNameProposals(ContentAssistRequest contentAssistRequest, int childPosition, CompletionProposalInvocationContext context) {
	}

	public List<ICompletionProposal> computeCompletionProposals(CompletionProposalInvocationContext context, IProgressMonitor monitor) {
		ContentAssistRequest r = new ContentAssistRequest(null, null, context.getInvocationOffset(), 0, "");
		addTagNameProposals(r, 0, context);
		return Arrays.asList(r.getCompletionProposals());
	}

	public void sessionStarted() {
	}

	public void sessionEnded() {
	}
}
