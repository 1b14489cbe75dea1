/*
 * Keeps a set of file-backed elements, indexed by element type and URI, and supports recording,
 * undoing and redoing their changes. Elements come in through initializeElement and manage, and
 * leave through unmanage or delete. ElementManagerVisitor walks every managed element to begin,
 * end or abort recording on its managed file. endRecording gathers the per-element details into a
 * ChangeSummary whose index is checked against applyIndex, so apply can only undo the latest
 * summary or redo the latest undone one, and each apply returns the inverse summary. It also
 * lazily creates design-time contexts, a structure provider and a type helper, caches values per
 * Java type, watches type resources for modification, and serializes listener notifications
 * through per-kind counters.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.transaction.SimpleTransactionManager;
import oracle.adfdt.transaction.TransactionManager;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelperClient;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IChangeSummary;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * The abstract base class for managing elements that are stored in regular files.
 */
abstract class ElementManager implements IDTRTManager, ITypeHelperClient {

    /**
     * Each notification kind is an index into notificationArray, which holds one counter per kind.
     */
    private static final int NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE = 0;
    private static final int NOTIFICATION_KIND_STRUCTURE_LOADING = 1;
    private static final int NOTIFICATION_KIND_STRUCTURE_CHANGE = 2;
    /**
     * Set once in the constructor and unique per instance; ChangeSummary objects carry it so
     * doCanApply can reject summaries produced by a different manager.
     */
    private final String               id;
    /**
     * These three are created lazily by their getters, and only while the manager is not disposed;
     * dispose drops them.
     */
    private ModelDesignTimeContextImpl modelDesignTimeContext;
    private ADFDesignTimeContextImpl adfDesignTimeContext;
    private TransactionManager         transactionManager;

    /**
     * Class that allows visiting all the managed elements.
     */
    protected abstract class ElementManagerVisitor<T> {

        /**
         * Passes a null file filter, so every managed element is visited.
         */
        public Collection<T> run(IProgressMonitor monitor) throws InterruptedException, CoreException {
            return run((Collection<IFile>) null, monitor);
        }

        /**
         * Runs against all the elements or all the elements in the specified files.
         *
         * @param files   may be <code>null</code>
         * @param monitor may be <code>null</code>
         */
        public Collection<T> run(Collection<? extends IFile> files, IProgressMonitor monitor)
            throws InterruptedException, CoreException {
            // createCollection is an overridable hook that returns a LinkedList by default; the
            // same collection is returned even when no element is visited.
            Collection<T> returnValues = createCollection();
            // getAllElements returns a fresh snapshot list, so visit callbacks that manage or
            // unmanage elements do not disturb this iteration.
            List<?> elements = elementMap.getAllElements();
            if (!elements.isEmpty()) {
                visit(files, returnValues, elements, monitor);
            }
            return returnValues;
        }

        /**
         * Returns false when continueVisiting stops the walk early; in that case monitor.done is
         * not reached.
         */
        private boolean visit(Collection<? extends IFile> files, Collection<T> returnValues,
                             Collection<?> elements, IProgressMonitor monitor) throws InterruptedException,
                                                                                      CoreException {
            ProgressMonitorUtil.beginTask(monitor, elements.size());
            for (Object element : elements) {
                // Each element gets a one-unit sub-monitor, which matches the total of
                // elements.size() passed to beginTask.
                T returnValue = visit(files, element, ProgressMonitorUtil.submon(monitor, 1));
                // Null results are not collected, and continueVisiting is consulted only after a
                // non-null result has been added.
                if (returnValue != null) {
                    returnValues.add(returnValue);
                    if (!continueVisiting(returnValues)) {
                        return false;
                    }
                }
                // Cancellation is checked after every element, so a cancel takes effect between
                // elements and never in the middle of one.
                ProgressMonitorUtil.checkIfCanceled(monitor);
            }
            ProgressMonitorUtil.done(monitor);
            return true;
        }

        private <E> T visit(Collection<? extends IFile> files, E element,
                            IProgressMonitor monitor) throws InterruptedException, CoreException {
            assert element != null;
            assert ElementType.getContent(element) != null : element;
            ElementData elementData = ElementType.getElementData(element);
            // Elements without ElementData, or whose ElementData has no managed file, are skipped
            // and yield null.
            IManagedFile<E, ?> managedFile =
                (elementData != null) ? (IManagedFile<E, ?>) elementData.getManagedFile() : null;
            // When a file filter is given, only elements whose managed file is in it are visited;
            // for example, with files = {a.xml}, an element stored in b.xml returns null here.
            if ((managedFile != null) && (files == null || files.contains(managedFile.getFile()))) {
                return visit(element, managedFile, monitor);
            }
            return null;
        }

        /**
         * Subclasses do the per-element work here; a null return means nothing to collect for that
         * element.
         */
        protected abstract <E> T visit(E element, IManagedFile<E, ?> managedFile,
                                       IProgressMonitor monitor) throws InterruptedException, CoreException;

        /**
         * Override to stop the walk early; it receives the results gathered so far, including the
         * one just added.
         */
        protected boolean continueVisiting(Collection<T> returnValues) {
            return true;
        }

        protected Collection<T> createCollection() {
            return new LinkedList<T>();
        }

    }

    /**
     * Collection of managed elements organized by element type and URI.
     */
    private static final class ElementMap extends IdentityHashMap<ElementType<?>, List<Pair<URI, ?>>> {

        private static final long serialVersionUID = 1L;

        /**
         * This method is not synchronized because access to it is only allowed when the containing object is already locked.
         */
        private Object getElement(List<Pair<URI, ?>> list, URI elementURI, boolean remove) {
            // Linear scan of the type's pair list; returns the element of the first pair whose URI
            // is equal, and removes that pair through the iterator when remove is true.
            if (list != null && elementURI != null) {
                for (Iterator<Pair<URI, ?>> i = list.iterator(); i.hasNext();) {
                    Pair<URI, ?> pair = i.next();
                    if (elementURI.equals(pair.getFirst())) {
                        if (remove) {
                            i.remove();
                        }
                        return pair.getSecond();
                    }
                }
            }
            return null;
        }

