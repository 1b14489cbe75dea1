package oracle.eclipse.tools.common.operations;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Finds the configurator contributed to an extension point (its elements name the class in a
 * "class" attribute; the first one that loads is used).
 */
public class OperationConfiguratorLoader
{
    private final String extensionPointId;

    /** The full id of the extension point (bundle id and point name). */
    public OperationConfiguratorLoader( final String extensionPointId )
    {
        this.extensionPointId = extensionPointId;
    }

    /** The contributed configurator, or one that leaves the operation as it is. */
    public ICompoundOperationConfigurator getConfiguratorObject()
    {
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( this.extensionPointId ) )
        {
            try
            {
                final Object o = el.createExecutableExtension( "class" ); //$NON-NLS-1$
                if( o instanceof ICompoundOperationConfigurator )
                {
                    return (ICompoundOperationConfigurator) o;
                }
            }
            catch( CoreException e )
            {
                LoggingService.logException( "oracle.eclipse.tools.common.operations", e ); //$NON-NLS-1$
            }
        }
        return op -> op;
    }
}
