/*
 * Bundle activator that holds the running instance in a static field from start to stop, and sends
 * error messages and exceptions to the shared logging service under this bundle's identifier.
 */
package oracle.eclipse.tools.webtier.common.services;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The web-tier common services bundle.
 */
public class Activator extends Plugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.webtier.common.services"; //$NON-NLS-1$

    private static Activator plugin;

    public static Activator getDefault()
    {
        return plugin;
    }

    @Override
    public void start(final BundleContext context) throws Exception
    {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(final BundleContext context) throws Exception
    {
        // Cleared before the superclass stops, so getDefault already returns null while shutdown
        // runs.
        plugin = null;
        super.stop(context);
    }

    public static void log(final String message, final Throwable e)
    {
        LoggingService.logException(PLUGIN_ID, e, message);
    }

    public static void logError(final String message)
    {
        LoggingService.logError(PLUGIN_ID, message);
    }
}
