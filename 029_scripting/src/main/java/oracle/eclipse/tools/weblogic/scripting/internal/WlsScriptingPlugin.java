/*
 * Bundle activator that holds the running instance in a static field from start until stop,
 * exposes the wls.wlst project facet, and builds ERROR statuses tagged with the bundle id.
 */
package oracle.eclipse.tools.weblogic.scripting.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.osgi.framework.BundleContext;

/**
 * The WLST scripting plug-in: the WLST facet and the error statuses of this bundle.
 */
public class WlsScriptingPlugin extends Plugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.weblogic.scripting"; //$NON-NLS-1$

    /**
     * Resolved once, when the class is loaded.
     */
    public static final IProjectFacet FACET_WLST = ProjectFacetsManager.getProjectFacet( "wls.wlst" ); //$NON-NLS-1$

    private static WlsScriptingPlugin plugin;

    @Override
    public void start( BundleContext context ) throws Exception
    {
        super.start( context );
        plugin = this;
    }

    @Override
    public void stop( BundleContext context ) throws Exception
    {
        // Cleared before super.stop, so getDefault gives null while the bundle stops.
        plugin = null;
        super.stop( context );
    }

    public static WlsScriptingPlugin getDefault()
    {
        return plugin;
    }

    public static IStatus createErrorStatus( String message )
    {
        return createErrorStatus( message, null );
    }

    public static IStatus createErrorStatus( Throwable e )
    {
        // A throwable without a message uses toString, so the status text is not null; the
        // throwable is kept as the status cause.
        return createErrorStatus( e.getMessage() == null ? e.toString() : e.getMessage(), e );
    }

    public static IStatus createErrorStatus( String message, Throwable e )
    {
        return new Status( IStatus.ERROR, PLUGIN_ID, message, e );
    }
}
