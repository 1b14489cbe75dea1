/*
 * Eclipse plugin activator that keeps the started instance in a static field. getDefault returns
 * it only between start and stop, and returns null before start and after stop.
 */
package oracle.eclipse.tools.adf;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * An OSGi bundle activator for the Oracle ADF Tools.
 *
 */
public final class AdfToolsBundle
    extends Plugin
{
    private static AdfToolsBundle bundle;
    
    public AdfToolsBundle()
    {
        super();
    }

    @Override
    public void start( final BundleContext context ) throws Exception
    {
        super.start( context );
        bundle = this;
    }

    @Override
    public void stop( final BundleContext context ) throws Exception
    {
        // The field is cleared before super.stop, so callers stop receiving this instance while it
        // shuts down.
        bundle = null;
        super.stop( context );
    }
    
    public static AdfToolsBundle getDefault()
    {
        return bundle;
    }

}
