/*
 * Finds the web projects around a given project and maps resources to and from a project's web
 * content root. Both project lookups gather the members of the referencing EAR that pass a test,
 * then add the given project itself. getWebProjects tests for dynamic web projects and
 * getADFWebProjects for the adf.web technology. The path helpers use the component's root folder
 * as the web content root. They turn a resource into a path that starts with '/' and turn a
 * relative path back into a resource.
 */
package oracle.eclipse.tools.adf.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class ProjectUtils {
  
  public static List<IProject> getWebProjects(IProject wtpProject) {    

    List<IProject> webProjects = new ArrayList<IProject>();
    IProject earProject = WtpProjectUtil.findReferencingEarProject(wtpProject);
    
    Set<IProject> projects = null;

    // With no referencing EAR, only the given project itself can end up in the list.
    if (earProject != null) {
      projects = WtpProjectUtil.findProjectsReferencedByEar(earProject);

      for (IProject proj : projects) {
        // The contains check keeps each project in the list only once.
        if (WtpProjectUtil.isDynamicWebProject(proj) && !webProjects.contains(proj)) {
          webProjects.add(proj);
        }
      }
    }
    // The given project is added after the EAR members, or on its own when it is not in an EAR.
    if (WtpProjectUtil.isDynamicWebProject(wtpProject) && !webProjects.contains(wtpProject)) {
      webProjects.add(wtpProject);
    }
    
    return webProjects;
  }

  
  public static boolean isWebProject(IProject wtpProject) {
    return WtpProjectUtil.isDynamicWebProject(wtpProject);
  }
  
  public static List<IProject> getADFWebProjects(IProject wtpProject) {    
    List<IProject> webProjects = new ArrayList<IProject>();
    IProject earProject = WtpProjectUtil.findReferencingEarProject(wtpProject);
    
    Set<IProject> projects = null;

    if (earProject != null) {
      projects = WtpProjectUtil.findProjectsReferencedByEar(earProject);

      for (IProject proj : projects) {
        // Uses the same EAR-then-self order as getWebProjects, but the test is the adf.web
        // technology extension.
        if (isADFWebProject(proj) && !webProjects.contains(proj)) {
          webProjects.add(proj);
        }
      }
    }
    if (isADFWebProject(wtpProject) && !webProjects.contains(wtpProject)) {
      webProjects.add(wtpProject);
    }

    return webProjects;
  }
  
  /**
   * 
   * @param wtpProject
   * @return true if project has an adf.web technology extension.
   */
  public static boolean isADFWebProject(IProject wtpProject) {
    
    // A project that cannot adapt to Project, or that lacks the adf.web extension, counts as not
    // ADF.
    Project proj = wtpProject.getAdapter(Project.class);
    if(  proj != null ) {
        ITechnologyExtension techExt = proj.getTechnologyExtensionById("adf.web");
        if( techExt != null ) {
            return true;
        }
    }
    return false;
  }
  
  /**
   * Returns the folder under the virtual component's root. It returns null if the project, the
   * component or the root folder is null.
   */
  public static IContainer getWebContentContainer(IProject project) {
    if (project != null) { 
      IVirtualComponent component = ComponentCore.createComponent(project);
      if (component != null) {
        IVirtualFolder rootFolder = component.getRootFolder();
        if (rootFolder != null) {
          return rootFolder.getUnderlyingFolder();
        }
      }
    }
    return null;
  }

  /**
   * Example: with web content root /P/WebContent, the resource /P/WebContent/pages/a.jspx becomes
   * pages/a.jspx and then /pages/a.jspx. Without a root, the full workspace path is returned. The
   * result is null only for a null resource.
   */
  public static IPath computeWebContentRelativePath( IResource resource)
  {
    if( resource != null ) {
      IContainer webContentContainer = getWebContentContainer(resource.getProject());

      // without a web content root, the full workspace path is used
      return desanitizePath(webContentContainer 
                            != null ? resource.getFullPath().makeRelativeTo(webContentContainer.getFullPath()) : resource.getFullPath());
    }
    return null;

  }
  
  /**
   * Utility to force a path to be absolute.
   * @param path the input path, may be relative or absolute
   * @return an absolute path
   */
  private static IPath desanitizePath(final IPath path) {
      // An empty path is treated as the root, since charAt(0) needs at least one character.
      final String asString = path.toString();
      // A path that does not start with '/' gets '/' put in front, so "pages/a.jspx" becomes
      // "/pages/a.jspx" and an empty path becomes "/".
      return (asString.length() == 0 || asString.charAt(0) != IPath.SEPARATOR)
            ? new Path("/").append(path)
            : path;
  }

  /**
   * Only relative paths are resolved, so a path from computeWebContentRelativePath must have its
   * leading '/' removed first. An absolute path, a null argument or a missing web content root
   * gives null.
   */
  public static IResource computeWebContentResource(IProject project, IPath relativePath) {
    if  ( project != null  && relativePath != null && !relativePath.isAbsolute() ) {
        IContainer webContentContainer = getWebContentContainer( project );
        if( webContentContainer != null ) {
            return webContentContainer.findMember( relativePath );
        }
    }
    return null;
  }
}