        /**
         * Empties each per-type list before clearing the map itself; a map that is already empty
         * is left untouched.
         */
        public synchronized void clear() {
            if (!isEmpty()) {
                for (List<?> list : values()) {
                    list.clear();
                }
                super.clear();
            }
        }

        /**
         * Returns null for an empty map, a null type or a null URI, and also for an unknown type
         * or URI.
         */
        public synchronized <E> E getElement(ElementType<E> type, URI elementURI) {
            if (!isEmpty() && type != null && elementURI != null) {
                return (E) getElement(get(type), elementURI, false);
            }
            return null;
        }

        /**
         * Copies the elements into a new list and wraps it as unmodifiable, so callers get a
         * snapshot that later puts and unsets do not change.
         */
        public synchronized <E> List<E> getElements(ElementType<E> type) {
            if (!isEmpty() && type != null) {
                List<Pair<URI, ?>> list = get(type);
                if (list != null) {
                    List<Object> elements = new ArrayList<Object>(list.size());
                    for (Pair<URI, ?> pair : list) {
                        elements.add(pair.getSecond());
                    }
                    return Collections.unmodifiableList((List<E>) elements);
                }
            }
            return Collections.emptyList();
        }

        /**
         * Concatenates every type's elements. Types come in IdentityHashMap iteration order, which
         * is unspecified; within a type, elements keep list order, with manager-project elements
         * first.
         */
        public synchronized List<?> getAllElements() {
            if (!isEmpty()) {
                List<Object> elements = new LinkedList<Object>();
                for (List<Pair<URI, ?>> list : values()) {
                    for (Pair<URI, ?> pair : list) {
                        elements.add(pair.getSecond());
                    }
                }
                return Collections.unmodifiableList(elements);
            }
            return Collections.emptyList();
        }

        /**
         * Looks up by the type and URI held in the ElementData; isManagedElement compares the
         * result by identity.
         */
        protected synchronized Object getElement(ElementData elementData) {
            if (!isEmpty() && elementData != null) {
                return getElement(get(elementData.getType()), elementData.getURI(), false);
            }
            return null;
        }

        /**
         * Removes only the first pair with that URI; does nothing if the type or URI is absent.
         */
        public synchronized void unset(ElementData elementData) {
            if (!isEmpty() && elementData != null) {
                getElement(get(elementData.getType()), elementData.getURI(), true);
            }
        }

        /**
         * No check is made for an existing pair with the same URI, so a repeated put adds a second
         * pair and lookups keep returning the first.
         */
        public synchronized void putElement(ElementData elementData, Object element, IProject managerProject) {
            assert managerProject != null;
            if (elementData != null && element != null) {
                assert elementData.getType().getType().isInstance(element) : elementData + " - " + element;
                ElementType<?> type = elementData.getType();
                List<Pair<URI, ?>> list = get(type);
                if (list == null) {
                    list = new LinkedList<Pair<URI, ?>>();
                    put(elementData.getType(), list);
                }
                Pair<URI, ?> elementPair = new Pair<URI, Object>(elementData.getURI(), element);
                // True when the element's file is in the manager's own project; only such elements
                // are moved ahead of others.
                boolean managerProjectOnly = elementData.getFile().getProject().equals(managerProject);
                boolean added = false;
                if (managerProjectOnly) {
                    if (!list.isEmpty()) {
                        // elements associated with the manager's project go at the front of the list
                        int max = list.size();
                        for (int i = 0; i < max; i++) {
                            Pair<URI, ?> pair = list.get(i);
                            // Each existing entry's file is recomputed from its type and URI, to
                            // decide whether that entry belongs to another project.
                            IFile file = ElementData.computeElementFile(type, pair.getFirst());
                            assert file != null;
                            if (!file.getProject().equals(managerProject)) {
                                list.add(i, elementPair);
                                added = true;
                                break;
                            }
                        }
                    }
                }
                // Appends when the list was empty, the element is from another project, or every
                // existing entry is in the manager's project. Example: with [A(own), X(other)],
                // adding own B gives [A, B, X], and adding other Y gives [A, B, X, Y].
                if (!added) {
                    list.add(elementPair);
                }
            }
        }

    }

    /**
     * Pairs a Java type with the resource it comes from, plus the resource's modification stamp,
     * so resetStructures can detect edits.
     */
    static class MonitoredStructure implements IDisposable {

        private IType type;
        private IResource resource;
        private long timestamp;

        public MonitoredStructure(IResource resource, IType type) {
            this.type = type;
            this.resource = resource;
            // The stamp is taken at construction, so the first isModified call reports changes
            // made since this object was created.
            this.timestamp = resource.getModificationStamp();
        }

        /* (non-Javadoc)
         * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
         */
        @Override
        public void dispose() {
            // After dispose, getResource and getType return null, and isModified can no longer be
            // called.
            this.type = null;
            this.resource = null;
        }

        public IResource getResource() {
            return resource;
        }

        public IType getType() {
            return type;
        }

