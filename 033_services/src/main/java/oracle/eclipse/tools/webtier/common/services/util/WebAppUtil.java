package oracle.eclipse.tools.webtier.common.services.util;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.web.WebApp;

/**
 * Utility class for working with Java EE and J2EE web app related objects.
 */
public class WebAppUtil
{
  public static enum WebAppType
  {
    /**
     * Model object is a Java EE WebApp.
     */
    JAVAEE,
    J2EE,
    UNKNOWN;
  }
  
  /**
   * Checks whether the provided IProject is a Java EE or a J2EE project.
   * 
   * @param project the Project.
   * @return the WebAppType, or UNKNOWN if the type could not be determined.
   * @throws WebAppNotFoundException if the model provider or the web-app was not found.
   */
  public static WebAppType getWebAppType (final IProject project) throws WebAppNotFoundException {
    
    final IModelProvider modelProvider = ModelProviderManager.getModelProvider(project);
    if (modelProvider == null) {
      // It is not possible to determine if it is a java EE or J2EE project
      throw new WebAppNotFoundException("Unable to determine if \"" + project.getName() + "\" is a Java EE or J2EE project. Cannot get model provider for project \"" + project.getName()+"\"");  //$NON-NLS-1$   
    }
    
    final Object webAppObj = modelProvider.getModelObject();
    if (webAppObj == null) {
      // It is not possible to determine if it is a java EE or J2EE project
      throw new WebAppNotFoundException ("Unable to determine if \"" + project.getName() + "\" is a Java EE or J2EE project. Cannot get web-app from project \"" + project.getName()+"\"");//$NON-NLS-1$   
    }
      
    if (webAppObj instanceof WebApp) {
      return WebAppType.JAVAEE; 
    }  
    // The fully qualified name tells the J2EE WebApp apart from the imported Java EE one.
    if (webAppObj instanceof org.eclipse.jst.j2ee.webapplication.WebApp) {
      return WebAppType.J2EE;
    }
    else {
      // A model object that is neither WebApp type yields UNKNOWN rather than an exception.
      return WebAppType.UNKNOWN;
    }    
  }
  
  /**
   * Checks if the provided file is inside the WEB-INF folder
   * @param filePath The path for the file
   * @param warProject The project which owns the file
   * @return Whether the file is inside the WEB-INF folder
   */
  public static boolean isInsideWebInf(final IPath filePath, final IProject warProject)
  {
    Project oepeProj = warProject.getAdapter(Project.class);
    if (oepeProj != null)
    {
      IWebRootResolver appService = oepeProj.getAppService(IWebRootResolver.class);
      if (appService != null)
      {   
        // The path is resolved through the project's web root service rather than assumed from the
        // folder layout.
        IResource webInfFolder = appService.getResourceForPath("/WEB-INF");
        
        if (webInfFolder != null && webInfFolder.exists())
        {
          // The test is a path prefix test on file system locations, so filePath must be absolute
          // to match.
          return webInfFolder.getLocation().isPrefixOf(filePath);
        }
      }
    }
    
    // Projects without the adapter or service, or with no WEB-INF, are treated as outside WEB-INF.
    return false;
  }
  
  public static class WebAppNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;
    
    public WebAppNotFoundException(String message) {
      super(message);
    }
  }
}
