/* Stand-in for the Web Tools Platform structured source editor UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.sse.ui.contentassist;

/** Where completion proposals were asked; the stand-in editor asks for none. */
public class CompletionProposalInvocationContext {
}
