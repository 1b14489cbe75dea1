/* Stand-in for the Web Tools Platform structured source editor UI: only what the callers use. */
package org.eclipse.wst.sse.ui.contentassist;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/** A computer registered at org.eclipse.wst.sse.ui.completionProposal: the proposals at the invocation offset. */
public interface ICompletionProposalComputer {
	List<?> computeCompletionProposals(CompletionProposalInvocationContext context, IProgressMonitor monitor);
}
