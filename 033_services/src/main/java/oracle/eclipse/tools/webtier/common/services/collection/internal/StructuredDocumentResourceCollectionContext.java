/*
 * Wraps the context for one resource being collected and adds a read model of that resource's
 * structured document, loaded on first request and held until dispose. All other methods forward
 * to the wrapped context, which supplies the resource, the content type and the properties.
 */
package oracle.eclipse.tools.webtier.common.services.collection.internal;

import java.io.IOException;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.collection.IStructuredDocumentResourceCollectionContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

class StructuredDocumentResourceCollectionContext implements IStructuredDocumentResourceCollectionContext {
    private final IResourceCollectionContext context;
    /**
     * Cached model; null before the first load, after a failed load and after dispose.
     */
    private IVisitableDOMModel model = null;

    StructuredDocumentResourceCollectionContext(IResourceCollectionContext context) {
        this.context = context;
    }

    /**
     * Loads only for an existing file resource; a load failure is logged and gives null, and since
     * model stays null the next call tries again. Synchronized so concurrent callers share one
     * loaded model.
     */
    @Override
    public synchronized IVisitableDOMModel getVisitableModel() {
        if (model == null) {
            IResource resource = context.getResource();
            if (resource != null && resource.getType() == IResource.FILE) {
                try {
                    model =
                        StructuredModelFactory.getVisitableModelForRead((IFile)resource);
                } catch (CoreException ce) {
                    LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ce);
                } catch (IOException ioe) {
                    LoggingService.logException("oracle.eclipse.tools.webtier.common.services", ioe);
                }
            }
        }
        return model;
    }

    @Override
    public IResource getResource() {
        return context.getResource();
    }

    @Override
    public void resetCollection(String artifactCollectorID) {
        context.resetCollection(artifactCollectorID);

    }

    @Override
    public Object getProperty(String key) {
        return context.getProperty(key);
    }

    @Override
    public void setProperty(String key, Object value) {
        context.setProperty(key, value);
    }

    /**
     * Releases the cached model and clears the reference, so getVisitableModel loads it again
     * afterwards.
     */
    public synchronized void dispose() {
        if (model != null) {
            model.dispose();
            model = null;
        }
    }

    @Override
    public String toString() {
        // Reports only whether a model is currently cached, not its content.
        return context.toString() + " -- Model is " + (model == null ? "null." : "non-null.");
    }

    @Override
    public String getContentTypeId() {
        return context.getContentTypeId();
    }
}
