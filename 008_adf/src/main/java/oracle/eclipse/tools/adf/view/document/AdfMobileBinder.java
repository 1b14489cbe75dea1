/*
 * Binds ADF Mobile pages under the plugin type adf.mobile, using only an ADF deferred EL script
 * handler. Value and method references are accepted except when the bound tag comes from the XHTML
 * model package. Resource bundle keys and all tags are always accepted. The binder context set
 * from outside is stored here and forwarded to the script handler, so both hold the same context.
 */
package oracle.eclipse.tools.adf.view.document;

import oracle.eclipse.tools.application.common.services.documentservices.AdfDeferredElScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandlerWithContext;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderWithContext;
import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlPackage;
import oracle.eclipse.tools.webtier.jsp.document.AbstractDocumentBindingService;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

/**
 * Document binder for ADF Mobile pages.
 */
public class AdfMobileBinder extends AbstractDocumentBindingService
        implements IDocumentBinderWithContext
{
    private final static int SORT_PRIORITY = 4;
    /**
     * Created once in the constructor and returned by getScriptHandler on every call. It also
     * receives each context passed to setContext.
     */
    private final IScriptHandlerWithContext _deferredScriptingHandler;
    /**
     * Null until setContext is first called.
     */
    private IDocumentBinderContext _context;

    public AdfMobileBinder(IDocument document)
    {
        super(document);

        _deferredScriptingHandler = new AdfDeferredElScriptHandler(new FilePositionContext(document.getFile()));
    }

    @Override
    public String getPluginType()
    {
        return "adf.mobile";
    }

    @Override
    protected boolean canBindToValRef(ValueReference valRef)
    {
        if (valRef == null)
        {
            return true;
        }
        // Compares the namespace URI of the EPackage of the tag from getTag() with the XHTML
        // package URI. A match refuses the reference, so tags from the XHTML model never bind
        // value references, while a null reference is always allowed above.
        if (XhtmlPackage.eINSTANCE.getNsURI().equals(getTag().eClass().getEPackage().getNsURI()))
        {
            return false;
        }
        return true;
    }

    @Override
    protected boolean canBindToMethodRef(MethodReference methodRef)
    {
        // A method reference without a value reference has nothing to check and is allowed.
        // Otherwise the XHTML tag rule in canBindToValRef decides.
        if ((methodRef == null) || (methodRef.getValueReference() == null))
        {
            return true;
        }
        return canBindToValRef(methodRef.getValueReference());
    }

    @Override
    protected IScriptHandler getScriptHandler()
    {
        return _deferredScriptingHandler;
    }

    @Override
    protected boolean canBindToResourceBundleKeyPair(ResourceBundleKeyPair keyPair)
    {
        return true;
    }

    @Override
    protected boolean isSupportedTag(AbstractBaseTag tag)
    {
        return true;
    }

    @Override
    public int getPriority()
    {
        return SORT_PRIORITY;
    }

    @Override
    public void setContext(IDocumentBinderContext ctx)
    {
        _context = ctx;
        // Keeps the handler's context in step with the binder's; a later call replaces both.
        _deferredScriptingHandler.setContext(ctx);
    }

    @Override
    public IDocumentBinderContext getContext()
    {
        return _context;
    }
}
