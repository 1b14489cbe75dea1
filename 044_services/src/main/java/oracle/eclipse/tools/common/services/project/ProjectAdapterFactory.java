/*
 * Maps each accessible workspace project to one Project, created on first request and kept in a
 * static map. The first request also installs two workspace hooks: one removes and disposes the
 * Project before its project is closed or deleted, the other forwards the sequential event
 * manager's per-project events to that Project's fireResourceChanged.
 */
package oracle.eclipse.tools.common.services.project;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.resources.ISequentialResourceChangeEvent;
import oracle.eclipse.tools.common.services.resources.internal.SequentialEventManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdapterFactory;

/**
 * Adapts open workspace projects to their {@link Project}; one per project, dropped when the
 * project is closed or deleted.
 */
public class ProjectAdapterFactory implements IAdapterFactory
{
    /**
     * The map's own lock guards it and the listening flag; both are only touched while holding it.
     */
    private static final Map<IProject, Project> PROJECTS = new HashMap<IProject, Project>();
    private static boolean listening;

    public <T> T getAdapter( final Object adaptableObject, final Class<T> adapterType )
    {
        // Only IProject to Project is answered; any other pair gets null.
        if( adaptableObject instanceof IProject && adapterType == Project.class )
        {
            return adapterType.cast( getProject( (IProject) adaptableObject ) );
        }
        return null;
    }

    public Class<?>[] getAdapterList()
    {
        return new Class<?>[] { Project.class };
    }

    /** The services project of an open project, or null for a closed or missing one. */
    public static Project getProject( final IProject project )
    {
        // A closed or missing project gets no Project and leaves the map unchanged.
        if( !project.isAccessible() )
        {
            return null;
        }
        synchronized( PROJECTS )
        {
            // Called under the map's lock, so the hooks are installed at most once.
            listen();
            Project p = PROJECTS.get( project );
            if( p == null )
            {
                p = new Project( project );
                PROJECTS.put( project, p );
            }
            return p;
        }
    }

    private static void listen()
    {
        if( listening )
        {
            return;
        }
        listening = true;
        ResourcesPlugin.getWorkspace().addResourceChangeListener( new IResourceChangeListener()
        {
            public void resourceChanged( final IResourceChangeEvent event )
            {
                if( event.getResource() instanceof IProject )
                {
                    final Project p;
                    synchronized( PROJECTS )
                    {
                        // Removed under the lock but disposed outside it, since dispose closes
                        // extensions and unregisters listeners.
                        p = PROJECTS.remove( event.getResource() );
                    }
                    if( p != null )
                    {
                        p.dispose();
                    }
                }
            }
        }, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE );
        final Activator activator = Activator.getDefault();
        // The forwarding hook is installed only when the plug-in's activator exists.
        if( activator != null )
        {
            activator.getSequentialEventManager().addProjectEventListener( new SequentialEventManager.IProjectEventListener()
            {
                public void resourceChanged( final IProject project, final ISequentialResourceChangeEvent event )
                {
                    final Project p;
                    synchronized( PROJECTS )
                    {
                        // Events of projects that have no Project yet are dropped rather than
                        // creating one.
                        p = PROJECTS.get( project );
                    }
                    if( p != null )
                    {
                        p.fireResourceChanged( event );
                    }
                }
            } );
        }
    }
}
