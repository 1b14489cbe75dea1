/*
 * Static entry point that lazily creates and initializes one shared implementation and hands out
 * per-project upgrade logs from it.
 */
package oracle.eclipse.tools.common.upgrade;

import oracle.eclipse.tools.common.upgrade.internal.UpgradeFrameworkImpl;

import org.eclipse.core.resources.IProject;

public final class UpgradeFramework 
{
    private static UpgradeFrameworkImpl impl = null;
    
    public static IProjectUpgradeLog getProjectUpgradeLog( final IProject project )
    {
        // Ensures the implementation exists before first use, so callers need no separate
        // initialization call.
        initialize();
        return impl.getProjectUpgradeLog( project );
    }

    public static synchronized void initialize()
    {
        if( impl == null )
        {
            impl = new UpgradeFrameworkImpl();
            impl.initialize();
        }
    }
}
