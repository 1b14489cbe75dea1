package oracle.eclipse.tools.application.common.services.metadata.internal;

import org.eclipse.jst.jsf.common.metadata.Model;

/**
 * Turns a source of metadata into a metadata model.
 */
public abstract class AbstractMetaDataTranslator2
{
    public abstract boolean canTranslate(IMetaDataSourceModelProvider2 mdSourceModelProvider);

    public abstract Model translate(IMetaDataSourceModelProvider2 mdSourceModelProvider);
}
