/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.platform;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.sapphire.modeling.ProgressMonitor;

public final class ProgressMonitorBridge
{
    private ProgressMonitorBridge()
    {
    }

    public static IProgressMonitor create( final ProgressMonitor monitor )
    {
        return new NullProgressMonitor()
        {
            @Override
            public void beginTask( final String name, final int totalWork )
            {
                if( monitor != null ) monitor.beginTask( name, totalWork );
            }

            @Override
            public void worked( final int work )
            {
                if( monitor != null ) monitor.worked( work );
            }

            @Override
            public void subTask( final String name )
            {
                if( monitor != null ) monitor.subTask( name );
            }

            @Override
            public void done()
            {
                if( monitor != null ) monitor.done();
            }

            @Override
            public boolean isCanceled()
            {
                return monitor != null && monitor.isCanceled();
            }
        };
    }

    public static ProgressMonitor create( final IProgressMonitor monitor )
    {
        return new ProgressMonitor()
        {
            @Override
            public void beginTask( final String name, final int totalWork )
            {
                if( monitor != null ) monitor.beginTask( name, totalWork );
            }

            @Override
            public void worked( final int work )
            {
                if( monitor != null ) monitor.worked( work );
            }

            @Override
            public void subTask( final String name )
            {
                if( monitor != null ) monitor.subTask( name );
            }

            @Override
            public void done()
            {
                if( monitor != null ) monitor.done();
            }

            @Override
            public boolean isCanceled()
            {
                return monitor != null && monitor.isCanceled();
            }
        };
    }
}
