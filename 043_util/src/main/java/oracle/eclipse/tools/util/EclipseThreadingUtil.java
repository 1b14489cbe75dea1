/*
 * A workspace listener stamps the time of each resource change into a one-element array that the
 * waiting thread polls, both sides locking on that array. The listener is added before the wait
 * and removed in the finally block.
 */
package oracle.eclipse.tools.util;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;

public class EclipseThreadingUtil
{
    private EclipseThreadingUtil()
    {
    }

    /**
     * Blocks until no resource change has been reported for the given number of seconds.
     */
    public static void waitForResourceChangesToCease( final int seconds )
    {
        // The clock starts at the call, so the full period is waited even if no change arrives;
        // zero or negative seconds return at once.
        final long[] last = { System.currentTimeMillis() };
        final IResourceChangeListener listener = new IResourceChangeListener()
        {
            public void resourceChanged( final IResourceChangeEvent event )
            {
                synchronized( last )
                {
                    last[ 0 ] = System.currentTimeMillis();
                }
            }
        };
        final IWorkspace ws = ResourcesPlugin.getWorkspace();
        ws.addResourceChangeListener( listener );
        try
        {
            while( true )
            {
                final long quiet;
                synchronized( last )
                {
                    quiet = System.currentTimeMillis() - last[ 0 ];
                }
                if( quiet >= seconds * 1000L )
                {
                    break;
                }
                // Sleeps only the remaining quiet time, at least 10 ms: with seconds 2 and the
                // last change 500 ms ago, it sleeps 1500 ms.
                Thread.sleep( Math.max( 10, seconds * 1000L - quiet ) );
            }
        }
        catch( InterruptedException e )
        {
            // Restores the interrupt flag and returns early, without waiting out the quiet period.
            Thread.currentThread().interrupt();
        }
        finally
        {
            ws.removeResourceChangeListener( listener );
        }
    }
}
