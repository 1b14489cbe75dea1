/*
 * Keeps workspace problem markers in step with validation of ADF page definitions in web projects.
 * Both a full workspace pass (validateWorkspace) and the resource change listener started by
 * startMonitoring fill a collector with page definition files, their per-project locator contexts
 * and the markers this class made before. A PageDefinitionValidator then validates each file and
 * compares the resulting summaries with the existing markers. For each file where they differ, it
 * schedules a MarkerHandler job that deletes stale markers and creates new ones. The collector
 * owns its contexts until the validator disposes it.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;

/**
 * Manages the validation markers for page definitions and page definition
 * usages.
 */
public final class PageDefinitionMarkerManager {

  private static final String MARKER_TYPE = "oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker"; //$NON-NLS-1$
  /**
   * Stamped into every marker this class creates; getMarkers and matches accept only markers
   * carrying it, so markers of the same type from other sources are never touched by validation.
   */
  private static final String SOURCE_ID = "PageDefinitionMarkerManager"; //$NON-NLS-1$
  /**
   * Holds the validated object's URI as a String, written by setMarkerAttributes and read back by
   * getObjectURI.
   */
  private static final String OBJECT_URI_ATTR = "oracle.eclipse.tools.adf.dtrt.ObjectURI"; //$NON-NLS-1$
  private static final String IDE_EDITOR_ID_ATTR = "org.eclipse.ui.editorID"; //$NON-NLS-1$
  private static final String DEFAULT_PAGEDEF_EDITOR_ID = "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor"; //$NON-NLS-1$

  /**
   * Returns null for a null or deleted marker, one not of MARKER_TYPE or a subtype of it, a
   * missing attribute, or a malformed URI string (URI.create throws, which is logged).
   */
  public static URI getObjectURI(IMarker marker) {
    if (marker != null && marker.exists()) {
      try {
        if (!marker.isSubtypeOf(MARKER_TYPE))
          return null;

        Object uri = marker.getAttribute(OBJECT_URI_ATTR);
        if (uri instanceof String)
          return URI.create((String)uri);
        if (uri instanceof URI)
          return (URI)uri;
      } catch (Exception e) {
        DTRTUIBundle.log(e);
      }
    }
    return null;
  }

  /**
   * Validates all page definition usages and usage markers in the workspace.
   */
  public static void validateWorkspace() {
    // Collects every page definition of every web project and validates them in one pass; marker
    // changes themselves happen later in MarkerHandler jobs, not inside this runnable.
    IWorkspaceRunnable runnable = new IWorkspaceRunnable() {
      @Override
      public void run(IProgressMonitor monitor) throws CoreException {
        PageDefinitionFileWorkspaceCollector collector = new PageDefinitionFileWorkspaceCollector();
        collector.loadPageDefinitionFiles();
        if (!collector.isEmpty())
          new PageDefinitionValidator(collector, DEFAULT_PAGEDEF_EDITOR_ID,
              monitor).run();
        else
          collector.dispose();
      }
    };

    IRunnableWithProgress runnableWithProgress = new IRunnableWithProgress() {
      @Override
      public void run(IProgressMonitor pm) {
        try {
          if (pm != null)
            pm.setTaskName(Messages.validationProgressMessage);
          // Runs under a rule on the whole workspace root, with AVOID_UPDATE so resource change
          // notifications are deferred during the pass where the workspace allows it.
          ResourcesPlugin.getWorkspace().run(runnable,
              ResourcesPlugin.getWorkspace().getRoot(), IWorkspace.AVOID_UPDATE,
              ProgressMonitorUtil.submon(pm, 100));
        } catch (CoreException e) {
          DTRTUIBundle.log(e);
        }
      }
    };

    try {
      // With a workbench the pass runs in the calling thread (fork false) and cannot be cancelled;
      // headless it runs directly with a null monitor.
      if (PlatformUI.isWorkbenchRunning())
        PlatformUI.getWorkbench().getProgressService().run(false, false, runnableWithProgress);
      else
        runnableWithProgress.run(null);
    } catch (InvocationTargetException e) {
      DTRTUIBundle.log(e);
    } catch (InterruptedException e) {
      // should never happen, we indicate no cancellation to run
    }
  }

