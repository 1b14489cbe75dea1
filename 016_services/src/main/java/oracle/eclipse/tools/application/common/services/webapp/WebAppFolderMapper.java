package oracle.eclipse.tools.application.common.services.webapp;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.util.UrlUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 *  Class that maps webapp folders to project folders
 */
public class WebAppFolderMapper 
{
  /**
   * Webapp folder matrix - maps /folder/file to physical location.
   */
  private final List<MappingInfo> mMappings;
  private final IProject _project;

  /*
   * Creates a mapper object, initializing the mapping info for a webapp folder to the 
   * IVirtualComponent root.
   * @param project The web (sub)project in which to compute mapping matrix
   */
  public WebAppFolderMapper(IProject project)
  {
    _project = project;

    IVirtualComponent rootComponent = ComponentCore.createComponent(_project);
    // Only projects with a virtual component can be mapped; anything else fails at construction.
    if (rootComponent == null)
      throw new IllegalArgumentException("project is not a valid virtual web project"); //$NON-NLS-1$
    
    IPath pathToWebRoot = rootComponent.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
    mMappings = new ArrayList<MappingInfo>(1);
    
    // The default mapper has a single entry mapping web path / to the web root folder's
    // project-relative path.
    mMappings.add(new MappingInfo(project, new Path("/"), pathToWebRoot)); //$NON-NLS-1$
  }
  
  /**
   * @param project The web (sub)project in which to compute mapping matrix
   * @param mappings mapping info array.
   */
  public WebAppFolderMapper(IProject project, MappingInfo[] mappings)
  {
    _project = project;
    // Copies the array so later changes to it do not alter this mapper.
    mMappings = new ArrayList<MappingInfo>(Arrays.asList(mappings));
  }
  
  /*
   * Returns list of all web folder mappings available within project.
   */
  public List<MappingInfo> getMappings()
  {
    return Collections.unmodifiableList(mMappings);
  }

  /**
   * Given a URI expression within a file, returns the resolved URI.
   * @param referencingResource - resource containing the URI expression
   * @param uri - URI expression
   * @return resolved URI
   */
  public IPath resolveUri(IResource referencingResource, String uri)
  {
    return UrlUtil.resolveUri(referencingResource, uri);
  }

  /**
   * Given an array of mapping objects, returns the MappingInfo mapping the
   * project root to the web root (resolved from /). For example, 
   * given input array of [(/, /), (/src/webapp, webapp)] the method
   * returns mappingInfo[0].
   * @return MappingInfo mapping project root to web root.
   */
  public static MappingInfo findProjectRootMapping(MappingInfo[] mappings, String projectName)
  {
    // Returns the first mapping for the named project whose web path is /, or null when none
    // matches; array order decides ties.
    for (int i = 0; i < mappings.length; i++)
    {
      MappingInfo mi = mappings[i];
      if (projectName.equals(mi.getProjectName()) && 
          mi.getWebAppUri().equals(new Path("/"))) //$NON-NLS-1$
      {
        return mi;
      }
    }
    
    return null;
  }

  /**
   *  Structure containing the URI mapping information of a given webapp folder.
   *  Contains the project for which the mapping applies, the project relative path
   *  of the mapped folder and its web relative path.
   */
  public static class MappingInfo implements Cloneable
  {
    public MappingInfo(IProject project, IPath webAppUri, IPath projectRelativePath)
    {
      _project = project;
      mWebAppUri = webAppUri;
      
      // A project root mapping is stored as ./ instead of /, so getProjectUri stays relative.
      if (new Path("/").equals(projectRelativePath)) //$NON-NLS-1$
        mProjectUri = "./"; //$NON-NLS-1$
      else
        mProjectUri = projectRelativePath.toString();
    }

    /**
     * Project project relative path to webapp root folder (projects's docroot).
     */
    public String getProjectUri()
    {
      return mProjectUri;
    }

    /*
     * Web relative path to docroot folder.
     */
    public IPath getWebAppUri()
    {
      return mWebAppUri;
    }

    /**
     * Not supported.
     */
    public URL getUrl()
    {
      throw new UnsupportedOperationException();
    }
    
    /**
     * Returns the IProject instance of project matched by this Mapping
     */
	public IProject getProject() 
    {
	  return _project;
	}

    /**
     * Returns the name of iproject instance of project matched by this Mapping
     */
    public String getProjectName() 
    {
      return _project.getName();
    }

    /**
     * Not supported.
     */
    public File getFolder()
    {
      throw new UnsupportedOperationException();
    }

    @Override
    public Object clone()
    {
      try
      {
        // The fields are final and shallow-copied, so a clone shares its project and path objects
        // with the original.
        return super.clone();
      }
      catch (CloneNotSupportedException e)
      {
        return null;
      }
    }
    
    private final String mProjectUri;
    private final IProject _project;
    private final IPath mWebAppUri;
  }
}
