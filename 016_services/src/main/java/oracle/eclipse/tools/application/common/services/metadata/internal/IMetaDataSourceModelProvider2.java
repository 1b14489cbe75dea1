package oracle.eclipse.tools.application.common.services.metadata.internal;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider;

/**
 * A source of metadata for one model (a tag library's URI, say) that a translator turns into a
 * versioned metadata model.
 */
public interface IMetaDataSourceModelProvider2 extends IMetaDataSourceModelProvider
{
    /**
     * @return the id of the model the source is for
     */
    String getModelIdentifier();

    /**
     * @param adapter the type asked for, e.g. the resource locator of the source's messages
     * @return the adapter or null
     */
    Object getAdapter(Class<?> adapter);
}