  /**
   * Rejects null deltas, deltas without change or resource, and deltas on derived resources; with
   * checkFlags the change must also be an addition or touch content, open state or replacement.
   */
  private static boolean isValidDelta(IResourceDelta delta, boolean checkFlags) {
    if (delta == null ||
        delta.getKind() == IResourceDelta.NO_CHANGE ||
        delta.getResource() == null ||
        delta.getResource().isDerived()
    )

      return false;

    // A CHANGED delta carrying only the MARKERS flag, such as one caused by MarkerHandler, fails
    // all three flag tests and is rejected, so marker updates don't trigger revalidation of the
    // file.
    if (checkFlags &&
        delta.getKind() != IResourceDelta.ADDED &&
        (delta.getFlags() & IResourceDelta.CONTENT) == 0 &&
        (delta.getFlags() & IResourceDelta.OPEN) == 0 &&
        (delta.getFlags() & IResourceDelta.REPLACED) == 0
    )

      return false;

    return true;
  }

  /**
   * Returns a mutable list, because handleMarkers removes matched markers from it; an inaccessible
   * file or a failed lookup yields an empty list.
   */
  private static List<IMarker> getMarkers(IFile file) {
    if (file != null && file.isAccessible()) {
      try {
        // Only markers of exactly MARKER_TYPE directly on this file, not subtypes.
        IMarker[] markers = file.findMarkers(MARKER_TYPE, false, IResource.DEPTH_ZERO);
        List<IMarker> currentMarkers = new ArrayList<IMarker>(markers.length);
        for (IMarker marker : markers)
          if (SOURCE_ID.equals(marker.getAttribute(IMarker.SOURCE_ID)))
            currentMarkers.add(marker);
        return currentMarkers;
      } catch (Exception e) {
        DTRTUIBundle.log(e);
      }
    }
    return new ArrayList<IMarker>(0);
  }

  /**
   * Collects page definition files from a resource delta; used by the change listener, so it only
   * sees files that changed.
   */
  private static final class PageDefinitionFileCollector extends AbstractPageDefinitionFileCollector implements IResourceDeltaVisitor {
    @Override
    public boolean visit(IResourceDelta delta) throws CoreException {
      IResource resource = delta.getResource();
      // Inaccessible resources (for example removed ones) end the walk at this point, including
      // their children.
      if (!resource.isAccessible())
        return false;

      assert isViewProject(resource) :
        resource;

      // Containers are always descended into; only files are examined.
      if (resource instanceof IContainer)
        return true;

      if (resource instanceof IFile &&
          isValidDelta(delta, true) &&
          DTRTContentType.PAGE_DEFINITION.appliesTo((IFile)resource))
        initializePageDefinition((IFile)resource);

      return false;
    }
    /**
     * Found page definitions are added by loadPageDefinition; a file that is no longer one is kept
     * only when it still has markers from this class, so they get cleared.
     */
    private void initializePageDefinition(IFile file) {
      if (!loadPageDefinition(file)) {
        List<IMarker> markers = getMarkers(file);
        if (!markers.isEmpty()) {
          markerMap.put(file, markers);
          files.add(file);
        }
      }
    }
  }

  private static final class PageDefinitionFileWorkspaceCollector extends AbstractPageDefinitionFileCollector {
    /**
     * Unlike the delta collector, a file without a page definition is kept even with an empty
     * marker list.
     */
    private void initializePageDefinition(IFile file) {
      if (!loadPageDefinition(file)) {
        List<IMarker> markers = getMarkers(file);
        markerMap.put(file, markers);
        files.add(file);
      }
    }
    public void loadPageDefinitionFiles() {
      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      for (IProject iProject : root.getProjects()) {
        if (!isViewProject(iProject))
          continue;

        // the context of the design-time implementation of the project, as for the changed files
        IObjectLocatorContext context = DTRTUtil.createContext(iProject, IObjectLocatorContext.class);
        // Projects without a design-time context are skipped; a created context is owned by this
        // collector and disposed with it.
        if (context == null)
          continue;
        contextMap.put(iProject, context);

        try {
          // Once stored in contextMap, this context is reused by loadPageDefinition for every file
          // of the project.
          context.initialize(null);

          for (IPageDefinition pageDefinition : context.getPageDefinitions(DTRTApplicationUtil.getAssemblyProject(iProject), iProject))
            initializePageDefinition(context.getAccessibleFile(pageDefinition));
        } catch (Exception e) {
          DTRTUIBundle.log(e);
        }
      }
    }
  }

