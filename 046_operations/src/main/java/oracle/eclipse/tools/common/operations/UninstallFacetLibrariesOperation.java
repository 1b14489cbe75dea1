/*
 * Runs the library uninstall delegate taken from a facet uninstall configuration, removing what
 * the library provider installed. A null configuration, or one without a delegate, counts as
 * nothing to remove and succeeds. A CoreException from the delegate is wrapped in an
 * ExecutionException that keeps the cause.
 */
package oracle.eclipse.tools.common.operations;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryUninstallDelegate;

/**
 * Step of a facet uninstall: runs the {@link LibraryUninstallDelegate} of the uninstall config,
 * removing what the library provider installed with the facet.
 */
public class UninstallFacetLibrariesOperation extends AbstractBasicOperation
{
    private final LibraryFacetUninstallConfig config;

    public UninstallFacetLibrariesOperation( final LibraryFacetUninstallConfig config )
    {
        super( "Uninstall facet libraries" ); //$NON-NLS-1$
        this.config = config;
    }

    public LibraryFacetUninstallConfig getConfig()
    {
        return this.config;
    }

    @Override
    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        // A missing configuration and a missing delegate both lead to the same OK result, so
        // callers may pass null.
        final LibraryUninstallDelegate delegate = this.config == null ? null : this.config.getLibraryUninstallDelegate();
        if( delegate == null )
        {
            return Status.OK_STATUS;
        }
        try
        {
            // The delegate receives the caller's progress monitor unchanged.
            delegate.execute( monitor );
        }
        catch( final CoreException e )
        {
            throw new ExecutionException( e.getMessage(), e );
        }
        return Status.OK_STATUS;
    }
}
