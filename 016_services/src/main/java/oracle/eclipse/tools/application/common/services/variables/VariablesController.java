package oracle.eclipse.tools.application.common.services.variables;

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
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import oracle.eclipse.tools.application.common.services.variables.internal.FileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.internal.ProjectVariablesCache;
import oracle.eclipse.tools.common.services.Activator;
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
import oracle.eclipse.tools.util.ProgressMonitorUtil;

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
 * Controller to handle variables.
 * Provides access to the cached variables, both the persistent variables and
 * the variables found in a document that is currently being edited ("live"),
 * see #getFileCache(IFile, boolean).
 * Document change events are combined so that only one rediscovery job is
 * pending per document.
 */
public class VariablesController implements IDependencyModelListener {
    /**
     * Persistent caches, keyed by project or file
     */
    private final Map<IResource, IVariablesCache> cacheMap = new LinkedHashMap<IResource, IVariablesCache>();

    /**
     * Caches of documents that are currently being edited, keyed by file
     */
    private final Map<IResource, IFileVariablesCache> liveCacheMap = new LinkedHashMap<IResource, IFileVariablesCache>();

    private final Map<IFile, Set<IVariablesListener>> variableListenersMap = new LinkedHashMap<IFile, Set<IVariablesListener>>();

    private final Map<IFile, ModelListenerPair> documentListenersMap = new LinkedHashMap<IFile, ModelListenerPair>();

    private static final VariablesController sINSTANCE = new VariablesController();

    private static boolean sINITIALIZED = false;

    /**
     * Initializes the singleton instance of VariablesController with the proper document listeners
     * @return the singleton instance
     */
    public static final VariablesController getInstance() {
        // Registration with the artifact controller and the buffer manager happens once per JVM;
        // the flag is read and set under the instance lock so concurrent first callers cannot
        // register twice.
        synchronized (sINSTANCE) {
            if(!sINITIALIZED) {
                ArtifactControllerFactory.getController().addListener(sINSTANCE);
                initializeBufferListener();
                sINITIALIZED = true;
            }

        }

        return sINSTANCE;
    }

    private static final void initializeBufferListener() {
        IFileBufferListener listener = 
            new IFileBufferListener() {
                        public void bufferContentAboutToBeReplaced(IFileBuffer buffer)                 {}
                        public void bufferContentReplaced(IFileBuffer buffer)                          {}
                        public void bufferCreated(IFileBuffer buffer)                                  {}
                        // Closing a buffer must release the read model held by the document
                        // listener and drop the live cache, otherwise the model stays open and
                        // stale working-copy data is served later.
                        public void bufferDisposed(IFileBuffer buffer)                                 {
                            VariablesController.getInstance().removeDocumentListener(buffer);
                            clearLiveCache(buffer);
                        }
                        public void dirtyStateChanged(IFileBuffer buffer, boolean isDirty)             {}
                        public void stateChangeFailed(IFileBuffer buffer)                              {}
                        public void stateChanging(IFileBuffer buffer)                                  {}
                        public void stateValidationChanged(IFileBuffer buffer, boolean isStateValidated) {}
                        public void underlyingFileDeleted(IFileBuffer buffer)                          {}
                        public void underlyingFileMoved(IFileBuffer buffer, IPath path)                {}

                        private void clearLiveCache(IFileBuffer buffer) {
                            // Buffers whose location is outside the workspace have no IFile and
                            // are ignored.
                            IFile file = FileBuffers.getWorkspaceFileAtLocation( buffer.getLocation() );
                            if(file == null) {
                                return;
                            }
                            VariablesController.getInstance().removeLiveCache( file );
                        }

                    };
        FileBuffers.getTextFileBufferManager().addFileBufferListener(listener);
    }

    /**
     * Constructor that disallows external instantiation
     */
    private VariablesController() {
        // nothing
    }

    /**
     * Returns an iterator over the elements in this variable cache.
     * The live cache, if used, listens for updates.
     * @param file
     * @param useWorkingCopy specifies if the current document, as opposed to
     * the saved artifact, should be parsed
     * @return an iterator over the variables
     */
    public VariablesIterator iterator(IFile file, boolean useWorkingCopy) {
        return new VariablesIterator( getFileCache( file, useWorkingCopy) );
    }

    public VariablesIterator iterator(IFile file, boolean useWorkingCopy, boolean listenForUpdates,
                                      VariableQuery.QueryMatcher matcher) {
        return new VariablesIterator( getFileCache( file, useWorkingCopy, listenForUpdates), matcher );
    }

    public VariableReferenceIterator referenceIterator(IFile file, boolean useWorkingCopy) {
        return new VariableReferenceIterator(getFileCache( file, useWorkingCopy));
    }

