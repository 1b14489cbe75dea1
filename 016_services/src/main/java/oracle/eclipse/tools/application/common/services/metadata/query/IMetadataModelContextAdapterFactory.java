package oracle.eclipse.tools.application.common.services.metadata.query;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

/**
 * Common test for choosing the first contributed factory that claims a context.
 */
public interface IMetadataModelContextAdapterFactory
{
    /**
     * @param context
     * @return boolean, true if this factory can adapt context
     *           false otherwise
     */
    boolean isFactoryFor(IMetaDataModelContext context);

}
