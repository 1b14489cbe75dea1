/*
 * Builds run in a background job, not in the caller's thread: scheduleCleanBuild returns once the
 * job is scheduled, and the job later walks the collection it was given.
 */
package oracle.eclipse.tools.util;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ProjectUtil
{
    private ProjectUtil()
    {
    }

    /** Schedules a workspace job that runs a clean build of the given projects. */
    public static void scheduleCleanBuild( final Collection<IProject> projects )
    {
        final Job job = new Job( "Clean build" ) //$NON-NLS-1$
        {
            @Override
            protected IStatus run( final IProgressMonitor monitor )
            {
                // Two ticks per project, one for the clean and one for the full build;
                // inaccessible projects leave their ticks unused.
                ProgressMonitorUtil.beginTask( monitor, projects.size() * 2 );
                try
                {
                    for( IProject project : projects )
                    {
                        if( project.isAccessible() )
                        {
                            project.build( IncrementalProjectBuilder.CLEAN_BUILD, ProgressMonitorUtil.submon( monitor, 1 ) );
                            project.build( IncrementalProjectBuilder.FULL_BUILD, ProgressMonitorUtil.submon( monitor, 1 ) );
                        }
                    }
                }
                catch( CoreException e )
                {
                    // The first failing build ends the job with that status, so the remaining
                    // projects are not built; done still runs in the finally block.
                    return e.getStatus();
                }
                finally
                {
                    ProgressMonitorUtil.done( monitor );
                }
                return Status.OK_STATUS;
            }
        };
        // The build rule comes from the first project's workspace; an empty collection gets no
        // rule, since there is nothing to build.
        job.setRule( projects.isEmpty() ? null : projects.iterator().next().getWorkspace().getRuleFactory().buildRule() );
        job.schedule();
    }
}
