/*
 * Binds JSP documents through the inherited JSPBinder. It passes three script handlers, for ADF
 * EL, ADF deferred EL and JSP scripting, and reports the same fixed priority of 4 as the Facelets
 * binder.
 */
package oracle.eclipse.tools.adf.view.document;

import oracle.eclipse.tools.application.common.services.documentservices.AdfDeferredElScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.AdfElScriptHandler;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsp.document.JSPBinder;
import oracle.eclipse.tools.webtier.jsp.document.JSPScriptHandler;

/**
 * Document binder for JSPs.
 * <p/>
 * Uses ADF EL, ADF deferred EL and JSP script handling.
 */
public class AdfJspBinder extends JSPBinder
{
    private static final int SORT_PRIORITY = 4;

    public AdfJspBinder(IDocument document)
    {
        // Each handler gets its own FilePositionContext over the same file, so no context object
        // is shared between them. The handlers go to the base constructor in this order.
        super(document, new AdfElScriptHandler(new FilePositionContext(document.getFile())),
                new AdfDeferredElScriptHandler(new FilePositionContext(document.getFile())),
                new JSPScriptHandler(new FilePositionContext(document.getFile())));
    }

    @Override
    public int getPriority()
    {
        return SORT_PRIORITY;
    }
}
