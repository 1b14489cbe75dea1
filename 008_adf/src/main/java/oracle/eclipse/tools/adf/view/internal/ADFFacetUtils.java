/*
 * Helpers for ADF facet setup in Eclipse web projects. They find a project's web content folder,
 * create workspace folders, copy bundled plugin files to disk, and group projects by installed
 * facet. AdjustDeploymentAssemblyOperation is a template: a subclass fills lists of web projects
 * and referenced projects, and execute then adds any missing /WEB-INF/lib deployment-assembly
 * references between every web and referenced pair. Strings supplies that operation's label from a
 * message bundle.
 */
package oracle.eclipse.tools.adf.view.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.common.operations.AbstractBasicOperation;
import oracle.eclipse.tools.common.util.wtp.J2EEConstants;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.util.VirtualReferenceUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class ADFFacetUtils {

  /**
   * Follows project, virtual component, root folder, underlying container and returns that
   * container's workspace-relative full path; a null project or a null at any step gives null.
   */
  public static IPath getContentPath(IProject project) {
    if (project != null) {
      IVirtualComponent component = ComponentCore.createComponent(project);
      if (component != null) {
        IVirtualFolder rootFolder = component.getRootFolder();
        if (rootFolder != null) {
          IContainer underlyingFolder = rootFolder.getUnderlyingFolder();
          if (underlyingFolder != null) {
            return underlyingFolder.getFullPath();
          }
        }
      }
    }
    return null;
  }

  public static void createFolderIfNecessary(IPath folderPath,
      IProgressMonitor monitor) throws CoreException {
    // An existing folder is left as it is; otherwise it is created with force and local set, and
    // its parent must already exist.
    if (!ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath)
        .exists()) {
      ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath)
          .create(true, true, monitor);
    }
  }

  /**
   * The destination is checked as a local file-system path, while only the path part of src is
   * resolved inside this plugin's bundle. No copy happens when the destination file already
   * exists.
   */
  public static void copyFileIfNecessary(URL src, String dest)
      throws CoreException {
    IPath destFile = new Path(dest);
    if (!destFile.toFile().exists()) {
      IPath srcPath = new Path(src.getPath());
      try {
        InputStream is = FileLocator.openStream(ADFPlugin.getDefault()
            .getBundle(), srcPath, false);
        OutputStream os;
        try {
          os = new FileOutputStream(dest);
        } catch (IOException e) {
          // If the output file cannot be opened, the bundle stream is closed before rethrowing, so
          // the input is not left open; the catch below turns the error into a CoreException.
          try {
            is.close();
          } catch (IOException closeException) {
          }
          throw e;
        }
        BufferedInputStream bfin = null;
        BufferedOutputStream bfout = null;
        try {
          bfin = new BufferedInputStream(is, 8192);
          bfout = new BufferedOutputStream(os, 8192);
          int c;
          // Bytes are copied one at a time, and the 8192-byte buffers on each side keep the number
          // of underlying I/O calls low.
          while ((c = bfin.read()) >= 0) {
            bfout.write(c);
          }
        } finally {
          // Closing the buffered wrappers also closes the raw streams, and closing bfout flushes
          // the bytes still held in its buffer.
          if (bfin != null) {
            bfin.close();
          }
          if (bfout != null) {
            bfout.close();
          }
        }
      } catch (IOException e) {
        // Any IOException from opening, reading or writing is reported as an ERROR status carrying
        // the plugin id and the source URL.
        throw new CoreException(new Status(Status.ERROR,
            "oracle.eclipse.tools.adf.view",
            "Unable to copy file: " + src + "\n" + e.getMessage()));
      }

    }

  }

  /**
   * Returns facet id to projects having that facet installed. IDs that the facet manager rejects
   * are skipped, and a key appears only when some project has that facet. For example, ids jst.web
   * and jst.ejb with projects A (web) and B (web, ejb) give jst.web to [A, B] and jst.ejb to [B].
   */
  public static Map<String, List<IProject>> findProjectsWithFacets(
      Collection<? extends IProject> projects, String... facetIDs) {
    Map<String, List<IProject>> map = new HashMap<String, List<IProject>>(
        facetIDs.length);
    if (projects == null || projects.isEmpty() || facetIDs.length <= 0) {
      return map;
    }
    Set<IProjectFacet> facets = new HashSet<IProjectFacet>(facetIDs.length);
    for (String facetID : facetIDs) {
      try {
        facets.add(ProjectFacetsManager.getProjectFacet(facetID));
      } catch (Exception e) {
      }
    }
    if (facets.isEmpty()) {
      return map;
    }

    for (IProject project : projects) {
      IFacetedProject facetedProject = null;
      try {
        // A project that cannot be opened as a faceted project leaves facetedProject null and is
        // skipped.
        facetedProject = ProjectFacetsManager.create(project);
      } catch (CoreException e) {
      }

      if (facetedProject != null) {
        for (IProjectFacetVersion projectFacetVersion : facetedProject
            .getProjectFacets()) {
          IProjectFacet facet = projectFacetVersion.getProjectFacet();
          if (facets.contains(facet)) {
            List<IProject> projectsWithFacet = map.get(facet.getId());
            if (projectsWithFacet == null) {
              projectsWithFacet = new ArrayList<IProject>();
              map.put(facet.getId(), projectsWithFacet);
            }
            projectsWithFacet.add(project);
          }
        }
      }
    }
    return map;
  }

  public static abstract class AdjustDeploymentAssemblyOperation
      extends AbstractBasicOperation {

    public AdjustDeploymentAssemblyOperation() {
      super(Strings.adjustWebDeploymentAssemblyLabel);
    }

    protected static final String WEB_PROJECT_FACET_ID = "jst.web";
    protected static final String EJB_PROJECT_FACET_ID = "jst.ejb";
    protected static final String JPA_PROJECT_FACET_ID = "jpt.jpa";

    /**
     * Implementations add to the two empty, caller-owned lists and should report progress on the
     * given 4-unit sub-monitor.
     */
    protected abstract void computeWebAndReferencedProjects(
        Collection<IProject> adfWebProjects,
        Collection<IProject> referencedProjects, IProgressMonitor monitor);
    
    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
        throws ExecutionException {
      // Ten units in all: 4 for computing the projects and 6 for creating references.
      ProgressMonitorUtil.beginTask(monitor, 10);

      List<IProject> adfWebProjects = new ArrayList<IProject>();
      List<IProject> referencedProjects = new ArrayList<IProject>();
      computeWebAndReferencedProjects(adfWebProjects, referencedProjects,
          ProgressMonitorUtil.submon(monitor, 4));
      createDeploymentAssemblyReferences(adfWebProjects, referencedProjects,
          ProgressMonitorUtil.submon(monitor, 6));

      ProgressMonitorUtil.done(monitor);
      return new Status(IStatus.OK, "oracle.eclipse.tools.adf.view",
          "Successfully adjusted the deployment assembly");
    }

    /**
     * Each web and referenced pair costs one unit, so 2 web projects and 3 referenced projects
     * give 6 units. Nothing is done when either collection is null or empty.
     */
    private void createDeploymentAssemblyReferences(
        Collection<? extends IProject> webProjects,
        Collection<? extends IProject> referencedProjects,
        IProgressMonitor monitor) {
      if (webProjects == null || webProjects.isEmpty()
          || referencedProjects == null || referencedProjects.isEmpty()) {
        ProgressMonitorUtil.done(monitor);
        return;
      }

      ProgressMonitorUtil.beginTask(monitor, webProjects.size()
          * referencedProjects.size());
      for (IProject webProject : webProjects) {
        IVirtualComponent webComponent = ComponentCore.createComponent(
            webProject, true);
        if (webComponent != null) {
          // Made absolute because the check below compares with IPath.equals, which treats
          // absolute and relative paths as different.
          IPath libPath = new Path(J2EEConstants.WEB_INF_LIB_DIR)
              .makeAbsolute();
          for (IProject referencedProject : referencedProjects) {
            IVirtualComponent referencedComponent = ComponentCore
                .createComponent(referencedProject);
            if (referencedComponent != null) {
              boolean hasReference = false;
              // look for an existing lib reference to this project
              for (IVirtualReference reference : webComponent.getReferences()) {
                // A reference counts as present only if it targets the same project and sits at
                // the same lib path; a reference to the project somewhere else does not stop a new
                // one being added.
                if (libPath.equals(reference.getRuntimePath())
                    && referencedProject.equals(reference
                        .getReferencedComponent().getProject())) {
                  hasReference = true;
                  break;
                }
              }
              if (!hasReference) {
                IVirtualReference reference = ComponentCore.createReference(
                    webComponent, referencedComponent, libPath);
                reference.setRuntimePath(libPath);
                reference
                    .setArchiveName(VirtualReferenceUtilities.INSTANCE
                        .getDefaultArchiveName(reference));
                // Creating the reference uses this pair's single unit; the else branches below use
                // the unit up when nothing is created.
                reference.create(0, ProgressMonitorUtil.submon(monitor, 1));
              } else {
                ProgressMonitorUtil.worked(monitor, 1);
              }
            } else {
              ProgressMonitorUtil.worked(monitor, 1);
            }
          }
        }
      }
      ProgressMonitorUtil.done(monitor);
    }
  }

  /**
   * NLS fills each public static field from the properties bundle named after ADFFacetUtils, using
   * the field name as the key.
   */
  private static final class Strings extends NLS {
    static {
      initializeMessages(ADFFacetUtils.class.getName(), Strings.class);
    }

    public static String adjustWebDeploymentAssemblyLabel;
  }
}