    /**
     * Same as getFileCache( file, useWorkingCopy, true );
     * @param file
     * @param useWorkingCopy
     * @return IFileVariablesCache for the given resource
     */
    public IFileVariablesCache getFileCache(IFile file, boolean useWorkingCopy) {
        return getFileCache(file, useWorkingCopy, true);
    }

    /**
     * Gets a IFileVariablesCache for the given IFile.  If the IFile
     * does not have a cache yet, then a new one is created and returned.
     * @param file
     * @param useWorkingCopy, if false, the artifact file will be read from disk.
     * Else, the contents of the editor will be used.  In Eclipse,
     * it is not guaranteed that the in-editor contents represent what is written
     * to disk
     * @return IFileVariablesCache, being a wrapper around an IProjectVariablesCache that
     * only for the give IFile
     */
    public IFileVariablesCache getFileCache(IFile file, boolean useWorkingCopy, boolean listenForUpdates) {
        IFileVariablesCache variablesCache = null;

        // Returns a cache that is not linked to live documents
        if( !useWorkingCopy ) {
            synchronized (cacheMap) {
                if (!cacheMap.containsKey(file)) {
                    cacheMap.put(file, new FileVariablesCache(file, getProjectCache(file.getProject())));
                }
                variablesCache = (IFileVariablesCache) cacheMap.get(file);
            }

            return variablesCache;
        }

        // Returns a cache that represents the content of the document as it is
        // currently being edited.
        boolean listening = false;
        // The documentListenersMap lock is nested inside the liveCacheMap lock here; other code
        // taking these two locks together must use the same order to avoid deadlock.
        synchronized (liveCacheMap) {
            if(listenForUpdates) {
                // Current state of the document listener for this file.
                synchronized(documentListenersMap) {
                    if(documentListenersMap.containsKey(file)) {
                        listening = true;
                    }
                }
            }

            if( !liveCacheMap.containsKey(file)) {
                // A new live cache starts as the persistent file cache object itself, so until the
                // first rediscovery job replaces it the live and saved views share one instance.
                liveCacheMap.put( file, getFileCache( file, false ) );
            }
            variablesCache = liveCacheMap.get(file);

        }
        
    // if the model needs to be listened for future changes (listenForUpdates is true)
        // but it isn't, add it.
        if(listenForUpdates && !listening) {
            addDocumentListener(file);
        }

        return variablesCache;
    }

    /**
     * Returns the IFileVariablesCache for the given IFile only if it already exists
     * in the cache map.  This uses the same retrieval semantics of getFileCache( IFile, boolean ).
     * Unlike that method, though, this method does not create a new
     * IFileVariablesCache if it does not exist.
     * @param file
     * @param useWorkingCopy
     * @return IFileVariablesCache        the file cache, or null if not in the cacheMap
     */
    public IFileVariablesCache getFileCacheIfExists(IFile file, boolean useWorkingCopy) {
        if (!useWorkingCopy) {
            synchronized (cacheMap) {
                if (cacheMap.containsKey(file)) {
                    return (IFileVariablesCache) cacheMap.get(file);
                }
            }

            return null;
        }

        // Returns a cache that represents the content of the document as it is
        // currently being edited.
        IFileVariablesCache variablesCache = null;
        synchronized (liveCacheMap) {
            variablesCache = liveCacheMap.get(file);
            if(variablesCache == null) {
                // With no live cache yet, the saved-file cache is returned, matching what
                // getFileCache would first create for a working copy.
                variablesCache = getFileCacheIfExists(file, false);
            }
        }

        return variablesCache;
    }

    /**
     * Returns the IProjectVariablesCache associated with the given IProject.  If there is
     * none yet, a new cache is created for the IProject.
     * @param project
     * @return IProjectVariablesCache
     */
    public IProjectVariablesCache getProjectCache(IProject project) {
        synchronized (cacheMap) {
            if (!cacheMap.containsKey(project)) {
                cacheMap.put(project, new ProjectVariablesCache(project));
            }

            return (IProjectVariablesCache) cacheMap.get(project);
        }
    }

    /**
     * Returns a list of all of the IVariableCache objects that are associated with the given IProject.
     * This only returns cached Files for the given IProject and does not include the IProjectVariablesCache
     * itself.
     * @param project , this cannot be null
     * @return List, a new list of IVariableCache objects or an empty List if there are none.
     * This cannot be null.
     */
    public List<IVariablesCache> getVariableCaches(IProject project) {
        List<IVariablesCache> variablesCaches = new ArrayList<IVariablesCache>();

        synchronized (cacheMap) {
            for (Map.Entry<IResource, IVariablesCache> entry : cacheMap.entrySet()) {
                IResource key = entry.getKey();
                // Only FILE keys are collected, so the project cache stored under the project key
                // is excluded.
                if (key.getProject().equals(project) && key.getType() == IResource.FILE) {
                    variablesCaches.add( entry.getValue() );
                }
            }
            return variablesCaches;
        }
    }

