package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Finds the ADF model registries (<code>META-INF/adfm.xml</code>) of the projects of an
 * application.
 */
public final class LocatorUtil
{
  private static final String ADFM_REGISTRY = "META-INF/adfm.xml"; //$NON-NLS-1$

  private static final String ADFM_SOURCE_FOLDER = "adfmsrc"; //$NON-NLS-1$

  private LocatorUtil()
  {
  }

  /**
   * @return the path of the registry of the project: the one in a source folder of the project, else
   *         the one under <code>adfmsrc</code>, where it is made; <code>null</code> without a project.
   */
  public static IPath getADFmRegistryPath(IProject project)
  {
    IFile file = JavaUtil.getSourceFile(project, ADFM_REGISTRY, true, ADFM_SOURCE_FOLDER);
    return file != null ? file.getFullPath() : null;
  }

  /**
   * @return the registry file of the project first (it may not exist yet), then the existing
   *         registries of the other projects the assembly project references.
   */
  public static List<IFile> getADFmRegistryFiles(IProject assemblyProject, IProject project)
  {
    List<IFile> files = new ArrayList<IFile>();
    IPath path = getADFmRegistryPath(project);
    if (path != null)
    {
      files.add(project.getWorkspace().getRoot().getFile(path));
    }
    if (assemblyProject != null && assemblyProject.isAccessible())
    {
      try
      {
        for (IProject referenced : assemblyProject.getReferencedProjects())
        {
          if (!referenced.equals(project) && referenced.isAccessible())
          {
            IFile file = referenced.getWorkspace().getRoot().getFile(getADFmRegistryPath(referenced));
            if (file.exists())
            {
              files.add(file);
            }
          }
        }
      }
      catch (CoreException e)
      {
        // only the project's own registry
      }
    }
    return files;
  }
}
