/*
 * Persists managed elements to workspace files and keeps the manager in step with outside
 * workspace changes. `needsSaving`, `computeAffectedFiles` and `save` all rely on an
 * `ElementManagerVisitor` that finds element/managed-file pairs whose `needsSaving` is true.
 * `save` then runs one workspace operation under a combined scheduling rule: it validates edits
 * for read-only files, runs the save participants, saves each pair, deletes the pending files, and
 * reports created, changed and deleted files in a `SaveSummary`. A nested resource-change listener
 * is registered with the workspace only while the manager has listeners. It sends each
 * `POST_CHANGE` delta to `adjustState`, then `handleManagedElements`, then `handleMonitoredFiles`,
 * and stops at the first handler that reacts.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummary;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * Subclasses supply `manageNewADFmRegistries` and `doGetBoundSource`, which the nested listener
 * calls on every relevant workspace delta.
 */
abstract class PersistenceManager extends ElementManager {
  // attributes:
  
  /**
   * The {@code IResourceChangeListener} that listens for workspace
   * changes affecting the managed files 
   */
  private ResourceChangeListener resourceChangeListener;
  
  // constructors:
  
  public PersistenceManager() {
    // Created up front but registered with the workspace only when the first manager listener is
    // added.
    this.resourceChangeListener = new ResourceChangeListener();
  }
  
