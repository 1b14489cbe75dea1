package oracle.eclipse.tools.common.operations;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryInstallDelegate;

/**
 * Step of a facet install: runs the library provider chosen on the facet's install page
 * (the {@link LibraryInstallDelegate} of the install config) against the project. It comes
 * first in the facet install delegates, so the libraries are in place before descriptors
 * are edited.
 */
public class InstallFacetLibrariesOperation extends AbstractBasicOperation
{
    private final IProject project;
    private final LibraryFacetInstallConfig config;

    public InstallFacetLibrariesOperation( final IProject project, final LibraryFacetInstallConfig config )
    {
        super( "Install facet libraries" ); //$NON-NLS-1$
        this.project = project;
        this.config = config;
    }

    public IProject getProject()
    {
        return this.project;
    }

    public LibraryFacetInstallConfig getConfig()
    {
        return this.config;
    }

    @Override
    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) throws ExecutionException
    {
        final LibraryInstallDelegate delegate = this.config == null ? null : this.config.getLibraryInstallDelegate();
        if( delegate == null )
        {
            // Nothing was chosen on the library page: no libraries to install.
            return Status.OK_STATUS;
        }
        try
        {
            delegate.execute( monitor );
        }
        catch( final CoreException e )
        {
            throw new ExecutionException( e.getMessage(), e );
        }
        return Status.OK_STATUS;
    }
}
