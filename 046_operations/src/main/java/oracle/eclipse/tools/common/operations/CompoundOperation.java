/*
 * Groups operations into one operation that executes them in the order they were added, sharing
 * one progress monitor split into one unit per step. Each non-null status is collected into a
 * MultiStatus. An ERROR or CANCEL status stops the run, so later steps are skipped. The monitor's
 * cancel flag is checked before each step and raises OperationCanceledException.
 */
package oracle.eclipse.tools.common.operations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * Runs its operations in the order they were added; an error stops the run. The result holds
 * the statuses of the operations that ran.
 */
public class CompoundOperation extends AbstractBasicOperation implements ICompoundOperation
{
    /**
     * Kept in insertion order; duplicates are allowed and run once per entry.
     */
    private final List<IOperation> operations = new ArrayList<IOperation>();

    public CompoundOperation( final String label )
    {
        super( label );
    }

    public void add( final IOperation operation )
    {
        this.operations.add( operation );
    }

    public List<IOperation> getOperationList()
    {
        return Collections.unmodifiableList( this.operations );
    }

    @Override
    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        // The MultiStatus takes the highest severity among the statuses added, so a WARNING step
        // makes the whole result a WARNING while the run still continues.
        final MultiStatus result = new MultiStatus( "oracle.eclipse.tools.common.operations", 0, getLabel(), null ); //$NON-NLS-1$
        ProgressMonitorUtil.beginTask( monitor, getLabel(), this.operations.size() );
        try
        {
            for( IOperation op : this.operations )
            {
                // Checked before each step, so a cancel request lets the current step finish and
                // prevents the next one from starting.
                if( monitor != null && monitor.isCanceled() )
                {
                    throw new OperationCanceledException();
                }
                // Each step gets a sub-monitor worth one unit; for example, with four steps each
                // one covers a quarter of the bar.
                final IStatus st = op.execute( ProgressMonitorUtil.submon( monitor, 1 ), info );
                if( st != null )
                {
                    result.add( st );
                    if( st.getSeverity() == IStatus.ERROR || st.getSeverity() == IStatus.CANCEL )
                    {
                        break;
                    }
                }
            }
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
        return result;
    }
}
