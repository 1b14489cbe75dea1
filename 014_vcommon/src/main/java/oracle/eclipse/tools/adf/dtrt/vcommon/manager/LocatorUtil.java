package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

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
   * @return the path of the registry of the project: under <code>adfmsrc</code> when the project
   *         has that folder, else under its first Java source folder, else under
   *         <code>src</code>; <code>null</code> without a project.
   */
  public static IPath getADFmRegistryPath(IProject project)
  {
    if (project == null)
    {
      return null;
    }
    IResource folder = project.getFolder(ADFM_SOURCE_FOLDER);
    if (!folder.exists())
    {
      folder = project.getFolder("src"); //$NON-NLS-1$
      IJavaProject javaProject = JavaCore.create(project);
      try
      {
        if (javaProject.exists())
        {
          for (IClasspathEntry entry : javaProject.getRawClasspath())
          {
            if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE && entry.getPath().segmentCount() > 1)
            {
              folder = project.getWorkspace().getRoot().getFolder(entry.getPath());
              break;
            }
          }
        }
      }
      catch (CoreException e)
      {
        // keep src
      }
    }
    return folder.getFullPath().append(ADFM_REGISTRY);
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