    public boolean hasDocumentListener(IFile file) {
        // Read without the map lock, so the answer may be stale under concurrent add or remove.
        return documentListenersMap.containsKey(file);
    }

    /**
     * Removes the live cache associated with the given IFile
     * @param iResource
     */
    private void removeLiveCache( IFile iResource ) {
        synchronized( liveCacheMap ) {
            liveCacheMap.remove( iResource );
        }
    }

    /**
     * A helper shortcut method to check if a particular ValueReference is referenced in
     * the given IResource
     * @param resource
     * @param useWorkingCopy
     * @param valRef
     * @return boolean, true only if the ValueReference is found in the
     * IFileVariablesCache found for the given IResource
     */
    public boolean isValueRefReferencedByPage(IFile resource, boolean useWorkingCopy, ValueReference valRef) {
        IFileVariablesCache currentCache = getFileCache(resource, useWorkingCopy);
        return currentCache.hasReference(valRef);
    }

    private static final Object FAMILY = new Object();

    public void addListener(IVariablesListener theListener, IFile theFile) {
        synchronized (variableListenersMap) {
            Set<IVariablesListener> listeners = variableListenersMap.get(theFile);
            if (listeners == null) {
                listeners = new CopyOnWriteArraySet<IVariablesListener>();
                variableListenersMap.put(theFile, listeners);
            }

            // CopyOnWriteArraySet lets updateListeners iterate outside the lock while listeners
            // are added or removed; adding the same listener twice keeps one entry.
            listeners.add(theListener);
        }
    }

    public void removeListener(IVariablesListener theListener, IFile theFile) {
        boolean removeDocListener = false;
        synchronized ( variableListenersMap ) {
            Set<IVariablesListener> listeners = variableListenersMap.get(theFile);
            if (listeners != null) {
                listeners.remove(theListener);

                // When the last listener of a file leaves, its document listener and live cache
                // are released too, so editing no longer triggers rediscovery for it.
                if (listeners.isEmpty()) {
                    variableListenersMap.remove(theFile);
                    removeDocListener = true;
                }
            }
        }
        if(removeDocListener) {
            removeDocumentListener(theFile);
            removeLiveCache(theFile);
        }
    }

    public void updateListeners(IFile file, final IVariablesListener.VariableChangeEvent event) {
        Set<IVariablesListener> listeners;

        synchronized (variableListenersMap) {
            listeners = variableListenersMap.get(file);
        }

        if(listeners != null) {
            for(IVariablesListener lisitener : listeners) {
                lisitener.refresh( event );
            }
        }
    }

    public void updateListeners(IProject project, final IVariablesListener.VariableChangeEvent event) {
        Set<IVariablesListener> listenersSet = new HashSet<IVariablesListener>();
        synchronized (variableListenersMap) {
            Set<Map.Entry<IFile, Set<IVariablesListener>>> entries = variableListenersMap.entrySet();
            for(Map.Entry<IFile, Set<IVariablesListener>> entry : entries) {
                if(entry.getKey().getProject().equals(project)) {
                    if (entry.getValue() != null)
                        listenersSet.addAll(entry.getValue());
                }
            }
        }
        for(IVariablesListener lisitener : listenersSet) {
            lisitener.refresh( event );
        }
    }

    public void projectClosed(IProject project) {
        synchronized( liveCacheMap ) {
            Iterator<IResource> liveMapIter = liveCacheMap.keySet().iterator();
            while(liveMapIter.hasNext()) {
                // Projects are compared by identity here, unlike the equals checks used elsewhere.
                if(liveMapIter.next().getProject() == project) {
                    liveMapIter.remove();
                }
            }
        }

        synchronized( cacheMap ) {
            Iterator<IResource> cacheMapIter = cacheMap.keySet().iterator();
            while(cacheMapIter.hasNext()) {
                if(cacheMapIter.next().getProject() == project) {
                    cacheMapIter.remove();
                }
            }
        }

        // Since this project is closed, we can just warn listeners to reset the cache
        this.updateListeners(
                project,
                new IVariablesListener.VariableChangeEvent(
                        this,
                        project,
                        IVariablesListener.VariableChangeEvent.PersistentCache,
                        IVariablesListener.VariableChangeEvent.AllVariableChange,
                        null
                )
            );
    }