  /**
   * Hands each accepted resource change to the thread pool, so the notification thread only checks
   * the root delta.
   */
  private class ResourceChangeListener implements IResourceChangeListener {
    @Override
    public void resourceChanged(IResourceChangeEvent event) {
      final IResourceDelta rootDelta = event.getDelta();
      // Flags are not checked at the root because the root of a child change usually carries no
      // content flag itself.
      if (isValidDelta(rootDelta, false)) {
        Runnable runnable = new Runnable() {
          @Override
          public void run() {
            PageDefinitionFileCollector collector = new PageDefinitionFileCollector();
            IResource resource = rootDelta.getResource();
            // A workspace root delta is split into its project children so isViewProject is
            // checked per project.
            if (resource instanceof IWorkspaceRoot)
              for (IResourceDelta delta : rootDelta.getAffectedChildren())
                visit(delta, collector);
            else
              visit(rootDelta, collector);

            if (!collector.isEmpty())
              new PageDefinitionValidator(collector, getPreferredEditorId(), new NullProgressMonitor()).run();
            else
              collector.dispose();
          }
        };

        // After stopMonitoring the pool is shut down and would reject the task, so changes
        // arriving then are dropped.
        if (isMonitoring())
          threadPool.execute(runnable);
      }
    }
    private void visit(IResourceDelta delta, IResourceDeltaVisitor visitor) {
      IResource resource = delta.getResource();
      if (isViewProject(resource)) {
        try {
          // Phantoms let removed resources reach the visitor; derived resources are left out.
          delta.accept(visitor, IContainer.INCLUDE_PHANTOMS | IContainer.EXCLUDE_DERIVED);
        } catch (CoreException e) {
          DTRTUIBundle.log(e);
        }
      }
    }
  }

  /**
   * Shared state of a validation pass: the files to validate, one locator context per project and
   * the markers found earlier per file. Call dispose once the pass is done to release the
   * contexts.
   */
  private static abstract class AbstractPageDefinitionFileCollector implements Iterable<IFile> {
    /**
     * A set, so a file reached twice is validated once.
     */
    protected final Collection<IFile> files = new HashSet<IFile>();
    protected final Map<IProject,IObjectLocatorContext> contextMap = new HashMap<IProject,IObjectLocatorContext>();
    /**
     * Files loaded through a found page definition have no entry here; the validator then reads
     * their markers itself.
     */
    protected final Map<IFile,List<IMarker>> markerMap = new HashMap<IFile,List<IMarker>>();
    public AbstractPageDefinitionFileCollector() {
      super();
    }
    /**
     * Disposes every context and empties all three collections, leaving the collector empty.
     */
    public void dispose() {
      if (contextMap != null) {
        for (IObjectLocatorContext context : contextMap.values())
          context.dispose();

        contextMap.clear();
      }
      if (markerMap != null)
        markerMap.clear();

      files.clear();
    }
    public boolean isEmpty() {
      return files.isEmpty();
    }
    @Override
    public Iterator<IFile> iterator() {
      return files.iterator();
    }
    public IObjectLocatorContext getContext(IFile file) {
      return (contextMap != null) ? contextMap.get(file.getProject()) : null;
    }
    public List<IMarker> getCurrentMarkers(IFile file) {
      return (markerMap != null) ? markerMap.get(file) : null;
    }
    /**
     * Returns true and records the file only when its project's context resolves a page definition
     * for it; a context created on demand is initialized first and cached.
     */
    protected boolean loadPageDefinition(IFile file) {
      IProject project = file.getProject();
      IObjectLocatorContext context = contextMap.get(project);
      try {
        if (context == null) {
          context = DTRTUtil.createContext(project, IObjectLocatorContext.class);
          // No context means no page definition can be located, so the caller treats the file as
          // not being one.
          if (context == null)
            return false;

          context.initialize(null);
          contextMap.put(project, context);
        }

        // The page definition is looked up with the project's context for every file.
        IPageDefinition pageDefinition = context.getPageDefinition(DTRTApplicationUtil.getAssemblyProject(file.getProject()), file);
        if (pageDefinition != null) {
          files.add(file);
          // indicate that we found a page definition, stop looking for a page definition
          return true;
        }
      } catch (Exception e) {
        DTRTUIBundle.log(e);
      }
      // we did not find a page definition, continue looking
      return false;
    }
    public int getSize() {
      return files.size();
    }
  }

