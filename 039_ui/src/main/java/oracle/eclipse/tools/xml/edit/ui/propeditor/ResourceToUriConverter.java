package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 *  Converts a resource (an IFile) to a Web-root-relative URI, if possible.
 *  Answers null if the resource is not under the WebRoot. 
 *
 */
public class ResourceToUriConverter extends Converter
{
  private static final String PATH_SEPARATOR = "/";
  
  private final IFile _baseFile;

  public ResourceToUriConverter(IFile baseFile)
  {
    super(IResource.class, String.class);
    _baseFile = baseFile;
  }

  public Object convert(Object fromObject)
  {
    if (!(fromObject instanceof IFile))
    {
      return null;
    }
    
    IFile resource = (IFile) fromObject;
    
    return getAbsoluteUri(resource);
  }

  /**
   * @param iFile the resource to convert
   * @return the web-root-relative URI of the resource, or null if it is not
   *         under the web root
   */
  protected String getAbsoluteUri(IFile iFile)
  {
    // Requires the base file's project to adapt to Project and to provide an IWebRootResolver,
    // otherwise a NullPointerException follows.
    IPath resourcePath = iFile.getFullPath();
    
    Project oepeProject = _baseFile.getProject().getAdapter(Project.class);
    
    IWebRootResolver webRootResolver = oepeProject.getAppService(IWebRootResolver.class);
    // Resolving "/" gives the web root resource; without one, no URI can be built.
    IResource webContentResource = webRootResolver.getResourceForPath(PATH_SEPARATOR);
    if (webContentResource == null)
    {
      return null;
    }
    IPath webContentPath = webContentResource.getFullPath();
    
    StringBuilder strWebrootPath = new StringBuilder();
    // Resources outside the web root leave the builder empty, and the method then returns null.
    if (webContentPath != null && webContentPath.isPrefixOf(resourcePath))
    {
      // For web root /p/WebContent and resource /p/WebContent/a/b.jsp, start is 2 and the result
      // is /a/b.jsp.
      int start = resourcePath.matchingFirstSegments(webContentPath);
      String segments[] = resourcePath.segments();
      int n = resourcePath.segmentCount();
      for (int i = start; i < n; i++)
      {
        strWebrootPath.append(PATH_SEPARATOR);
        strWebrootPath.append(segments[i]);
      }     
    }
    // An empty result, from a resource outside the web root or equal to it, is reported as null.
    return (strWebrootPath.length() == 0) ? null : strWebrootPath.toString();
  }
}
