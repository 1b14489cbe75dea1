package oracle.eclipse.tools.adf.controller.util;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

/**
 * Utility class for ADF task flow project.
 */
public class ProjectUtil 
{
    /*
     * Obtain the IResource corresponding to the servlet context folder.
     * 
     * @param project The parent project
     * 
     * @return The servlet content IResource
     */
    public static IContainer getWebContentFolderIResource(IProject project)
    {
        // A null project is treated as having no web root.
        if (project == null)
        {
            return null;
        }
        // Both the Project adapter and the web root service may be missing; either case yields
        // null instead of an exception.
        Project oepeProject = project.getAdapter(Project.class);
        IWebRootResolver appService;
        if (oepeProject != null)
        {
            appService = oepeProject.getAppService(IWebRootResolver.class);
            if (appService != null)
            {
                // Resolve the root of the web context
                return (IContainer)appService.getResourceForPath("/");
            }
        }
        // Callers must handle null, which means the web root could not be resolved.
        return null;
    }
}
