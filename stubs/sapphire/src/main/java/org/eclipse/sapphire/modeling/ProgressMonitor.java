/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

/** Progress of a long operation; the plain one reports nowhere. */
public class ProgressMonitor
{
    private boolean canceled;

    public void beginTask( final String name, final int totalWork )
    {
    }

    public void worked( final int work )
    {
    }

    public void subTask( final String name )
    {
    }

    public void done()
    {
    }

    public boolean isCanceled()
    {
        return this.canceled;
    }

    public void setCanceled( final boolean canceled )
    {
        this.canceled = canceled;
    }
}