    public void addDocumentListener(IFile file) {
        if(file == null)
            return;

        try {
            IVisitableDOMModel model = StructuredModelFactory.getVisitableModelForRead( file );
            if(model != null) {
                IStructuredDocument doc = model.getModel().getStructuredDocument();
                if(doc != null) {
                    // Creating the listener schedules a forced priming job at once, before it is
                    // registered or attached to the document.
                    DocumentListener listener = new DocumentListener(doc, file);
                    synchronized(documentListenersMap) {
                        if(documentListenersMap.containsKey(file)) {
                            model.dispose();
                            return;
                        }
                        // The map owns the read model from here on; removeDocumentListener is the
                        // one place that disposes it.
                        documentListenersMap.put(file, new ModelListenerPair(model, listener));
                    }
                    doc.addDocumentListener( listener );
                }
            }
        } catch( CoreException e ) {
            LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
        } catch( IOException e ) {
            LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
        }
    }

    private void removeDocumentListener(IFileBuffer buffer) {
        if(!(buffer instanceof ITextFileBuffer)) {
            return;
        }

        IFile file = FileBuffers.getWorkspaceFileAtLocation( buffer.getLocation() );
        if(file == null) {
            return;
        }

        removeDocumentListener(file);
    }

    public void removeDocumentListener(IFile file) {

        ModelListenerPair pair = null;
        synchronized( documentListenersMap ) {
            pair = documentListenersMap.remove(file);
        }

        if(pair != null) {
            try {
                IDocument doc = pair.model.getModel().getStructuredDocument();
                if(doc != null) {
                    doc.removeDocumentListener( pair.listener );
                }
            } finally {
                pair.model.dispose();
            }
        }
    }

    private static class ModelListenerPair {
        private final IVisitableDOMModel model;
        private final DocumentListener listener;

        private ModelListenerPair(IVisitableDOMModel m, DocumentListener l) {
            model = m;
            listener = l;
        }
    }

    private static class DocumentListener implements IDocumentListener {
        private final IFile file;

        private DocumentListener(IStructuredDocument doc, IFile file) {
            this.file = file;
            primeCache(doc);
        }

        public void documentAboutToBeChanged(DocumentEvent event) {
            // nothing
        }

        @SuppressWarnings("boxing")
        public void documentChanged(DocumentEvent event) {
            IDocument doc = event.getDocument();
            if(doc instanceof IStructuredDocument) {
                IStructuredDocument structuredDoc = (IStructuredDocument)doc;
                IJobManager mgr = Job.getJobManager();
                // a rediscovery job that has not started yet will pick up this change
                for(Job job : mgr.find( FAMILY ) ) {
                    // Only a job that has not started yet will read the document after this edit;
                    // a running job may already have parsed older content, so a new job is still
                    // scheduled in that case.
                    if((job.getState() == Job.WAITING || job.getState() == Job.SLEEPING)) {
                        // Jobs are matched by document identity, so edits to other documents never
                        // suppress each other.
                        if(job instanceof DocumentRediscoveryJob && ((DocumentRediscoveryJob) job).getDocument().equals( structuredDoc )) {
                            return;
                        }
                    }
                }

                fireRediscoveryJob(file, structuredDoc, event.getModificationStamp(), false);
            }
        }

        private void primeCache(IStructuredDocument structuredDoc) {
            fireRediscoveryJob(file, structuredDoc, -1, true);
        }

        private void fireRediscoveryJob(IFile file, IStructuredDocument structuredDoc, long timeStamp, boolean force) {
            // Projects whose preferences disable the service never get rediscovery jobs, from
            // edits or from priming.
            if(!Activator.getDefault().getPreferences().getProjectPreferences(file.getProject()).isDisabled()) {
                final IFile fileToDiscover = file;
                DocumentRediscoveryJob job = new DocumentRediscoveryJob(fileToDiscover, structuredDoc, timeStamp, NLS.bind( Messages.VariablesController_jobName, fileToDiscover.getName() ), force);
                // The 500 ms delay lets a burst of keystrokes collapse into one pending job,
                // because documentChanged returns early while that job is still waiting or
                // sleeping.
                job.schedule( 500 );
            }
        }
    }

    private static final class DocumentRediscoveryJob extends AbstractJob {

        private final IStructuredDocument document;
        private final IFile file;

        private final long timeStamp;
        private final boolean force;

        public DocumentRediscoveryJob(IFile theFile, IStructuredDocument theDoc, long timeStamp, String theName, boolean force) {
            super(theName, theFile.getProject());
            this.document = theDoc;
            this.file = theFile;
            this.timeStamp = timeStamp;
            this.force = force;
            setPriority( Job.SHORT );
            // Running under the project rule keeps discovery from overlapping resource changes in
            // the same project.
            setDelayedRule( theFile.getProject() );
        }

