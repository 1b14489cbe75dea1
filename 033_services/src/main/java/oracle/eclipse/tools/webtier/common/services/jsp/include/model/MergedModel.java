/*
 * Builds and maintains an editable structured model whose text is a JSP page merged with its
 * preludes, included pages and codas, and keeps it in step with edits to the source page.
 * getModelForRead creates the model on first use inside a workspace runnable that uses the project
 * as its rule, under _modelLock. It then hands out a read reference that the caller must release.
 * An edit to the source document schedules a delayed background job, which recomputes the merged
 * text and typed regions and replaces only the span that changed. The region list, read and
 * replaced under _modelLock, drives offset translation, include-reference lookup and dependency
 * checks. dispose runs once and releases the listener, the models and the update job in a
 * background job.
 */
package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.application.common.services.include.model.IMergedModelNode;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.TraceOptions;

import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentExtension3;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jst.jsp.core.internal.contenttype.DeploymentDescriptorPropertyCache;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * 
 * Merged model containing the document structure of the JSP and inlined included page(s). Reference
 * counted, get() via MergedModelManager and release() when no longer needed.
 * 
 */
@SuppressWarnings("restriction")
public class MergedModel implements IMergedModel
{
  /**
   * The JSP whose content is merged; fixed for the object's lifetime, and its project is the
   * scheduling rule for creation and updates.
   */
  private final IFile _sourceFile;
  /**
   * Read reference to the source page's structured model, kept from a successful createModel until
   * dispose releases it; its document carries _sourceDocListener.
   */
  private IStructuredModel _sourceModel;
  /**
   * Edit reference to the model holding the merged text; null until createModel succeeds and set
   * back to null by dispose.
   */
  private IStructuredModel _structuredModel;
  /**
   * Typed regions describing the merged text in order; null before creation, replaced by a fresh
   * list on each update, walked under _modelLock.
   */
  private List<ITypedRegion> _regions = null;

  /**
   * Kept so removeSourceDocListener can detach the same instance that addSourceDocListener
   * attached.
   */
  private IDocumentListener _sourceDocListener;

  /**
   * Looked up once from the source path; isDependentOn treats a change to this file as a reason to
   * recompute.
   */
  private final IFile _webXMLFile;

  /**
   * Serializes access to _structuredModel, _sourceModel and _regions between callers, the update
   * job and the dispose job.
   */
  private final ILock _modelLock = Job.getJobManager().newLock();

  /**
   * Flipped once by dispose; the compareAndSet there makes the release work run a single time.
   */
  private final AtomicBoolean _isDisposed = new AtomicBoolean(false);

  /**
   * One job instance is reused for every update, so repeated edits reschedule it instead of
   * creating new jobs.
   */
  private final Job _updateModelJob = new UpdateModelJob();

  private final IJobChangeListener _updateModelJobListener = new JobChangeListener();

  private static final String UPDATE_JOB_NAME = "MergedModel update";

  /**
   * Prepended to the last segment of the source model ID by calculateId, so the merged model never
   * shares the source page's ID.
   */
  private static final String MERGED_CONTENT_FILE_PREFIX = "TMP_OEPE_";

