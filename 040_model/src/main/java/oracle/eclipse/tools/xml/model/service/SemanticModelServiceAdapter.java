/*
 * Caches one BoundEObject per DOM Node, in a map and in an EMF resource owned by the adapter.
 * getSemanticModel builds the object through the current ISemanticObjectFactory on first request.
 * dispose clears every object's adapters, the map and the resource, then lets the DOMModelHolder
 * dispose. The nested DOMModelHolder pairs an IDOMModel with its IFile: it either loads the model
 * for read from a file, and releases it on dispose, or wraps a model that is already loaded, which
 * it leaves alone. getSemanticModel and dispose share one private lock.
 */
package oracle.eclipse.tools.xml.model.service;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.common.services.dom.AbstractServiceAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

class SemanticModelServiceAdapter extends AbstractServiceAdapter implements
        ISemanticModelServiceAdapter {
    private final Object _lock = new Object();
    private ISemanticObjectFactory<Node> _objectFactory;
    private final DOMModelHolder _domModelHolder;
    private final Resource _emfResource;
    private final Map<Node, BoundEObject> _model = new HashMap<Node, BoundEObject>();

    public SemanticModelServiceAdapter(final DOMModelHolder holder,
            final ISemanticObjectFactory<Node> factory) {
        // The resource is made once from the constructor's factory; replacing the factory later
        // leaves this resource and its contents in place.
        _emfResource = factory
                .createResource(ISemanticObjectFactory.NO_RESOURCESET);
        _domModelHolder = holder;
        _objectFactory = factory;
    }

    /**
     * Only Nodes not yet in the map go through the new factory; objects already cached keep what
     * the earlier factory produced.
     */
    void setSemanticObjectFactory(final ISemanticObjectFactory factory) {
        _objectFactory = factory;
    }

    public BoundEObject getSemanticModel(final Node target) {
        synchronized (_lock) {
            BoundEObject bo = _model.get(target);
            // A null result is not cached, so a Node the factory cannot bind is sent to the
            // factory again on every call.
            if (bo == null) {
                bo = _objectFactory.createBoundEObject(target);
                if (bo != null) {
                    _model.put(target, bo);
                    _emfResource.getContents().add(bo);
                }
            }
            return bo;
        }
    }

    public boolean isAdapterForType(final Object type) {
        return ISemanticModelServiceAdapter.class.equals(type);
    }

    public void dispose() {
        synchronized (_lock) {
            for (Map.Entry<Node, BoundEObject> entry : _model.entrySet()) {
                final BoundEObject value = entry.getValue();
                // Removes every adapter from each cached object before the map and resource are
                // emptied.
                value.eAdapters().clear(); // clear out the adapters.
            }
            _model.clear();
            _domModelHolder.dispose();
            _emfResource.getContents().clear();
        }
    }

    //////////////////////////////////////////////
    // Static inner classes
    //////////////////////////////////////////////

    /**
     * Encapsulates the semantics around a IDOMModel
     * 
     */
    static class DOMModelHolder {
        private final IDOMModel _model;
        private final boolean _releaseOnDispose;
        private final IFile _file;

        /**
         * Constructor for an already loaded model; the model is not
         * released on dispose.
         * 
         * @param model
         */
        public DOMModelHolder(final IDOMModel model) {
            _model = model;
            _releaseOnDispose = false;
            // The file is resolved from the model's structured document; a model that resolves to
            // no workspace file is rejected right away.
            _file = getFile(model);
            if (_file == null) {
                throw new IllegalArgumentException(
                        "model must have an associated IFile"); //$NON-NLS-1$
            }
        }

        public DOMModelHolder(final IFile file) throws IOException,
                CoreException {
            _file = file;
            // getModelForRead gives this holder a read reference to the model, which dispose later
            // gives back with releaseFromRead.
            _model = (IDOMModel) StructuredModelManager.getModelManager()
                    .getModelForRead(file);
            _releaseOnDispose = true;
        }

        public void dispose() {
            if (_releaseOnDispose) {
                // Only a model this holder loaded itself is released; a model passed in ready-made
                // stays with its owner.
                _model.releaseFromRead();
            }
        }

        public IFile getFile() {
            return _file;
        }

        public IDOMModel getModel() {
            return _model;
        }

        private IFile getFile(final IDOMModel model) {
            final IStructuredDocument doc = model.getStructuredDocument();
            // Builds a document context and asks it for a workspace resolver. The method returns
            // null when there is no resolver, no resource, or a resource that is not a file.
            final IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE
                    .getContext(doc, -1);
            final IWorkspaceContextResolver resolver = IStructuredDocumentContextResolverFactory.INSTANCE
                    .getWorkspaceContextResolver(context);
            if (resolver != null) {
                final IResource resource = resolver.getResource();
                if (resource != null && resource.getType() == IResource.FILE) {
                    return (IFile) resource;
                }
            }
            return null;
        }
    }
}