        public IStructuredDocument getDocument() {
            return document;
        }

        public boolean belongsTo(Object family) {
            // Membership in FAMILY is what lets documentChanged find pending jobs through the job
            // manager.
            if(FAMILY == family) {
                return true;
            }
            return false;
        }

        /*
         * (non-Javadoc)
         * @see oracle.eclipse.tools.common.services.concurrency.AbstractJob#runAfterCommands(org.eclipse.core.runtime.IProgressMonitor)
         */
        public IStatus runAfterCommands(IProgressMonitor monitor) {
            if(file != null && file.isAccessible()) {
                IFileVariablesReadCache oldCache = getInstance().getFileCache( file, true );
                // A timestamp of -1 marks a forced priming run, so it is never skipped here;
                // otherwise the job is skipped when the live cache already reflects this or a
                // later modification stamp, e.g. cache stamp 42 and job stamp 40 returns at once.
                if(oldCache.getModificationTimestamp() >= timeStamp && timeStamp != -1) {
                    return Status.OK_STATUS;
                }

                List<Variable> oldVars = oldCache.getVariables();
                Set<ValueReference> oldRefs = oldCache.getReferences();

                // The live cache is dropped before discovery so that the getFileCache(file, true)
                // calls below rebuild it from the persistent file cache and see the participants'
                // new results; oldVars and oldRefs were captured first so the change can still be
                // detected.
                getInstance().removeLiveCache( file );

                IVisitableDOMModel model = null;
                try {
                    model = StructuredModelFactory.getVisitableModelForRead( file );
                    if(model != null) {
                        Set<IDiscoveryParticipant> discoveryParticipants =
                            DiscoveryParticipantExtensionReader.getParticipants( file.getProject() );
                        try {
                            // Each participant gets three 5-unit steps (start, discover, stop),
                            // hence 15 units per participant; for example 2 participants give 30
                            // units.
                            ProgressMonitorUtil.beginTask( monitor, Messages.VariablesController_discoveryTaskTitle, 15 * discoveryParticipants.size() );
                            // We need to refresh the discovered models.
                            DiscoveryContextImpl ctx = new DiscoveryContextImpl( file.getProject(), Collections.<IFile>singleton( file ),
                                                                                 true );
                            IResourceDiscoveryContext resCtx = ctx.createContextFor( file );

                            try {
                                for(IDiscoveryParticipant dp : discoveryParticipants) {
                                    IProgressMonitor subMon = ProgressMonitorUtil.submon( monitor, 5 );
                                    dp.startDiscovery( ctx, subMon );
                                }

                                for(IDiscoveryParticipant dp : discoveryParticipants) {
                                    IProgressMonitor subMon = ProgressMonitorUtil.submon( monitor, 5 );
                                    dp.discoverFromExistingModel( resCtx, model, subMon );
                                }
                            } finally {
                                // stopDiscovery runs for every participant even when start or
                                // discovery fails, so participants can release what they opened.
                                for(IDiscoveryParticipant dp : discoveryParticipants) {
                                    IProgressMonitor subMon = ProgressMonitorUtil.submon( monitor, 5 );
                                    dp.stopDiscovery( subMon );
                                }
                            }
                            // if we key from the time stamp, we can always update the same cache
                            // on document edit events.
                            getInstance().getFileCache( file, true ).updateModificationStamp( timeStamp );

                            resCtx.dispose();
                        } finally {
                            ProgressMonitorUtil.done( monitor );
                        }
                    }
                } catch( CoreException e ) {
                    LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
                    return e.getStatus();
                } catch( IOException e ) {
                    LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
                    return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", e.getMessage(), e);
                } finally {
                    if(model != null) {
                        model.dispose();
                    }
                }

                List<IVariablesListener.VariableChangeEvent.Cause> events = new ArrayList<IVariablesListener.VariableChangeEvent.Cause>(2);
                IFileVariablesCache newCache = getInstance().getFileCache( file, true );
                // A forced run always reports both causes, so listeners refresh on first priming
                // even when nothing differs from the saved cache.
                if(force || !newCache.getVariables().equals( oldVars )) {
                    events.add( IVariablesListener.VariableChangeEvent.Cause.VARIABLE );
                }

                if(force || !newCache.getReferences().equals( oldRefs )) {
                    events.add( IVariablesListener.VariableChangeEvent.Cause.REFERENCE );
                }

                if(!events.isEmpty()) {
                    getInstance().updateListeners(
                            file,
                            new IVariablesListener.VariableChangeEvent(
                                    getInstance(),
                                    file,
                                    IVariablesListener.VariableChangeEvent.LiveCache,
                                    events,
                                    newCache
                            )
                        );
                }
            }

            return Status.OK_STATUS;
        }

