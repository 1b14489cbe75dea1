package oracle.eclipse.tools.common.services.project.app.services;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Resolves web paths ("/WEB-INF/web.xml") to workspace resources of the project's web root.
 */
public interface IWebRootResolver extends IAppService
{
    /** The resource for a path relative to the web root; "/" gives the web root itself. */
    IResource getResourceForPath( String path );

    public static class Util
    {
        /** The web root of the project, or null when the project has no resolver. */
        public static IContainer getRoot( final IProject project )
        {
            final Project oepeProject = project.getAdapter( Project.class );
            if( oepeProject != null )
            {
                final IWebRootResolver resolver = oepeProject.getAppService( IWebRootResolver.class );
                if( resolver != null )
                {
                    final IResource root = resolver.getResourceForPath( "/" ); //$NON-NLS-1$
                    return root instanceof IContainer ? (IContainer) root : null;
                }
            }
            return null;
        }
    }
}
