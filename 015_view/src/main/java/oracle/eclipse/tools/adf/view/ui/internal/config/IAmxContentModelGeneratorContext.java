/*
 * Gives the content model generator the request, child position and invocation context of the
 * current tag-name completion.
 */
package oracle.eclipse.tools.adf.view.ui.internal.config;

import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.xml.ui.internal.contentassist.ContentAssistRequest;

interface IAmxContentModelGeneratorContext {
    ContentAssistRequest getRequest();
    int getChildPosition();
    CompletionProposalInvocationContext getContext();
}
