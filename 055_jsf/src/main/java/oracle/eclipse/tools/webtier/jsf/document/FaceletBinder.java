package oracle.eclipse.tools.webtier.jsf.document;

import oracle.eclipse.tools.application.common.services.documentservices.DeferredELScriptHandler;
import oracle.eclipse.tools.application.common.services.documentservices.IScriptHandler;
import oracle.eclipse.tools.application.common.services.resource.ResourceBundleKeyPair;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.html.model.xhtml.XhtmlPackage;
import oracle.eclipse.tools.webtier.jsp.document.AbstractDocumentBindingService;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

/**
 * Binds the tag attributes of Facelet pages: values and methods are bound with deferred
 * expressions (#{...}), plain XHTML tags take no bindings.
 */
public class FaceletBinder extends AbstractDocumentBindingService {
    private static final int SORT_PRIORITY = 8;

    private final IScriptHandler deferredScriptingHandler;

    public FaceletBinder(final IDocument document) {
        this(document, new DeferredELScriptHandler(new FilePositionContext(document.getFile())));
    }

    protected FaceletBinder(final IDocument document, final IScriptHandler deferredScriptingHandler) {
        super(document);
        this.deferredScriptingHandler = deferredScriptingHandler;
    }

    public String getPluginType() {
        return "jsf.facelet"; //$NON-NLS-1$
    }

    @Override
    protected boolean canBindToValRef(final ValueReference valRef) {
        return valRef == null || !XhtmlPackage.eINSTANCE.getNsURI().equals(getTag().eClass().getEPackage().getNsURI());
    }

    @Override
    protected boolean canBindToMethodRef(final MethodReference methodRef) {
        return methodRef == null || methodRef.getValueReference() == null || canBindToValRef(methodRef.getValueReference());
    }

    @Override
    protected IScriptHandler getScriptHandler() {
        return this.deferredScriptingHandler;
    }

    @Override
    protected boolean canBindToResourceBundleKeyPair(final ResourceBundleKeyPair keyPair) {
        return true;
    }

    @Override
    protected boolean isSupportedTag(final AbstractBaseTag tag) {
        return true;
    }

    public int getPriority() {
        return SORT_PRIORITY;
    }
}
