/*
 * Listens for workspace resource changes and schedules background jobs that purge stale variables.
 * On POST_CHANGE a delta visitor collects removed files; if any, a job drops stale external
 * variables from each affected project's variable cache and removes the files' entries from
 * BindingsVariableCache. On PRE_DELETE of a project, a job runs the same variable check for that
 * project and removes all of its bindings entries. Variable listeners are notified only when at
 * least one variable was removed.
 */
package oracle.eclipse.tools.adf.view.variables;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.application.common.services.variables.IProjectVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.webtier.jsf.variable.FacesBundleExternalVariable;
import oracle.eclipse.tools.webtier.jsf.variable.FacesExternalVariable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ProjectAndBindingVariablesCacheCleanupListener implements IResourceChangeListener {
  /**
   * Method declared on IResourceChangeListener.
   */
  public void resourceChanged(final IResourceChangeEvent event) {
    // Visiting the delta can throw CoreException, which is logged instead of being passed to the
    // workspace.
    try {
      switch (event.getType()) {
      case IResourceChangeEvent.POST_CHANGE: {
        // The visitor collects the files removed in this change
        final Set<IFile> deletedFiles = new HashSet<IFile>();
        // The visitor fills deletedFiles while walking the delta tree.
        event.getDelta().accept(new ResourceDeltaVisitor(deletedFiles));
        // No job is scheduled when nothing was removed, as for edits of existing files.
        if (deletedFiles.size() > 0) {
          // The cleanup runs as a job, outside the listener callback; deletedFiles is final so the
          // job can use it.
          Job schedulerJob = new Job("Project Variable Cache cleanup..") {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
              cleanupProjectVariableCache(deletedFiles);
              cleanupBindingsVariableCache(deletedFiles);
              return Status.OK_STATUS;
            }
          };
          schedulerJob.schedule();
        }
        break;
      }
      case IResourceChangeEvent.PRE_DELETE: {
        // For PRE_DELETE the event resource is the project about to be deleted.
        final IProject project = (IProject)event.getResource();
        Job projSchedulerJob = new Job("Project Variable Cache cleanup..") {
          @Override
          protected IStatus run(IProgressMonitor monitor) {
            cleanupProjectVariableCache(project);
            // Drops every bindings entry whose page definition file belongs to this project.
            BindingsVariableCache.getInstance().removeAllBindingEntriesForProject(project);
            return Status.OK_STATUS;
          }
        };
        projSchedulerJob.schedule();
        break;
      }
      default:
        break;
      }
    }
    catch(CoreException ce) {
      ADFPlugin.log(ce);
    }
  }
  
  /**
   * Cleans each project once: for example, three deleted files from two projects give two project
   * cleanups.
   */
  private static void cleanupProjectVariableCache(final Set<IFile> deletedFiles) {
    Set<IProject> projects = new HashSet<IProject>();
    for (IFile file : deletedFiles) {
      IProject project = file.getProject();
      if (!projects.contains(project)) {
        projects.add(project);
        cleanupProjectVariableCache(project);
      }
    }
  }

  private static void cleanupProjectVariableCache(IProject project) { 
    // Set when at least one variable was removed from the cache
    boolean fireChange = false;
    // Get the project variable cache
    IProjectVariablesCache cache = VariablesController.getInstance().
                                      getProjectCache(project);

    // For each external variable, remove it if its definition resource or its marker's resource no longer exists.
    for (Iterator<?> iterator = cache.getVariables().iterator(); iterator.hasNext();) {
      Variable var = (Variable) iterator.next();
      // Only these three external variable types are checked; other variables stay in the cache.
      if ((var instanceof AdfControllerExternalVariable) || (var instanceof FacesExternalVariable) || (var instanceof FacesBundleExternalVariable) ) {
        ResourceLocation resLoc = var.getDefinitionLocation();
        // A variable goes when its definition resource no longer exists; otherwise it goes when
        // its marker's resource no longer exists.
        if (resLoc != null && resLoc.getResource() != null && !resLoc.getResource().exists()) {
          cache.remove(var);   
          fireChange = true;
        }
        else {
          IMarker marker = var.getMarker();         
          if (marker != null) {
              IResource markerRes = marker.getResource();
              if (!(markerRes.exists())) {
                  cache.remove(var); 
                  fireChange = true;
               }
           }
        }
      }
    }
    // One event covering all caches and variables is sent after the loop, with
    // AdfControllerVariablesDiscoveryParticipant as source, instead of one per removed variable.
    if (fireChange) {
      VariablesController.
      getInstance().
      updateListeners(project,
                      new IVariablesListener.VariableChangeEvent(AdfControllerVariablesDiscoveryParticipant.class,
                                              project, IVariablesListener.VariableChangeEvent.AllCaches, 
                                              IVariablesListener.VariableChangeEvent.AllVariableChange, null));
      

    }
  }
  
  /**
   * Removes the entry of each deleted file; files never cached leave the map unchanged.
   */
  private static void cleanupBindingsVariableCache(Set<IFile> deletedFiles) {
      final BindingsVariableCache cache = BindingsVariableCache.getInstance();
      for (IFile file : deletedFiles)
          cache.removeBindingFileEntry(file);
  } 
  
  
  /**
   * Records removed files and descends only through the root, projects and folders, so file deltas
   * never lead further.
   */
  private static class ResourceDeltaVisitor implements IResourceDeltaVisitor {
      
      final Set<IFile> _deletedFiles;
      ResourceDeltaVisitor(final Set<IFile> deletedFiles) {
          _deletedFiles = deletedFiles;
      }
    public boolean visit(IResourceDelta delta) throws CoreException {
      final IResource resource = delta.getResource();
      switch (resource.getType()) {
      case IResource.FILE:
          switch (delta.getKind()) {
          // Only REMOVED deltas are recorded; other kinds of file change are ignored.
          case IResourceDelta.REMOVED:
              _deletedFiles.add((IFile)resource);
              // stop visiting this file's deltas
              return false;
          default:
              // stop visiting this file's deltas
              return false;
          }
      case IResource.FOLDER:
        return true;
      case IResource.PROJECT: 
        return true;
      case IResource.ROOT:
        // continue iterating the root folder
        return true;
      default:
        return false;
      }
    }
  }
}
