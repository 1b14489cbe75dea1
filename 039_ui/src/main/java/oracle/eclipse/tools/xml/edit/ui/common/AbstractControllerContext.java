/*
 * Base controller context that holds a widget adapter, a lazily created EMF data binding context,
 * an optional base file and a list of refresh listeners. On construction it registers with the
 * shared ArtifactController. When the dependency model reports UPDATED or REFRESHED while a base
 * file is set, it schedules a system UI job that calls refresh on each listener on the UI thread
 * unless disposed. getHyperlinks maps an EObject attribute to its DOM attribute in the base file
 * and asks HyperlinkUtil for links at that value's offset. dispose unregisters the listener and
 * releases the other state; subclasses supply the UI-specific behaviour.
 */
package oracle.eclipse.tools.xml.edit.ui.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.DependencyModelEvent;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.ui.hyperlink.HyperlinkUtil;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;
import oracle.eclipse.tools.xml.edit.ui.provider.TagEditContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreDOMAdapter;
import oracle.eclipse.tools.xml.model.util.NamespaceContextManager;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.databinding.EMFDataBindingContext;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.w3c.dom.Node;

/**
 * Common base class for other IControllerContext classes. Provides a simple
 * implementation of IControllerContext.
 */
public abstract class AbstractControllerContext implements IControllerContext, IDependencyModelListener {
    protected WidgetAdapter _widgetAdapter;
    protected DataBindingContext _dataBindingContext;

    protected IFile _baseFile;
    /**
     * Initialized with the field, before the constructor body runs, so the addListener call in the
     * constructor already has a controller.
     */
    protected ArtifactController _artifactController = ArtifactControllerFactory.getController();
    /**
     * Copy-on-write, so the UI job can iterate while listeners are added or removed from other
     * threads without a ConcurrentModificationException; the same instance is handed to the job.
     */
    protected CopyOnWriteArrayList<IRefreshListener> _refreshListeners = new CopyOnWriteArrayList<IRefreshListener>();
    /**
     * Shared with the job so it can see disposal; compareAndSet in dispose lets cleanup run only
     * once.
     */
    private final AtomicBoolean _isDisposed = new AtomicBoolean(false);
    private final UpdateEObjectViewerJob _job;

    public AbstractControllerContext(WidgetAdapter widgetAdapter) {
        Assert.isNotNull(widgetAdapter, "widgetAdapter parameter cannot be null");
        _widgetAdapter = widgetAdapter;
        // From here until dispose, modelChanged may be called for every dependency model event.
        _artifactController.addListener(this);
        _job = new UpdateEObjectViewerJob(_isDisposed, _refreshListeners);
        // Any non-OK result of the refresh job is written to this plugin's log.
        _job.addJobChangeListener(new JobChangeAdapter() {

            @Override
            public void done(IJobChangeEvent event) {
                IStatus result = event.getResult();
                if (result.getSeverity() != IStatus.OK) {
                    Activator.getDefault().getLog().log(result);
                }
            }
        });

    }
    
    public AbstractControllerContext(WidgetAdapter widgetAdapter, IFile baseFile) {
        this(widgetAdapter);
        setBaseFile(baseFile);
    }

    public WidgetAdapter getWidgetAdapter() {
        return _widgetAdapter;
    }

    public DataBindingContext getDataBindingContext() {
        // Created on first request and reused; after disposeDataBindingContext clears it, the next
        // call creates a fresh one.
        if (_dataBindingContext == null) {
            _dataBindingContext = new EMFDataBindingContext();
        }
        return _dataBindingContext;
    }

    /**
     * Returns the data binding context as is, without creating it when it is missing
     */
    protected final DataBindingContext internalGetDataBindingContext() {
        return _dataBindingContext;
    }

    /**
     * Sub types need to call this up on disposing of the the data binding context
     */
    protected final void disposeDataBindingContext() {

        // The null check makes repeated disposal harmless and leaves the field null for lazy
        // re-creation.
        if (_dataBindingContext != null) {
            _dataBindingContext.dispose();
            _dataBindingContext = null;
        }
    }

    public IFile getBaseFile() {
        return _baseFile;
    }

    public void setBaseFile(IFile baseFile) {
        _baseFile = baseFile;
    }

    protected ArtifactController getArtifactController() {
        return _artifactController;
    }