  /**
   * Validates each collected file in turn and queues marker updates; always disposes the collector
   * at the end, also after cancellation.
   */
  private static class PageDefinitionValidator implements Runnable {
    private AbstractPageDefinitionFileCollector collector;
    private String preferredEditorId;
    private IProgressMonitor monitor;
    public PageDefinitionValidator(AbstractPageDefinitionFileCollector collector, String preferredEditorId, IProgressMonitor monitor) {
      this.collector = collector;
      this.preferredEditorId = preferredEditorId;
      this.monitor = monitor;
    }
    @Override
    public void run() {
      // The extra one in length keeps the sum of the steps below 100; with 3 files, length is 4,
      // each step reports 25, and 75 of 100 units are used.
      int i = 0, length = collector.getSize()+1;
      ProgressMonitorUtil.beginTask(monitor, 100);
      for (IFile file : collector) {
        monitor.subTask("Validating: " + file.getName()); //$NON-NLS-1$

        List<IMarker> currentMarkers = collector.getCurrentMarkers(file);
        IObjectLocatorContext context = collector.getContext(file);
        IPageDefinition pageDefinition = null;
        if (context != null) {
          // Only the file is stored by the collector, so the page definition is resolved again
          // here with the same project context.
          pageDefinition = context.getPageDefinition(DTRTApplicationUtil.getAssemblyProject(file.getProject()), file);
          // Files found as page definitions have no stored markers, so they are read now.
          if (currentMarkers == null)
            currentMarkers = getMarkers(file);
        }

        try {
          handleMarkers(context, file, pageDefinition, currentMarkers, null);
          // Reports the difference of cumulative shares so integer rounding never loses units:
          // with 3 files and length 4, the values are 25 then 50 − 25 then 75 − 50.
          monitor.worked(++i * 100 / length - (i - 1) * 100 / length);
        } catch (InterruptedException e) {
          // validation was canceled
          break;
        } catch (Exception e) {
          DTRTUIBundle.log(e);
        }
      }
      collector.dispose();
    }
    /**
     * Reconciles one file: validation statuses become summaries, summaries that match an existing
     * marker cancel out with it, and only the rest go to a MarkerHandler.
     */
    private void handleMarkers(IObjectLocatorContext context, IFile file, IPageDefinition pageDefinition, List<IMarker> currentMarkers, IProgressMonitor pm) throws Exception {
      Map<IObject,IStatus> validationMap;
      try {
        // If validation throws, the empty map makes every existing marker stale, so all of them
        // are deleted.
        validationMap = DTRTObjectUtil.validate(context, (IStructuredTypeObject)pageDefinition, true, pm);
      } catch (Exception e) {
        validationMap = Collections.emptyMap();
      }

      ProgressMonitorUtil.checkIfCanceled(pm);

      // Nothing was marked before and nothing is wrong now, so no job is needed.
      if (currentMarkers.isEmpty() && validationMap.isEmpty())
        return;

      // markers that already match a summary are kept as they are, and
      // their summaries need no new marker
      List<ValidationSummary> summaries = ValidationSummary.toSummaries(validationMap);
      // Both loops run backwards so removing by index does not skip the next element; one summary
      // removes every identical marker it matches.
      for (int s = summaries.size() - 1; s >= 0; s--) {
        ValidationSummary summary = summaries.get(s);
        boolean removeSummary = false;
        for (int m = currentMarkers.size() - 1; m >= 0; m--) {
          IMarker marker = currentMarkers.get(m);
          if (matches(marker, summary, preferredEditorId)) {
            currentMarkers.remove(m);
            removeSummary = true;
          }
        }
        if (removeSummary)
          summaries.remove(s);
      }

      if (currentMarkers.isEmpty() && summaries.isEmpty())
        return;

      // Markers left in currentMarkers are stale and will be deleted; summaries left are new
      // problems needing markers.
      MarkerHandler validator = new MarkerHandler(file, currentMarkers, summaries, preferredEditorId);
      // Older handlers of the same file still waiting are cancelled before the newer one is queued.
      IJobManager manager = Job.getJobManager();
      manager.cancel(validator.family);
      // The 250 ms delay lets a following change of the same file cancel this job before it runs,
      // so a burst of saves results in one update.
      validator.schedule(250);
    }
  }

