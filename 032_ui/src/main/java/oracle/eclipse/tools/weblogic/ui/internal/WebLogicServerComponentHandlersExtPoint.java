/*
 * Collects, at most once per session, the handlers contributed to this plugin's componentHandlers
 * extension point, and caches them in a static list. getHandlers is synchronized, so concurrent
 * first calls cannot build the list twice. Each later call returns the same list instance.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.weblogic.ui.WebLogicServerComponentHandler;

import org.eclipse.core.runtime.IConfigurationElement;

public final class WebLogicServerComponentHandlersExtPoint
{
    public static final String EXTENSION_POINT_ID = "componentHandlers";
    private static final String EL_COMPONENT_HANDLER = "component-handler";
    private static final String ATTR_CLASS = "class";
    /**
     * Null until the first getHandlers call; after that it holds the cached result, which may be
     * empty.
     */
    private static List<WebLogicServerComponentHandler> handlers = null;

    public static synchronized List<WebLogicServerComponentHandler> getHandlers()
    {
        if( handlers == null )
        {
            handlers = new ArrayList<WebLogicServerComponentHandler>();
            
            for( final IConfigurationElement element : PluginUtil
                    .getTopLevelElements( PluginUtil.findExtensions( WlsUiPlugin.PLUGIN_ID, EXTENSION_POINT_ID ) ) )
            {
                final String bundleId = element.getContributor().getName();

                // Top-level elements with any other name are skipped without notice.
                if( element.getName().equals( EL_COMPONENT_HANDLER ) )
                {
                    try
                    {
                        // The handler class is loaded through the contributing bundle, whose ID is
                        // taken from the element's contributor. An InvalidExtensionException from
                        // either call drops only that one extension.
                        final String className = PluginUtil.findRequiredAttribute( element, ATTR_CLASS );
                        
                        final WebLogicServerComponentHandler handler
                            = PluginUtil.instantiate
                            (
                                bundleId, className, WebLogicServerComponentHandler.class
                            );
                        
                        handlers.add( handler );
                    }
                    catch( PluginUtil.InvalidExtensionException e )
                    {
                        // Invalid extensions are skipped.
                    }
                }
            }
        }
        
        return handlers;
    }
}
