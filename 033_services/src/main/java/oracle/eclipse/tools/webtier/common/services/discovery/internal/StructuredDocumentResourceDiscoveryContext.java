package oracle.eclipse.tools.webtier.common.services.discovery.internal;

import java.io.IOException;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;

/**
 * An implementation of IStructuredDocumentResourceDiscoveryContext, which wraps an IResourceDiscoveryContext and
 * lazily requests the StructuredModel associated to the resource in the context.
 */
public class StructuredDocumentResourceDiscoveryContext implements IStructuredDocumentResourceDiscoveryContext {
    /**
     * All calls except getVisitableModel and getDocument delegate straight to this wrapped
     * context, so properties set here are shared with it.
     */
    private final IResourceDiscoveryContext context;
    private IVisitableDOMModel model = null;
    /**
     * True only for the lazily parsing constructor; a model handed in from outside is never
     * disposed by dispose().
     */
    private final boolean disposeOfModel; //whether this object is responsible for disposing of model

    /**
     * Constructor for contexts that lazily parse the model. This instance will be responsible for disposing of the
     * StructuredModel when disposed.
     * @param context The existing context to wrap.
     */
    public StructuredDocumentResourceDiscoveryContext(IResourceDiscoveryContext context) {
        this.context = context;
        this.disposeOfModel =  true;
    }

    /**
     * Constructor for contexts with preparsed models. StructuredDocumentResourceDiscoveryContexts of this type will
     * never be responsible for disposing of the model, as it was created externally.
     * @param modelDiscoveryContext The existing context to wrap.
     * @param model The already parsed model. Assumed to be of type Visitable.
     */
    StructuredDocumentResourceDiscoveryContext(IResourceDiscoveryContext modelDiscoveryContext, IVisitableDOMModel model) {
        this.context = modelDiscoveryContext;
        this.model = model;
        disposeOfModel = false;
    }

    /**
     * @see IStructuredDocumentResourceDiscoveryContext#getVisitableModel()
     */
    public synchronized IVisitableDOMModel getVisitableModel() {
        // The model is loaded once and then reused; if loading fails or the resource is not a
        // file, it stays null and every later call tries again.
        if (model == null) {
            IResource resource = context.getResource();
            if (resource != null && resource.getType() == IResource.FILE) {
                try {
                    model = StructuredModelFactory.getVisitableModelForRead((IFile) resource);
                } catch (CoreException ce) {
                    // Load failures are logged, not rethrown, so callers must handle a null model.
                    LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
                } catch (IOException ioe) {
                    LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ioe);
                }
            }
        }
        return model;
    }

    /**
     * @see IResourceDiscoveryContext#getResource()
     */
    public IResource getResource() {
        return context.getResource();
    }

    /**
     * @see IResourceDiscoveryContext#getProperty(String)
     */
    public Object getProperty(String key) {
        return context.getProperty(key);
    }

    /**
     * @see IResourceDiscoveryContext#setProperty(String, Object)
     */
    public void setProperty(String key, Object value) {
        context.setProperty(key, value);
    }

    /**
     * @see IResourceDiscoveryContext#isWorkingCopy()
     */
    public boolean isWorkingCopy() {
        return context.isWorkingCopy();
    }

    /**
     * @see IResourceDiscoveryContext#getAdapter(Class)
     */
    public Object getAdapter(Class adapter) {
        return context.getAdapter(adapter);
    }

    /**
     * @see IStructuredDocumentResourceDiscoveryContext#getDocument()
     */
    public IDocument getDocument() {
        // Returns null when getVisitableModel returns null, as it does for a
        // non-file resource or a failed load.
        IVisitableDOMModel visitableModel = getVisitableModel();
        return visitableModel == null ? null : visitableModel.getModel().getStructuredDocument();
    }

    /**
     * Disposes the StructuredDocumentResourceDiscoveryContext. Explicitly disposes of the StructuredModel if
     * this object is responsible for its disposal.
     */
    public synchronized void dispose() {
        // Setting model to null after disposing means a second dispose does nothing, but a later
        // getVisitableModel would load a fresh model.
        if (disposeOfModel && model != null) {
            model.dispose();
            model = null;
        }
    }

    /**
     * @see IResourceDiscoveryContext#getContentTypeId()
     */
    public String getContentTypeId() {
        return context.getContentTypeId();
    }

}