  /**
   * One warning or error of one validated object, with the marker attributes derived from it.
   */
  private static class ValidationSummary {
    public String location;
    public String uriString;
    public IStatus status;
    public int markerSeverity;
    public static List<ValidationSummary> toSummaries(Map<IObject,IStatus> validationMap) {
      List<ValidationSummary> summaries = new ArrayList<ValidationSummary>(validationMap.size());
      for (Map.Entry<IObject,IStatus> entry : validationMap.entrySet()) {
        ValidationSummary summary = create(entry.getKey(), entry.getValue());
        if (summary != null)
          summaries.add(summary);
      }
      return summaries;
    }
    /**
     * Returns null for statuses other than warning or error and for objects without a label or
     * URI, so these produce no marker.
     */
    private static ValidationSummary create(IObject object, IStatus status) {
      if (object != null &&
          status != null &&
          (status.getSeverity() == IStatus.WARNING ||
           status.getSeverity() == IStatus.ERROR)
      )
      {
        String label = DTRTUtil.getLabel(object);
        if (label != null) {
          String location = NLS.bind(Messages.typedInfo,
              DTRTUtil.getLabel(object.getTypeDescriptor()), label
          );

          if (location != null) {
            URI uri = object.getURI();
            if (uri != null)
              return new ValidationSummary(location, uri, status);
          }
        }
      }
      // the status does not reflect a violation, or we can't identify the
      // artifact causing the violation
      return null;
    }
    private ValidationSummary(String location, URI uri, IStatus status) {
      this.location = location;
      this.uriString = uri.toString();
      this.status = status;
      // Maps status severity to marker severity, for example IStatus.ERROR to
      // IMarker.SEVERITY_ERROR.
      this.markerSeverity = (status.getSeverity() == IStatus.ERROR) ?
        IMarker.SEVERITY_ERROR :
          (status.getSeverity() == IStatus.WARNING) ?
            IMarker.SEVERITY_WARNING : IMarker.SEVERITY_INFO;
    }
  }

  /**
   * Writes the same attributes that matches compares, so a marker written here matches its summary
   * on the next pass.
   */
  private static void setMarkerAttributes(IMarker marker, ValidationSummary summary, String preferredEditorId) throws CoreException {
    marker.setAttribute(IMarker.SOURCE_ID, SOURCE_ID);
    marker.setAttribute(IMarker.SEVERITY, summary.markerSeverity);
    marker.setAttribute(IMarker.MESSAGE, summary.status.getMessage());
    marker.setAttribute(IMarker.LOCATION, summary.location);
    marker.setAttribute(OBJECT_URI_ATTR, summary.uriString);
    if (preferredEditorId != null)
      marker.setAttribute(IDE_EDITOR_ID_ATTR, preferredEditorId);
  }

  /**
   * A marker matches only when all of these attributes are equal to the summary's; any exception,
   * for example from a deleted marker, counts as no match.
   */
  private static boolean matches(IMarker marker, ValidationSummary summary, String preferredEditorId) {
    try {
      if (!marker.exists() ||
          !DTRTUtil.equals(SOURCE_ID, marker.getAttribute(IMarker.SOURCE_ID)) ||
          summary.markerSeverity != marker.getAttribute(IMarker.SEVERITY, -1) ||
          !DTRTUtil.equals(summary.status.getMessage(), marker.getAttribute(IMarker.MESSAGE)) ||
          !DTRTUtil.equals(summary.location, marker.getAttribute(IMarker.LOCATION)) ||
          !DTRTUtil.equals(summary.uriString, marker.getAttribute(OBJECT_URI_ATTR)) ||
          !DTRTUtil.equals(preferredEditorId, marker.getAttribute(IDE_EDITOR_ID_ATTR))
      )
      {
        // marker does not match summary
        return false;
      }
    } catch (Exception e) {
      // marker is invalid
      return false;
    }
    // marker matches
    return true;
  }