        protected boolean isIncrementalJob() {
            return true;
        }
    }

    /**
     * A standard factory for adapting an object.  This factory adapts an IDiscoveryContext or
     * an IResourceDiscoveryContext to IVariablesReadCache
     *
     */
    public static final class VariableCacheAdapterFactory implements IAdapterFactory {

        /**
         * Constructor for the factory
         */
        public VariableCacheAdapterFactory() {
        }

        private static final Class[] sADAPTER_LIST = new Class[] { IVariablesCache.class, IVariablesReadCache.class, IProjectVariablesCache.class, IFileVariablesCache.class };

        public Object getAdapter(Object adaptableObject, Class adapterType) {
            // Every adapter type in the list is handled only if it is assignable to
            // IVariablesReadCache; any other requested type yields null.
            if(IVariablesReadCache.class.isAssignableFrom( adapterType )) {
                // A resource context (itself a discovery context, so asked first) maps to a file
                // cache only through the document's cache provider; a project-level discovery
                // context maps to the project cache.
                if(adaptableObject instanceof IResourceDiscoveryContext) {
                    IResourceDiscoveryContext ctx = (IResourceDiscoveryContext)adaptableObject;
                    IResource res = ctx.getResource();
                    if(res != null && res.getType() == IResource.FILE) {
                        oracle.eclipse.tools.common.services.document.IDocument doc = res.getAdapter( oracle.eclipse.tools.common.services.document.IDocument.class );
                        if(doc != null) {
                            IFileVariablesCacheProvider cacheProvider = doc.getAdapter( IFileVariablesCacheProvider.class );
                            return cacheProvider != null ? cacheProvider.getCache( ctx.isWorkingCopy() ) : null;
                        }
                    }
                } else if(adaptableObject instanceof IDiscoveryContext) {
                    return getInstance().getProjectCache( ((IDiscoveryContext)adaptableObject).getProject() );
                }
            }
            return null;
        }

        public Class[] getAdapterList() {
            return sADAPTER_LIST;
        }
    }

    public void modelChanged(final DependencyModelEvent event) {
        Set<IProject> modifiedProjects;
        // An event with no project applies to every project that has at least one registered
        // variables listener.
        if(event.getProject() == null) {
            modifiedProjects = new HashSet<IProject>();

            for(IFile file : getListenedFiles()) {
               modifiedProjects.add( file.getProject() );
            }
        } else {
            modifiedProjects = Collections.<IProject>singleton(event.getProject());
        }

        for(final IProject eventProject : modifiedProjects) {
            // Caches are cleared synchronously, before the job is scheduled, so no later reader
            // sees entries from before the refresh; each clear runs under its own map's lock.
            if(event.getType() == DependencyModelEvent.EVENT_TYPE.BEFORE_REFRESH) {
                synchronized( cacheMap ) {
                    clearCacheMap( eventProject, cacheMap );
                }
                synchronized( liveCacheMap ) {
                    clearFileCacheMap( eventProject, liveCacheMap );
                }
            }

            // don't update this on the main thread
            Job job = new Job(Messages.VariablesController_0) {
                @Override
                protected IStatus run(final IProgressMonitor monitor) {
                    switch(event.getType()) {
                        case UPDATED:
                            // Both UPDATED and REFRESHED re-prime each listened file of the
                            // project, which schedules forced rediscovery jobs; files without a
                            // document listener have no pair and are skipped in
                            // primeVariableCache.
                            for(IFile file : getListenedFiles()) {
                                ModelListenerPair mlp = documentListenersMap.get( file );

                                if(eventProject != null && !eventProject.equals( file.getProject() )) {
                                    continue;
                                }

                                primeVariableCache( mlp );
                            }
                            break;
                        case REFRESHED:
                            for(IFile file : getListenedFiles()) {
                                ModelListenerPair mlp = documentListenersMap.get( file );

                                if(eventProject != null && !eventProject.equals( file.getProject() )) {
                                    continue;
                                }

                                primeVariableCache( mlp );
                            }
                            break;
                        case BEFORE_REFRESH:
                            getInstance().updateListeners(
                                eventProject,
                                new IVariablesListener.VariableChangeEvent(
                                    this,
                                    eventProject,
                                    IVariablesListener.VariableChangeEvent.PersistentCache,
                                    IVariablesListener.VariableChangeEvent.AllVariableChange,
                                    null
                                )
                            );
                            break;
                        default:
                            break;
                    }

                    return Status.OK_STATUS;
                }
            };
                            
            // With no project the whole workspace root is locked, serializing the job against all
            // resource changes.
            job.setRule( eventProject != null ? eventProject : ResourcesPlugin.getWorkspace().getRoot() );
            job.schedule();
        }
    }

