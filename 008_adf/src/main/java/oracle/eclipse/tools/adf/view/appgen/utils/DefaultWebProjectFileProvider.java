/*
 * Resolves project-relative file handles under a web project's web content root, which it finds
 * through the project's component core virtual component. Each path-building method starts from
 * getWebContentFolder, appends path segments and asks the project for a file handle, so the result
 * names a location that may not yet exist. Faces configuration files are found by delegating to
 * the project's FacesConfigArtifact.
 */
package oracle.eclipse.tools.adf.view.appgen.utils;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.common.services.appgen.utils.DefaultJavaProjectFileProvider;
import oracle.eclipse.tools.common.services.appgen.utils.IWebProjectFileProvider;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigArtifact;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class DefaultWebProjectFileProvider extends DefaultJavaProjectFileProvider
                                           implements IWebProjectFileProvider
{
  //
  // Constants
  //
  public static final String FACES_CONFIG_DEFAULT_RELATIVE_PATH = "/WEB-INF/faces-config.xml";
  /**
   * Name of the standard JSF context parameter that lists additional faces configuration files.
   */
  public static final String FACES_CONFIG_FILE_CONTEXT_PARAM    = "javax.faces.CONFIG_FILES";
  
  //
  // Constructor
  //
  public DefaultWebProjectFileProvider(IProject  project, 
                                       String webContentLocation)
  {
    super(project, webContentLocation);
  }

  public IFile getWebInfFile(String name)
  {
    // For example, a web content folder at WebContent and a name of web.xml give
    // WebContent/WEB-INF/web.xml, relative to the project.
    IPath path = this.getWebContentFolder().getProjectRelativePath().append("WEB-INF").append(name);
    return this.getProject().getFile(path);
  }  

  public IFile getWebContentFile(String containerPath, String name)
  {
    IPath path = this.getWebContentFolder().getProjectRelativePath();
    // A null or empty container path is skipped, so the name lands directly under the web content
    // root.
    if(containerPath != null && !containerPath.isEmpty())
    {
      path = path.append(containerPath);
    }
    path = path.append(name);

    return this.getProject().getFile(path);
  }  
  
  public IFile getWebContentFile(String location)
  {
    IPath path = this.getWebContentFolder().getProjectRelativePath();
    path = path.append(location);

    return this.getProject().getFile(path);
  }

  public IContainer getWebContentFolder()
  {
    // The root folder is worked out anew from the virtual component on each call, so each
    // path-building method repeats this lookup.
    IVirtualComponent component = ComponentCore.createComponent(this.getProject());
    IVirtualFolder folder       = component.getRootFolder();
    IContainer webContent       = folder.getUnderlyingFolder();
    return webContent;
  }
  
  @Override
  public Set<IFile> getFacesConfigFile(IProgressMonitor monitor)
  {
    FacesConfigArtifact facesConfigArtifact = FacesConfigArtifact.FACTORY.getInstance(this.getProject());
    
    // When the project has no artifact, an empty set is returned instead of null.
    if(facesConfigArtifact != null)
    {
      return facesConfigArtifact.getFacesConfigFiles();
    }
    return Collections.emptySet();
  }

}
