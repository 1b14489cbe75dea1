package oracle.eclipse.tools.webtier.html.document;

import oracle.eclipse.tools.application.common.services.documentservices.WebtierDocumentServicesFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.util.PrefixNamespaceResolver;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContextFactory;

/**
 * The services of XHTML (Facelet) pages, the document type jsf.FaceletDocument: the web tier's
 * page services, with the namespace of a tag taken from the xmlns declarations in scope.
 */
public class XhtmlDocumentServiceFactory extends WebtierDocumentServicesFactory
{
    private static final INamespaceContext XMLNS_CONTEXT = new PrefixNamespaceResolver()::getNamespaceURI;

    @Override
    protected Object internalDoCreateAdapter(final Class<?> adapterType, final IDocument document)
    {
        if (INamespaceContextFactory.class.equals(adapterType))
        {
            return (INamespaceContextFactory) file -> XMLNS_CONTEXT;
        }
        return null;
    }
}
