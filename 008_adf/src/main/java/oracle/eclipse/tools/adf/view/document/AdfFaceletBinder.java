/*
 * Binds Facelets documents through the inherited FaceletBinder. It supplies one ADF deferred EL
 * script handler and reports a fixed priority of 4.
 */
package oracle.eclipse.tools.adf.view.document;

import oracle.eclipse.tools.application.common.services.documentservices.AdfDeferredElScriptHandler;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.jsf.document.FaceletBinder;

/**
 * Document binder for Facelets pages.
 * <p/>
 * Uses the default ADF deferred EL script handling.
 */
public class AdfFaceletBinder extends FaceletBinder
{
    private static final int SORT_PRIORITY = 4;

    public AdfFaceletBinder(IDocument document)
    {
        // The handler gets a FilePositionContext over the document's own file. A null document
        // fails at this line with a NullPointerException from document.getFile().
        super(document, new AdfDeferredElScriptHandler(new FilePositionContext(document.getFile())));
    }

    @Override
    public int getPriority()
    {
        return SORT_PRIORITY;
    }
}
