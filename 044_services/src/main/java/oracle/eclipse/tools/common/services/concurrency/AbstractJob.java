package oracle.eclipse.tools.common.services.concurrency;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;

/**
 * A job of a project that first brings the models up to date with the workspace changes made so
 * far (running the queued model commands), then does its own work under its delayed rule.
 */
public abstract class AbstractJob extends Job
{
    private final IProject project;
    private ISchedulingRule delayedRule;

    protected AbstractJob( final String name, final IProject project )
    {
        super( name );
        this.project = project;
    }

    public IProject getProject()
    {
        return this.project;
    }

    /** The rule held while {@link #runAfterCommands(IProgressMonitor)} runs (not while waiting). */
    public void setDelayedRule( final ISchedulingRule rule )
    {
        this.delayedRule = rule;
    }

    /** True for jobs that update a model for a few resources only. */
    protected boolean isIncrementalJob()
    {
        return true;
    }

    @Override
    protected final IStatus run( final IProgressMonitor monitor )
    {
        ProgressMonitorUtil.beginTask( monitor, 10 );
        try
        {
            final Activator activator = Activator.getDefault();
            if( activator == null )
            {
                // the services bundle has stopped (the workbench is closing, as an edited page
                // that was not saved reverts): its models and the participants that read them
                // are gone, so there is nothing to bring up to date
                return Status.CANCEL_STATUS;
            }
            activator.getSequentialEventManager().executeCommands( ProgressMonitorUtil.submon( monitor, 2 ),
                                                                  activator.getSequentialEventManager().getCurrentEvent() );
            if( monitor != null && monitor.isCanceled() )
            {
                return Status.CANCEL_STATUS;
            }
            try
            {
                if( this.delayedRule != null )
                {
                    Job.getJobManager().beginRule( this.delayedRule, ProgressMonitorUtil.submon( monitor, 0 ) );
                }
                return runAfterCommands( ProgressMonitorUtil.submon( monitor, 8 ) );
            }
            finally
            {
                if( this.delayedRule != null )
                {
                    Job.getJobManager().endRule( this.delayedRule );
                }
            }
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }

    /** The job's own work. */
    public abstract IStatus runAfterCommands( IProgressMonitor monitor );
}