    public List<IHyperlink> getHyperlinks(EObject object, EAttribute feature) {
        IFile baseFile = getBaseFile();

        // Without a base file, or with one that is not accessible, there is nothing to resolve
        // links against.
        if (baseFile == null || !baseFile.isAccessible()) {
            return NO_HYPERLINKS;
        }
        // Ensures the dependency model has an artifact for the file before links are looked up in
        // it.
        ResourceArtifact artifact = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(baseFile);
        INamespaceContext namespaceContext = NamespaceContextManager.getNamespaceContext(baseFile);

        // Only DOM-backed EObjects can be mapped to XML nodes.
        if (!(object instanceof NodeAdapterEStoreEObjectImpl)) {
            return NO_HYPERLINKS;
        }
        List<Node> boundFeature = NodeEStoreDOMAdapter.INSTANCE.getBoundFeature(((NodeAdapterEStoreEObjectImpl) object), feature, namespaceContext);

        if (boundFeature.size() == 0) {
            return NO_HYPERLINKS;
        }
        // FIXME: handle enumeration case, we'll have more than one hyperlink
        Node node = boundFeature.get(0);

        // Only attributes yield links; an element or text node bound to the feature gives none.
        if (!(node instanceof IDOMAttr)) {
            return NO_HYPERLINKS;
        }
        IDOMAttr domAttr = (IDOMAttr) node;

        // The location covers the attribute's value, so the offset points into the value text.
        StructuredDocumentResourceLocationFactory fsdrlFactory = new StructuredDocumentResourceLocationFactory(baseFile);
        ResourceLocation resourceLocation = fsdrlFactory.createForAttributeValue(domAttr);

        Range range = resourceLocation.getRange();
        long offset = range.getOffset();
        IStructuredModel structuredModel = domAttr.getModel();

        // No links are offered while the structured model has unsaved changes.
        if (structuredModel.isDirty()) {
            return NO_HYPERLINKS;
        }
        // The long offset is narrowed to int for HyperlinkUtil.
        IHyperlink[] hyperlinks = HyperlinkUtil.getLinksFromArtifact(baseFile, artifact, (int) offset, structuredModel, domAttr, getArtifactController(), false);
        // A null result becomes the shared empty list, so callers never get null.
        return (hyperlinks == null) ? NO_HYPERLINKS : Arrays.asList(hyperlinks);
    }

    public void projectClosed(final IProject project) {
    }

    /**
     * Final, so subclasses cannot change which events trigger a refresh; other event types are
     * ignored.
     */
    public final void modelChanged(DependencyModelEvent event) {
        switch (event.getType()) {
        case UPDATED:
        case REFRESHED: {

            if (_baseFile != null) {
                // we don't have any filtering in place so we'll get notified
                // for every fsdrl resources
                _job.schedule();
                break;
            }

            break;
        }
        default:
            break;
        }

    }

    /**
     * Called after the UI has been updated.
     */
    public abstract void afterUIUpdate();
    

    public abstract void hookUpValidation(DataBindingContext dbc);
    
    /**
     * Sets the error message.
     * 
     * @param errorMsg
     */
    public abstract void setErrorMessage(String errorMsg);

    /**
     * Utility used by derived classes to indicate if the hyperlinks should be
     * enabled.
     */
    public abstract boolean enableHyperlinks();

        
    public abstract TagEditContext getTagEditContext();

    public abstract int getObservableEvent();

    /**
     * Null fails the assertion; a listener already present is not added twice.
     */
    public void addRefreshListener(IRefreshListener listener) {
        Assert.isTrue((listener != null), "listener cannot be null!");
        if (!_refreshListeners.contains(listener)) {
            _refreshListeners.add(listener);
        }
    }

    public void removeRefreshListener(IRefreshListener listener) {
        Assert.isTrue((listener != null), "listener cannot be null!");
        _refreshListeners.remove(listener);
    }

    /**
     * Sub types need to call up the this base class dispose
     */
    @Override
    public void dispose() {
        // Only the first call does the cleanup; afterwards getBaseFile and getWidgetAdapter return
        // null.
        if (_isDisposed.compareAndSet(false, true)) {
            _baseFile = null;
            _refreshListeners.clear();
            _artifactController.removeListener(this);
            _widgetAdapter = null;
            disposeDataBindingContext();
        }
    }

    /**
     * Sub types can over-ride this method. This base method does nothing
     */
    public void selectionChanged(ISelection selection) {
        // do nothing
    }

    /**
     * One shared immutable empty list for every "no links" result.
     */
    private static final List<IHyperlink> NO_HYPERLINKS = Collections.emptyList();

    /**
     * Job used to refresh the EObjectViewer if the model for the associated
     * IFile changes.
     */
    private static class UpdateEObjectViewerJob extends UIJob {
        /**
         * The job receives the flag and the list instead of the outer context.
         */
        private final AtomicBoolean _isDisposed;
        private final List<IRefreshListener> _listeners;

        /**
         * Constructor.
         * 
         * @param isDisposed
         *            indicates if the associated EObjectViewer is disposed
         * @param listeners
         *            the refresh listeners
         */
        public UpdateEObjectViewerJob(AtomicBoolean isDisposed, List<IRefreshListener> listeners) {
            super(Messages.AbstractControllerContext_0);
            // A system job, so it is not shown to the user as progress.
            setSystem(true);
            _isDisposed = isDisposed;
            _listeners = listeners;
        }

        @Override
        public IStatus runInUIThread(IProgressMonitor monitor) {
            // Checked on the UI thread because dispose may happen between scheduling and running;
            // the job still reports OK.
            if (!_isDisposed.get()) {
                for (IRefreshListener listener : _listeners) {
                    listener.refresh();
                }
            }
            return Status.OK_STATUS;
        }
    }

}
