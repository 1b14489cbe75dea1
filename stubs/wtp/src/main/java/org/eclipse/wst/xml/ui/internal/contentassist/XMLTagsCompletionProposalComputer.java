/* Stand-in for the Web Tools Platform XML editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.xml.ui.internal.contentassist;

import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;

/** The tag proposals of the XML editor: subclasses add the tag names and may give their own content model generator. */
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
}
