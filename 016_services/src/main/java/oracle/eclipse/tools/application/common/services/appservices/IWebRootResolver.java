package oracle.eclipse.tools.application.common.services.appservices;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public interface IWebRootResolver extends IAppService
{
    /**
     * Returns an IResource corresponding to a resource path relative to the
     * Web Root.
     * 
     * For example, if /WebContent is considered the Web Root,
     * the path '/pages/login.jsf' would return an IResource for
     * '/WebContent/pages/login.jsf'
     */
    IResource getResourceForPath( String path );
    
    public static class Util
    {
        /**
         * Returns null when the project does not adapt to Project or no IWebRootResolver service
         * is registered for it.
         */
        public static IResource getRoot( IProject project )
        {
            // The project must adapt to Project, because the app service lookup is only reachable
            // through it.
            oracle.eclipse.tools.common.services.project.Project oepeProject = project.getAdapter(oracle.eclipse.tools.common.services.project.Project.class);
            
            if( oepeProject != null )
            {
                IWebRootResolver resolver = oepeProject.getAppService( IWebRootResolver.class );
                
                if( resolver != null )
                {
                    // Passing "/" asks the resolver for the Web Root itself, following the same
                    // relative-path rule as getResourceForPath.
                    return resolver.getResourceForPath( "/" );
                }
            }
            
            return null;
        }        
    }
}
