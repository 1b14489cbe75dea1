package oracle.eclipse.tools.webtier.common.services.variables;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import oracle.eclipse.tools.common.services.concurrency.AbstractJob;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.dependency.model.DependencyModelEvent;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener;
import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoveryParticipantExtensionReader;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.variables.IVariablesListener.VariableChangeEvent;
import oracle.eclipse.tools.webtier.common.services.variables.IVariablesListener.VariableChangeEvent.Cause;
import oracle.eclipse.tools.webtier.common.services.variables.VariableQuery.QueryMatcher;
import oracle.eclipse.tools.webtier.common.services.variables.internal.FileVariablesCache;
import oracle.eclipse.tools.webtier.common.services.variables.internal.ProjectVariablesCache;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.IFileBuffer;
import org.eclipse.core.filebuffers.IFileBufferListener;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Manages the caches of variables. It holds the persistent caches as well as
 * the live caches, which should be used to retrieve the most current version
 * of any variable based on the source document.
 * <p>
 * This class implements the
 * {@link oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener
 * IDependencyModelListener} interface to respond to dependency model updates
 * and refreshes. Additionally, this class attaches document listeners to live
 * documents for the purposes of caching. In this regard, it manages the cache
 * and is the only object that directly touches the live cache.
 * 
 * @see oracle.eclipse.tools.webtier.common.services.variables.IFileVariablesCache
 *      IFileVariableCache
 * @see oracle.eclipse.tools.webtier.common.services.variables.ValueReference
 *      ValueReference
 */
public class VariablesController implements IDependencyModelListener
{
  private final Map<IResource, IVariablesCache> cacheMap = new LinkedHashMap<IResource, IVariablesCache>();
  private final Map<IResource, IFileVariablesCache> liveCacheMap = new LinkedHashMap<IResource, IFileVariablesCache>();
  private final Map<IFile, Set<IVariablesListener>> variableListenersMap = new LinkedHashMap<IFile, Set<IVariablesListener>>();
  private final Map<IFile, ModelListenerPair> documentListenersMap = new LinkedHashMap<IFile, ModelListenerPair>();

  private static final VariablesController sINSTANCE = new VariablesController();
  private static boolean sINITIALIZED = false;

  /**
   * Returns the singleton instance of this class, registering it with the
   * artifact controller and the file buffer manager on first use.
   * 
   * @return The initialized instance of this variable registry.
   */
  public static final VariablesController getInstance()
  {
    // Synchronizing on the instance makes registration happen only once, even when several threads
    // make their first call at the same time. sINITIALIZED is read and written only inside this
    // lock.
    synchronized (sINSTANCE)
    {
      if (!sINITIALIZED)
      {
        ArtifactControllerFactory.getController().addListener(sINSTANCE);
        initializeBufferListener();
        sINITIALIZED = true;
      }
    }
    return sINSTANCE;
  }

  private static final void initializeBufferListener()
  {
    IFileBufferListener listener = new IFileBufferListener()
    {
      public void bufferContentAboutToBeReplaced(IFileBuffer buffer)
      {
        
      }

      public void bufferContentReplaced(IFileBuffer buffer)
      {
        
      }

      public void bufferCreated(IFileBuffer buffer)
      {
        
      }

      // When a buffer closes, the document listener is detached and the DOM model it held is
      // released. The live cache is also dropped, so the next live request rebuilds it from the
      // file.
      public void bufferDisposed(IFileBuffer buffer)
      {
        VariablesController.getInstance().removeDocumentListener(buffer);
        clearLiveCache(buffer);
      }

      public void dirtyStateChanged(IFileBuffer buffer, boolean isDirty)
      {
        
      }

      public void stateChangeFailed(IFileBuffer buffer)
      {
        
      }

      public void stateChanging(IFileBuffer buffer)
      {
        
      }

      public void stateValidationChanged(IFileBuffer buffer, boolean isStateValidated)
      {
        
      }

      public void underlyingFileDeleted(IFileBuffer buffer)
      {
        
      }

      public void underlyingFileMoved(IFileBuffer buffer, IPath path)
      {
        
      }
      
      private void clearLiveCache(IFileBuffer buffer)
      {
        // Buffers for files outside the workspace map to no IFile and have no live cache, so they
        // are skipped.
        IFile file = FileBuffers.getWorkspaceFileAtLocation(buffer.getLocation());
        if(file == null)
          return;
        VariablesController.getInstance().removeLiveCache(file);
      }
    };

    FileBuffers.getTextFileBufferManager().addFileBufferListener(listener);
  }

