package oracle.eclipse.tools.application.common.services.metadata.query;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

/**
 * Adapter factory that maps a metadata model context to a variant.
 */
public interface IVariantContextAdapterFactory extends
        IMetadataModelContextAdapterFactory
{
    /**
     * Note: this will be called only if isFactoryFor() == true
     * 
     * @param context
     * @return the IVariant for this context
     */
    IVariant getVariantContext(IMetaDataModelContext context); 

}
