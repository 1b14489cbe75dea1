/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui;

import java.util.ArrayList;
import java.util.List;

/** Runs tasks posted for later; sweep() runs those waiting now. */
public final class DelayedTasksExecutor
{
    private static final List<Runnable> TASKS = new ArrayList<Runnable>();

    private DelayedTasksExecutor()
    {
    }

    public static synchronized void schedule( final Runnable task )
    {
        TASKS.add( task );
    }

    public static void sweep()
    {
        final List<Runnable> tasks;
        synchronized( DelayedTasksExecutor.class )
        {
            tasks = new ArrayList<Runnable>( TASKS );
            TASKS.clear();
        }
        for( Runnable task : tasks ) task.run();
    }
}
