package oracle.eclipse.tools.application.common.services.metadata.query;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

/**
 * Adapter factory that maps a metadata model context to a version.
 */
public interface IVersionContextAdapterFactory extends
        IMetadataModelContextAdapterFactory
{
    /**
     * Note: this will be called only if isFactoryFor() == true
     * 
     * @param context
     * @return the IVersion for this context
     */
    IVersion getVersionContext(IMetaDataModelContext context); 
    
}
