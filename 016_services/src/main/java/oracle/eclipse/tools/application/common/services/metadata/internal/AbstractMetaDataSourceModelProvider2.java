package oracle.eclipse.tools.application.common.services.metadata.internal;

/**
 * Base of the sources of metadata that locators hand out.
 */
public abstract class AbstractMetaDataSourceModelProvider2 implements IMetaDataSourceModelProvider2
{
    // the sources give their model, its id and their adapters
}