  /**
   * Job that applies one file's marker changes: deletes the stale markers, then creates one per
   * remaining summary.
   */
  private static class MarkerHandler extends Job {
    private IFile file;
    private List<IMarker> currentMarkers;
    private Collection<ValidationSummary> summaries;
    private String preferredEditorId;
    private String family;
    public MarkerHandler(IFile file, List<IMarker> currentMarkers, Collection<ValidationSummary> summaries, String preferredEditorId) {
      super("PageDefinition-MarkerHandler"); //$NON-NLS-1$
      this.file = file;
      this.currentMarkers = currentMarkers;
      this.summaries = summaries;
      this.preferredEditorId = preferredEditorId;
      // The family includes the file path, so cancelling it in handleMarkers affects only handlers
      // of this file.
      this.family = getName() +  file.getFullPath();
      // The file as scheduling rule keeps this job from running while another operation holds that
      // file.
      setRule(file);
    }
    @Override
    public boolean belongsTo(Object family) {
      return this.family.equals(family);
    }
    @Override
    protected IStatus run(IProgressMonitor pm) {
      // A file removed in the meantime is skipped, and the job still reports OK.
      if (file.isAccessible()) {
        try {
          ProgressMonitorUtil.beginTask(pm, currentMarkers.size() + summaries.size());
          // Deletion runs before creation; each marker or summary counts one unit of work.
          for (IMarker marker : currentMarkers) {
            marker.delete();
            ProgressMonitorUtil.worked(pm, 1);
          }
          for (ValidationSummary summary : summaries) {
            // Summaries with info severity get no marker but still count as work.
            if (summary.markerSeverity != IMarker.SEVERITY_INFO) {
              IMarker marker = file.createMarker(MARKER_TYPE);
              setMarkerAttributes(marker, summary, preferredEditorId);
            }
            ProgressMonitorUtil.worked(pm, 1);
          }
          ProgressMonitorUtil.done(pm);
        } catch (Exception e) {
          DTRTUIBundle.log(e);
          return DTRTUtil.createErrorStatus(e);
        }
      }
      return Status.OK_STATUS;
    }
  }

  /**
   * Non-null exactly while monitoring; isMonitoring relies on this.
   */
  private ResourceChangeListener resourceChangeListener;
  /**
   * Runs the listener's validation tasks off the notification thread.
   */
  private ExecutorService threadPool;
  /**
   * Editor id written into markers made by the listener and compared by matches; validateWorkspace
   * uses DEFAULT_PAGEDEF_EDITOR_ID instead.
   */
  private String preferredEditorId;

  public void setPreferredEditorId(String preferredEditorId) {
    this.preferredEditorId = preferredEditorId;
  }

  public String getPreferredEditorId() {
    return this.preferredEditorId;
  }

  /**
   * Does nothing when already monitoring; otherwise registers the listener and makes sure a
   * running pool exists.
   */
  public void startMonitoring() {
    if (resourceChangeListener == null) {
      resourceChangeListener = new ResourceChangeListener();
      ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
      // The pool is kept across stop and start, but stopMonitoring shuts it down, and a shut-down
      // pool is replaced here.
      if (threadPool == null || threadPool.isShutdown()) {
        ThreadFactory threadFactory = new ThreadFactory() {
          @Override
          public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            // Daemon threads keep the pool from holding the JVM open at exit.
            thread.setDaemon(true);
            return thread;
          }
        };
        // Up to 20 change batches are validated at the same time; further tasks wait in the pool's
        // queue.
        threadPool = Executors.newFixedThreadPool(20, threadFactory);
      }
    }
  }

  public boolean isMonitoring() {
    if (resourceChangeListener != null)
      return true;

    return false;
  }

  /**
   * Unregisters the listener and shuts down the pool; tasks already queued still run, and
   * startMonitoring later creates a new pool.
   */
  public void stopMonitoring() {
    if (resourceChangeListener != null) {
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
      resourceChangeListener = null;
      // Called only after a start, since the listener is non-null only then, so threadPool is set
      // at this point.
      threadPool.shutdown();
    }
  }

  /**
   * Deletes every marker of exactly MARKER_TYPE in the workspace, whatever its source id; a
   * CoreException stops the loop and is logged.
   */
  public static void clearAllMarkers() {
    try {
      for (IMarker marker : getAllMarkers())
        marker.delete();
    }
    catch (CoreException e) {
      DTRTUIBundle.log(e);
    }
  }

  /**
   * Searches from the workspace root at infinite depth, so all projects are covered.
   */
  private static List<IMarker> getAllMarkers() throws CoreException {
    return Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().findMarkers(MARKER_TYPE,
        false,  IResource.DEPTH_INFINITE));
  }

  /**
   * Decides by the resource's project, so files and folders count as view resources when their
   * project is a web project.
   */
  private static boolean isViewProject(IResource resource) {
    // the page definitions the design-time locates are those of the view projects of web applications
    return DTRTUtil.isWebProject(resource.getProject());
  }
}