  private VariablesController()
  {
  }

  /**
   * Creates a variable iterator for the given file.
   * @param file
   * @param useWorkingCopy Whether the iterator should be backed by the live cache data. This
   *                       will be true for any cases where the data should be updated
   *                       automatically as changes occur in the underlying data model or in
   *                       any of the dependencies.
   * @return A new iterator.
   */
  public VariablesIterator iterator(IFile file, boolean useWorkingCopy)
  {
    return new VariablesIterator(getFileCache(file, useWorkingCopy));
  }

  /**
   * Creates a variable iterator for the given file with a special matcher for non-data
   * variable behaviors.
   * @param file
   * @param useWorkingCopy Whether the iterator should be backed by the live cache data.
   * @param listenForUpdates
   * @param matcher Particular matcher to use for matching scenarios
   * @return A new iterator.
   */
  public VariablesIterator iterator(IFile file, boolean useWorkingCopy, boolean listenForUpdates,
      QueryMatcher matcher)
  {
    return new VariablesIterator(getFileCache(file, useWorkingCopy, listenForUpdates), matcher);
  }

  /**
   * Creates and returns a new reference iterator for the given file.
   * @param file
   * @param useWorkingCopy Whether the iterator should be backed by the live cache data.
   * @return A new iterator.
   */
  public VariableReferenceIterator referenceIterator(IFile file, boolean useWorkingCopy)
  {
    return new VariableReferenceIterator(getFileCache(file, useWorkingCopy));
  }

  /**
   * Retrieves the file cache for the given file. If <code>useWorkingCopy</code>
   * is set, the live cache is returned and a listener is attached to the
   * file's document to keep it up to date.
   * 
   * @param file
   * @param useWorkingCopy
   * @return The current variable cache.
   */
  public IFileVariablesCache getFileCache(IFile file, boolean useWorkingCopy)
  {
    return getFileCache(file, useWorkingCopy, true);
  }

  public IFileVariablesCache getFileCache(IFile file, boolean useWorkingCopy,
      boolean listenForUpdates)
  {
    // The persistent cache shares cacheMap with project caches. It is keyed by the file and
    // chained to its project cache, which is created on demand.
    if (useWorkingCopy == false)
    {
      synchronized (cacheMap)
      {
        if (!cacheMap.containsKey(file))
        {
          cacheMap.put(file, new FileVariablesCache(file, getProjectCache(file.getProject())));
        }
        return (IFileVariablesCache) cacheMap.get(file);
      }
    }

    boolean listening = false;
    IFileVariablesCache cache = null;
    synchronized (liveCacheMap)
    {
      if (listenForUpdates)
      {
        synchronized (documentListenersMap)
        {
          if (documentListenersMap.containsKey(file))
            listening = true;
        }
      }

      // On first request, the live cache is seeded with a copy of the persistent file cache, so
      // edits of the live document never change the persistent data.
      if (liveCacheMap.containsKey(file) == false)
      {
        // getFileCache(file, false) takes the cacheMap lock while liveCacheMap is held. Any code
        // that locks both maps must take them in this order to avoid deadlock.
        liveCacheMap.put(file, new FileVariablesCache((FileVariablesCache) getFileCache(file, false)));
      }
      cache = liveCacheMap.get(file);
    }

    // addDocumentListener is called outside the liveCacheMap lock because it opens a DOM model.
    // Two threads can both see that no listener exists, and then the second put replaces the first
    // pair in documentListenersMap.
    if (listenForUpdates && listening == false)
    {
      addDocumentListener(file);
    }

    return cache;
  }

  /**
   * Retrieves the project cache for the given project or an instance if one
   * does not exist.
   * 
   * @param project
   * @return The immediate project cache.
   */
  public IProjectVariablesCache getProjectCache(IProject project)
  {
    synchronized (cacheMap)
    {
      if (cacheMap.containsKey(project) == false)
      {
        cacheMap.put(project, new ProjectVariablesCache(project));
      }
      return (IProjectVariablesCache) cacheMap.get(project);
    }
  }

