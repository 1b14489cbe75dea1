/*
 * Bundle activator for the XML model plug-in: start stores the instance in a static field and stop
 * clears it. Static helpers log errors through the shared LoggingService, or log informational
 * statuses through the bundle's own log.
 */
package oracle.eclipse.tools.xml.model;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The XML model bundle: its id is the prefix of the tagDocProviders and namespaceContext
 * extension points.
 */
public class Activator extends Plugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.xml.model"; //$NON-NLS-1$

    /**
     * Set only between start and stop and null outside that span; info checks it before logging.
     */
    private static Activator plugin;

    public static Activator getDefault()
    {
        return plugin;
    }

    @Override
    public void start( final BundleContext context ) throws Exception
    {
        super.start( context );
        plugin = this;
    }

    @Override
    public void stop( final BundleContext context ) throws Exception
    {
        plugin = null;
        super.stop( context );
    }

    public static void log( final Throwable e )
    {
        LoggingService.logException( PLUGIN_ID, e );
    }

    public static void log( final String message, final Throwable e )
    {
        LoggingService.logException( PLUGIN_ID, e, message );
    }

    /**
     * Logs an expected problem at information level, with its exception.
     */
    public static void info( final String message, final Throwable e )
    {
        // While the bundle is not started the message and exception are dropped, whereas the log
        // methods go through LoggingService without this check.
        if( plugin != null )
        {
            plugin.getLog().log( new Status( IStatus.INFO, PLUGIN_ID, message, e ) );
        }
    }
}
