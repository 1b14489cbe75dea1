package oracle.eclipse.tools.common.ui.util;

import org.eclipse.swt.widgets.Display;

public final class ThreadUtil
{
    private ThreadUtil()
    {
    }

    /** Runs the runnable on the UI thread: at once when already there, else waiting for it. */
    public static void ensureRunOnUIThread( final Runnable runnable )
    {
        final Display display = Display.getDefault();
        if( Display.getCurrent() == display )
        {
            runnable.run();
        }
        else
        {
            display.syncExec( runnable );
        }
    }
}