  /*
   * Called when the live cache should be disposed and created from scratch on
   * next request. This should be called when a document is destroyed (i.e.,
   * closed)
   */
  private void removeLiveCache(IFile file)
  {
    synchronized (liveCacheMap)
    {
      liveCacheMap.remove(file);
    }
  }

  /**
   * Determines whether the variable cache of a file has a
   * <code>ValueReference</code>
   * 
   * @param file the file whose cache is looked up
   * @param useWorkingCopy whether to use the live cache
   * @param valRef the ValueReference to lookup
   * @return whether the cache has the ValueReference
   */
  public boolean isValueRefReferencedByPage(IFile file, boolean useWorkingCopy, ValueReference valRef)
  {
    return getFileCache(file, useWorkingCopy).hasReference(valRef);
  }

  private static final Object FAMILY = new Object();
  
  public void addListener(IVariablesListener listener, IFile file)
  {
    synchronized (variableListenersMap)
    {
      Set<IVariablesListener> listeners = variableListenersMap.get(file);
      if(listeners == null)
      {
        listeners = new CopyOnWriteArraySet<IVariablesListener>();
        variableListenersMap.put(file, listeners);
      }
      listeners.add(listener);
    }
  }
  
  public void removeListener(IVariablesListener listener, IFile file)
  {
    boolean removeDocListener = false;
    synchronized (variableListenersMap)
    {
      Set<IVariablesListener> listeners = variableListenersMap.get(file);
      if(listeners != null)
      {
        listeners.remove(listener);
        // The last listener for a file also tears down the document listener and the live cache.
        // Nothing else keeps the file's DOM model open after that point.
        if(listeners.isEmpty())
        {
          variableListenersMap.remove(file);
          removeDocListener = true;
        }
      }
    }
    if (removeDocListener) 
    {
      removeDocumentListener(file);
      removeLiveCache(file);
    }
  }

  /**
   * Update the listeners for a file based on a change event.
   * 
   * @param file The file to update
   * @param event The change event
   */
  public void updateListeners(IFile file, VariableChangeEvent event)
  {
    Set<IVariablesListener> listeners;
    synchronized (variableListenersMap)
    {
      // The set is a CopyOnWriteArraySet, so it can be iterated outside the lock while other
      // threads add or remove listeners.
      listeners = variableListenersMap.get(file);
    }
    
    if (listeners != null)
    {
      for(IVariablesListener lisitener : listeners)
        lisitener.refresh(event);
    }
  }

  /**
   * Update the listeners for a project based on a change event.
   * 
   * @param project The project to update
   * @param event The change event
   */
  public void updateListeners(IProject project, VariableChangeEvent event)
  {
    Set<IVariablesListener> listenersSet = new HashSet<IVariablesListener>();
    synchronized (variableListenersMap)
    {
      Set<Entry<IFile,Set<IVariablesListener>>> entries = variableListenersMap.entrySet();
      for(Entry<IFile,Set<IVariablesListener>> entry : entries)
      {
        // Listeners are gathered into one set first, so a listener registered for several files in
        // the project is refreshed only once.
        if(entry.getKey().getProject().equals(project) && entry.getValue() != null)
          listenersSet.addAll(entry.getValue());
          
      }
    }
    
    for(IVariablesListener lisitener : listenersSet)
      lisitener.refresh(event);
  }
  
  /*
   * This should free the project cache as well as all live pages
   * for the project.
   */
  public void projectClosed(IProject project)
  {
    // Live caches are dropped first and persistent caches second, taking each map's lock
    // separately, so this never holds both locks at once. Document listeners and their models are
    // left in place.
    synchronized(liveCacheMap)
    {
      Iterator<IResource> liveMapIter = liveCacheMap.keySet().iterator();
      while(liveMapIter.hasNext())
      {
        if(liveMapIter.next().getProject() == project)
        {
          liveMapIter.remove();
        }
      }
    }
    
    synchronized(cacheMap)
    {
      Iterator<IResource> cacheMapIter = cacheMap.keySet().iterator();
      while(cacheMapIter.hasNext())
      {
        if(cacheMapIter.next().getProject() == project)
          cacheMapIter.remove();
      }
    }
    // Notify listeners
    updateListeners(project,new VariableChangeEvent(this,
      project,
      VariableChangeEvent.PersistentCache,
      VariableChangeEvent.AllVariableChange,
      null));
  }
  
