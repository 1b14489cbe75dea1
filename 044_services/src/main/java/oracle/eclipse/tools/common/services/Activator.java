package oracle.eclipse.tools.common.services;

import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoverySaveParticipant;
import oracle.eclipse.tools.common.services.resources.internal.SequentialEventManager;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The services bundle: holds the dependency analysis settings and the workspace change event
 * manager, and takes part in workspace saves with the projects' discovery data.
 */
public class Activator extends Plugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.common.services"; //$NON-NLS-1$

    private static Activator plugin;

    private Preferences preferences;
    private SequentialEventManager sequentialEventManager;

    public static Activator getDefault()
    {
        return plugin;
    }

    @Override
    public void start( final BundleContext context ) throws Exception
    {
        super.start( context );
        plugin = this;
        DiscoverySaveParticipant.register();
    }

    @Override
    public void stop( final BundleContext context ) throws Exception
    {
        ResourcesPlugin.getWorkspace().removeSaveParticipant( PLUGIN_ID );
        if( this.sequentialEventManager != null )
        {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener( this.sequentialEventManager );
            this.sequentialEventManager = null;
        }
        plugin = null;
        super.stop( context );
    }

    public synchronized Preferences getPreferences()
    {
        if( this.preferences == null )
        {
            this.preferences = new Preferences();
        }
        return this.preferences;
    }

    /**
     * Called by the preference pages after the settings were changed and saved: the settings
     * are read afresh by the next {@link #getPreferences()}.
     */
    public synchronized void preferencesChanged()
    {
        this.preferences = null;
    }

    /** The manager that hands workspace changes to listeners one event at a time. */
    public synchronized SequentialEventManager getSequentialEventManager()
    {
        if( this.sequentialEventManager == null )
        {
            this.sequentialEventManager = new SequentialEventManager();
            ResourcesPlugin.getWorkspace().addResourceChangeListener( this.sequentialEventManager, IResourceChangeEvent.POST_CHANGE );
        }
        return this.sequentialEventManager;
    }

    public static void log( final String message, final Throwable e )
    {
        LoggingService.logException( PLUGIN_ID, e, message );
    }

    public static void log( final Throwable e )
    {
        LoggingService.logException( PLUGIN_ID, e );
    }
}
