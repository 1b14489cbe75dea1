/*
 * Provides XML tag-name completion that uses AmxContentModelGenerator and also acts as that
 * generator's context. Each addTagNameProposals call first records the request, child position and
 * invocation context, then lets the inherited code build proposals. The generator reads those
 * values back while generating tags. It is created once and reused, so the fields must be set
 * before each generation.
 */
package oracle.eclipse.tools.adf.view.ui.internal.config;

import org.eclipse.wst.sse.ui.contentassist.CompletionProposalInvocationContext;
import org.eclipse.wst.xml.ui.internal.contentassist.ContentAssistRequest;
import org.eclipse.wst.xml.ui.internal.contentassist.XMLContentModelGenerator;
import org.eclipse.wst.xml.ui.internal.contentassist.XMLTagsCompletionProposalComputer;

public class AmxTagsCompletionProposalComputer extends XMLTagsCompletionProposalComputer
    implements IAmxContentModelGeneratorContext {
    private ContentAssistRequest _request;
    private int _childPosition;
    private CompletionProposalInvocationContext _context;

    /**
     * Override to be able to use own content model generator.
     */
    @Override
    protected XMLContentModelGenerator getContentGenerator() {
        if (fGenerator == null) {
            // Passes this computer as the context, so the generator always sees the most recently
            // stored request.
            fGenerator = new AmxContentModelGenerator(this);
        }
        return fGenerator;
    }
    
    /**
     * Override to store request and edit position values, which are
     * needed in order to compute the ID attribute.
     */
    @Override
    protected void addTagNameProposals(ContentAssistRequest contentAssistRequest, int childPosition,
            CompletionProposalInvocationContext context) {
        // Stored before the super call, because proposal generation inside it reads these through
        // the getters.
        _request = contentAssistRequest;
        _childPosition = childPosition;
        _context = context;
        super.addTagNameProposals(contentAssistRequest, childPosition, context);
    }


    @Override
    public ContentAssistRequest getRequest() {
        return _request;
    }
    
    @Override
    public int getChildPosition() {
        return _childPosition;
    }

    @Override
    public CompletionProposalInvocationContext getContext() {
        return _context;
    }
}
