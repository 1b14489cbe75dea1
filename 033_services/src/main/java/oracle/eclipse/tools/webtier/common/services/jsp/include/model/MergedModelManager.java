/*
 * Keeps one reference-counted merged model per JSP source file, grouped by project, and parks
 * released models in a small LRU reserve cache so they can be reused. getMergedModel finds or
 * creates the shared entry under the project map's lock, taking a reserved model before building a
 * new one. release decrements the count and, at zero, hands the model to the reserve cache, which
 * disposes an evicted, duplicate or orphaned model. A workspace listener gathers changed files and
 * schedules one update job per project for the dependent models, and it drops a project's models
 * before the project closes or is deleted. Update jobs and model changes each register a
 * timestamped event, so waitForModelUpdatesForProject can block until every pending event up to
 * the current stamp is signalled.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.eclipse.tools.common.services.dependency.structuredmodel.IModelProvider;
import oracle.eclipse.tools.common.util.LRUCache;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.TraceOptions;
import oracle.eclipse.tools.webtier.common.services.jsp.include.InclusionCacheManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public class MergedModelManager {
	/**
	 * Eager singleton, so the constructor registers the resource listener with the workspace once,
	 * when the class loads.
	 */
	private static final MergedModelManager INSTANCE = new MergedModelManager();

	private final MergedModelResourceListener _resourceListener;
	/**
	 * Outer map from project to a map of model id to SharedModel. The outer map is guarded by its
	 * own monitor and each inner map by its own monitor, and the outer lock is always released
	 * before an inner one is taken.
	 */
	private final Map<IProject, Map<String, SharedModel>> _mergedModelCache;
	
	private static final int DEFAULT_CACHE_SIZE = 5;
	/**
	 * System property read by Integer.getInteger in the constructor; if it is unset or not a
	 * number, DEFAULT_CACHE_SIZE (5) is used.
	 */
	private static final String KEY_MERGED_MODEL_CACHE_SIZE = "oracle.eclipse.tools.webtier.common.services.jsp.include.model.mergedmodel.lrucache.size"; //$NON-NLS-1$
	private final int _cacheSize;
	/**
	 * Released models kept for reuse, keyed by model id. Every access in this class is
	 * synchronized on this object.
	 */
	private final Map<String, IMergedModel> _reserveCache;

	private static final String KEY_MERGED_MODEL_UPDATE_TIMEOUT = "oracle.eclipse.tools.webtier.common.services.jsp.include.model.mergedmodel.update.timeout"; //$NON-NLS-1$
	private static final int DEFAULT_TIMEOUT = 60 * 1000;
	/**
	 * Timeout in milliseconds, read once from a system property when the class initializes; it
	 * defaults to 60000.
	 */
	public static final int MERGED_MODEL_UPDATE_TIMEOUT = Integer.getInteger(KEY_MERGED_MODEL_UPDATE_TIMEOUT, DEFAULT_TIMEOUT);

	/**
	 * One UpdateJobManager per project, created on demand by getUpdatemanager and guarded by its
	 * own monitor.
	 */
	private final Map<IProject,UpdateJobManager> _updateJobMgrs = new HashMap<IProject,UpdateJobManager>();
	
	/**
	 * Identity token that UpdateMergedModelsJob.belongsTo matches, so these jobs can be found or
	 * joined by family.
	 */
	public static final Object UPDATE_JOB_FAMILY = new Object();

	public static MergedModelManager getInstance() {
		return INSTANCE;
	}

	private MergedModelManager ()
	{
		_resourceListener = new MergedModelResourceListener();
		_mergedModelCache = new HashMap<IProject, Map<String,MergedModelManager.SharedModel>>();
		// For example, -D…lrucache.size=10 gives ten reserve slots; cacheMergedModelInReserve
		// evicts at this size.
		_cacheSize = Integer.getInteger(KEY_MERGED_MODEL_CACHE_SIZE, DEFAULT_CACHE_SIZE);
		_reserveCache = new LRUCache <String,IMergedModel>(_cacheSize);
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (workspace != null) {
			// POST_CHANGE feeds the model updates; PRE_CLOSE and PRE_DELETE let this class drop a
			// project's models while the project still exists.
			workspace.addResourceChangeListener(_resourceListener, IResourceChangeEvent.POST_CHANGE|IResourceChangeEvent.PRE_CLOSE|IResourceChangeEvent.PRE_DELETE);
		}
	}

	/**
	 * Returns a merged model for the given source file
	 * If there is an existing merged model for the same source file
	 *     a reference count is incremented and the same merged model is returned
	 * Otherwise, a new instance of merged model is returned, with reference count set to 1
	 * The caller of this method must call release() as soon as it no longer uses the returned instance
	 * of merged model, otherwise memory will leak
	 */
	public IMergedModel getMergedModel(IFile sourceFile)
	{
		// An invalid file is logged and gives null instead of an exception, so callers must check
		// for null.
		if ((sourceFile == null) || !sourceFile.isAccessible())
		{
			Exception iae = new IllegalArgumentException("Program Error: cannot create a merged model without a valid file"); //$NON-NLS-1$
			LoggingService.logException("oracle.eclipse.tools.webtier.common.services", iae); //$NON-NLS-1$
			return null;
		}

		String id = MergedModel.calculateId(sourceFile);
		if (id == null) return null;

		Map<String,SharedModel> modelsMap = null;
		IProject project = sourceFile.getProject();
		// The outer lock is held only long enough to find or create this project's map, so the
		// work below does not block other projects.
		synchronized(_mergedModelCache)
		{
			modelsMap = _mergedModelCache.get(project);
			if (modelsMap == null)
			{
				modelsMap = new HashMap<String, MergedModelManager.SharedModel>();
				_mergedModelCache.put(project, modelsMap);
			}
		}

		SharedModel shared = null;
		// Lookup, reuse from reserve, creation and the increment all happen under this one lock,
		// so concurrent callers for the same id share one SharedModel.
		synchronized(modelsMap)
		{
			shared= modelsMap.get(id);
			if (shared == null)
			{
				IMergedModel mergedModel = null;
				synchronized(_reserveCache)
				{
					// The model is removed from reserve, not just read, so an eviction there
					// cannot dispose it while it is active again.
					mergedModel = _reserveCache.remove(id);
				}
				
				if (mergedModel == null)
				{
					mergedModel = new MergedModel(sourceFile);
				}
				else
				{
					if (TraceOptions.MERGED_MODEL_REF_COUNTS || TraceOptions.MERGED_MODEL_PERF)
					{
						TraceOptions.log("Merged model (" + id + ") retrieved from LRU cache");
					}
				}
				shared = new SharedModel((MergedModel)mergedModel);
				modelsMap.put(id, shared);
			}
			// The increment happens under the lock on modelsMap, the same lock that release()
			// holds when it reads and decrements it.
			shared.referenceCount++;
		}
		if (TraceOptions.MERGED_MODEL_REF_COUNTS)
		{
			TraceOptions.log("Merged model ("+id+") ref count, " + shared.referenceCount);
		}

		// The caller now holds one reference and must call release exactly once for it.
		return shared.mergedModel;
	}

	/**
	 *  Releases a merged model - the method decrements the reference count
	 *  when reference count reaches zero, the model is moved to the reserve cache
	 */
	void release(IMergedModel mergedModel)
	{
		if (mergedModel == null)
		{
			Exception iae = new IllegalArgumentException("Program Error: cannot release a null merged model"); //$NON-NLS-1$
			LoggingService.logException("oracle.eclipse.tools.webtier.common.services", iae); //$NON-NLS-1$
			return;
		}

		Map<String,SharedModel> modelsMap = null;
		IProject project = mergedModel.getSourceFile().getProject();
		synchronized(_mergedModelCache)
		{
			modelsMap = _mergedModelCache.get(project);
		}
		
		boolean moveModelToReserveCache = false;
		String id = mergedModel.getId();
		// The project's map is gone only after PRE_CLOSE or PRE_DELETE removed it, so the model is
		// disposed instead of being cached.
		if (modelsMap == null)
		{
			// this can occur when the project is closed
			if (!((MergedModel)mergedModel).isDisposed()) ((MergedModel)mergedModel).dispose();
			return;
		}
		
		synchronized(modelsMap)
		{
			SharedModel shared = modelsMap.get(id);
			if (shared != null)
			{
				// A count of 1 means this is the last holder. For example, two getMergedModel
				// calls give a count of 2; the first release lowers it to 1 and the second removes
				// the entry.
				if (shared.referenceCount <= 1)
				{
					modelsMap.remove(id);
					// A mismatch is only logged; the passed model still goes on to the reserve
					// cache.
					if (mergedModel != shared.mergedModel)
					{
						Exception iae = new IllegalStateException("Program Error: inconsistent merged model for release"); //$NON-NLS-1$
						LoggingService.logException("oracle.eclipse.tools.webtier.common.services", iae); //$NON-NLS-1$
					}
					moveModelToReserveCache = true;
					if (TraceOptions.MERGED_MODEL_REF_COUNTS)
					{
						TraceOptions.log("Merged model ("+id+") ref count, " + 0);
					}
				}
				else
				{
					shared.referenceCount--;
					if (TraceOptions.MERGED_MODEL_REF_COUNTS)
					{
						TraceOptions.log("Merged model ("+id+") ref count, " + shared.referenceCount);
					}
				}
			}
			// shared is null - this is an error
			else
			{
				// let us clean up the model anyway
				if (!((MergedModel)mergedModel).isDisposed())
				{
					// The finally block makes sure the inconsistency is logged even if dispose
					// throws.
					try
					{
						((MergedModel)mergedModel).dispose();
					}
					finally
					{
						Exception iae = new IllegalStateException("Program Error: inconsistent merged model for release"); //$NON-NLS-1$
						LoggingService.logException("oracle.eclipse.tools.webtier.common.services", iae); //$NON-NLS-1$
					}
				}
			}
		}
		
		// Caching, and any dispose it triggers, runs after the project map lock is released.
		if (moveModelToReserveCache)
		{
			cacheMergedModelInReserve(id,mergedModel);
		}
	}

	/**
	 * Puts a released model in reserve when its file is still accessible and disposes whatever
	 * model ends up unkept. Disposal is done outside the reserve lock.
	 */
	private void cacheMergedModelInReserve(String id, IMergedModel mergedModel)
	{
		IMergedModel modelToDispose = null;
		IFile sourceFile = mergedModel.getSourceFile();
		if ((sourceFile != null) && sourceFile.isAccessible())
		{
			// place the model in the reserve cache
			synchronized(_reserveCache)
			{
				// If the id is already in the reserve cache, the model is not stored and is
				// disposed instead.
				if (_reserveCache.get(id) == null)
				{
					// When the cache is full, the first key its key set yields is removed and
					// disposed. For example, with size 5 and 5 entries, one is dropped and the new
					// model makes 5 again.
					if (_reserveCache.size() >= _cacheSize)
					{
						Iterator<String> iter = _reserveCache.keySet().iterator();
						if (iter.hasNext())
						{
							modelToDispose = _reserveCache.remove(iter.next());
							if (TraceOptions.MERGED_MODEL_REF_COUNTS)
							{
								TraceOptions.log("Merged model ("+modelToDispose.getId()+") " +
										"drop from LRU cache and dispose");
							}
						}
					}
					if (TraceOptions.MERGED_MODEL_REF_COUNTS)
					{
						TraceOptions.log("Merged model ("+id+") moving to LRU cache");
					}
					_reserveCache.put(id,mergedModel);
				}
				else
				{
					// An id already in reserve keeps the existing entry, and the incoming model is
					// disposed.
					modelToDispose = mergedModel;
				}
			}
		}
		else
		{
			// for some reason, the source file is no longer present
			modelToDispose = mergedModel;
			if (TraceOptions.MERGED_MODEL_REF_COUNTS)
			{
				TraceOptions.log("Merged model ("+modelToDispose.getId()+") source no longer accessible");
			}
		}
		
		if (modelToDispose != null)
		{
			((MergedModel)modelToDispose).dispose();
		}
	}

	/**
	 * Waits for the pending merged model updates of the given project to finish
	 * Returns false if the timeout expired before all updates were signalled
	 */
	public boolean waitForModelUpdatesForProject(IProject project, int timeout)
			throws InterruptedException
	{
		UpdateJobManager updateJobManager = null;
		synchronized(_updateJobMgrs)
		{
			updateJobManager = _updateJobMgrs.get(project);
		}
		if (updateJobManager != null)
		{
			// Gives false as soon as the cumulative waiting uses up the timeout.
			return updateJobManager.waitForEvents(timeout);
		}
		else
		{
			// No manager means nothing was ever scheduled or changed for this project, so there is
			// nothing to wait for.
			return true;
		}
	}

	/**
	 *  Holds the merged model and the reference count
	 *
	 */
	private static class SharedModel {
		/**
		 * Number of callers holding the model. It is read and changed only under the lock of the
		 * inner map that holds this entry.
		 */
		int referenceCount;
		MergedModel mergedModel;

		SharedModel(MergedModel mm) {
			mergedModel = mm;
			referenceCount = 0;
		}
	}

	/**
	 * Listens to resource change and schedules update jobs for all container merged models
	 *
	 */
	private class MergedModelResourceListener implements IResourceChangeListener {
		MergedModelResourceListener() {
		}

		@Override
		public void resourceChanged(IResourceChangeEvent event) {
			try {
				switch(event.getType()) {
				case IResourceChangeEvent.POST_CHANGE :
				{
					// The delta is walked while the event is being delivered; matching models and
					// scheduling jobs then run in a separate Job, not in the listener.
					final HashMap<IProject,Set<IFile>> changedFilesMap = new HashMap<IProject,Set<IFile>>();
					event.getDelta().accept(new ResourceDeltaVisitor(changedFilesMap));
					Job schedulerJob = new Job("") {
						@Override
						protected IStatus run(IProgressMonitor monitor) {
							scheduleModelUpdates(changedFilesMap);
							return org.eclipse.core.runtime.Status.OK_STATUS;
						}
					};
					schedulerJob.schedule();
				}
				break;
				case IResourceChangeEvent.PRE_DELETE :
				case IResourceChangeEvent.PRE_CLOSE :
					// For these two event types the event's resource is the project itself.
					IProject project = (IProject)event.getResource();
					if (project != null)
					{
						// we need to dispose off all merged models that live in this project
						// before the underlying structured models are disposed
						synchronized(_mergedModelCache)
						{
							// Active models are not disposed here. Their later release calls find
							// no project map and dispose them there.
							_mergedModelCache.remove(project);
						}
						removeReserveModelsForProject(project);
						
						// we need to ensure that any dispose of structured models for this project,
						// happens before the project itself is deleted or closed
						InclusionCacheManager.getInstance().releaseModelsForProject(project);
					}
					break;
				}
			} catch (CoreException e) {
				LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e); //$NON-NLS-1$
			}
		}
		
		private void removeReserveModelsForProject(IProject project)
		{
			// Matching models are collected under the lock, then each is removed and disposed, so
			// dispose runs without holding the reserve lock.
			List<MergedModel> modelsToDispose = new ArrayList<MergedModel>();
			synchronized(_reserveCache)
			{
				for (IMergedModel mergedModel : _reserveCache.values())
				{
					IProject modelProject = mergedModel.getSourceFile().getProject();
					if (project.equals(modelProject))
					{
						modelsToDispose.add((MergedModel)mergedModel);
					}
				}
			}
			for (MergedModel mergedModel : modelsToDispose)
			{
				if (TraceOptions.MERGED_MODEL_REF_COUNTS)
				{
					TraceOptions.log("Merged model ("+mergedModel.getId()+") " +
							"drop closing resource from LRU cache and dispose");
				}
				synchronized(_reserveCache)
				{
					_reserveCache.remove(mergedModel.getId());
				}
				mergedModel.dispose();
			}
		}

		/**
		 * For each project with changed files, collects active and reserve models that depend on
		 * those files and schedules a single update job for all of them.
		 */
		private void scheduleModelUpdates(HashMap<IProject, Set<IFile>> changedFilesMap)
		{
			Set<Map.Entry<IProject,Set<IFile>>> entries = null;
			if (changedFilesMap.size() > 0)
			{
				entries = changedFilesMap.entrySet();
			}
			else
			{
				return;
			}
			
			for (Map.Entry<IProject,Set<IFile>> entry : entries)
			{
				IProject project = entry.getKey();
				Set<IFile> files = entry.getValue();
				List<MergedModel> modelsToUpdate = new ArrayList<MergedModel>();
				Map<String,SharedModel> modelsMap = null;
				synchronized(_mergedModelCache)
				{
					modelsMap = _mergedModelCache.get(project);
				}
				
				if (modelsMap != null)
				{
					synchronized(modelsMap)
					{
						if (modelsMap.size() > 0)
						{
							for (SharedModel sharedModel : modelsMap.values())
							{
								if (sharedModel.mergedModel.isDependentOn(files))
								{
									modelsToUpdate.add(sharedModel.mergedModel);
								}
							}
						}
					}
				}
				
				// Reserve models are updated as well, so a model reused by getMergedModel reflects
				// the changed files.
				synchronized(_reserveCache)
				{
					for (IMergedModel mergedModel : _reserveCache.values())
					{
						IProject modelProject = mergedModel.getSourceFile().getProject();
						if (project.equals(modelProject))
						{
							if (((MergedModel)mergedModel).isDependentOn(files))
							{
								modelsToUpdate.add((MergedModel)mergedModel);
							}
						}
					}
				}
				
				if (modelsToUpdate.size()  > 0)
				{
					// One batch of changes gives at most one job per project.
					getUpdatemanager(project).scheduleUpdateJob(modelsToUpdate);
				}
			}
		}
	}
	
	/**
	 * Creates the project's manager on first use; every later call returns that same instance.
	 */
	private UpdateJobManager getUpdatemanager(IProject project)
	{
		synchronized (_updateJobMgrs)
		{
			UpdateJobManager updateJobManager = _updateJobMgrs.get(project);
			if (updateJobManager == null)
			{
				updateJobManager = new UpdateJobManager(project);
				_updateJobMgrs.put(project, updateJobManager);
			}
			return updateJobManager;
		}
	}
	
	/**
	 * Registers a pending event for the model's project. waitForModelUpdatesForProject waits on it
	 * until modelChangeComplete signals it.
	 */
	void modelChanging(MergedModel model)
	{
		IFile sourceFile = model.getSourceFile();
		if (sourceFile != null)
		{
			IProject project = sourceFile.getProject();
			if (project != null)
			{
				getUpdatemanager(project).modelChanging(model);
			}
		}
	}
	
	void modelChangeComplete(MergedModel model)
	{
		IFile sourceFile = model.getSourceFile();
		if (sourceFile != null)
		{
			IProject project = sourceFile.getProject();
			if (project != null)
			{
				getUpdatemanager(project).modelChangeComplete(model);
			}
		}
	}

	/**
	 * A resource delta visitor that gathers all changed files and stores them in a map
	 *
	 */
	private static class ResourceDeltaVisitor implements IResourceDeltaVisitor {
		/**
		 * Filled in place while the delta is visited; the resulting map is only read later by the
		 * scheduler job.
		 */
		final HashMap<IProject,Set<IFile>> _changedFilesMap;

		ResourceDeltaVisitor(HashMap<IProject,Set<IFile>> map) {
			_changedFilesMap = map;
		}

		@Override
		public boolean visit(IResourceDelta delta) throws CoreException {
			IResource resource = delta.getResource();
			switch(resource.getType()) {
			case IResource.FILE:
				switch (delta.getKind())
				{
				case IResourceDelta.CHANGED:
				{
					// marker-only and description-only changes are ignored
					int flags = delta.getFlags();
					// A flags value of exactly 0, MARKERS or DESCRIPTION is skipped. A combination
					// such as CONTENT|MARKERS is not equal to MARKERS, so it counts as a change.
					if (flags != IResourceDelta.MARKERS &&
							flags != 0 &&
							flags != IResourceDelta.DESCRIPTION)
					{
						IProject project = resource.getProject();
						Set<IFile> files = _changedFilesMap.get(project);
						if (files == null)
						{
							files = new HashSet<IFile>();
							_changedFilesMap.put(project, files);
						}
						files.add((IFile)resource);
					}
					// Files have no children to visit.
					return false;
				}
				default:
					// Added or removed files are not collected; only CHANGED deltas are.
					return false;
				}
			// Returning true for folders, projects and the root lets the visitor descend to the
			// files.
			case IResource.FOLDER:
				return true;
			case IResource.PROJECT:
				return true;
			case IResource.ROOT:
				return true;
			default:
				return false;
			}
		}
	}
	
	/**
	 * Manages Update event-waiter relationship
	 *
	 */
	private static class UpdateJobManager
	{
		private final IProject _project;
		private final UpdateEventManager _eventManager = new UpdateEventManager();
		/**
		 * Shared by update jobs and model changes, so every event in this project gets a strictly
		 * increasing stamp.
		 */
		private final AtomicInteger _currentTimeStamp = new AtomicInteger(0);
		/**
		 * Holds at most one pending change event per model id.
		 */
		private final ConcurrentHashMap<String,IUpdateEvent> _modelEventMap = new ConcurrentHashMap<String, IUpdateEvent>(); 
		
		UpdateJobManager(IProject project)
		{
			_project = project;
		}
		
		void scheduleUpdateJob(List<MergedModel> modelsToUpdate)
		{
			// For example, if the counter is 3, this job's event gets stamp 4.
			IUpdateEvent updateEvent = new UpdateEvent(_project, _currentTimeStamp.incrementAndGet());
			_eventManager.addEvent(updateEvent);
			UpdateMergedModelsJob job = new UpdateMergedModelsJob(modelsToUpdate, updateEvent, _eventManager, "");
			job.schedule();
		}
		
		void modelChanging(MergedModel model)
		{
			// Each change gets a fresh timestamp from the same counter used for update jobs. A
			// later modelChanging for the same model id (a change while its update runs) replaces
			// the stored event, and only the newest one is signalled by modelChangeComplete: the
			// replaced one is signalled here, else waitForEvents would wait for it to time out.
			IUpdateEvent updateEvent = new UpdateEvent(_project, _currentTimeStamp.incrementAndGet());
			_eventManager.addEvent(updateEvent);
			IUpdateEvent replaced = _modelEventMap.put(model.getId(), updateEvent);
			if (replaced != null)
			{
				_eventManager.signalUpdate(replaced.getTimeStamp());
			}
		}
		
		void modelChangeComplete(MergedModel model)
		{
			IUpdateEvent event = _modelEventMap.remove(model.getId());
			if (event != null)
			{
				_eventManager.signalUpdate(event.getTimeStamp());
			}
		}
		
		boolean waitForEvents(int timeout) throws InterruptedException
		{
			// Takes a snapshot of the events stamped at or below the counter's current value;
			// events added after this call are not waited for.
			List<IUpdateEvent> events = _eventManager.getCurrentEvents(_currentTimeStamp.get());
			int remainingTime = timeout;
			long startTime = System.currentTimeMillis();
			// Waits newest first. For example, with a timeout of 60000, a first wait lasting 10000
			// leaves 50000; once the remainder reaches 0 or less, it returns false even if that
			// last wait was satisfied.
			for (int i = events.size(); i >= 1; i--)
			{
				IUpdateEvent event = events.get(i-1);
				event.waitForSignal(remainingTime);
				// Elapsed time is measured from the start, so the remainder covers all waits
				// together, not just each single wait.
				remainingTime = timeout - (int)(System.currentTimeMillis() - startTime);
				if (remainingTime <= 0) return false;
			}
			return true;
		}
	}
	
	/**
	 * Job that updates the given list of models
	 *
	 */
	static class UpdateMergedModelsJob extends WorkspaceJob
	{
		private final List<MergedModel> _modelsToUpdate;
		final IUpdateEvent _updateEvent;
		final UpdateEventManager _updateEventMgr;

		UpdateMergedModelsJob(List<MergedModel> modelsToUpdate, IUpdateEvent updateEvent, UpdateEventManager updateEventMgr,String name)
		{
			super(name);
			_modelsToUpdate = modelsToUpdate;
			_updateEvent = updateEvent;
			_updateEventMgr = updateEventMgr;
			// The project scheduling rule means update jobs for the same project never run at the
			// same time.
			setRule(_updateEvent.getProject());
			setSystem(true);
			setPriority(Job.SHORT);
			// The listener field is initialized before this constructor body runs, so it is not
			// null when it is added here.
			addJobChangeListener(jobListener);
		}
		
		@Override
		public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException
		{
			for (MergedModel model : _modelsToUpdate)
			{
				// A CoreException from doUpdate ends the loop early; done still runs and signals
				// the event.
				model.doUpdate(monitor);
			}
			return Status.OK_STATUS;
		}
		
		IJobChangeListener jobListener = new JobChangeAdapter()  {
			public void done(IJobChangeEvent event) {
				// done runs for every job result, so waiters are signalled even after a failure or
				// cancellation.
				_updateEventMgr.signalUpdate(_updateEvent.getTimeStamp());
			}
		};
		
		public boolean belongsTo(Object family)
		{
			if (family == MergedModelManager.UPDATE_JOB_FAMILY)
				return true;
			else
				return false;
		}		
	}
	
	/**
	 * Stores a list of waitable Update events
	 *
	 */
	static class UpdateEventManager
	{
		private UpdateEventManager() {}

		private final CopyOnWriteArrayList<IUpdateEvent> _waitingEvents =
				new CopyOnWriteArrayList<IUpdateEvent>();
		
		synchronized void addEvent(IUpdateEvent updateEvent)
		{
			_waitingEvents.add(updateEvent);
		}
		
		/**
		 * Signals every waiting event whose isSatisfied accepts the stamp. Matches are collected
		 * first, then removed and signalled while this manager's lock is held.
		 */
		synchronized void signalUpdate(int timeStamp)
		{
			List<IUpdateEvent> satisfied = new ArrayList<IUpdateEvent>();
			for (IUpdateEvent event : _waitingEvents)
			{
				if (event.isSatisfied(timeStamp))
				{
					satisfied.add(event);
				}
			}
			
			for (IUpdateEvent satisfiedEvent : satisfied)
			{
				_waitingEvents.remove(satisfiedEvent);
				satisfiedEvent.signal();
			}
		}

		/**
		 * Gives a new list, so the caller can wait on it without holding this lock.
		 */
		synchronized List<IUpdateEvent> getCurrentEvents(int timeStamp)
		{
			List<IUpdateEvent> events = new ArrayList<IUpdateEvent>();
			for (IUpdateEvent event : _waitingEvents)
			{
				if (event.getTimeStamp() <= timeStamp)
				{
					events.add(event);
				}
			}

			return events;
		}
	}
	
	/*
	 * IModelProvider implementation class
	 * Returns read access to the merged model of the given file
	 */
	public static class ModelProvider implements IModelProvider {
		/**
		 * Holds the model from the last getModelForRead, which dispose later releases.
		 */
		private IMergedModel mergedModel = null;

		public void dispose() {
			if (mergedModel != null) {
				mergedModel.release();
			}
		}

		public IStructuredModel getModelForRead(IFile file) throws CoreException, IOException {
			mergedModel = MergedModelManager.getInstance().getMergedModel(file);
			if (mergedModel != null)
			{
				GetModelRunnable runnable = new GetModelRunnable();
				// Runs under the project rule; AVOID_UPDATE asks the workspace to defer change
				// notifications while the runnable runs. A CoreException from the runnable
				// propagates to the caller.
				ResourcesPlugin.getWorkspace().run(runnable, file.getProject(), IWorkspace.AVOID_UPDATE, new NullProgressMonitor());
				return runnable.getModel();
			}
			else {
				return null;
			}
		}
		
		private final class GetModelRunnable implements IWorkspaceRunnable {
			private IStructuredModel mergedModelForRead = null;

			public void run(IProgressMonitor monitor) throws CoreException {
				try
				{
					mergedModelForRead = mergedModel.getModelForRead();
				}
				catch (MergedModelException mme)
				{
					// Wraps the model exception in an ERROR status, so it can pass through the
					// workspace run as a CoreException.
					throw new CoreException(new Status(Status.ERROR, "oracle.eclipse.tools.webtier.common.services", Status.ERROR, mme.getMessage(), mme)); //$NON-NLS-1$
				}
			}

			/**
			 * Stays null until run completes without an exception.
			 */
			private IStructuredModel getModel() {
				return mergedModelForRead;
			}
		}
	}

}
