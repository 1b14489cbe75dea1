/*
 * Plugin lifecycle holder for the services UI bundle. start records the running instance for the
 * static getDefault and registers a DependencyCanceledListener with the shared dependency model,
 * and stop removes that same listener and clears the instance. The image registry is filled lazily
 * from the Images constants, each keyed by its resource path. The static helpers depend on the
 * plugin having been started, except log, which falls back to printing the stack trace.
 */
package oracle.eclipse.tools.common.services.ui;

import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.ui.dependency.prefs.DependencyCanceledListener;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin 
{

    /**
     * Each constant's path string serves both as the plugin-relative resource location and as the
     * key in the image registry.
     */
    public static enum Images
    {
        GENERIC_ARTIFACT ( "images/generic.gif"  ),
        LINK_IMAGE ( "images/dependency/link_obj.gif" ),
        PLUS_ICON_IMAGE ( "images/dependency/expand.png" ),
        MINUS_ICON_IMAGE ( "images/dependency/collapse.png" ),
        FILTER_DEPENDENCIES_IMAGE ( "images/dependency/filter.png" ),
        FILTER_DEPENDENCIES_HOVER_IMAGE ( "images/dependency/filter-hover.png" ),
        HEADER_BKGND_CENTER_IMAGE( "images/dependency/header_mid_bg.png" ),
        HEADER_BKGND_LEFT_IMAGE("images/dependency/header_left_bg.png" ),
        HEADER_BKGND_RIGHT_IMAGE("images/dependency/header_right_bg.png"),
        CHECKED_TABLE("images/icons/checked_table.gif"),
        CHECKED_TABLE_DISABLED("images/icons/checked_table_disabled.gif"),
        UNCHECKED_TABLE("images/icons/unchecked_table.gif"),
        UNCHECKED_TABLE_DISABLED("images/icons/unchecked_table_disabled.gif"),
        ;

        private String _key;

        private Images( final String key )
        {
            _key = key;
        }

        /**
         * Only a descriptor is registered here; the registry creates the actual Image on the first
         * get call and owns it, so callers of getImage must not dispose it.
         */
        private void init( final ImageRegistry reg )
        {
            final ImageDescriptor desc = imageDescriptorFromPlugin( PLUGIN_ID, _key );
            reg.put
            ( 
                _key, 
                desc 
            );
        }

        /**
         * Needs getDefault() to be non-null, that is, the plugin must be started; otherwise the
         * lookup cannot run.
         */
        public Image getImage()
        {
            return getDefault().getImageRegistry().get( _key );
        }

        public ImageDescriptor getImageDescriptor()
        {
            return getDefault().getImageRegistry().getDescriptor( _key );
        }
    }

    public static final String PLUGIN_ID = "oracle.eclipse.tools.common.services.ui";   //$NON-NLS-1$

    /**
     * Set in start and reset to null in stop, so it is null before activation and after shutdown.
     */
    private static Activator plugin;
    
    /**
     * Kept as a field so that stop can remove the exact instance that start registered.
     */
    private DependencyCanceledListener dependencyCanceledListener;
    
    public void start
    ( 
        final BundleContext context 
    ) 
    throws Exception
    {
        super.start( context );
        // Assigned after super.start completes, so getDefault returns this instance for the rest
        // of the active lifetime.
        plugin = this;
        
        // The listener is added on every start and is removed again in stop.
        dependencyCanceledListener = new DependencyCanceledListener();
        DependencyModelManager.getInstance().getModel().addListener( dependencyCanceledListener );
    }
    
    public void stop( final BundleContext context ) throws Exception
    {
        // Skips removal when no listener is held, for example when start failed before creating it
        // or stop runs a second time.
        if( dependencyCanceledListener != null )
        {
            DependencyModelManager.getInstance().getModel().removeListener( dependencyCanceledListener );
            dependencyCanceledListener = null;
        }
        // Cleared before super.stop, so static helpers called during shutdown see no active
        // plugin.
        plugin = null;
        super.stop( context );
    }

    public static Activator getDefault()
    {
        return plugin;
    }

    /**
     * AbstractUIPlugin calls this once, the first time getImageRegistry is used, and every Images
     * constant is registered in declaration order.
     */
    protected void initializeImageRegistry( final ImageRegistry reg )
    {
        for( final Images img : Images.values() )
        {
            img.init( reg );
        }
    }

    /**
     * Goes from the workbench to the active window to its shell, so it needs a started plugin and
     * an active workbench window.
     */
    public static Shell getShell()
    {
        return Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
    }

    /**
     * Records msg and t as an ERROR status under PLUGIN_ID; when the plugin is not active, only
     * the stack trace of t is printed.
     */
    public static void log( String msg, Throwable t )
    {
        Activator activator = getDefault();
        ILog log = ( activator != null ) ? activator.getLog() : null;
        if( log != null )
        {
            log.log( new Status( IStatus.ERROR, PLUGIN_ID, msg, t ) );
        }
        else
        {
            t.printStackTrace();
        }
    }
}
