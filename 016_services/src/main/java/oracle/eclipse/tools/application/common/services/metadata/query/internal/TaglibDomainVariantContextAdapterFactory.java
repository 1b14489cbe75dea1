/*
 * Picks the metadata variant for tag library queries from the type of the document that the base
 * class resolves for the context. JSP documents map to the jsp variant and Facelet documents to
 * the xhtml variant. Any other type, or no document, yields null. isFactoryFor limits the factory
 * to contexts whose domain id is TagLibraryDomain.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.query.AbstractVariantContextAdapterFactory;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

@SuppressWarnings("nls")
public class TaglibDomainVariantContextAdapterFactory extends
        AbstractVariantContextAdapterFactory {
    /**
     * Both variants are looked up once per factory instance, at construction, through the base
     * class's variant factory.
     */
    public IVariant JSP_VARIANT = getVariantFactory().getVariant("jsp");
    public IVariant XHTML_VARIANT = getVariantFactory().getVariant("xhtml");

    public boolean isFactoryFor(IMetaDataModelContext context) {
        return context.getDomainId().equals("TagLibraryDomain");
    }

    @Override
    public IVariant getVariantContext(IMetaDataModelContext context) {
        IDocument doc = getDocument(context);
        if (doc != null) { 
            // The document type is compared with exact strings, so an unlisted type falls through
            // to null.
            if (doc.getDocumentType().equals("jsp.JSPDocument")) {
                return JSP_VARIANT;
            } else if (doc.getDocumentType().equals("jsf.FaceletDocument")) {
                return XHTML_VARIANT;
            }
        }
        return null;
    }    
}
