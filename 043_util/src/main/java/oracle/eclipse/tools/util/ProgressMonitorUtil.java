/*
 * Each helper calls the monitor only when it is non-null, so an optional monitor can be passed
 * straight through. submon instead substitutes a do-nothing monitor, so callees always receive
 * one.
 */
package oracle.eclipse.tools.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Null-tolerant progress monitor helpers: every method accepts a null monitor.
 */
@SuppressWarnings( "deprecation" )
public class ProgressMonitorUtil
{
    protected ProgressMonitorUtil()
    {
    }

    public static void beginTask( final IProgressMonitor monitor, final String taskName, final int totalWork )
    {
        if( monitor != null )
        {
            // A null task name becomes an empty string before it reaches the monitor.
            monitor.beginTask( taskName == null ? "" : taskName, totalWork ); //$NON-NLS-1$
        }
    }

    public static void beginTask( final IProgressMonitor monitor, final int totalWork )
    {
        beginTask( monitor, "", totalWork ); //$NON-NLS-1$
    }

    public static void worked( final IProgressMonitor monitor, final int work )
    {
        if( monitor != null )
        {
            monitor.worked( work );
        }
    }

    public static void done( final IProgressMonitor monitor )
    {
        if( monitor != null )
        {
            monitor.done();
        }
    }

    /** A monitor for a sub task covering the given ticks of the parent, never null. */
    public static IProgressMonitor submon( final IProgressMonitor parent, final int ticks )
    {
        // The sub-monitor scales its own work into the given ticks of the parent: a callee that
        // begins 100 units and completes them advances the parent by exactly ticks.
        return parent == null ? new NullProgressMonitor() : new SubProgressMonitor( parent, ticks );
    }

    public static void checkIfCanceled( final IProgressMonitor monitor )
    {
        // Cancellation surfaces as an unchecked exception, so it passes through methods without
        // being declared.
        if( monitor != null && monitor.isCanceled() )
        {
            throw new OperationCanceledException();
        }
    }
}