  private void addDocumentListener(IFile file)
  {
    // Can't attach a listener to something that doesn't exist.
    if(file == null)
      return;
    
    // See if there is a document attached to the file and  add a listener to the live document.
    try 
    {
      IVisitableDOMModel model = StructuredModelFactory.getVisitableModelForRead(file);

      if(model != null)
      {
        // See if we can get the document
        IStructuredDocument doc = model.getModel().getStructuredDocument();
        if(doc != null)
        {
          // The constructor already schedules the first rediscovery job, before the listener is
          // stored or attached.
          DocumentListener listener = new DocumentListener(doc, file);
          synchronized(documentListenersMap)
          {
            if(documentListenersMap.containsKey(file))
            {
              model.dispose();
              return;
            }
            // The model is kept open for reading until removeDocumentListener disposes it. Each
            // put must be matched by exactly one dispose.
            documentListenersMap.put(file, new ModelListenerPair(model, listener));
          }
          doc.addDocumentListener(listener);
        }
      }
    }
    catch (CoreException e)
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services",e); 
    } 
    catch (IOException e)
    {
      LoggingService.logException("oracle.eclipse.tools.webtier.common.services",e); 
    }
  }

  private void removeDocumentListener(IFileBuffer buffer)
  {
    if (! (buffer instanceof ITextFileBuffer))
      return;

    IFile file = FileBuffers.getWorkspaceFileAtLocation(buffer.getLocation());
    if (file == null)
      return;
   
    removeDocumentListener(file);
  }

  private void removeDocumentListener(IFile file)
  {
    ModelListenerPair pair = null;
    synchronized(documentListenersMap)
    {
      pair = documentListenersMap.remove(file);
    }

    if(pair != null)
    {
      try
      {
        IDocument doc = pair.model.getModel().getStructuredDocument();
        doc.removeDocumentListener(pair.listener);
      }
      finally
      {
	pair.model.dispose();
      }
    }
  }

  private static class ModelListenerPair
  {
    private final IVisitableDOMModel model;
    private final DocumentListener listener;
    private ModelListenerPair(IVisitableDOMModel m, DocumentListener l)
    {
      model = m;
      listener = l;
    }
  }
    
  /**
   * This class is an incremental discovery listener that listens to changes in 
   * the document and restarts variable detection as appropriate
   */
  private static class DocumentListener implements IDocumentListener
  {
    private final IFile file;
    private DocumentListener(IStructuredDocument doc, IFile file)
    {
      this.file = file;
      primeCache(doc);
    }

    public void documentAboutToBeChanged(DocumentEvent event)
    {
      
    }

    public void documentChanged(DocumentEvent event)
    {
      // Get the document
      IDocument doc = event.getDocument();
      if(doc instanceof IStructuredDocument)
      {
        IStructuredDocument structuredDoc = (IStructuredDocument)doc;
        IJobManager mgr = Job.getJobManager();
        // Don't start a new job if a similar job for the same document is
        // already waiting to run
        Job[] jobs = mgr.find(FAMILY);
        for(Job job : jobs)
        {
          if((job.getState() == Job.WAITING || job.getState() == Job.SLEEPING)
              && job instanceof DocumentRediscoveryJob)
          {
            if(((DocumentRediscoveryJob)job).getDocument().equals(structuredDoc))
              return;
          }
        }

        // If there aren't any pending change events start a new job to scan the document
        fireRediscoveryJob(file, structuredDoc, event.getModificationStamp());
      }
    }
    
    private void primeCache(IStructuredDocument structuredDoc)
    {
      // A timestamp of -1 forces a rebuild in runAfterCommands, whatever the cache's modification
      // stamp is.
      fireRediscoveryJob(file, structuredDoc, -1);
    }
    
    private void fireRediscoveryJob(IFile file, IStructuredDocument structuredDoc, long timeStamp)
    {
      DocumentRediscoveryJob job = new DocumentRediscoveryJob(file, structuredDoc, timeStamp, 
                                      NLS.bind(Messages.VariablesController_jobName, file.getName()));
      // The 500 ms delay gives the jobs a window in which a burst of keystrokes can collapse into
      // a single rescan.
      job.schedule(500);
    }
  }

  private final static class DocumentRediscoveryJob extends AbstractJob
  {
    private final IStructuredDocument document;
    private final IFile file;
    private final long timeStamp;
    
    public DocumentRediscoveryJob(IFile file, IStructuredDocument doc, long timeStamp, String name)
    {
      super(name, file.getProject());
      document = doc;
      this.file = file;
      this.timeStamp = timeStamp;
      setPriority(Job.SHORT);
      // The job belongs to the project's scheduling rule, so rescans run one at a time with other
      // project-scoped jobs.
      setDelayedRule(file.getProject());
    }
    
    public IStructuredDocument getDocument()
    {
      return document;
    }
    
    @Override
    public boolean belongsTo(Object family)
    {
      if(VariablesController.FAMILY == family)
        return true;
      return false;
    }
    
    @Override
    public IStatus runAfterCommands(IProgressMonitor monitor)
    {
      if(file != null && file.isAccessible())
      {
        IFileVariablesReadCache oldCache = VariablesController.getInstance().getFileCache(file, true);
        // Rediscovery is skipped when the cache already reflects this or a later modification
        // stamp, unless the run is a forced prime (-1).
        if(oldCache.getModificationTimestamp() < timeStamp || timeStamp==-1)
        {
          // Store the old cache in local variables
          List<Variable> oldVars = oldCache.getVariables();
          Set<ValueReference> oldRefs = oldCache.getReferences();
          
          // Removing the live cache makes the next getFileCache(file, true) build a fresh cache,
          // which the participants then fill in. The old variables and references are captured
          // first so they can be compared afterwards.
          VariablesController.getInstance().removeLiveCache(file);
          IVisitableDOMModel model = null;
          try{
            model = StructuredModelFactory.getVisitableModelForRead(file);
            if(model != null)
            {
              // Set up discovery params
              Set<IDiscoveryParticipant> discoveryParticipants = 
                DiscoveryParticipantExtensionReader.getParticipants(file.getProject(), "oracle.eclipse.tools.webtier.common.services");
              DiscoveryContextImpl ctx = 
                new DiscoveryContextImpl(file.getProject(), Collections.singleton(file), true);
              IResourceDiscoveryContext resCtx = ctx.createContextFor(file);
              try
              {
                // Notify participants that we are rediscovering from an existing model.
                for(IDiscoveryParticipant dp : discoveryParticipants)
                {
                  dp.startDiscovery(ctx);
                }
                
                // Kick off parsing.
                for(IDiscoveryParticipant dp : discoveryParticipants)
                {
                  dp.discoverFromExistingModel(resCtx, model);
                }
              }
              finally
              {
                // stopDiscovery is called on every participant even if starting or discovery
                // throws. Without this, a participant could be left in the middle of discovery.
                for(IDiscoveryParticipant dp : discoveryParticipants)
                {
                  dp.stopDiscovery();
                }
              }
              // new cache should be set to up to date since it parsed.
              VariablesController.getInstance().getFileCache(file, true).updateModificationStamp(timeStamp);
              resCtx.dispose();
            }
          }
          catch(CoreException ce)
          {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
            return ce.getStatus();
          }
          catch(IOException ie)
          {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ie);
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", ie.getMessage(), ie);
          }
          finally
          {
            if(model != null)
              model.dispose();
          }
          
          // Notify listeners
          List<Cause> events = new ArrayList<Cause>(2);
          IFileVariablesCache newCache = VariablesController.getInstance().getFileCache(file, true);

          // Listeners are notified only with the causes that actually changed. If both the
          // variables and the references are equal to the old ones, no event is sent.
          if(!newCache.getVariables().equals(oldVars))
          {
            events.add(Cause.VARIABLE);
          }
          if(!newCache.getReferences().equals(oldRefs))
          {
            events.add(Cause.REFERENCE);
          }
          if(!events.isEmpty())
            VariablesController.getInstance().updateListeners(file,new VariableChangeEvent(VariablesController.getInstance(),
            file,
            VariableChangeEvent.LiveCache,
            events,
            newCache));
        }
      }
      return Status.OK_STATUS;
    }
    
    @Override
    protected boolean isIncrementalJob()
    {
      return true;
    }
  }
  
  /**
   * Adapts discovery contexts to the matching project or file variable cache.
   */
  public static final class VariableCacheAdapterFactory implements IAdapterFactory
  {
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
     */
    @SuppressWarnings("unchecked")
    public Object getAdapter(Object adaptableObject, Class adapterType)
    {
      // Discovery contexts map to caches as follows: a project-level context gives the project
      // cache, and a file context gives the live or persistent file cache through the document's
      // cache provider. Anything else gives null.
      if(IVariablesReadCache.class.isAssignableFrom(adapterType))
      {
        // a resource context is itself a discovery context, so it is asked first
        if(adaptableObject instanceof IResourceDiscoveryContext)
        {
          IResourceDiscoveryContext ctx = (IResourceDiscoveryContext)adaptableObject;
          IResource res = ctx.getResource();
          if(res != null && res.getType() == IResource.FILE)
          {
            oracle.eclipse.tools.common.services.document.IDocument doc =
              res.getAdapter(
                oracle.eclipse.tools.common.services.document.IDocument.class);
            if(doc != null)
            {
              IFileVariablesCacheProvider cacheProvider = doc
                .getAdapter(IFileVariablesCacheProvider.class);
              return cacheProvider != null ? cacheProvider.getCache(ctx.isWorkingCopy()) : null;
            }
          }
        }
        else if(adaptableObject instanceof IDiscoveryContext)
        {
          return VariablesController.getInstance().getProjectCache(
            ((IDiscoveryContext)adaptableObject).getProject());
        }
      }
      return null;
    }

    @SuppressWarnings("unchecked")
    private static final Class[] sADAPTER_LIST = 
    {
      IVariablesCache.class, 
      IVariablesReadCache.class, 
      IProjectVariablesCache.class, 
      IFileVariablesCache.class
    };
    @SuppressWarnings("unchecked")
    public Class[] getAdapterList()
    {
      return sADAPTER_LIST;
    }
  }
  
  public void modelChanged(final DependencyModelEvent event)
  {
    Set<IProject> modifiedProjects;
    // A null project means the event covers every project. In that case the projects of files that
    // currently have listeners are used, and projects without listeners are not cleared.
    if (event.getProject() == null)
    {
      // We need to make sure that all the cache maps (including the live cache) got cleared out
      // that have the projects that are getting modified
      modifiedProjects = new HashSet<IProject>();
      for (IFile file: getListenedFiles())
      {
        modifiedProjects.add(file.getProject());
      }
    }
    else
    {
      modifiedProjects = Collections.singleton(event.getProject());
    }

    for (final IProject eventProject : modifiedProjects)
    {
      // Caches are cleared synchronously, before the job is scheduled, so that no stale entry can
      // be served once the refresh begins. Each map is cleared under its own lock.
      if(event.getType() == DependencyModelEvent.EVENT_TYPE.BEFORE_REFRESH)
      {
        synchronized (cacheMap)
        {
          clearCacheMap(eventProject,cacheMap);
        }
        synchronized (liveCacheMap)
        {
          clearFileCacheMap(eventProject,liveCacheMap);
        }
      }
      
      Job job = new Job(Messages.VariablesController_0)
      {
        @Override
        protected IStatus run(IProgressMonitor monitor)
        {
          switch (event.getType())
          {
            case UPDATED:
              for(IFile file : getListenedFiles())
              {
                ModelListenerPair mlp = documentListenersMap.get(file);
                // Re-priming schedules a forced rescan for each open document in the project.
                // Files with listeners but no document pair are skipped inside primeVariableCache.
                if(eventProject == null || eventProject.equals(file.getProject()))
                  primeVariableCache(mlp);
              }
            break;
            case REFRESHED:
              for(IFile file : getListenedFiles())
              {
                ModelListenerPair mlp = documentListenersMap.get(file);
                if(eventProject == null || eventProject.equals(file.getProject()))
                  primeVariableCache(mlp);
              }
            break;
            case BEFORE_REFRESH:
              // Notify listeners
              getInstance().updateListeners(eventProject,new VariableChangeEvent(this,
                eventProject,
                VariableChangeEvent.PersistentCache,
                VariableChangeEvent.AllVariableChange,
                null));
            break;
          }
          
          return Status.OK_STATUS;
        }
      };
      // The root rule is only a fallback. eventProject comes from the event or from a file's
      // project.
      job.setRule(eventProject != null ? eventProject : ResourcesPlugin.getWorkspace().getRoot());
      job.schedule();
    }
  }
  
  private List<IFile> getListenedFiles()
  {
    synchronized (variableListenersMap)
    {
      return new ArrayList<IFile>(variableListenersMap.keySet());
    }
  }

  private void clearCacheMap(IProject project, Map<IResource, IVariablesCache> cacheMapToClear)
  {
    Iterator<Entry<IResource,IVariablesCache>> cacheMapIter = cacheMapToClear.entrySet().iterator();
    while(cacheMapIter.hasNext())
    {
      Entry<IResource,IVariablesCache> entry = cacheMapIter.next();
      if(project.equals(entry.getKey().getProject()))
        cacheMapIter.remove();
    }
  }

  private void clearFileCacheMap(IProject project, Map<IResource, IFileVariablesCache> cacheMapToClear)
  {
    Iterator<Entry<IResource,IFileVariablesCache>> cacheMapIter = cacheMapToClear.entrySet().iterator();
    while(cacheMapIter.hasNext())
    {
      Entry<IResource,IFileVariablesCache> entry = cacheMapIter.next();
      if(project.equals(entry.getKey().getProject()))
        cacheMapIter.remove();
    }
  }
  
  private void primeVariableCache(ModelListenerPair mlp)
  {
    if(mlp != null && mlp.listener != null && mlp.model != null)
    {
      IDOMModel model = mlp.model.getModel();
      if(model != null)
      {
        IStructuredDocument doc = model.getStructuredDocument();
        if(doc != null)
          mlp.listener.primeCache(doc);
      }
    }
  }
  
  /**
   * Resets all data type load information for the specified project.
   * @param project
   */
  public void resetDataTypes(IProject project)
  {
    synchronized (cacheMap)
    {
      Set<Entry<IResource, IVariablesCache>> cacheSet = cacheMap.entrySet();
      for (Entry<IResource, IVariablesCache> savedEntry: cacheSet)
      {
        // Clearing the loaded flag makes each DataType load again on its next use. Both persistent
        // and live caches are reset because they can hold different Variable instances.
        if (savedEntry.getKey().getProject() == project)
        {
          IVariablesCache vCache = savedEntry.getValue();
          if (vCache != null)
          {
            List<Variable> vars = vCache.getVariables();
            if (vars != null)
            {
              for (Variable var: vars)
              {
                DataType dt = var.getType();
                if (dt != null && dt.isLoaded())
                  dt.setLoaded(false);
              }
            }
          }
        }
      }
    }
    synchronized (liveCacheMap)
    {
      Set<Entry<IResource, IFileVariablesCache>> cacheSet = liveCacheMap.entrySet();
      for (Entry<IResource, IFileVariablesCache> savedEntry: cacheSet)
      {
        if (savedEntry.getKey().getProject() == project)
        {
          IVariablesCache vCache = savedEntry.getValue();
          if (vCache != null)
          {
            List<Variable> vars = vCache.getVariables();
            if (vars != null)
            {
              for (Variable var: vars)
              {
                DataType dt = var.getType();
                if (dt != null && dt.isLoaded())
                  dt.setLoaded(false);
              }
            }
          }
        }
      }
    }
    updateListeners(project,new VariableChangeEvent(this,
      project,
      VariableChangeEvent.PersistentCache,
      VariableChangeEvent.AllVariableChange,
      null));
  }
  
  public IStatus load(IProject project, int saveNumber)
  {
    ObjectInputStream ois = null;
    try
    { 
      String fileName = getFileName(saveNumber);
      ois = SerializationUtil.getInputStream(project, fileName);
      if(ois == null)
        return new Status(IStatus.WARNING, "oracle.eclipse.tools.webtier.common.services",
          "Unable to find file [" + fileName + "].", null);
      
      // Read the serialized caches up to the end marker
      Object streamObject = null;

      synchronized (cacheMap)
      {
        // Reads entries until the END marker that store() writes last. A file cut off before the
        // marker ends in an IOException, so a partial file is reported as an error rather than
        // quietly accepted. Any object that is not SerializableData stops the load with a
        // corrupt-file status, but entries already put into cacheMap stay there.
        while ((streamObject = ois.readObject()) != SerializationUtil.MARKER.END)
        {
          if (!(streamObject instanceof SerializableData))
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", "Corrupt project file.");
          SerializableData data = (SerializableData) streamObject;
          cacheMap.put(data.resource,data.cache);
        }
      }
    }
    catch(IOException ie)
    {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", ie.getMessage(), ie); 
    } 
    catch (ClassNotFoundException e)
    {
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", e.getMessage(), e);
    }
    catch (CoreException e)
    {
      return e.getStatus();
    }
    finally
    {
      try
      {
      if (ois != null)
        ois.close();
      }
      catch (IOException ie)
      {
        LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ie);
      }
      // The save file is deleted on every path, after success and after failure alike. Each saved
      // snapshot can therefore be loaded only once, and a failed load falls back to building the
      // caches from scratch.
      deleteFile(project, saveNumber);
    }
    
    return Status.OK_STATUS;
  }
  
  public IStatus store(IProject project, int saveNumber, int prevSaveNumber)
  {
    ObjectOutputStream oos = null;
    
    // The previous snapshot is removed before the new one is written. If writing fails, the new
    // file is deleted too, so no snapshot remains for this project.
    deleteFile(project, prevSaveNumber);
    
    try
    {
      oos = SerializationUtil.getOutputStream(project, getFileName(saveNumber));
      synchronized (cacheMap)
      {
        Set<Entry<IResource, IVariablesCache>> cacheSet = cacheMap.entrySet();
        for (Entry<IResource, IVariablesCache> savedEntry: cacheSet)
        {
          // Only resources that still exist and belong to this project are saved. Caches of
          // deleted files, and caches of other projects sharing the map, are left out.
          if (savedEntry.getKey().exists() && savedEntry.getKey().getProject() == project)
          {
            SerializableData data = new SerializableData();
            data.resource = savedEntry.getKey();
            data.cache = savedEntry.getValue();
            
            oos.writeObject(data);
          }
        }
      }

      // Write a marker at the end of the file so we know we've completed everything
      oos.writeObject(SerializationUtil.MARKER.END);
      oos.flush();
    }
    catch (IOException e)
    {
      deleteFile(project, saveNumber);
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.common.services", e.getMessage(), e);
    }
    catch (CoreException e)
    {
      deleteFile(project, saveNumber);
      return e.getStatus();
    }
    finally
    {
      try
      {
        if (oos != null)
          oos.close();
      }
      catch (IOException e)
      {
        LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e);
      }
    }
    
    return Status.OK_STATUS;
  }
  
  private void deleteFile(IProject project, int saveNumber)
  {
    // If an existing session is stored, delete it
    if (saveNumber > 0)
    {
      String prevFileName = getFileName(saveNumber);
      try
      {
        File projectSerializationFile = SerializationUtil.getSerializedFile(project, prevFileName, false);
        if (projectSerializationFile != null)
        {
          if (projectSerializationFile.exists())
          {
            projectSerializationFile.delete();
          }
        }
      }
      // Log the failure and keep going
      catch (RuntimeException re)
      {
        LoggingService.logException("oracle.eclipse.tools.webtier.common.services",re);
      }
    }
  }

  private String getFileName(int saveNumber)
  {
    // For example, save number 3 gives "3.variable.sjo".
    return saveNumber + ".variable.sjo";
  }
  
  private static class SerializableData 
    implements      Serializable
  {
    private static final long serialVersionUID = 1L;
    
    /**
     * IResource is not Serializable, so it is marked transient and written by hand in
     * writeObject/readObject. Those two methods must read and write the same fields in the same
     * order.
     */
    public transient IResource resource;
    public IVariablesCache cache;
    
    private void writeObject(ObjectOutputStream out)
      throws IOException
    {
      out.defaultWriteObject();
      SerializationUtil su = SerializationUtil.forOutput(out);
      su.writeResource(resource);
    }
    
    private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException, IllegalArgumentException
    {
      in.defaultReadObject();
      SerializationUtil su = SerializationUtil.forInput(in);
      resource = su.readResource();
    }
  }  
}
