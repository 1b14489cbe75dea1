/*
 * Finds the EL binding context for an action handler class by asking each factory registered under
 * the controller UI plugin's elBindingContextFactory extension point. The factories are created
 * from the extension registry on first use and kept in a static list, so the registry is read only
 * once. A lookup walks that list in registry order and passes the document and variable flags to
 * the first factory that claims the class name.
 */
package oracle.eclipse.tools.adf.controller.ui.elbinding.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.controller.ui.ADFControllerUiPlugin;
import oracle.eclipse.tools.adf.controller.ui.elbinding.IElBindingContextFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.PluginUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.bindedit.IElBindingContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * 
 * Reader that extracts out the factories being registered via the elBindingContextFactory
 * extension point.
 * 
 */
public class ElBindingContextFactoryReader
{
    // The name of the plugin that is extending the extension point.
    private static final String ADF_CONTROLLER_UI_PLUGIN = "oracle.eclipse.tools.adf.controller.ui"; //$NON-NLS-1$
    // The ID of the extension point.
    private final static String EXT_ID = "elBindingContextFactory"; //$NON-NLS-1$
    // The named attribute pointing to the factory class.
    private static final String CLASS_ATTR = "class";

    /**
     * Stays null until the first lookup; after that it holds every factory that loaded, which may
     * be none.
     */
    private static List<IElBindingContextFactory> _factories;

    public static IElBindingContext getElBindingContext(String actionHandlerclassName, IDocument document,
            boolean acceptsEarlyBoundVariables, boolean acceptsLateBoundVariables, boolean acceptsJspVariables,
            IFile variableSource)
    {
        for (IElBindingContextFactory factory : getAllFactories())
        {
            if (factory.isFactoryFor(actionHandlerclassName))
            {
                // The first matching factory wins, so if two factories claim the same class name,
                // the earlier one in registry order is used.
                return factory.getContext(document, acceptsEarlyBoundVariables, acceptsLateBoundVariables, acceptsJspVariables, variableSource);
            }
        }

        // Null when no factory claims the class name, including when no factory is registered at
        // all.
        return null;
    }
    
    /**
     * Synchronized so that concurrent first calls read the registry only once. An empty result is
     * cached too, because the check is for null and not for emptiness.
     */
    private synchronized static List<IElBindingContextFactory> getAllFactories()
    {
        if (_factories == null)
        {
            // Read all registered factories from the extension point
            _factories = readAllFactories();
        }

        // Callers get a read-only view over the cached list.
        return Collections.unmodifiableList( _factories );
    }
    
    private static List<IElBindingContextFactory> readAllFactories()
    {
        List<IElBindingContextFactory> factories = new ArrayList<IElBindingContextFactory>();
        
        @SuppressWarnings("restriction")
        Collection<IExtension> extensions = PluginUtil.findExtensions(ADF_CONTROLLER_UI_PLUGIN, EXT_ID );
        
        for( IExtension ext : extensions )
        {
            for( IConfigurationElement  configuration : ext.getConfigurationElements())
            {
                try
                {
                    // Instantiates the class named by the class attribute of each configuration
                    // element.
                    Object object = configuration.createExecutableExtension( CLASS_ATTR );
                    IElBindingContextFactory factory = (IElBindingContextFactory)object; 
                    factories.add( factory );
                }
                catch( CoreException e )
                {
                    // A factory that cannot be created is logged and skipped, so the remaining
                    // factories still load.
                    LoggingService.logException(  ADFControllerUiPlugin.getDefault(), e );
                }
            }
        }
        
        return factories;
    }
    
    /**
     * Holds only static members; the throw also blocks instantiation by reflection.
     */
    private ElBindingContextFactoryReader()
    {
        throw new IllegalStateException( "Should not be instantiated!" );
    }
}