        public boolean isModified() {
            // Stores the new stamp before returning true, so each change is reported once; a
            // second call with no further edit returns false.
            long currentTimestamp = resource.getModificationStamp();
            if (currentTimestamp != timestamp) {
                timestamp = currentTimestamp;
                return true;
            }
            return false;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#hashCode()
         */
        @Override
        public int hashCode() {
            // Hashes only the resource, in line with equals, so the HashSet of monitored
            // structures holds at most one entry per resource whatever its type.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((resource == null) ? 0 : resource.hashCode());
            return result;
        }

        /* (non-Javadoc)
         * @see java.lang.Object#equals(java.lang.Object)
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || getClass() != obj.getClass())
                return false;
            MonitoredStructure other = (MonitoredStructure) obj;
            return DTRTUtil.equals(this.resource, other.resource);
        }

    }

    /**
     * Holds every managed element, keyed by the ElementType instance's identity and then by URI.
     */
    private final ElementMap elementMap = new ElementMap();
    /**
     * Created lazily by getFilesToBeDeleted; a file in this set counts as inaccessible in
     * isAccessible even if it still exists.
     */
    private Collection<IFile> filesToBeDeleted;
    /**
     * Filled by handleCachedJavaElement; entries are removed by resetStructures once their
     * resource is modified and no longer accessible, and all are disposed by reset.
     */
    private final Set<MonitoredStructure> monitoredStructures = new HashSet<MonitoredStructure>();
    /**
     * Index of the latest summary that may be undone; 0 means none. endRecording pre-increments
     * it, and doApply moves it down on undo and up on redo.
     */
    private int applyIndex;
    private boolean recording;
    /**
     * Holds changes for elements that were unmanaged while recording was on, because the visitor
     * in endRecording no longer reaches those elements.
     */
    private Collection<ElementChange> changesWhileRecording;
    private ITypeHelper    typeHelper;
    private StructureProvider                           structureProvider;
    /**
     * Two-level cache: a TypeKey for the Java type, then an arbitrary key to its value.
     */
    private Map<JDTUtil.TypeKey, Map<Object, Object>> typeCache;
    private TypedListenerList<IManagerListener> listeners;
    /**
     * Counter per notification kind: 0 means idle, 1 means firing, and each request made while
     * firing adds 1.
     */
    private int[] notificationArray = new int[3];
    /**
     * Files reported under FileType.TO_BE_MANAGED; manage removes an element's file once the
     * element is managed.
     */
    private final Set<IFile> inaccessibleManagedFiles = new HashSet<IFile>();

    /**
     * Creates the manager.
     */
    public ElementManager() {
        // Object.toString gives the class name and identity hash, and nanoTime adds a time
        // component; together they distinguish manager instances for change-summary checks.
        this.id = super.toString() + System.nanoTime();
        this.listeners = new TypedListenerList<IManagerListener>();
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
     */
    @Override
    public void dispose() {
        // Tears down listeners and lazily created helpers, then unmanages every element and clears
        // its data. The final reset finds the map already empty and clears the remaining state.
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
        if (structureProvider != null) {
            structureProvider.dispose();
            structureProvider = null;
        }
        if (typeHelper != null) {
            // When JDTUtil.dispose reports false, the helper is only reset instead.
            if (!JDTUtil.dispose(typeHelper)) {
                typeHelper.reset();
            }
            typeHelper = null;
        }
        if (typeCache != null) {
            typeCache.clear();
            typeCache = null;
        }
        if (modelDesignTimeContext != null) {
            modelDesignTimeContext.dispose();
            modelDesignTimeContext = null;
        }
        if (adfDesignTimeContext != null) {
            adfDesignTimeContext.dispose();
            adfDesignTimeContext = null;
        }
        transactionManager = null;
        for (Object element : elementMap.getAllElements()) {
            // Unlike reset, dispose also clears each element's ElementData after unmanaging it.
            basicUnmanage(element, ElementType.getElementData(element));
            ElementType.clearElementData(element);
        }
        elementMap.clear();
        reset();
    }

    /**
     * Resets the manager.
     */
    @Override
    public final void reset() {
        // Reset keeps the provider, helper, cache and listeners, but empties their state and
        // unmanages every element.
        if (structureProvider != null) {
            structureProvider.reset();
        }
        if (typeHelper != null) {
            typeHelper.reset();
        }
        if (typeCache != null) {
            typeCache.clear();
        }
        if (!elementMap.isEmpty()) {
            for (Object element : elementMap.getAllElements()) {
                basicUnmanage(element, ElementType.getElementData(element));
            }
            elementMap.clear();
        }
        if (filesToBeDeleted != null) {
            filesToBeDeleted.clear();
            filesToBeDeleted = null;
        }
        if (changesWhileRecording != null) {
            changesWhileRecording.clear();
            changesWhileRecording = null;
        }
        if (monitoredStructures != null) {
            // Each monitored structure is disposed before the set is emptied, so entries held
            // elsewhere no longer expose their resource or type.
            DTRTUtil.dispose(monitoredStructures);
            monitoredStructures.clear();
        }
        inaccessibleManagedFiles.clear();
        // Back to the initial apply state: doCanApply now rejects every positive summary index,
        // since none equals 0.
        applyIndex = 0;
        recording = false;
    }

    protected final TypedListenerList<IManagerListener> getListeners() {
        return listeners;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#addListener(oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener)
     */
    @Override
    public void addListener(IManagerListener listener) {
        // Fails with a NullPointerException after dispose, because dispose sets listeners to null.
        listeners.add(listener);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#removeListener(oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener)
     */
    @Override
    public void removeListener(IManagerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public final void handleStructureLoading() {
        notifyStructureLoading();
    }

    protected final void handleReversibleExternalChange() {
        // Records whether loading was already being fired before this call, to decide who fires
        // any loading request queued during the change notification.
        boolean loading = isNotifying(NOTIFICATION_KIND_STRUCTURE_LOADING);
        notify(NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE);
        if (!loading && isNotifying(NOTIFICATION_KIND_STRUCTURE_LOADING)) {
            // The counter is reset because queueing left it at 1 or more, which notify would treat
            // as "already firing" and only count. If loading was already being fired, the outer
            // notify sees the counter above 1 and repeats it instead.
            notificationArray[NOTIFICATION_KIND_STRUCTURE_LOADING] = 0;
            notify(NOTIFICATION_KIND_STRUCTURE_LOADING);
        }
    }

    /**
     * Fires structure change, then fires structure loading if a loading request was queued while
     * the change listeners ran. The queued loading request is cleared here before loading is
     * fired, unless loading was already being fired, in which case notify repeats it.
     */
    protected final void handleMonitoredStructureChange() {
        boolean loading = isNotifying(NOTIFICATION_KIND_STRUCTURE_LOADING);
        notify(NOTIFICATION_KIND_STRUCTURE_CHANGE);
        // if there was any notification request queued while handling the notification above, fire structure loading
        if (!loading && isNotifying(NOTIFICATION_KIND_STRUCTURE_LOADING)) {
            notificationArray[NOTIFICATION_KIND_STRUCTURE_LOADING] = 0;
            notify(NOTIFICATION_KIND_STRUCTURE_LOADING);
        }
    }

    /**
     * A loading notification is not fired while a reversible-external-change or structure-change
     * notification is in progress; it is queued, and the handle method that started that
     * notification fires it afterwards.
     */
    private void notifyStructureLoading() {
        if (isNotifying(NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE)) {
            // if we are within the notification for a reversible external change, we need to queue the request for later, because
            // we should not fire any other type of notification until the former one's finished
            queueNotificationRequest(NOTIFICATION_KIND_STRUCTURE_LOADING);
        } else if (isNotifying(NOTIFICATION_KIND_STRUCTURE_CHANGE)) {
            // The request queued here is picked up by handleMonitoredStructureChange once the
            // change listeners return.
            queueNotificationRequest(NOTIFICATION_KIND_STRUCTURE_LOADING);
        } else {
            notify(NOTIFICATION_KIND_STRUCTURE_LOADING);
        }
    }

    private boolean isNotifying(int notificationKind) {
        // Any positive count means this kind is being fired or has a request queued.
        if (notificationArray[notificationKind] > 0) {
            return true;
        }
        return false;
    }

    /**
     * A value above 1 means at least one request arrived while firing, the 1 being the firing
     * itself. For example, 3 means two nested requests; the counter is cleared and true is
     * returned.
     */
    private boolean hasNotificationRequest(int notificationKind, boolean clear) {
        int value = notificationArray[notificationKind];
        if (clear) {
            notificationArray[notificationKind] = 0;
        }
        if (value > 1) {
            return true;
        }
        return false;
    }

    private void queueNotificationRequest(int notificationKind) {
        notificationArray[notificationKind]++;
    }

    /**
     * Fires the listeners for one kind without reentrancy. Example: a listener triggers the same
     * kind twice, so the counter goes 1, 2, 3; after the loop hasNotificationRequest sees 3,
     * resets it to 0 and one more round fires.
     */
    private void notify(int notificationKind) {
        if (!isNotifying(notificationKind)) {
            queueNotificationRequest(notificationKind);
            for (IManagerListener listener : getListeners()) {
                try {
                    switch (notificationKind) {
                    case NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE:
                        listener.handleReversibleExternalChange(this);
                        break;
                    case NOTIFICATION_KIND_STRUCTURE_LOADING:
                        listener.handleStructureLoading(this);
                        break;
                    case NOTIFICATION_KIND_STRUCTURE_CHANGE:
                        listener.handleStructureChange(this);
                        break;
                    default:
                        break;
                    }
                } catch (Exception e) {
                    // A listener failure trips the assertion when assertions are enabled;
                    // otherwise it is logged and the remaining listeners still run.
                    assert false : e;
                    DTRTvBundle.log(e);
                }
            }
            // However many nested requests came in, they collapse into a single recursive round,
            // which repeats only if requests arrive again during that round.
            if (hasNotificationRequest(notificationKind, true)) {
                notify(notificationKind);
            }
        } else {
            // This kind is already being fired further up the stack; the count makes that call
            // fire once more after its loop ends.
            queueNotificationRequest(notificationKind);
        }
    }

    @Override
    public boolean areEqualElements(Object e1, Object e2) {
        // Objects that DTRTUtil.equals treats as equal are equal. Otherwise they count as equal
        // only when both are non-null and their ElementData are equal.
        if (!DTRTUtil.equals(e1, e2)) {
            if (e1 == null || e2 == null) {
                return false;
            }
            if (!DTRTUtil.equals(ElementType.getElementData(e1), ElementType.getElementData(e2))) {
                return false;
            }
        }
        return true;
    }

    public final String getId() {
        return id;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#getElementURI(java.lang.Object)
     */
    @Override
    public final URI getElementURI(Object element) {
        // Returns null for objects without ElementData, which includes elements cleared by
        // dispose.
        ElementData data = ElementType.getElementData(element);
        return (data != null) ? data.getURI() : null;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#getElementFile(java.lang.Object)
     */
    @Override
    public final IFile getElementFile(Object element) {
        ElementData data = ElementType.getElementData(element);
        return (data != null) ? data.getFile() : null;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#getElement(oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange)
     */
    @Override
    public Object getElement(IElementChange elementChange) {
        // Only this package's ElementChange carries ElementData; any other IElementChange yields
        // null.
        return (elementChange instanceof ElementChange) ?
                getElement(((ElementChange) elementChange).getElementData()) : null;
    }

    public final Object getElement(ElementData elementData) {
        // Returns the element currently registered for the data's type and URI, which after a
        // reinitialization need not be the object the data came from.
        return (elementData != null) ? getElement(elementData.getType(), elementData.getURI()) : null;
    }

    protected final <T> T getElement(ElementType<T> type, URI elementURI) {
        return elementMap.getElement(type, elementURI);
    }

    /**
     * @return a read-write collection of files that are to be deleted by this manager.
     */
    protected final Collection<IFile> getFilesToBeDeleted() {
        // Lazily creates the set, so isAccessible and getFiles create it as a side effect.
        return (this.filesToBeDeleted == null) ?
               (this.filesToBeDeleted = new HashSet<IFile>()) : this.filesToBeDeleted;
    }

    /**
     * Begins managing the specified element.
     *
     * @param element the element to be managed
     */
    protected final void manage(Object element) {
        // Requires a non-null element with ElementData that is not yet managed; the assertions
        // also require a non-empty full name.
        if (element != null) {
            assert !DTRTUtil.isEmpty(ElementType.getFullName(element));
            assert !isManagedElement(element) : element;
            ElementData elementData = ElementType.getElementData(element);
            if (elementData != null) {
                elementMap.putElement(elementData, element, getProject());
                IFile file = getElementFile(element);
                // A file that gets a managed element is no longer reported as waiting to be
                // managed.
                this.inaccessibleManagedFiles.remove(file);
                return;
            }
        }
        // Reached for a null element or one without ElementData.
        throw new IllegalArgumentException("Unknown element: " + element);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#isManagedElement(java.lang.Object)
     */
    @Override
    public final boolean isManagedElement(Object element) {
        // An element is managed only if it has ElementData with a managed file and the map holds
        // either this exact object or the object that ElementType.toElement returns for it.
        if (element == null) {
            return false;
        }
        ElementData elementData = ElementType.getElementData(element);
        if (elementData == null || elementData.getManagedFile() == null) {
            return false;
        }
        Object managedElement = elementMap.getElement(elementData);
        if (element == managedElement || (managedElement != null && (ElementType.toElement(element) == managedElement))) {
            return true;
        }
        return false;
    }

    /**
     * Disposes the managed file and clears the ElementData only when a managed file exists. The
     * map entry is removed and the content cleared in every case, so the element no longer counts
     * as initialized.
     */
    private <T> void basicUnmanage(T element, ElementData elementData) {
        if (elementData != null) {
            IManagedFile<?, ?> managedFile = elementData.getManagedFile();
            if (managedFile != null) {
                managedFile.dispose();
                ElementType.clearElementData(element);
            }
            elementMap.unset(elementData);
        }
        ElementType.clearContent(element);
    }

    /**
     * Plain unmanage; only delete passes markForDeletion as true.
     */
    protected final <T> void unmanage(T element) {
        unmanage(element, false);
    }

    /**
     * Stops managing the specified element.
     */
    private <T> void unmanage(T element, boolean markForDeletion) {
        // Elements without data or without content are ignored, so unmanaging an already-unmanaged
        // element does nothing.
        if (element != null) {
            ElementData elementData = ElementType.getElementData(element);
            if (elementData != null && ElementType.getContent(element) != null) {
                if (recording) {
                    assert changesWhileRecording != null;
                    IManagedFile<T, ?> managedFile = (IManagedFile<T, ?>) elementData.getManagedFile();
                    assert managedFile != null;
                    assert managedFile.isRecording();
                    // Recording for this element is ended here, since once it leaves the map the
                    // visitor in endRecording cannot reach it.
                    Object details = managedFile.endRecording(element);
                    // if there were no changes, then take a snapshot of the element for consistency
                    if (details == null) {
                        // A snapshot is taken when nothing changed, so an undo still has details
                        // from which to restore the element.
                        details = managedFile.takeSnapshot(element);
                    }
                    // The full name is read before basicUnmanage clears the content; doApply uses
                    // it to restore a deleted element.
                    String fullName = ElementType.getFullName(element);
                    basicUnmanage(element, elementData);
                    // Keeping the unmanaged element inside the change lets a later apply recreate
                    // and re-manage that same object.
                    changesWhileRecording.add(new ElementChange(elementData, details, element, fullName, markForDeletion));
                } else {
                    assert changesWhileRecording == null;
                    basicUnmanage(element, elementData);
                }
            }
        }
    }

    protected final <T> List<T> getManagedElements(ElementType<T> type) {
        return elementMap.getElements(type);
    }

    /**
     * Filters the type's snapshot by exact full-name match; null arguments or an empty map give an
     * empty list.
     */
    protected final <T> Collection<T> getManagedElements(ElementType<T> type, String fullName) {
        if (type != null && fullName != null && !elementMap.isEmpty()) {
            List<T> ret = new LinkedList<T>();
            for (T t : elementMap.getElements(type)) {
                if (fullName.equals(ElementType.getFullName(t))) {
                    ret.add(t);
                }
            }
            return DTRTUtil.toUnmodifiablePrunedList(ret);
        }
        return Collections.emptyList();
    }

    /**
     * Creates a fresh managed file and element for the file; the result is not managed until
     * manage is called on it.
     */
    protected final <E, C> E initializeElement(ElementType<E> type, IFile file, boolean create) {
        assert file != null;
        IManagedFile<E, C> managedFile = (IManagedFile<E, C>) type.createManagedFile(file);
        return initializeElement(managedFile, type.createElement(file), create);
    }

    private <E, C> E initializeElement(IManagedFile<E, C> managedFile, E element, boolean create) {
        ElementData elementData = ElementType.getElementData(element);
        // Rejects an element that already has content or a managed file, so an element is never
        // initialized twice.
        if (ElementType.getContent(element) != null || (elementData != null && elementData.getManagedFile() != null)) {
            throw new IllegalArgumentException("Element is already initialized: " + element);
        }
        IFile file = managedFile.getFile();
        C content = null;
        E ret = null;
        // Files queued for deletion count as inaccessible, so they are not loaded and take the
        // create path when create is true.
        content = isAccessible(file) ? managedFile.loadContent() : null;
        if (content != null) {
            ElementType.checkLoadedContent(file, element, content);
            ret = ElementType.initializeElement(this, managedFile, element, content);
            // Passing the recording flag lets the managed file start recording for an element that
            // is loaded while a recording is already under way.
            managedFile.storePersistedContent(ret, isRecording());
        } else if (create) {
            // Only reached when there is no loadable content and create is true; otherwise the
            // method returns null.
            content = managedFile.createContent();
            if (isRecording()) {
                // Recording starts from the blank content, before adjustCreatedContent and
                // initialization, so the creation itself appears in the next change summary.
                managedFile.beginRecordingByContent(content);
            }
            ElementType.adjustCreatedContent(element, content);
            ret = ElementType.initializeElement(this, managedFile, element, content);
        }
        return ret;
    }

    @Override
    public final void beginRecording() throws IllegalStateException {
        if (recording) {
            throw new IllegalStateException("Already recording changes");
        }
        assert changesWhileRecording == null;
        // The list exists before the visitor runs, so elements unmanaged during recording always
        // have a place to store their changes.
        changesWhileRecording = new ArrayList<ElementChange>();
        ElementManagerVisitor<?> callback = new ElementManagerVisitor<Object>() {

            @Override
            protected <E> Object visit(E element, IManagedFile<E, ?> managedFile,
                                       IProgressMonitor monitor)
                throws InterruptedException, CoreException {
                managedFile.beginRecording(element);
                return null;
            }

        };
        try {
            // Starts recording on every managed element's file; recording becomes true only if
            // every element started without an exception.
            callback.run(null);
            recording = true;
        } catch (Exception e) {
            DTRTvBundle.log(e);
        }
    }

    @Override
    public final boolean isRecording() {
        return recording;
    }

    @Override
    public void abortRecording() {
        if (recording) {
            assert changesWhileRecording != null;
            // Each element's managed file discards its recording; the TRUE result only lets the
            // visitor collect something.
            ElementManagerVisitor<?> callback = new ElementManagerVisitor<Object>() {

                @Override
                protected <E> Object visit(E element, IManagedFile<E, ?> managedFile,
                                           IProgressMonitor monitor)
                    throws InterruptedException, CoreException {
                    managedFile.abortRecording(element);
                    return Boolean.TRUE;
                }

            };
            try {
                callback.run(null);
            } catch (Exception e) {
                // ignored; the recorded changes are discarded regardless
            }
            // Changes from elements unmanaged during the recording are dropped as well, so abort
            // leaves no trace of the recording.
            changesWhileRecording.clear();
            changesWhileRecording = null;
            recording = false;
        }
    }

    @Override
    public final ChangeSummary endRecording(IProgressMonitor monitor) throws InterruptedException,
                                                                             CoreException {
        if (recording) {
            assert changesWhileRecording != null;
            ElementManagerVisitor<ElementChange> callback = new ElementManagerVisitor<ElementChange>() {

                @Override
                protected <E> ElementChange visit(E element, IManagedFile<E, ?> managedFile,
                                                  IProgressMonitor monitor)
                    throws InterruptedException, CoreException {
                    Object details = managedFile.endRecording(element);
                    // Elements whose managed file reports no details are left out of the summary.
                    return (details == null) ? null : new ElementChange(ElementType.getElementData(element),
                                                                        details,
                                                                        false);
                }

            };
            Collection<ElementChange> elementChanges = callback.run(monitor);
            // Changes from elements unmanaged during recording come after those from still-managed
            // elements.
            elementChanges.addAll(changesWhileRecording);
            changesWhileRecording.clear();
            changesWhileRecording = null;
            recording = false;
            if (!elementChanges.isEmpty()) {
                // The index is pre-incremented: with applyIndex 0, the first summary gets index 1
                // and applyIndex becomes 1. When nothing changed, null is returned and applyIndex
                // is unchanged.
                return new ChangeSummary(getId(), ++applyIndex, elementChanges);
            }
        }
        return null;
    }

    @Override
    public final boolean canApply(IChangeSummary changeSummary) {
        // Runs every check of doCanApply, turning any thrown exception into false; objects that
        // are not this package's ChangeSummary are rejected.
        if (changeSummary instanceof ChangeSummary) {
            try {
                doCanApply((ChangeSummary) changeSummary);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private void doCanApply(ChangeSummary changeSummary) throws IllegalArgumentException,
                                                                IllegalStateException {
        if (recording) {
            throw new IllegalStateException("Cannot apply while recording changes");
        }
        if (!getId().equals(changeSummary.getManagerId())) {
            throw new IllegalArgumentException("Cannot apply the changes from a different manager");
        }
        // Index 0 marks a summary that is not meant to be applied.
        if (changeSummary.getIndex() == 0) {
            throw new IllegalArgumentException("The specified change summary is not meant to be applied");
        }
        if (changeSummary.getIndex() > 0) {
            // A positive index is an undo and must be the latest applied summary. Example: after
            // summaries 1 and 2, applyIndex is 2, so only 2 passes; once it is undone, applyIndex
            // is 1 and summary 1 passes.
            if (changeSummary.getIndex() != applyIndex) {
                throw new IllegalArgumentException("Can only apply the last change summary");
            }
        } else if (changeSummary.getIndex() != -1 * (applyIndex + 1)) {
            throw new IllegalArgumentException("Can only reapply the last applied change summary");
        }
        for (ElementChange change : changeSummary.getChanges()) {
            // Each change must match its element's current state: changes for managed elements
            // need a managed file, and changes carrying an unmanaged element need none.
            if (change.getUnmanagedElement() == null) {
                if (change.getElementData().getManagedFile() == null) {
                    throw new IllegalStateException("The change is meant for a managed element: " + change);
                }
            } else if (change.getElementData().getManagedFile() != null) {
                throw new IllegalStateException("The change is meant for an unmanaged element: " + change);
            }
        }
    }

    @Override
    public final ChangeSummary apply(IChangeSummary changeSummary) throws IllegalArgumentException,
                                                                          IllegalStateException {
        return doApply(changeSummary);
    }

    private <E, C> ChangeSummary doApply(IChangeSummary changes) throws IllegalArgumentException,
                                                                        IllegalStateException {
        if (changes instanceof ChangeSummary) {
            ChangeSummary changeSummary = (ChangeSummary) changes;
            doCanApply(changeSummary);
            // Undo lowers applyIndex and redo raises it; for example, applying 2 takes it from 2
            // to 1, and applying the returned -2 takes it back to 2.
            if (changeSummary.getIndex() > 0) {
                applyIndex--;
            } else {
                applyIndex++;
            }
            assert applyIndex >= 0;
            Collection<ElementChange> revertedChanges =
                new ArrayList<ElementChange>(changeSummary.getChanges().size());
            for (ElementChange change : changeSummary.getChanges()) {
                ElementData elementData = change.getElementData();
                assert elementData != null;
                E element;
                IManagedFile<E, C> managedFile;
                C content;
                // A managed element supplies its current content. A deleted element gets a new
                // managed file and blank content, to which the details are applied.
                if (change.getUnmanagedElement() == null) {
                    assert elementData.getManagedFile() != null;
                    element = (E) getElement(elementData);
                    managedFile = (IManagedFile<E, C>) elementData.getManagedFile();
                    content = (C) ElementType.getContent(element);
                } else {
                    element = (E) change.getUnmanagedElement();
                    managedFile = (IManagedFile<E, C>) elementData.getType().createManagedFile(elementData.getFile());
                    content = managedFile.createContent();
                }
                assert managedFile != null;
                assert element != null;
                assert content != null;
                // Applies the change and returns details that reverse it; these become the inverse
                // summary.
                Object revertedChangeDetails = managedFile.applyByContent(content, change.getDetails());
                ElementChange revertedChange;
                // Empty content means the change undid a creation: the element is unmanaged, and
                // its file may be queued for deletion.
                if (ElementType.isEmptyContent(content)) {
                    boolean wasLoaded = managedFile.fileWasLoaded();
                    IFile file = managedFile.getFile();
                    String fullName = ElementType.getFullName(element);
                    // the content was undoing the creation, so destroy the managed element
                    basicUnmanage(element, elementData);
                    // The file is queued when the change was a delete or the file was never loaded
                    // from disk, and only if it exists. Example: undoing the creation of a
                    // never-saved file that exists queues it.
                    boolean markForDeletion = (change.isMarkedForDeletion() || !wasLoaded) && file.isAccessible();
                    if (markForDeletion) {
                        getFilesToBeDeleted().add(file);
                    }
                    // Clearing the managed file makes the inverse change count as one for an
                    // unmanaged element, which is what doCanApply expects on redo.
                    elementData.setManagedFile(null);
                    revertedChange = new ElementChange(elementData, revertedChangeDetails, element, fullName, markForDeletion);
                } else {
                    // Undoing a deletion: the file leaves the deletion queue first, so
                    // initializeElement treats it as accessible again and loads it if it still
                    // exists.
                    if (change.getUnmanagedElement() != null) {
                        // undoing the deletion of an element
                        getFilesToBeDeleted().remove(elementData.getFile());
                        initializeElement(managedFile, element, true);
                        // Restores the full name recorded when the element was unmanaged, before
                        // manage asserts that the name is not empty.
                        ElementType.initializeCreatedElement(element, change.getFullName());
                        manage(element);
                    }
                    // The element is then rebound to the content that received the applied
                    // details, replacing whatever initializeElement loaded or created.
                    element = ElementType.initializeElement(this, managedFile, element, content);
                    elementData.setManagedFile(managedFile);
                    revertedChange = new ElementChange(elementData, revertedChangeDetails, change.isMarkedForDeletion());
                }
                // Cached structure for that URI is dropped so that it is rebuilt from the changed
                // content.
                if (element instanceof BeanStructure && structureProvider != null) {
                    structureProvider.reset(elementData.getURI());
                }
                revertedChanges.add(revertedChange);
            }
            // The inverse summary carries the negated index, for example 2 becomes -2, so applying
            // it is checked as a redo.
            return new ChangeSummary(getId(), -1 * changeSummary.getIndex(), revertedChanges);
        }
        return null;
    }

    @Override
    public final boolean delete(Object element) throws Exception {
        // Returns false for elements that are not managed.
        if (isManagedElement(element)) {
            IManagedFile<?, ?> managedFile = ElementType.getElementData(element).getManagedFile();
            if (managedFile != null) {
                IFile file = managedFile.getFile();
                // The subclass hook runs while the element is still managed and its file not yet
                // queued.
                handleAboutToBeDeleted(element, file);
                if (file.isAccessible()) {
                    getFilesToBeDeleted().add(file);
                }
                // The true flag is stored in the recorded change, so undoing the delete and then
                // redoing it queues the file again.
                unmanage(element, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isAccessible(IFile file) {
        // A file queued for deletion counts as inaccessible even if it is still present on disk.
        if (file != null && !getFilesToBeDeleted().contains(file) && file.isAccessible()) {
            return true;
        }
        return false;
    }

    /**
     * Called just before the underlying file associated with the specified element gets removed.
     */
    protected abstract void handleAboutToBeDeleted(Object element, IFile file) throws Exception;

    public final ModelDesignTimeContext getModelDesignTimeContext() {
        // The cast means the context can only be built when this object is a DTRTManagerImpl;
        // after dispose this returns null.
        if (modelDesignTimeContext == null && !isDisposed()) {
            modelDesignTimeContext = new ModelDesignTimeContextImpl((DTRTManagerImpl) this);
        }
        return modelDesignTimeContext;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#getADFDesignTimeContext()
     */
    @Override
    public final ADFDesignTimeContext getADFDesignTimeContext() {
        if (adfDesignTimeContext == null && !isDisposed()) {
            adfDesignTimeContext = new ADFDesignTimeContextImpl((DTRTManagerImpl) this);
        }
        return adfDesignTimeContext;
    }

    final TransactionManager getTransactionManager() {
        // Created lazily on first use and returns null once the manager is disposed.
        if (transactionManager == null && !isDisposed()) {
            transactionManager = new SimpleTransactionManager();
        }
        return transactionManager;
    }

    @Override
    public boolean isStale(Object element) {
        // Only elements with content and a managed file can be stale; staleness is whatever the
        // managed file reports as an external change.
        if (element != null && ElementType.getContent(element) != null) {
            ElementData elementData = ElementType.getElementData(element);
            if (elementData != null) {
                IManagedFile<?, ?> managedFile = elementData.getManagedFile();
                if (managedFile != null) {
                    return managedFile.hasChangedExternally();
                }
            }
        }
        return false;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#getStructureProvider()
     */
    @Override
    public final StructureProvider getStructureProvider() {
        // Created lazily on first use and returns null once the manager is disposed.
        if (structureProvider == null && !isDisposed()) {
            structureProvider = new StructureProvider(this);
        }
        return structureProvider;
    }

    @Override
    public final ITypeHelper getTypeHelper() {
        // Created on demand with this manager as its client, with no disposed check.
        return (typeHelper == null) ? (typeHelper = JDTUtil.createTypeHelper(this)) : typeHelper;
    }

    @Override
    public final <T> T cacheValue(IType type, Object key, T value) {
        // Null type or key stores nothing and returns null; otherwise the value is stored under
        // the type's TypeKey and returned, replacing any earlier value for that key.
        if (type != null && key != null) {
            if (typeCache == null) {
                typeCache = new HashMap<JDTUtil.TypeKey, Map<Object, Object>>();
            }
            JDTUtil.TypeKey typeKey = new JDTUtil.TypeKey(type);
            Map<Object, Object> typeMap = typeCache.get(typeKey);
            if (typeMap == null) {
                typeMap = new HashMap<Object, Object>();
                typeCache.put(typeKey, typeMap);
            }
            typeMap.put(key, value);
            return value;
        }
        return null;
    }

    @Override
    public final Object getCachedValue(IType type, Object key) {
        // Returns null when nothing was cached; a stored null value also reads as null.
        if (typeCache != null && type != null && key != null) {
            Map<Object, Object> typeMap = typeCache.get(new JDTUtil.TypeKey(type));
            if (typeMap != null) {
                return typeMap.get(key);
            }
        }
        return null;
    }

    private boolean uncacheValues(IType type) {
        // Drops every value cached for the type; returns true only if a non-empty map was removed.
        if (typeCache != null && type != null) {
            Map<?, ?> typeMap = typeCache.remove(new JDTUtil.TypeKey(type));
            if (typeMap != null && !typeMap.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public final void handleCachedJavaElement(ITypeHelper typeHelper, IType type, IJavaElement entry) {
        assert typeHelper == this.typeHelper;
        // ElementManager.class serves as a marker key: once the resource is cached under it, later
        // calls for the same type skip registration until uncacheValues removes it.
        Object cachedValue = getCachedValue(type, ElementManager.class);
        if (cachedValue == null) {
            IResource resource = type.getResource();
            // Types without a resource are neither cached nor monitored.
            if (resource != null) {
                cacheValue(type, ElementManager.class, resource);
                monitoredStructures.add(new MonitoredStructure(resource, type));
            }
        }
    }

    protected final Collection<? extends MonitoredStructure> getMonitoredStructures() {
        // Returns a copy so callers, including resetStructures, can remove entries from the live
        // set while iterating.
        return Collections.unmodifiableCollection(new LinkedList<MonitoredStructure>(monitoredStructures));
    }

    @Override
    public final void resetStructures() {
        for (MonitoredStructure monitoredStructure : getMonitoredStructures()) {
            if (monitoredStructure != null && monitoredStructure.isModified()) {
                IType type = monitoredStructure.getType();
                // The non-short-circuit | makes both resets run even when the first already
                // returned true.
                if (typeHelper.reset(type) | uncacheValues(type)) {
                    if (structureProvider != null) {
                        structureProvider.reset(type);
                    }
                    // Structures whose resource has become inaccessible are dropped and disposed,
                    // so that resource is no longer monitored.
                    if (!monitoredStructure.getResource().isAccessible()) {
                        monitoredStructures.remove(monitoredStructure);
                        monitoredStructure.dispose();
                    }
                }
            }
        }
    }

    protected final void addInaccessibleManagedFile(IFile file) {
        // Only files that isAccessible rejects are recorded, including files queued for deletion.
        if (file != null && !isAccessible(file)) {
            this.inaccessibleManagedFiles.add(file);
        }
    }

    public Collection<? extends IFile> getInaccessibleManagedFiles() {
        // Returns a snapshot copy.
        return Collections.unmodifiableCollection(new ArrayList<IFile>(this.inaccessibleManagedFiles));
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager#getFiles()
     */
    @Override
    public final Map<FileType, Set<IFile>> getFiles() {
        // Only non-empty categories get an entry, so callers can test for a key instead of an
        // empty set.
        Map<FileType, Set<IFile>> ret = new EnumMap<FileType, Set<IFile>>(FileType.class);

        Set<IFile> managed = new HashSet<IFile>();
        for (Object element : elementMap.getAllElements()) {
            IFile file = getElementFile(element);
            if (file != null) {
                managed.add(file);
            }
        }
        if (!managed.isEmpty()) {
            ret.put(FileType.MANAGED, Collections.unmodifiableSet(managed));
        }

        Set<IFile> deleted = new HashSet<IFile>();
        // getFilesToBeDeleted creates the deletion set if it did not exist yet.
        deleted.addAll(getFilesToBeDeleted());
        if (!deleted.isEmpty()) {
            ret.put(FileType.DELETED, Collections.unmodifiableSet(deleted));
        }

        Set<IFile> monitored = new HashSet<IFile>();
        synchronized (monitoredStructures) {
            for (MonitoredStructure value : monitoredStructures) {
                // Only resources that are files are reported as monitored.
                IResource resource = value.getResource();
                if (resource instanceof IFile) {
                    monitored.add((IFile) resource);
                }
            }
        }
        if (!monitored.isEmpty()) {
            ret.put(FileType.MONITORED, Collections.unmodifiableSet(monitored));
        }

        Set<IFile> toBeManaged = new HashSet<IFile>();
        toBeManaged.addAll(this.inaccessibleManagedFiles);
        if (!toBeManaged.isEmpty()) {
            ret.put(FileType.TO_BE_MANAGED, Collections.unmodifiableSet(toBeManaged));
        }

        // Returns a shared empty map when no category has files, otherwise an unmodifiable view of
        // the EnumMap.
        return ret.isEmpty() ? Collections.<FileType, Set<IFile>>emptyMap() : Collections.unmodifiableMap(ret);
    }

}