    private List<IFile> getListenedFiles() {
        synchronized (variableListenersMap) {
            return new ArrayList<IFile>(variableListenersMap.keySet());
        }
    }

    private void clearCacheMap( IProject project, Map<IResource, IVariablesCache> cacheMapToClear ) {
        Iterator<Map.Entry<IResource, IVariablesCache>> cacheMapIter = cacheMapToClear.entrySet().iterator();
        while(cacheMapIter.hasNext()) {
            Map.Entry<IResource, IVariablesCache> entry = cacheMapIter.next();
            if(project.equals( entry.getKey().getProject() )) {
                cacheMapIter.remove();
            }
        }
    }

    private void clearFileCacheMap( IProject project, Map<IResource, IFileVariablesCache> cacheMapToClear ) {
        Iterator<Map.Entry<IResource, IFileVariablesCache>> cacheMapIter = cacheMapToClear.entrySet().iterator();
        while(cacheMapIter.hasNext()) {
            Map.Entry<IResource, IFileVariablesCache> entry = cacheMapIter.next();
            if(project.equals( entry.getKey().getProject() )) {
                cacheMapIter.remove();
            }
        }
    }

    private void primeVariableCache(ModelListenerPair mlp) {
    // A missing pair, model or document leaves the file unprimed without error.
    if(mlp == null || mlp.listener == null || mlp.model == null) {
        return;
    }

        IDOMModel model = mlp.model.getModel();
        if(model == null) {
            return;
        }

        IStructuredDocument doc = model.getStructuredDocument();
        if(doc == null) {
            return;
        }

        mlp.listener.primeCache( doc );
    }

