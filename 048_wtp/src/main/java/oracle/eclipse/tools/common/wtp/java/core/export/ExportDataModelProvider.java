package oracle.eclipse.tools.common.wtp.java.core.export;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

/**
 * The data model that an export nests under the name "ExportDataModelProvider"; it holds the
 * export context that the pre operation creates and the post operations read.
 */
public class ExportDataModelProvider extends AbstractDataModelProvider
{
    public static final String NAME = "ExportDataModelProvider"; //$NON-NLS-1$

    @Override
    public Set getPropertyNames()
    {
        final Set names = super.getPropertyNames();
        names.add( ExportExtensionManager.EXPORT_CONTEXT_PROPERTY );
        return names;
    }
}
