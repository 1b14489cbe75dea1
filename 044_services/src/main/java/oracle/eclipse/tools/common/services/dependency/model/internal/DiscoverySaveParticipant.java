package oracle.eclipse.tools.common.services.dependency.model.internal;

import java.util.function.Function;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Saves the discovery data of the open projects (their {@link IDiscoveryStore}) with each full
 * workspace save, and reads the last save back when the bundle starts.
 */
public final class DiscoverySaveParticipant implements ISaveParticipant
{
    private DiscoverySaveParticipant()
    {
    }

    /** Registers the participant; the data of the last save is read in a job. */
    public static void register() throws CoreException
    {
        final ISavedState last = ResourcesPlugin.getWorkspace().addSaveParticipant( Activator.PLUGIN_ID, new DiscoverySaveParticipant() );
        if( last == null )
        {
            return;
        }
        final Job job = new Job( "Loading discovery data" ) //$NON-NLS-1$
        {
            @Override
            protected IStatus run( final IProgressMonitor monitor )
            {
                forEachStore( store -> store.load( last.getSaveNumber() ) );
                return Status.OK_STATUS;
            }
        };
        job.setSystem( true );
        job.schedule();
    }

    public void saving( final ISaveContext context )
    {
        if( context.getKind() == ISaveContext.FULL_SAVE )
        {
            forEachStore( store -> store.store( context.getSaveNumber(), context.getPreviousSaveNumber() ) );
            context.needSaveNumber();
        }
    }

    public void prepareToSave( final ISaveContext context )
    {
    }

    public void doneSaving( final ISaveContext context )
    {
    }

    public void rollback( final ISaveContext context )
    {
    }

    /** Runs the action on the store of each open project; a project's failure is logged and stops no other. */
    private static void forEachStore( final Function<IDiscoveryStore, IStatus> action )
    {
        for( IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            try
            {
                final Project p = project.isAccessible() ? project.getAdapter( Project.class ) : null;
                final IDiscoveryStore store = p == null ? null : p.getAppService( IDiscoveryStore.class );
                final IStatus status = store == null ? Status.OK_STATUS : action.apply( store );
                if( !status.isOK() && Activator.getDefault() != null )
                {
                    Activator.getDefault().getLog().log( status );
                }
            }
            catch( RuntimeException e )
            {
                Activator.log( e );
            }
        }
    }
}