    public void resetDataTypes(IProject project) {
        synchronized(cacheMap) {
            for(Map.Entry<IResource, IVariablesCache> savedEntry : cacheMap.entrySet()) {

                // Data types marked as needing unload are flagged unloaded in both saved and live
                // caches, so they are loaded again on next use; listeners are then told all
                // variables changed.
                if (savedEntry.getKey().getProject() == project) {
                    IVariablesCache cache = savedEntry.getValue();
                    if (cache != null) {
                        List<Variable> vars = cache.getVariables();
                        if (vars != null) {
                            for(Variable var : vars) {
                                DataType dt = var.getType();
                                if (dt != null) {
                                    if (dt.isLoaded() && dt.isNecessaryToUnload()) {
                                        dt.setLoaded(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        synchronized(liveCacheMap) {
            for(Map.Entry<IResource, IFileVariablesCache> savedEntry : liveCacheMap.entrySet()) {

                if (savedEntry.getKey().getProject() == project) {
                    IVariablesCache cache = savedEntry.getValue();
                    if (cache != null) {
                        List<Variable> vars = cache.getVariables();
                        if (vars != null) {
                            for(Variable var : vars) {
                                DataType dt = var.getType();
                                if (dt != null) {
                                    if (dt.isLoaded() && dt.isNecessaryToUnload()) {
                                        dt.setLoaded(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        updateListeners(
                project,
                new IVariablesListener.VariableChangeEvent(
                        this,
                        project,
                        IVariablesListener.VariableChangeEvent.PersistentCache,
                        IVariablesListener.VariableChangeEvent.AllVariableChange,
                        null
                )
            );
    }

    /**
     * Loads the serialized cache information into memory for later use during discovery or
     * model update based on the specified save number.  This file is deleted after being loaded.</br>
     * @param saveNumber
     * @return IStatus of the load. Call IStatus#getMessage() to obtain a user friendly short description. Cannot be null.
     * <ul>
     * <li>OK -- if project file is successfully loaded
     * </li><li>Error -- if there is a problem reading from the file
     * </li><li>Warning -- if file was not found.</li></ul>
     */
    public IStatus load( IProject project, int saveNumber ) {
        // The stream is closed in the finally block whether loading succeeds or fails.
        ObjectInputStream ois = null;
        try {
            String fileName = getFileName( saveNumber );

            ois = SerializationUtil.getInputStream( project, fileName );
            if(ois == null) {
                return new Status(IStatus.WARNING, "oracle.eclipse.tools.application.common.services", "Unable to find file [" + fileName + "].",null);
            }

            Object streamObject = null;
            synchronized( cacheMap ) {
                // Records are read until the END marker that store always writes last; any other
                // object type means the file is not one written by store, and the entries read
                // before it stay in cacheMap.
                while( (streamObject = ois.readObject()) != SerializationUtil.MARKER.END) {
                    if( !(streamObject instanceof SerializableData) ) {
                        return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", "Corrupt project file." );
                    }

                    SerializableData data = (SerializableData) streamObject;
                    cacheMap.put(data.resource, data.cache);
                }
            }

        } catch (IOException e) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", e.getMessage(), e);
        } catch (ClassNotFoundException e) {
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", e.getMessage(), e);
        } catch (CoreException e) {
            return e.getStatus();
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
            }

            // The file is deleted in every outcome, including errors and a missing stream, so a
            // given save number is loaded at most once.
            deleteFile(project, saveNumber);
        }
        return Status.OK_STATUS;
    }

    /**
     * Writes the current cache to filesystem to a uniquely named file determined by the given save number.
     * @param project
     * @param saveNumber the n+1 save number that this method will use to persist the cache information
     * @param prevSaveNumber the n save number. And project file relating to the given prevSaveNumber is deleted by this method
     * @return IStatus of the store. Call IStatus#getMessage() to obtain a user friendly short description. Cannot be null.
     * <p><ul>
     * <li>OK -- if the project file is successfully saved
     * </li><li>Error -- if there is a problem writing the file
     * </li></ul>
     */
    public IStatus store( IProject project, int saveNumber, int prevSaveNumber ) {

        ObjectOutputStream oos = null;
        // The previous save is removed before the new one is written, so if writing fails only the
        // deleted-on-failure new file is lost and no save file remains for this project.
        deleteFile(project, prevSaveNumber);

        try {
            oos = SerializationUtil.getOutputStream( project, getFileName( saveNumber ) );
            synchronized( cacheMap ) {
                for(Map.Entry<IResource, IVariablesCache> savedEntry : cacheMap.entrySet()) {
                    // Only resources that still exist and belong to this project are written;
                    // entries of other projects share the same map and are stored under their own
                    // project.
                    if(savedEntry.getKey().exists() && savedEntry.getKey().getProject() == project) {
                        SerializableData data = new SerializableData();
                        data.resource = savedEntry.getKey();
                        data.cache = savedEntry.getValue();
                        oos.writeObject(data);
                    }
                }
            }
            // The END marker is what load uses to stop reading; without it load would run into an
            // end-of-stream IOException.
            oos.writeObject(SerializationUtil.MARKER.END);
            // flush data (the rest will happen in the finally block)
            oos.flush();

        } catch ( IOException e ) {
            // A partial file from a failed write is deleted so a later load never reads a
            // truncated save.
            deleteFile(project, saveNumber);
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.application.common.services", e.getMessage(), e);
        } catch ( CoreException e ) {
            deleteFile(project, saveNumber);
            return e.getStatus();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
            }
        }
        return Status.OK_STATUS;
    }

    /**
     * Deletes the file for the given project and save number
     * @param project
     * @param saveNumber
     */
    private void deleteFile( IProject project, int saveNumber ) {
        // Save numbers of zero or less never have a file, so nothing is deleted for them.
        if(saveNumber > 0) {
            File projectSerializationFile = null;
            String prevFileName = getFileName(saveNumber);

            try {
                projectSerializationFile = SerializationUtil.getSerializedFile(project, prevFileName, false);
                // Deletion failures other than runtime exceptions are not reported; delete's
                // boolean result is ignored.
                if (projectSerializationFile != null && projectSerializationFile.exists()) {
                    projectSerializationFile.delete();
                }
            } catch(RuntimeException re) {
                // just log the exception
                LoggingService.logException("oracle.eclipse.tools.application.common.services", re);
            }
        }
    }

    private String getFileName(int saveNumber) {
        // For example, save number 3 maps to "3.variable.sjo".
        return saveNumber + ".variable.sjo";
    }

    /**
     * Inner class used for reading and writing, or "persisting" the cache objects
     * to a file.  The resource is written through SerializationUtil.
     *
     */
    private static class SerializableData implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * IResource is not written by default serialization; writeObject and readObject carry it
         * through SerializationUtil after the default fields, and both must keep that same order.
         */
        public transient IResource resource;
        public IVariablesCache cache;

        private void writeObject (ObjectOutputStream out) throws IOException {

            out.defaultWriteObject();
            SerializationUtil su = SerializationUtil.forOutput(out);
            su.writeResource(resource);

        }

        private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException, IllegalArgumentException {
            in.defaultReadObject();
            SerializationUtil su = SerializationUtil.forInput(in);
            resource = su.readResource();
        }
    }
}