  // operations:

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ElementManager#dispose()
   */
  @Override
  public void dispose() {
    // The null check lets `dispose` run more than once; removing a listener that the workspace no
    // longer holds has no effect.
    if (this.resourceChangeListener != null) {
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(this.resourceChangeListener);
      this.resourceChangeListener = null;
    }
    super.dispose();
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ElementManager#addListener(oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener)
   */
  @Override
  public final void addListener(IManagerListener listener) {
    super.addListener(listener);
    // A size of exactly 1 after adding means this call added the first listener, so the workspace
    // listener is registered once and not on every add.
    if (getListeners().size() == 1) {
      ResourcesPlugin.getWorkspace().addResourceChangeListener(this.resourceChangeListener,
        IResourceChangeEvent.POST_CHANGE);
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ElementManager#removeListener(oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener)
   */
  @Override
  public final void removeListener(IManagerListener listener) {
    super.removeListener(listener);
    // Once the last manager listener is gone, workspace events are no longer delivered; the
    // listener object is kept so a later `addListener` can register it again.
    if (getListeners().isEmpty()) {
      ResourcesPlugin.getWorkspace().removeResourceChangeListener(this.resourceChangeListener);
    }
  }
  
  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ElementManager#needsSaving()
   */
  @Override
  public final boolean needsSaving() {
    // Pending deletions alone make the manager dirty, so the visitor does not need to run.
    if (!getFilesToBeDeleted().isEmpty()) {
      return true;
    }
    ElementManagerVisitor<IFile> visitor = new ElementManagerVisitor<IFile>()
    {
      @Override
      protected <E> IFile visit(E element, IManagedFile<E, ?> managedFile, IProgressMonitor monitor_)
        throws InterruptedException
      {
        // The file is returned only as a non-null marker so that the visitor collects a hit.
        return managedFile.needsSaving(element) ? managedFile.getFile() : null;
      }

      @Override
      protected boolean continueVisiting(Collection<IFile> foundFiles)
      {
        // Stops visiting after the first dirty file, because one is enough to answer true.
        return foundFiles.isEmpty();
      }
    };
    try {
      // A cancelled or failed visit is reported as "nothing to save"; a `CoreException` is logged
      // first.
      return !visitor.run(null).isEmpty();
    } catch (InterruptedException ex) {
      // ignored
    } catch (CoreException ex) {
      DTRTvBundle.log(ex);
    }
    return false;
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ElementManager#save(oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext, java.util.List, org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  public IOEPEExecutableContext.ISaveSummary save(
    IOEPEExecutableContext context,
    List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants,
    IProgressMonitor monitor)
    throws CoreException, InterruptedException
  {
    // Passes a null filter to the private overload, which is the same filter value
    // `computeAffectedFiles` uses.
    return save(context, saveParticipants, null, monitor);
  }
  
  /**
   * Visits the managed elements, narrowed by `filter`, and returns one pair for each element whose
   * managed file reports `needsSaving`. `continueVisiting` is not overridden here, so the visit
   * collects every dirty pair.
   */
  private <E> Collection<Pair<E, IManagedFile<E, ?>>> computeElementsToCreateAndModify(
    Collection<? extends IFile> filter,
    IProgressMonitor monitor)
    throws InterruptedException, CoreException
  {
    ElementManagerVisitor<Pair<E, IManagedFile<E, ?>>> visitor = new ElementManagerVisitor<Pair<E, IManagedFile<E, ?>>>()
    {
      @Override
      protected <E1> Pair<E, IManagedFile<E, ?>> visit(E1 element, IManagedFile<E1, ?> managedFile,
          IProgressMonitor monitor_)
      {
        return managedFile.needsSaving(element)
          ? new Pair(element, managedFile)
          : null;
      }
    };
    return visitor.run(filter, monitor);
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ElementManager#computeAffectedFiles(org.eclipse.core.runtime.IProgressMonitor)
   */
  @Override
  public final Set<IFile> computeAffectedFiles(IProgressMonitor monitor)
    throws InterruptedException, CoreException
  {
    // Checks for cancellation before any visiting work starts.
    ProgressMonitorUtil.checkIfCanceled(monitor);
    
    // A set, so that several dirty elements stored in the same file add that file only once, and a
    // file that is both dirty and pending deletion also appears once.
    Set<IFile> result = new HashSet<IFile>();
    
    Collection<? extends Pair<?, ? extends IManagedFile<?, ?>>> pairs =
        computeElementsToCreateAndModify(null, monitor);
    
    for (Pair<?, ? extends IManagedFile<?, ?>> pair : pairs) {
      result.add(pair.getSecond().getFile());
    }

    // deleted elements/files
    result.addAll(getFilesToBeDeleted());
    
    return result;
  }

  private <E> IOEPEExecutableContext.ISaveSummary save(
    IOEPEExecutableContext context,
    List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants,
    Collection<? extends IFile> filter,
    IProgressMonitor monitor)
    throws CoreException, InterruptedException
  {
    // A null participant list is treated as empty, so `doSave` can iterate and size it without
    // null checks.
    if (saveParticipants == null) {
      saveParticipants = Collections.emptyList();
    }
    // Participants are later asked for their resources and runnables with this context, so it must
    // exist whenever any participant is given.
    if (!saveParticipants.isEmpty() && context == null) {
      throw new IllegalArgumentException("The context cannot be null if saveParticipants is not empty.");
    }
    
    // Five work units in all: one for finding the dirty pairs and four for writing them in
    // `doSave`.
    ProgressMonitorUtil.beginTask(monitor, 4 + 1);
    
    Collection<Pair<E, IManagedFile<E, ?>>> pairs =
        computeElementsToCreateAndModify(filter, ProgressMonitorUtil.submon(monitor, 1));
    
    IOEPEExecutableContext.ISaveSummary saveSummary = doSave(
        context, saveParticipants, pairs, ProgressMonitorUtil.submon(monitor, 4));
    
    ProgressMonitorUtil.done(monitor);
    
    return saveSummary;
  }

  private <E> IOEPEExecutableContext.ISaveSummary doSave(
    final IOEPEExecutableContext context,
    final List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants,
    final Collection<Pair<E, IManagedFile<E, ?>>> pairs,
    IProgressMonitor monitor)
    throws CoreException, InterruptedException
  {
    // When there are no dirty pairs, no pending deletions and no participants, the workspace is
    // not touched and `SaveSummary.EMPTY` is returned.
    if (!pairs.isEmpty() || !getFilesToBeDeleted().isEmpty() || !saveParticipants.isEmpty()) {
      final IWorkspace workspace = ResourcesPlugin.getWorkspace();
      final IResourceRuleFactory ruleFactory = workspace.getRuleFactory();
      
      // collects the scheduling rules
      Set<ISchedulingRule> rules = new HashSet<ISchedulingRule>();
      
      // reserve enough slots for the set which collects the files that need validate-edits
      final Set<IFile> readOnlyFiles = new HashSet<IFile>(2 + (pairs.size() / 3));
      
      // collects the modification stamps for the resources if participants are involved
      // (the modification stamp will be -1 if the resource doesn't exist).
      final Map<IFile, Long> participantResourcesMap = (saveParticipants.isEmpty())
        ? null
        : new HashMap<IFile, Long>();
      
      // collect the resources that must be modified (or deleted) by participants
      //  and the resources that must be modified by the manager
      for (IOEPEExecutableContext.IContextSaveParticipant saveParticipant : saveParticipants) {
        // Each participant's resources add scheduling rules. The files that `addSchedulingRules`
        // returns join the set that needs edit validation before anything is written.
        Collection<? extends IResource> changedProjectResources = saveParticipant.getResources(context);
        
        readOnlyFiles.addAll(
          DTRTUtil.addSchedulingRules(rules, ruleFactory, changedProjectResources, true, true));
        
        for (IResource changedProjectResource : changedProjectResources) {
          // The stamp taken before the save is compared with the stamp afterwards to classify what
          // the participant did to each file.
          if (changedProjectResource instanceof IFile && participantResourcesMap != null) {
            // this part is needed only for when participants are involved
            participantResourcesMap.put((IFile) changedProjectResource, changedProjectResource.getModificationStamp());
          }
        }
      }
      
      if (!pairs.isEmpty()) {
        // Distinct files of the dirty pairs, so that each file gets its rules and read-only check
        // once.
        Collection<IFile> changedOrCreatedFiles = new HashSet<IFile>(pairs.size());
        
        for (Pair<E, IManagedFile<E, ?>> pair : pairs) {
          changedOrCreatedFiles.add(pair.getSecond().getFile());
        }
        // The three `addSchedulingRules` calls pass different flag pairs: participants (true,
        // true), saved files (true, false) and deleted files (false, true).
        readOnlyFiles.addAll(DTRTUtil.addSchedulingRules(rules, ruleFactory, changedOrCreatedFiles, true, false));
      }
      
      // have to add the (existing) files which will be deleted.
      readOnlyFiles.addAll(DTRTUtil.addSchedulingRules(rules, ruleFactory, getFilesToBeDeleted(), false, true));
      
      // A one-slot array lets the anonymous runnable hand its summary back, because captured
      // locals must be final.
      final IOEPEExecutableContext.ISaveSummary[] result = new IOEPEExecutableContext.ISaveSummary[1];
      
      IWorkspaceRunnable runnable = new IWorkspaceRunnable()
      {
        @Override
        public void run(IProgressMonitor monitor_)
          throws CoreException
        {
          // Total work is one unit per pair, one per pending deletion and two per participant,
          // which matches the `submon` sizes used below.
          ProgressMonitorUtil.beginTask(monitor_, pairs.size() + getFilesToBeDeleted().size() + 2 * saveParticipants.size());
          // must check read-only before saving the files (including running the participants)
          if (!readOnlyFiles.isEmpty()) {
            IFile[] files = readOnlyFiles.toArray(new IFile[readOnlyFiles.size()]);
            // `VALIDATE_PROMPT` lets the validator ask the user. If the edit is refused, it either
            // throws or returns before anything is written.
            IStatus validateEditStatus = workspace.validateEdit(files, IWorkspace.VALIDATE_PROMPT);
            if (!validateEditStatus.isOK()) {
              // In this branch the error lists every file passed to `validateEdit`, not only those
              // that failed. In the other branch, `result[0]` stays null, so `doSave` returns
              // `SaveSummary.EMPTY`.
              if (ImageManager.getInstance().isDefault()) {
                MultiStatus ms = new MultiStatus(
                    "oracle.eclipse.tools.adf.dtrt.v120102", 0, "One or more files are read-only", null);
                for (IFile file : files) {
                  ms.add(new Status(
                          IStatus.ERROR,
                          "oracle.eclipse.tools.adf.dtrt.v120102",
                          String.format("'%s' is read only", file.getFullPath())));
                }
                throw new CoreException(ms);
              }
              // the edit was not validated, so nothing is saved
              return;
            }
          }
          
          // run the participants first
          for (IOEPEExecutableContext.IContextSaveParticipant saveParticipant : saveParticipants) {
            // A participant may return no runnable; it is then skipped and its two progress units
            // go unused.
            IWorkspaceRunnable wsRunnable = saveParticipant.getWorkspaceRunnable(context);
            if (wsRunnable != null) {
              wsRunnable.run(ProgressMonitorUtil.submon(monitor_, 2));
            }
          }
          
          List<IFile> createdFiles;
          List<IFile> changedFiles;
          if (!pairs.isEmpty()) {
            createdFiles = new ArrayList<IFile>(pairs.size());
            changedFiles = new ArrayList<IFile>(pairs.size());
            
            for (Pair<E, IManagedFile<E, ?>> pair : pairs) {
              E element = pair.getFirst();
              IManagedFile<E, ?> managedFile = pair.getSecond();
              IFile file = managedFile.getFile();
              // Accessibility is read before saving so that the file can be counted as changed (it
              // existed) or created (it did not).
              boolean existed = file.isAccessible();
              // save
              try {
                managedFile.save(element, ProgressMonitorUtil.submon(monitor_, 1));
                // Checked only when assertions are enabled.
                assert file.isAccessible();
                
                if (existed) {
                  changedFiles.add(file);
                } else {
                  createdFiles.add(file);
                }
                
                // Files of source-folder element types are also passed to
                // `JavaUtil.ensureIsSourceFile` with the `"adfmsrc"` folder name.
                if (ElementType.getElementType(element).isSourceFolderElement()) {
                  JavaUtil.ensureIsSourceFile(managedFile.getFile(), "adfmsrc");
                }
              } catch (Exception ex) {
                // Any exception, runtime ones included, ends the runnable. Later pairs are then
                // not saved, and pending deletions stay pending.
                throw new CoreException(
                    new Status(
                      IStatus.ERROR,
                      "oracle.eclipse.tools.adf.dtrt.v120102",
                      "Failure while saving " + managedFile.getFile().getFullPath(),
                      ex));
              }
            }
          } else {
            // changedFiles and createdFiles unknown
            createdFiles = null;
            // Null lists go into the summary as "unknown" rather than empty, unless the
            // participant pass below creates them.
            changedFiles = null;
          }
          
          List<IFile> deletedFiles;
          if (!getFilesToBeDeleted().isEmpty()) {
            deletedFiles = new ArrayList<IFile>(getFilesToBeDeleted().size());
            // now delete the files that must be deleted.
            for (Iterator<IFile> it = getFilesToBeDeleted().iterator(); it.hasNext(); ) {
              IFile file = it.next();
              // A file that is already inaccessible is not deleted or reported, but it is still
              // dropped from the pending set.
              if (file.isAccessible()) {
                try {
                  file.delete(true, true, ProgressMonitorUtil.submon(monitor_, 1));
                  deletedFiles.add(file);
                } catch (Exception ex) {
                  throw new CoreException(
                      new Status(
                          IStatus.ERROR,
                          "oracle.eclipse.tools.adf.dtrt.v120102",
                          "Failure while deleting " + file.getFullPath(),
                          ex));
                }
              }
              // Removing through the iterator clears the pending deletions as they are handled. If
              // a delete fails, that file and the ones after it stay pending.
              it.remove();
            }
          } else {
            deletedFiles = null;
          }
          
          if (participantResourcesMap != null) {
            // determine created/deleted/changed by the participants
            // if the files are in changedFiles and createdFiles,
            // then they've already been handled, otherwise that must be done here
            
            for (IFile file : participantResourcesMap.keySet()) {
              // Files the manager already reported are skipped so that a file is not counted
              // twice.
              if (contains(createdFiles, changedFiles, deletedFiles, file)) {
                continue;
              }
              // For example, stamps 5 before and 5 after mean unchanged. A before stamp of -1
              // (`NULL_STAMP`) and an after stamp of 12 mean created. A before stamp of 5 and an
              // after stamp of -1 mean deleted. Stamps of 5 and 9 mean changed.
              long beforeTimeStamp = participantResourcesMap.get(file);
              long afterTimeStamp = file.getModificationStamp();
              if (beforeTimeStamp == afterTimeStamp) {
                continue;
              }
              if (afterTimeStamp == IResource.NULL_STAMP) {
                // Lists that are still null are created here, sized for the worst case of every
                // participant file landing in the same list.
                if (deletedFiles == null) {
                  deletedFiles = new ArrayList<IFile>(participantResourcesMap.size());
                }
                deletedFiles.add(file);
              } else if (beforeTimeStamp == IResource.NULL_STAMP) {
                if (createdFiles == null) {
                  createdFiles = new ArrayList<IFile>(participantResourcesMap.size());
                }
                createdFiles.add(file);
              } else {
                if (changedFiles == null) {
                  changedFiles = new ArrayList<IFile>(participantResourcesMap.size());
                }
                changedFiles.add(file);
              }
            }
          }
          
          result[0] = new SaveSummary(createdFiles, deletedFiles, changedFiles);

          ProgressMonitorUtil.done(monitor_);
        }
      };
      
      // The validate-edit rule is added so that the operation holds the rule
      // `workspace.validateEdit` needs inside the runnable.
      if (!readOnlyFiles.isEmpty()) {
        rules.add(ruleFactory.validateEditRule(
          readOnlyFiles.toArray(new IFile[readOnlyFiles.size()])));
      }
      
      // the external folders project is also part of the scheduling rule
      IProject extProjectRes = ResourcesPlugin.getWorkspace().getRoot().getProject(".org.eclipse.jdt.core.external.folders");
      // `getProject` returns a handle whether or not that project exists, so it can always be
      // added as a rule.
      rules.add(extProjectRes);
      
      // Runs the runnable under the combined rule. `AVOID_UPDATE` asks the workspace to hold back
      // intermediate change notifications while the operation runs.
      workspace.run(
          runnable,
          DTRTUtil.toCombinedSchedulingRule(rules),
          IWorkspace.AVOID_UPDATE,
          monitor);
      // `result[0]` is null only when edit validation was refused without throwing.
      if (result[0] != null) {
        return result[0];
      }
    }
    return SaveSummary.EMPTY;
  }
  
  /**
   * True when `elem` is in any of the three collections; a null collection counts as empty.
   */
  private <T>
  boolean contains(Collection<? extends T> coll1, Collection<? extends T> coll2, Collection<? extends T> coll3, T elem)
  {
    if ((coll1 != null && coll1.contains(elem)) || (coll2 != null && coll2.contains(elem))
            || (coll3 != null && coll3.contains(elem)))
    {
      return true;
    }
    return false;
  }
  
  /**
   * Called with each relevant delta; returning true makes the listener treat the delta as a
   * reversible external change and stop there.
   */
  protected abstract boolean manageNewADFmRegistries(IResourceDelta rootDelta);
  
  // abstracts:
  
  protected abstract IPageDefinition.IBoundSource doGetBoundSource();
  
  /**
   * Listens for workspace changes that affect the bound source and the managed files. 
   *
   */
  private class ResourceChangeListener implements IResourceChangeListener
  {
    /**
     * Holds no state of its own; it reads the enclosing manager's listeners, pending deletions and
     * monitored structures.
     */
    public ResourceChangeListener()
    {
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(IResourceChangeEvent event)
    {
      // Events delivered after the last manager listener was removed are ignored.
      if (getListeners() == null || getListeners().isEmpty()) {
        return;
      }
      
      IResourceDelta rootDelta = event.getDelta();
      
      // Without flag checking, the root delta is rejected only when it is null, `NO_CHANGE`, has
      // no resource, or is derived.
      if (!isValidDelta(rootDelta, false)) {
        return;
      }
      
      // The bound-source move is applied before the handlers run, so it takes effect even when a
      // handler returns early.
      adjustState(rootDelta);
      
      // handles ADFmRegistries and the managed files first,
      // then the monitored structures.
      if (handleManagedElements(rootDelta)) {
        return;
      }
      
      if (handleMonitoredFiles(rootDelta)) {
        return;
      }
    }

    /**
     * Updates the bound source if its file has been moved within the same project.
     */
    private void adjustState(IResourceDelta rootDelta)
    {
      // Any missing piece (no bound source, no file, no added or removed delta, no move target, a
      // different project, or a failed clone) leaves the bound source unchanged.
      IPageDefinition.IBoundSource boundSource = doGetBoundSource();
      if (boundSource == null) {
        return;
      }
      
      IFile boundSourceFile = boundSource.getFile();
      if (boundSourceFile == null) {
        return;
      }
      
      IResourceDelta member = rootDelta.findMember(boundSourceFile.getFullPath());
      if (!isValidAddedRemovedDelta(member)) {
        return;
      }
      
      // Reads the move target from the delta of the old location, which must be `ADDED` or
      // `REMOVED`.
      IFile movedTo = DTRTUtil.getMovedToResource(IFile.class, member);
      if (movedTo == null) {
        return;
      }
      
      // don't know if this check is __needed__ but leave it for now just in case
      if (!DTRTUtil.equals(boundSourceFile.getProject(), movedTo.getProject())) {
        // don't know about this case
        return;
      }
      
      IPageDefinition.IBoundSource newBoundSource = BoundSourceUtil.cloneAndUpdateFile(boundSource, movedTo);
      if (newBoundSource != null) {
        setBoundSource(newBoundSource);
      }
    }
    
    private boolean handleMonitoredFiles(IResourceDelta rootDelta)
    {
      // The first monitored structure with a qualifying delta triggers a single
      // `handleMonitoredStructureChange` call, however many structures changed.
      for (MonitoredStructure monitoredFile : getMonitoredStructures()) {
        IResourceDelta delta = rootDelta.findMember(monitoredFile.getResource().getFullPath());
        if (isValidDelta(delta, true)) {
          handleMonitoredStructureChange();
          return true;
        }
      }
      return false;
    }
    
    private boolean handleManagedElements(IResourceDelta rootDelta)
    {
      // Checked first, so that newly managed registries alone count as an external change.
      if (isValidDelta(rootDelta, false) && manageNewADFmRegistries(rootDelta)) {
        handleReversibleExternalChange();
        return true;
      }
      
      // A file pending deletion that was touched outside the manager counts as a reversible
      // external change.
      for (IFile deletedFile : getFilesToBeDeleted()) {
        IResourceDelta resourceDelta = rootDelta.findMember(deletedFile.getFullPath());
        if (isValidDelta(resourceDelta, true)) {
          handleReversibleExternalChange();
          return true;
        }
      }
      
      // Likewise, a managed file that is inaccessible and then shows up in the delta, for example
      // when re-added, counts as a change.
      for (Iterator<? extends IFile> it = getInaccessibleManagedFiles().iterator(); it.hasNext(); ) {
        IFile inaccessibleManagedFile = it.next();
        IResourceDelta resourceDelta = rootDelta.findMember(inaccessibleManagedFile.getFullPath());
        if (isValidDelta(resourceDelta, true)) {
          handleReversibleExternalChange();
          return true;
        }
      }
      
      ElementManagerVisitor<?> visitor = new ElementManagerVisitor<Object>()
      {
        @Override
        protected <E> Object visit(E element, IManagedFile<E, ?> managedFile, IProgressMonitor monitor_)
          throws InterruptedException, CoreException
        {
          // An element counts only when its managed file reports an external change and that
          // file's own delta passes the flag check.
          if (managedFile.hasChangedExternally()) {
            IResourceDelta resourceDelta = rootDelta.findMember(managedFile.getFile().getFullPath());
            if (isValidDelta(resourceDelta, true)) {
              return element;
            }
          }
          return null;
        }
        
        @Override protected boolean continueVisiting(Collection<Object> result)
        {
          // Stops at the first changed element, because one is enough to call
          // `handleReversibleExternalChange`.
          return result.isEmpty();
        }
      };
      try {
        Collection<?> changedElements = visitor.run(null);
        if (!changedElements.isEmpty()) {
          handleReversibleExternalChange();
          return true;
        }
      } catch (InterruptedException ex) {
        // ignored
      } catch (Exception ex) {
        // Failures are logged and treated as "no managed element changed", so the monitored
        // structures are checked next.
        DTRTvBundle.log(ex);
      }
      return false;
    }
    
    private boolean isValidDelta(IResourceDelta resourceDelta, boolean checkFlags)
    {
      if (resourceDelta == null) {
        return false;
      }
      if (resourceDelta.getKind() == IResourceDelta.NO_CHANGE) {
        return false;
      }
      IResource resource = resourceDelta.getResource();
      if (resource == null) {
        return false;
      }
      if (resource.isDerived()) {
        return false;
      }
      // With `checkFlags`, a `CHANGED` delta counts only if it carries the `CONTENT`, `OPEN` or
      // `REPLACED` flag. For example, a delta whose only flag is `MARKERS` is rejected.
      if (checkFlags &&
        resourceDelta.getKind() != IResourceDelta.ADDED &&
        resourceDelta.getKind() != IResourceDelta.REMOVED &&
        (resourceDelta.getFlags() & IResourceDelta.CONTENT) == 0 &&
        (resourceDelta.getFlags() & IResourceDelta.OPEN) == 0 &&
        (resourceDelta.getFlags() & IResourceDelta.REPLACED) == 0) {
        return false;
      }
      return true;
    }
    
    private boolean isValidAddedRemovedDelta(IResourceDelta resourceDelta)
    {
      if (resourceDelta == null) {
        return false;
      }
      if (resourceDelta.getKind() == IResourceDelta.NO_CHANGE) {
        return false;
      }
      IResource resource = resourceDelta.getResource();
      if (resource == null) {
        return false;
      }
      if (resource.isDerived()) {
        return false;
      }
      // Same pre-checks as `isValidDelta`, but only `ADDED` and `REMOVED` deltas pass, which are
      // the kinds a move produces at the old and new paths.
      if (resourceDelta.getKind() != IResourceDelta.ADDED &&
        resourceDelta.getKind() != IResourceDelta.REMOVED) {
        return false;
      }
      return true;
    }
  }
}
