/*
 * Builds the artifact navigator tree: a project's children are the enabled child categories and
 * artifacts of the ROOT category, each category is shown as a per-project wrapper, and an
 * artifact's children are its enabled child categories plus the child artifacts that belong to no
 * category. All artifact data comes from the shared ArtifactController, which this provider
 * registers with on construction and leaves in dispose. Model updates, refreshes and project
 * closes trigger a refresh of the whole viewer from the workspace root on the UI thread. The
 * viewer is known only after inputChanged has been called; before that, refresh does nothing.
 */
package oracle.eclipse.tools.common.services.ui.dependency;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactCategoryManager;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactCategory;
import oracle.eclipse.tools.common.services.dependency.model.DependencyModelEvent;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.progress.UIJob;

/**
 * Provides a workbench content provider for {@link IArtifact} artifacts and their
 * categories, scoped to the project they belong to.
 */
public class ArtifactNavigationContentProvider implements ITreeContentProvider,
    IDependencyModelListener {

  /**
   * Shared controller from the factory; it supplies artifacts, categories and child links, and
   * delivers model events to modelChanged and projectClosed.
   */
  private final ArtifactController controller;

  /**
   * Set by inputChanged and read by refresh, including from a UI job scheduled from another
   * thread.
   */
  private Viewer viewer = null;

  /**
   * Constructs a new ArtifactNavigationContentProvider instance and registers
   * as an artifact model listener.
   */
  public ArtifactNavigationContentProvider() {
    // dispose removes this listener again, so registration and removal pair up per instance.
    controller = ArtifactControllerFactory.getController();
    controller.addListener(this);
  }
  
  /**
   * The viewer input is treated like any other parent, so an input that is or adapts to a project
   * shows that project's ROOT category contents.
   */
  public Object[] getElements(Object element) {
    return getChildren(element);
  }

  public Object[] getChildren(Object parent) {

    // A scoped category lists its enabled child categories, each wrapped for the same project,
    // then all controller artifacts in that category; the HashSet drops duplicates but keeps no
    // order.
    if (parent instanceof ProjectScopeArtifactCategory) {
      Set<Object> children = new HashSet<Object>();
      ProjectScopeArtifactCategory scopedCategory = (ProjectScopeArtifactCategory) parent;
      IProject project = scopedCategory.getProject();

      // add child categories to the list
      Set<IArtifactCategory> cats = scopedCategory.getArtifactCategory().getChildCategories();
      // Without a project, enablement cannot be checked, so child categories are skipped, while
      // the artifact lookup below still runs with a null project.
      if (cats != null && project != null) {
        for (IArtifactCategory cat : cats) {
          try {
            if (cat.isEnabledFor(project)) {
              children.add(ProjectScopeArtifactCategory.SCOPE(cat, project));
            }
          } catch (CoreException ce) {
            LoggingService.logException("oracle.eclipse.tools.common.services.ui", ce);
          }
        }
      }

      // add all artifacts in this category
      children.addAll(controller.getAllArtifactsInCategory(scopedCategory.getArtifactCategory(), project));
      return children.toArray();
    }

    if (parent instanceof IArtifact) {
      // LinkedHashSet keeps child categories ahead of child artifacts, in insertion order.
      Set<Object> children = new LinkedHashSet<Object>();
      IArtifact artifact = (IArtifact) parent;

      // add any child categories
      Set<IArtifactCategory> cats = controller.getChildCategories(artifact);
      for (IArtifactCategory cat : cats) {
        try {
          IProject project = artifact.getProject(); 
          // An artifact without a project gets no child categories, only its uncategorized child
          // artifacts.
          if (project != null && cat.isEnabledFor(project)) {
            children.add(ProjectScopeArtifactCategory.SCOPE(cat, project));
          }
        } catch (CoreException ce) {
          LoggingService.logException("oracle.eclipse.tools.common.services.ui", ce);
        }
      }

      // add any child artifacts
      Set<IArtifact> childArtifacts = controller.getArtifactChildren(artifact);
      for (IArtifact child : childArtifacts) {
        // add this child artifact only if it isn't part of any of the defined categories.
        // If it were part of one of the defined categories, it will be rendered in the UI
        // as a child within the context of that category, so adding it here would result
        // in duplicate entries in the artifact navigator.
        if (controller.getCategoryFor(child) == null) { 
          children.add(child);
        }
      }
      return children.toArray();
    }

    // Any other parent is mapped to a project if possible; e.g. a project P yields the children of
    // SCOPE(ROOT, P), the cached ROOT wrapper for P.
    IProject project = getProject(parent);
    if (project != null) {
      return getChildren(ProjectScopeArtifactCategory.SCOPE(ArtifactCategoryManager.categoryFor("ROOT"), project));
    }

    // Elements that are neither handled types nor resolvable to a project get an empty array, so
    // hasChildren reports false for them.
    return new Object[0];
  }

  /**
   * A category whose parent type is not ARTIFACT returns its parent category; a category under an
   * artifact, or an artifact the controller puts in no category, returns null.
   */
  public Object getParent(Object object) {

    if (object instanceof IArtifactCategory) {
      IArtifactCategory cat = (IArtifactCategory) object;
      if (cat.getParentType() != IArtifactCategory.PARENT_TYPE.ARTIFACT) {
        return cat.getParentCategory();
      }
    }

    if (object instanceof IArtifact) {
      IArtifactCategory parentCat = controller.getCategoryFor(((IArtifact) object));

      if (parentCat != null) {
        return parentCat;
      }
    }
    // Unresolved parents return null.
    return null;
  }

  public void dispose() {
    controller.removeListener(this);
  }

  /**
   * Builds the full child array just to test it for emptiness, so each call costs as much as
   * getChildren.
   */
  public boolean hasChildren(Object element) {
    if (getChildren(element).length > 0) {
      return true;
    }
    return false;
  }

  public void inputChanged(Viewer aViewer, Object anOldInput, Object aNewInput) {
    this.viewer = aViewer;
  }

  /**
   * Uses the platform adapter manager's loadAdapter, which may activate the plug-in contributing
   * the adapter, instead of calling getAdapter on the element.
   */
  private IProject getProject(Object element) {
    IProject aProject = null;
    if (element instanceof IProject) {
      aProject = (IProject) element;
    } else if (element instanceof IAdaptable) {
      aProject = (IProject) Platform.getAdapterManager().loadAdapter(element, IProject.class.getName());
    }
    return aProject;
  }

  @Override
  public void modelChanged(DependencyModelEvent event) {
    // Only UPDATED and REFRESHED events redraw the tree; other event types are ignored.
    switch (event.getType()) {
      case UPDATED:
      case REFRESHED:
        refresh();
        break;
      default:
        // Nothing to do
        break;
    }
  }

  @Override
  public void projectClosed(IProject project) {
    refresh();
  }

  /**
   * Refreshes from the workspace root with label updates, so every project node and its subtree is
   * rebuilt.
   */
  private void refresh() {

    final Object element = ResourcesPlugin.getWorkspace().getRoot();
    if (this.viewer instanceof AbstractTreeViewer) {
      // Display.getCurrent is non-null only on a UI thread, where the viewer can be refreshed
      // directly; from any other thread the refresh is deferred to a UIJob.
      if (Display.getCurrent() != null) {
        ((AbstractTreeViewer) viewer).refresh(element, true);
      } else {
        UIJob job = new UIJob(Messages.ArtifactNavigationContentProvider_jobName) {

          @Override
          public IStatus runInUIThread(IProgressMonitor monitor) {
            // The viewer's control may have been disposed by the time the job runs; in that case
            // the job ends without touching it.
            if (viewer.getControl() != null) {
              if (viewer.getControl().isDisposed()) {
                return Status.OK_STATUS;
              }
            }

            ((AbstractTreeViewer) viewer).refresh(element, true);

            return Status.OK_STATUS;
          }
        };
        job.schedule();
      }
    }
  }

  public interface IProjectScopeArtifactCategory {

    IProject getProject();
  }

  /**
   * Pairs a category with a project, so the same category can appear once under each project and
   * getChildren knows which project to query; every IArtifactCategory method delegates to the
   * wrapped category.
   */
  private static class ProjectScopeArtifactCategory implements IArtifactCategory,
      IProjectScopeArtifactCategory, IAdaptable {

    /*
     * This caches the IArtifactCategory instances that have been requested
     * using SCOPE, so that the category can be mapped to its various project
     * scopes. This ensures the same category object isn't returned redundantly,
     * so that a given category will have one and only one instance in the
     * tree viewer per project scope.
     */
    private static final Map<IProject, Map<String, ProjectScopeArtifactCategory>> scopedCategories =
      new HashMap<IProject, Map<String, ProjectScopeArtifactCategory>>();
    private final IArtifactCategory cat;
    private final IProject project;

    /**
     * Returns the cached wrapper for this project and category id, creating it on first request
     * under a lock on the cache. A second category object whose id is already cached for that
     * project gets the first wrapper back: SCOPE(a, P) then SCOPE(b, P) with equal ids both return
     * the wrapper around a.
     */
    public static ProjectScopeArtifactCategory SCOPE(IArtifactCategory cat,
                                                     IProject prj) {
      synchronized (scopedCategories) {
        Map<String, ProjectScopeArtifactCategory> cats =
          scopedCategories.get(prj);
        if (cats == null) {
          cats = new HashMap<String, ProjectScopeArtifactCategory>(10);
          scopedCategories.put(prj, cats);
        }
        ProjectScopeArtifactCategory scopedCat = cats.get(cat.getCategoryId());
        if (scopedCat == null) {
          scopedCat = new ProjectScopeArtifactCategory(cat, prj);
          cats.put(cat.getCategoryId(), scopedCat);
        }
        return scopedCat;
      }
    }

    private ProjectScopeArtifactCategory(IArtifactCategory cat, IProject prj) {
      this.project = prj;
      this.cat = cat;
    }

    @Override
    public IProject getProject() {
      return this.project;
    }

    public IArtifactCategory getArtifactCategory() {
      return this.cat;
    }

    /**
     * Adapting to IArtifactCategory unwraps to the plain category; any other adapter type gives
     * null.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public Object getAdapter(java.lang.Class adapter) {
      if (adapter.equals(IArtifactCategory.class)) {
        return getArtifactCategory();
      }

      return null;
    }

    @Override
    public String toString() {
      // A null wrapped category is shown as an empty string rather than null.
      return this.cat == null ? "" : this.cat.toString();
    }

    @Override
    public String getCategoryId() {
      return this.cat == null ? null : this.cat.getCategoryId();
    }

    @Override
    public Set<IArtifactCategory> getChildCategories() {
      return this.cat == null ? null : this.cat.getChildCategories();
    }

    @Override
    public Set<String> getIncludedTypes() {
      return this.cat == null ? null : this.cat.getIncludedTypes();
    }

    @Override
    public String getParentArtifactType() throws IllegalStateException {
      return this.cat == null ? null : this.cat.getParentArtifactType();
    }

    @Override
    public IArtifactCategory getParentCategory() throws IllegalStateException {
      return this.cat == null ? null : this.cat.getParentCategory();
    }

    @Override
    public PARENT_TYPE getParentType() {
      return this.cat == null ? null : this.cat.getParentType();
    }

    @Override
    public boolean isEnabledFor(IProject prj) throws CoreException {
      return this.cat == null ? false : this.cat.isEnabledFor(prj);
    }
  }
}