  MergedModel(IFile sourceFile)
  {
    super();

    // A null file is logged and rejected at once, because every later step depends on the file and
    // its project.
    if( sourceFile == null )
    {
      IllegalArgumentException iae = new IllegalArgumentException(
        "Program Error: Source file is null");
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", iae);
      throw iae;
    }

    this._sourceFile = sourceFile;
    this._webXMLFile = DeploymentDescriptorPropertyCache.getInstance().getWebXML(
      sourceFile.getFullPath());

    // The project rule keeps the update job from running at the same time as other jobs that hold
    // a rule on this project or its resources.
    this._updateModelJob.setRule(this._sourceFile.getProject());
    // A system job at DECORATE priority is hidden from the progress UI and runs after
    // higher-priority work.
    this._updateModelJob.setSystem(true);
    this._updateModelJob.setPriority(Job.DECORATE);
    // The listener cancels the job after disposal and reports each finished run to the manager.
    this._updateModelJob.addJobChangeListener(this._updateModelJobListener);

    if( TraceOptions.MERGED_MODEL_REF_COUNTS )
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
        ") instance constructed");
      TraceOptions.log(sb.toString());
    }
  }

  /**
   * Marks this merged model as disposed and releases its structured models and listeners in a
   * background job.
   */
  void dispose()
  {
    // Only the first call passes the compareAndSet; later calls do nothing, so models are never
    // released twice.
    if( this._isDisposed.compareAndSet(false, true) )
    {
      // The release work runs in a job, so the caller never waits on _modelLock.
      Job disposeJob = new Job("")
      {
        protected IStatus run(IProgressMonitor monitor)
        {
          MergedModel.this._modelLock.acquire();
          try
          {
            if( MergedModel.this._updateModelJob != null )
            {
              // The pending update is cancelled before the listener is removed, so a queued run
              // does not work on models that are being released.
              MergedModel.this._updateModelJob.cancel();
              MergedModel.this._updateModelJob.removeJobChangeListener(MergedModel.this._updateModelJobListener);
            }
            // Detaching from the source document first stops edits from scheduling new updates
            // while the models are released.
            removeSourceDocListener(MergedModel.this._sourceModel);

            if( MergedModel.this._structuredModel != null )
            {
              // The partitioner is removed only when this is the last reference. A model reused
              // through getExistingModelForEdit may still be held elsewhere, and removing it
              // earlier would strip that holder's partitioning.
              if( MergedModel.this._structuredModel.getReferenceCount() == 1 )
              {
                removeDocumentPartitioner();
              }
              MergedTaglibController controller = MergedTaglibController.getInstance();
              controller.removeStructuredDocument(MergedModel.this._structuredModel.getStructuredDocument());
              // Balances the getExistingModelForEdit or copyModelForEdit reference taken in
              // createModel.
              MergedModel.this._structuredModel.releaseFromEdit();
              MergedModel.this._structuredModel = null;
            }

            if( MergedModel.this._sourceModel != null )
            {
              // Balances the read reference that createModel's finally block kept in _sourceModel.
              MergedModel.this._sourceModel.releaseFromRead();
              MergedModel.this._sourceModel = null;
            }
            return Status.OK_STATUS;
          }
          finally
          {
            MergedModel.this._modelLock.release();
          }
        }
      };
      disposeJob.setSystem(true);
      disposeJob.setPriority(Job.DECORATE);
      disposeJob.schedule();
      if( TraceOptions.MERGED_MODEL_REF_COUNTS )
      {
        StringBuilder sb = new StringBuilder();
        sb.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
          ") instance disposed");
        TraceOptions.log(sb.toString());
      }
    }
  }

  boolean isDisposed()
  {
    return this._isDisposed.get();
  }

  private void assertNotDisposed()
  {
    if( this._isDisposed.get() )
    {
      throw new IllegalStateException("Program Error: Method called on disposed merged model.");
    }
  }

  public IFile getSourceFile()
  {
    return this._sourceFile;
  }

  public String getId()
  {
    // Before creation or after disposal, returns the ID that createModel would assign; otherwise
    // returns the live model's ID.
    if( this._isDisposed.get() ||
        this._structuredModel == null )
    {
      return calculateId(this._sourceFile);
    }
    return this._structuredModel.getId();
  }

  /**
   * Inserts the prefix before the last segment of the source model ID. For example,
   * "/proj/Web/a.jsp" has last segment "a.jsp", so the result is "/proj/Web/TMP_OEPE_a.jsp". A
   * null source ID gives an empty string.
   */
  static String calculateId(IFile file)
  {
    String id = FileBufferModelManager.getInstance().calculateId(file);

    StringBuilder newId = new StringBuilder();
    if( id != null )
    {
      IPath basePath = new Path(id);
      String lastSegment = basePath.lastSegment();
      if( basePath.segmentCount() > 0 )
      {
        newId.append(id.substring(0, id.length() - lastSegment.length()));
      }
      newId.append(MERGED_CONTENT_FILE_PREFIX).append(lastSegment);
    }
    return newId.toString();
  }

  /**
   * Returns a fresh read reference that the caller must release, or null when the model manager is
   * missing, the file is inaccessible, the model was disposed before creation, or the model was
   * released before it could be fetched.
   */
  public IStructuredModel getModelForRead()
    throws MergedModelException
  {
    IStructuredModel model = null;
    String modelID = null;

    // A short locked check reads the existing ID, so the common case skips the workspace runnable.
    this._modelLock.acquire();
    try
    {
      if( this._structuredModel != null )
      {
        modelID = this._structuredModel.getId();
      }
    }
    finally
    {
      this._modelLock.release();
    }

    if( modelID == null )
    {
      // One-element arrays carry the ID and any exception out of the anonymous runnable, whose
      // captured locals must be final.
      final String[] modelIDs = new String[1];
      final MergedModelException[] exceptions = new MergedModelException[1];

      IWorkspaceRunnable runnable = new IWorkspaceRunnable()
      {
        public void run(IProgressMonitor pm)
          throws CoreException
        {
          MergedModel.this._modelLock.acquire();

          try
          {
            // The check is repeated under the lock because another thread may have created the
            // model after the first check; the disposed test stops a model being created after
            // dispose.
            if( MergedModel.this._structuredModel == null &&
                !MergedModel.this._isDisposed.get() )
            {
              try
              {
                createModel();
              }
              catch( MergedModelException e )
              {
                // Stored and rethrown after ws.run, because the runnable may only throw
                // CoreException.
                exceptions[0] = e;
              }
            }

            if( MergedModel.this._structuredModel != null )
            {
              modelIDs[0] = MergedModel.this._structuredModel.getId();
            }
          }
          finally
          {
            MergedModel.this._modelLock.release();
          }
        }
      };

      assertNotDisposed();
      try
      {
        IProject project = this._sourceFile.getProject();
        IWorkspace ws = ResourcesPlugin.getWorkspace();
        // Running with the project rule serializes creation with the update job, which uses the
        // same rule. AVOID_UPDATE holds back resource change notifications until the runnable
        // ends.
        ws.run(runnable, project, IWorkspace.AVOID_UPDATE, null);
      }
      catch( CoreException ce )
      {
        LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
        throw new MergedModelException(ce);
      }

      if( exceptions[0] != null )
      {
        throw exceptions[0];
      }

      modelID = modelIDs[0];
    }

    if( modelID != null )
    {
      IModelManager mgr = StructuredModelManager.getModelManager();
      if( mgr != null )
      {
        // getExistingModelForRead adds a read reference; it returns null if the model was released
        // in the meantime.
        model = mgr.getExistingModelForRead(modelID);
      }
      if( TraceOptions.MERGED_MODEL_REF_COUNTS )
      {
        StringBuilder sbLog = new StringBuilder();
        if( model == null )
        {
          sbLog.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
            ") structured model is NULL!");
        }
        else
        {
          sbLog.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
            ") structured model ref count, ").append(model.getReferenceCount());
        }
        TraceOptions.log(sbLog.toString());
      }
    }
    return model;
  }

  public void release()
  {
    MergedModelManager.getInstance().release(this);
  }

  /**
   * Maps an offset in the source page text to the merged text. Non-include regions are counted
   * against the source offset. Include regions only add their merged length, less the include
   * element's length for depth-1 includes. Example: regions "ab" (2), include (10, element 20),
   * "cd" (2), with srcOffset 23. The walk gives remaining 21, then 1, and the result is 12 + 1 =
   * 13.
   */
  public int translateSourceOffset(int srcOffset)
  {
    assertNotDisposed();

    // Offset zero and a model not yet created both map to zero.
    if( srcOffset == 0 ||
        this._structuredModel == null )
      return 0;

    int remainingOffset = srcOffset;
    int precedingRegionsLength = 0;

    this._modelLock.acquire();
    try
    {
      int contentLength = 0;
      for( ITypedRegion typedRegion : this._regions )
      {
        contentLength += typedRegion.getLength();
      }

      // Offsets past the total merged length are clamped to that length.
      if( srcOffset > contentLength )
        return contentLength;

      for( ITypedRegion typedRegion : this._regions )
      {
        MergedModelTypedRegion region = (MergedModelTypedRegion)typedRegion;
        if( "__include" == region.getType() )
        {
          precedingRegionsLength += region.getLength();

          IncludeContext includeContext = region.getIncludeContext();
          if( includeContext.getNestedDepth() == 1 &&
              includeContext.getIncludeElemRegion() != null )
          {
            // The include element's text exists in the source but is replaced by included content
            // in the merged text, so its length is taken off the source offset still to be placed.
            remainingOffset -= includeContext.getIncludeElemRegion().getLength();
          }
          continue;
        }

        if( remainingOffset <= region.getLength() )
        {
          return precedingRegionsLength + remainingOffset;
        }

        precedingRegionsLength += region.getLength();
        remainingOffset -= region.getLength();
      }
    }
    finally
    {
      this._modelLock.release();
    }

    // Reached when the walk ends without placing the offset; returns the end of the last region
    // walked.
    return precedingRegionsLength;
  }

  /**
   * Collects include regions that have a parent context whose runtime including context is null,
   * pairing each with its location in the source and the included file. Returns a new list, empty
   * when no model exists.
   */
  public Collection<ResourceReferenceInfo> getIncludeResourceReferences()
  {
    assertNotDisposed();

    if( this._structuredModel == null )
      return Collections.emptyList();

    Collection<ResourceReferenceInfo> includeResourceRefs = new ArrayList<ResourceReferenceInfo>();

    this._modelLock.acquire();
    try
    {
      for( ITypedRegion typedRegion : this._regions )
      {
        MergedModelTypedRegion region = (MergedModelTypedRegion)typedRegion;
        if( "__include" == region.getType() )
        {
          IncludeContext includeContext = region.getIncludeContext();
          IncludeContext parent = includeContext.getParentContext();
          if( parent != null &&
              parent.getRuntimeIncludingContext() == null )
          {
            ResourceLocation refLoc = includeContext.getReferenceLocation();
            if( refLoc == null )
            {
              // A missing reference location falls back to range 0 to 1 in the source file, so
              // each entry still has a location.
              refLoc = new ResourceLocation(this._sourceFile, new Range(0L, 1L));
            }
            ResourceReferenceInfo refInfo = new ResourceReferenceInfo(refLoc, includeContext
              .getFile());
            includeResourceRefs.add(refInfo);
          }
        }
      }
    }
    finally
    {
      this._modelLock.release();
    }

    return includeResourceRefs;
  }

  /**
   * Runs only inside getModelForRead's runnable, while holding _modelLock. Returning without
   * setting _structuredModel makes getModelForRead return null.
   */
  private void createModel()
    throws MergedModelException
  {
    String id = calculateId(this._sourceFile);
    IStructuredModel sourceModel = null;

    try
    {
      IModelManager mgr = StructuredModelManager.getModelManager();
      if( mgr == null ||
          !this._sourceFile.isAccessible() )
      {
        return;
      }

      long startTime = 0;

      /*
       * If the file is out of sync with the file system, getModelForRead() throws a
       * ResourceException with a status code of IResourceStatus.OUT_OF_SYNC_LOCAL. Refresh the
       * file and try again.
       */
      if( TraceOptions.MERGED_MODEL_PERF )
      {
        startTime = System.nanoTime();
      }
      try
      {
        // Only an OUT_OF_SYNC_LOCAL failure is retried, once, after refreshing. Any other
        // ResourceException leaves sourceModel null, so the method returns. A failed retry goes to
        // the CoreException handler.
        sourceModel = mgr.getModelForRead(this._sourceFile);
      }
      catch( ResourceException ce )
      {
        IStatus status = ce.getStatus();
        if( status != null &&
            status.getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL )
        {
          this._sourceFile.refreshLocal(IResource.DEPTH_ZERO, null);
          sourceModel = mgr.getModelForRead(this._sourceFile);
        }
      }
      if( sourceModel == null )
      {
        return;
      }

      if( TraceOptions.MERGED_MODEL_PERF )
      {
        StringBuilder sb = new StringBuilder();
        sb.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
          ") get source page structured model time ns, ").append(System.nanoTime() - startTime);
        TraceOptions.log(sb.toString());
      }

      // Merge content
      this._regions = new ArrayList<ITypedRegion>();
      String mergedText = computeText(sourceModel, this._sourceFile, this._regions);

      // Create new model for edit with merged content, reusing an existing one if present,
      // otherwise copying the source model.

      if( TraceOptions.MERGED_MODEL_PERF )
      {
        startTime = System.nanoTime();
      }
      // An edit model still registered under the merged ID is reused. Otherwise a new one is
      // copied from the source model under that ID.
      this._structuredModel = mgr.getExistingModelForEdit(id);
      if( this._structuredModel == null )
      {
        this._structuredModel = mgr.copyModelForEdit(sourceModel.getId(), id);
      }
      else if( TraceOptions.MERGED_MODEL_REF_COUNTS )
      {
        StringBuilder sbLog = new StringBuilder();
        sbLog.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
          ") use existing structured model, structured model ref count, ").append(
          this._structuredModel.getReferenceCount());
        TraceOptions.log(sbLog.toString());
      }

      if( this._structuredModel == null )
      {
        MergedModelException mme = new MergedModelException(
          "Program Error: StructuredModel is null");
        LoggingService.logException("oracle.eclipse.tools.webtier.common.services", mme);
        throw mme;
      }
      // The whole document is replaced with the merged text before the partitioner is built from
      // the regions, so partitions and text agree.
      this._structuredModel.getStructuredDocument().set(mergedText);
      configDocumentPartitioner(this._regions);

      // From here on, edits to the source page schedule the update job.
      addSourceDocListener(sourceModel, id);

      // Checking the registry first keeps a reused model from getting a second node factory.
      ensureNodeAdapterFactory((IDOMModel)this._structuredModel);

      // Tell Merged Taglib Controller about merged model structured document
      MergedTaglibController controller = MergedTaglibController.getInstance();
      controller.addStructuredDocument(this._structuredModel.getStructuredDocument(),
        this._sourceFile.getFullPath());

      if( TraceOptions.MERGED_MODEL_PERF )
      {
        StringBuilder sb = new StringBuilder();
        sb.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
          ") create structured model time ns, ").append(System.nanoTime() - startTime);
        TraceOptions.log(sb.toString());
      }
    }
    catch( IOException ioe )
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ioe);
      throw new MergedModelException(ioe);
    }
    catch( CoreException ce )
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
      throw new MergedModelException(ce);
    }
    catch( ResourceInUse riu )
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", riu);
      throw new MergedModelException(riu);
    }
    finally
    {
      // On success the source read reference is kept for dispose to release. On failure it is
      // released here, but only when a read reference is still held.
      if( this._structuredModel != null )
      {
        this._sourceModel = sourceModel;
      }
      else if( sourceModel != null )
      {
        if( sourceModel.getReferenceCountForRead() > 0 )
        {
          sourceModel.releaseFromRead();
        }
        sourceModel = null;
      }
    }
  }

  /**
   * Reports whether a change to any given file makes the merged text stale: the web.xml or the
   * file of any include region. It is false for a null or empty set, after disposal, and before
   * the model exists.
   */
  boolean isDependentOn(Set<IFile> files)
  {
    if( files == null ||
        files.size() == 0 ||
        this._isDisposed.get() )
    {
      return false;
    }

    this._modelLock.acquire();
    try
    {
      if( this._structuredModel == null ||
          this._regions == null )
      {
        return false;
      }

      // Is merged model dependent on the web.xml for the JSP? If the web.xml
      // file for this resource has changed, then the merged model content will
      // have to be recalculated.
      if( files.contains(this._webXMLFile) )
        return true;

      for( ITypedRegion typedRegion : this._regions )
      {
        // The instanceof test skips any region that is not a MergedModelTypedRegion, where the
        // other walks cast directly.
        if( typedRegion instanceof MergedModelTypedRegion )
        {
          MergedModelTypedRegion region = (MergedModelTypedRegion)typedRegion;
          if( "__include" == region.getType() )
          {
            IncludeContext context = region.getIncludeContext();
            if( context != null &&
                files.contains(context.getFile()) )
            {
              return true;
            }
          }
        }
      }
    }
    finally
    {
      this._modelLock.release();
    }

    return false;
  }

  private class UpdateModelJob
    extends Job
  {
    public UpdateModelJob()
    {
      super(UPDATE_JOB_NAME);
    }

    @Override
    protected IStatus run(IProgressMonitor monitor)
    {
      return MergedModel.this.doUpdate(monitor);
    }

    /**
     * Reporting membership in the manager's family lets job-manager calls on that family, such as
     * join or cancel, reach this job.
     */
    @Override
    public boolean belongsTo(Object family)
    {
      if( family == MergedModelManager.UPDATE_JOB_FAMILY )
      {
        return true;
      }

      return false;
    }
  }

  /**
   * Takes its own read reference to the source model, computes new text and regions without
   * holding the lock, and then applies them. Skipped steps return OK. IO and core failures are
   * logged and returned as an error status, and the read reference is always released.
   */
  IStatus doUpdate(IProgressMonitor monitor)
  {
    if( this._isDisposed.get() )
      return Status.OK_STATUS;

    IStructuredModel sourceModel = null;

    try
    {
      IModelManager mgr = StructuredModelManager.getModelManager();
      if( mgr == null ||
          !this._sourceFile.isAccessible() )
      {
        return Status.OK_STATUS;
      }

      /*
       * If the file is out of sync with the file system, getModelForRead() throws a
       * ResourceException with a status code of IResourceStatus.OUT_OF_SYNC_LOCAL. Refresh the
       * file and try again.
       */
      try
      {
        sourceModel = mgr.getModelForRead(this._sourceFile);
      }
      catch( ResourceException ce )
      {
        IStatus status = ce.getStatus();
        if( status != null &&
            status.getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL )
        {
          this._sourceFile.refreshLocal(IResource.DEPTH_ZERO, null);
          sourceModel = mgr.getModelForRead(this._sourceFile);
        }
      }
      // A null source model means the page could not be loaded, so the update is skipped without
      // error.
      if( sourceModel == null )
        return Status.OK_STATUS;

      // Calc new text and regions
      List<ITypedRegion> regions = new ArrayList<ITypedRegion>();
      // Merging happens outside _modelLock, so the lock is held only for the short apply step.
      String mergedText = computeText(sourceModel, this._sourceFile, regions);

      // Do model, document, and region updates
      doTextAndRegionsUpdate(mergedText, regions, monitor);
    }
    catch( IOException ioe )
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ioe);
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", 1,
        "Unnable to update merged model", ioe);
    }
    catch( CoreException ce )
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", 1,
        "Unnable to update merged model", ce);
    }
    finally
    {
      if( sourceModel != null )
      {
        sourceModel.releaseFromRead();
      }
    }

    return Status.OK_STATUS;
  }

  /**
   * The root context for the source file is created here. Preludes, the page and codas are
   * appended to the text and region list in the same order, so region offsets follow the text. The
   * caller supplies the region list and receives it filled.
   */
  private String computeText(IStructuredModel model, IFile file, List<ITypedRegion> regions)
  {
    long startTime = 0;

    if( TraceOptions.MERGED_MODEL_PERF )
    {
      startTime = System.nanoTime();
    }

    StringBuilder mergedText = new StringBuilder();
    IncludeContext context = new IncludeContext(file, null, null, null, false);
    ContentMerger cm = new ContentMerger(model, context);
    cm.processPreludes(mergedText, regions);
    cm.processModel(mergedText, regions);
    cm.processCodas(mergedText, regions);

    if( TraceOptions.MERGED_MODEL_PERF )
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
        ") computeText() time ns, ").append(System.nanoTime() - startTime);
      TraceOptions.log(sb.toString());
    }

    return mergedText.toString();
  }

  private void doTextAndRegionsUpdate(final String mergedText, final List<ITypedRegion> regions,
                                      IProgressMonitor monitor)
  {
    /*
     * The document and region updates are run as a workspace runnable with the project as
     * scheduling rule, and under the model lock.
     */
    IWorkspaceRunnable runnable = new IWorkspaceRunnable()
    {
      public void run(IProgressMonitor pm)
        throws CoreException
      {
        // Checked before taking the lock, so a run queued just before disposal returns early.
        if( MergedModel.this._isDisposed.get() )
        {
          return;
        }

        MergedModel.this._modelLock.acquire();
        try
        {
          // No model has been created yet, so there is nothing to update.
          if( MergedModel.this._structuredModel == null )
            return;

          Difference diff = computeDifference(mergedText);

          MergedModelDocumentPartitioner docPartitioner = getDocumentPartitioner();
          if( docPartitioner != null )
          {
            // The partitioner gets the new regions before the document replace fires its events.
            // Regions are updated even when the text is unchanged, since their boundaries or
            // include contexts may differ.
            docPartitioner.updateRegions(regions);
          }

          MergedModel.this._regions = regions;

          if( diff == null )
            return;

          try
          {
            // aboutToChangeModel and changedModel bracket the replace, so listeners on the model
            // see one change start and end around it.
            MergedModel.this._structuredModel.aboutToChangeModel();
            MergedModel.this._structuredModel.getStructuredDocument().replace(diff.offset,
              diff.length, diff.text);
            MergedModel.this._structuredModel.changedModel();
          }
          catch( BadLocationException ble )
          {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ble);
          }
        }
        finally
        {
          MergedModel.this._modelLock.release();
        }
      }

    };

    long startTime = 0;

    if( TraceOptions.MERGED_MODEL_PERF )
    {
      startTime = System.nanoTime();
    }

    try
    {
      IProject project = this._sourceFile.getProject();
      IWorkspace ws = ResourcesPlugin.getWorkspace();
      // Same project rule as creation, so updates never overlap creation or another update.
      // Failures are only logged, and that update is skipped.
      ws.run(runnable, project, IWorkspace.AVOID_UPDATE, monitor);
    }
    catch( CoreException ce )
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
    }

    if( TraceOptions.MERGED_MODEL_PERF )
    {
      StringBuilder sb = new StringBuilder();
      sb.append("Merged model (").append(this._sourceFile.getFullPath().toString()).append(
        ") update text and regions time ns, ").append(System.nanoTime() - startTime);
      TraceOptions.log(sb.toString());
    }
  }

  /**
   * Finds the single span of the current document that must be replaced to get newText. Example:
   * current "abcXdef" and new "abcYYdef" give a common prefix of 3 and a common ending of 3. The
   * result replaces offset 3, length 1, with "YY". Returns null when the texts are equal.
   */
  private Difference computeDifference(final String newText)
  {
    String currentText = this._structuredModel.getStructuredDocument().get();
    int currTextLength = currentText.length();
    // If newText is null or newText is empty then the document will be empty.
    if( newText == null ||
        newText.length() == 0 )
    {
      return new Difference(0, currentText.length(), "");
    }
    // If the current text is empty then the replacement text is the
    // entire difference between the current and updated text
    else if( currTextLength == 0 )
    {
      return new Difference(0, 0, newText);
    }

    // Find first differing character between current text and new text
    int begin = beginIndexOfDifference(currentText, newText);
    // If begin is -1 then there is no difference
    if( begin < 0 )
      return null;

    // Find common length at the end of the strings. This marks one-past the
    // end index relative to the current text and the new text.
    int endLength = lengthOfCommonEnding(currentText, newText);
    int diffEnd = currTextLength - endLength;
    int endIndex = newText.length() - endLength;
    // If the common beginning and common ending overlap, then default to
    // replacing the entire current text.
    if( diffEnd < begin ||
        endIndex < begin )
    {
      return new Difference(0, currentText.length(), newText);
    }
    int length = diffEnd - begin;
    String text = newText.substring(begin, endIndex);
    return new Difference(begin, length, text);
  }

  /**
   * Returns -1 only when both strings are equal. When one is a prefix of the other, returns the
   * shorter length.
   */
  private static int beginIndexOfDifference(String str1, String str2)
  {
    int i = 0;
    for( ; i < str1.length() &&
        i < str2.length() &&
        str1.charAt(i) == str2.charAt(i) ;
        i++ )
      ;
    if( i >= str2.length() &&
        i >= str1.length() )
    {
      return -1;
    }
    return i;
  }

  /**
   * Counts matching characters from the ends of both strings; the count never exceeds the shorter
   * length.
   */
  private static int lengthOfCommonEnding(String str1, String str2)
  {
    int count = 0;
    int i = str1.length() - 1;
    int j = str2.length() - 1;
    for( ; i >= 0 &&
        j >= 0 &&
        str1.charAt(i) == str2.charAt(j) ; i-- , j-- , count++ )
      ;
    return count;
  }

  /**
   * Throws when no model exists. Any partitioner under the merged partitioning key is disconnected
   * before a new one, built from the regions, is installed and connected. Documents without
   * IDocumentExtension3 get no partitioner.
   */
  private void configDocumentPartitioner(List<ITypedRegion> regions)
  {
    if( this._structuredModel == null )
    {
      IllegalStateException ise = new IllegalStateException(
        "Program Error: StructuredModel is null");
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ise);
      throw ise;
    }

    // Always set to MergedModelDocumentPartitioner.
    // So, that all content from [0,doc length] is
    // associated with a partition.
    if( this._structuredModel.getStructuredDocument() instanceof IDocumentExtension3 )
    {
      IDocumentExtension3 extension3 = (IDocumentExtension3)this._structuredModel.getStructuredDocument();
      IDocumentPartitioner docPartitioner = extension3.getDocumentPartitioner("oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING");

      if( docPartitioner != null )
      {
        docPartitioner.disconnect();
      }

      docPartitioner = new MergedModelDocumentPartitioner(regions);
      extension3.setDocumentPartitioner("oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING",
        docPartitioner);
      docPartitioner.connect(this._structuredModel.getStructuredDocument());
    }
  }

  /**
   * Unlike configDocumentPartitioner, a missing model is logged and null is returned without
   * throwing. A partitioner of another type under the key also yields null.
   */
  private MergedModelDocumentPartitioner getDocumentPartitioner()
  {
    if( this._structuredModel == null )
    {
      IllegalStateException ise = new IllegalStateException(
        "Program Error: StructuredModel is null");
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ise);
      return null;
    }

    if( this._structuredModel.getStructuredDocument() instanceof IDocumentExtension3 )
    {
      IDocumentExtension3 extension3 = (IDocumentExtension3)this._structuredModel.getStructuredDocument();
      IDocumentPartitioner docPartitioner = extension3.getDocumentPartitioner("oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING");
      if( docPartitioner instanceof MergedModelDocumentPartitioner )
      {
        return (MergedModelDocumentPartitioner)docPartitioner;
      }
    }

    return null;
  }

  /**
   * Disconnects and unsets the merged partitioning; a missing model or a document without
   * IDocumentExtension3 leaves nothing to do.
   */
  private void removeDocumentPartitioner()
  {
    if( this._structuredModel == null )
    {
      return;
    }

    if( this._structuredModel.getStructuredDocument() instanceof IDocumentExtension3 )
    {
      IDocumentExtension3 extension3 = (IDocumentExtension3)this._structuredModel.getStructuredDocument();
      IDocumentPartitioner docPartitioner = extension3.getDocumentPartitioner("oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING");

      if( docPartitioner != null )
      {
        docPartitioner.disconnect();
      }

      extension3.setDocumentPartitioner("oracle.eclipse.tools.webtier.common.services.jsp.include.model.MERGED_PARTITIONING",
        null);
    }
  }

  /**
   * A null model is logged and no listener is attached, so removeSourceDocListener later does
   * nothing.
   */
  private void addSourceDocListener(IStructuredModel model, String id)
  {
    if( model == null )
    {
      IllegalStateException ise = new IllegalStateException(
        "Program Error: StructuredModel is null");
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ise);
      return;
    }

    this._sourceDocListener = new DocumentListener(id);
    IDocument document = model.getStructuredDocument();
    document.addDocumentListener(this._sourceDocListener);
  }

  private void removeSourceDocListener(IStructuredModel model)
  {
    if( model == null ||
        this._sourceDocListener == null )
      return;

    IDocument document = model.getStructuredDocument();
    if( document != null )
    {
      document.removeDocumentListener(this._sourceDocListener);
    }
    // Clearing the field makes a second removal call do nothing.
    this._sourceDocListener = null;
  }

  /**
   * Get the MergedModelNodeFactory from the DOM Model's AdapterFactory registry. If it doesn't
   * exist, then create one and add it to the registry.
   */
  private static INodeAdapterFactory ensureNodeAdapterFactory(IDOMModel dom)
  {
    INodeAdapterFactory factory =
      dom.getFactoryRegistry().getFactoryFor(IMergedModelNode.class);
    if( factory == null )
    {
      factory = new MergedModelNodeFactory();
      dom.getFactoryRegistry().addFactory(factory);
    }
    return factory;
  }

  /**
   * Equality and hash code depend only on id, which appends the creation time in milliseconds.
   * Listeners made for the same model ID at different times therefore compare unequal.
   */
  private class DocumentListener
    implements IDocumentListener
  {
    private final String id;

    private DocumentListener(String docId)
    {
      this.id = docId + System.currentTimeMillis();
    }

    public void documentAboutToBeChanged(DocumentEvent event)
    {
      // No-op
    }

    public void documentChanged(DocumentEvent event)
    {
      if( MergedModel.this._isDisposed.get() ||
          MergedModel.this._updateModelJob == null )
        return;

      // A job scheduled with a delay stays in SLEEPING until it runs, so edits within the 500 ms
      // window return here and share one update.
      if( MergedModel.this._updateModelJob.getState() == Job.WAITING ||
          MergedModel.this._updateModelJob.getState() == Job.SLEEPING )
        return;

      // modelChanging is paired with modelChangeComplete, which JobChangeListener.done calls when
      // the run finishes.
      MergedModelManager.getInstance().modelChanging(MergedModel.this);
      MergedModel.this._updateModelJob.schedule(500L);
    }

    @Override
    public int hashCode()
    {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
      return result;
    }

    @Override
    public boolean equals(Object obj)
    {
      if( this == obj )
        return true;
      if( obj == null )
        return false;
      if( !(obj instanceof DocumentListener) )
        return false;
      DocumentListener other = (DocumentListener)obj;
      if( this.id == null )
      {
        if( other.id != null )
          return false;
      }
      else if( !this.id.equals(other.id) )
        return false;
      return true;
    }

  }

  /**
   * Once the model is disposed, cancels the update job at each scheduled, sleeping, awake or
   * about-to-run event. done always tells the manager the change is complete, even after a cancel.
   */
  private class JobChangeListener
    implements IJobChangeListener
  {
    public void aboutToRun(IJobChangeEvent event)
    {
      checkModelIsDisposed(event);
    }

    public void awake(IJobChangeEvent event)
    {
      checkModelIsDisposed(event);
    }

    public void done(IJobChangeEvent event)
    {
      MergedModelManager.getInstance().modelChangeComplete(MergedModel.this);
    }

    public void running(IJobChangeEvent event)
    {
      // No op.
    }

    public void scheduled(IJobChangeEvent event)
    {
      checkModelIsDisposed(event);
    }

    public void sleeping(IJobChangeEvent event)
    {
      checkModelIsDisposed(event);
    }

    private void checkModelIsDisposed(IJobChangeEvent event)
    {
      if( MergedModel.this._isDisposed.get() )
        event.getJob().cancel();
    }
  }

  /**
   * A single replacement in the current merged document: offset and length measured in the current
   * text, text taken from the new text.
   */
  private static class Difference
  {
    int offset;
    int length;
    String text;

    Difference(int offset, int length, String text)
    {
      this.offset = offset;
      this.length = length;
      this.text = text;
    }
  }
}
