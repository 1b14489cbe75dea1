package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * A data binding 'observe/detail' converter that takes a string from the 
 * model (like "a.jsp" or an absolute URL) and converts it to
 * a resource. Not every string will map to a resource (a URI pointing to a
 * file off machine for example) so this can return null.
 */
public class UriToResourceConverter
  extends Converter
{
  /**
   * Constructor for UriToResourceConverter
   * @param iProject the context project
   */
  public UriToResourceConverter(IProject iProject)
  {
    super(String.class, IResource.class);

    _iProject = iProject;
  }

  /**
   * @see org.eclipse.core.databinding.conversion.Converter#convert(java.lang.Object)
   */
  public Object convert(Object fromObject)
  {
    // Non-string input, including null, maps to no resource rather than failing.
    if (!(fromObject instanceof String))
    {
      return null;
    }

    String uriString = (String) fromObject;

    // Resolve the URI through the project's web root resolver.
    Project oepeProject = _iProject.getAdapter(Project.class);
    // This assumes the project adapts to Project and provides a web root resolver; if either is
    // absent, a NullPointerException follows.
    IWebRootResolver webRootResolver = oepeProject
            .getAppService(IWebRootResolver.class);
    
    // If you can't find the URI, map it to nothing.
    IResource resource = webRootResolver.getResourceForPath(uriString);
    if (resource == null)
      return null;

    // Map the resource to a workspace file by its full path.
    IPath path = resource.getFullPath();
    
    if (path == null) 
      return null;
    
    // The workspace path is wrapped as a file handle only when the resolved resource is a file;
    // folders and projects are returned as they are.
    if (resource.getType() != IResource.FILE)
      return resource;
    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
    
    return file;
  }

  private final IProject _iProject;
}
