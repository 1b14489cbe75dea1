package oracle.eclipse.tools.xml.model.service;

import java.io.IOException;

import oracle.eclipse.tools.common.services.dom.AbstractServiceAdapterFactory;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * An adapter factory that produces a EMF EObject belonging to an eStore resource for some Node in a DOM
 * model.
 *
 */
public class EStoreSemanticModelAdapterFactory extends AbstractServiceAdapterFactory
{
    private final EStoreSemanticModelServiceAdapter _adapter;
    
    /**
     * Convenience constructor that initializes the factory with an IFile
     * @param file The file for which we want semantic model objects
     * @param factory A factory used to create the EObject bound to the DOM nodes
     * @throws IOException
     * @throws CoreException
     */
    public EStoreSemanticModelAdapterFactory(final IFile file, final EStoreFactory<Node> factory) throws IOException, CoreException
    {
        // This holder loads the model for read itself, so the model is released when the holder is
        // disposed.
        this(new SemanticModelServiceAdapter.DOMModelHolder(file), factory);
    }

    /**
     * Convenience constructor that initializes the factory with an IDOMModel
     * @param model The model for which we want semantic model objects
     * @param factory A factory used to create the EObject bound to the DOM nodes
     */
    public EStoreSemanticModelAdapterFactory(final IDOMModel model, final EStoreFactory<Node> factory)
    {
        // The model must resolve to a workspace IFile, or the holder throws
        // IllegalArgumentException; this holder never releases the model.
        this(new SemanticModelServiceAdapter.DOMModelHolder(model), factory);
    }

    /**
     * Internal constructor
     * @param holder
     * @param factory
     */
    private EStoreSemanticModelAdapterFactory(final SemanticModelServiceAdapter.DOMModelHolder holder, final EStoreFactory<Node> factory)
    {
        super(NodeAdapterEStoreEObjectImpl.class);
        // One service adapter is shared by every node this factory adapts, so all nodes share one
        // cache and one EMF resource.
        _adapter = new EStoreSemanticModelServiceAdapter(holder, factory);
        this.setShouldRegisterAdapter(true);
    }

    /**
     * Sets the EStore factory used to create the EObjects bound to DOM Nodes
     * @param factory
     */
    public void setEStoreFactory(final EStoreFactory<Node> factory) {
        // A null factory is ignored, so the service adapter always keeps a usable factory.
        if (factory == null) return;
        _adapter.setEStoreFactory(factory);
    }

    @SuppressWarnings("restriction") //$NON-NLS-1$
    @Override
    protected INodeAdapter createAdapter(final INodeNotifier target) 
    {
        // Non-Node notifiers get no adapter; a Node may also get null when the EStore factory
        // makes no object for it.
        return target instanceof Node ?
                _adapter.getSemanticModel((Node) target) :
                null;
    }

    @Override
    public void release() {
        // The base release runs first, then the cached objects are detached and the holder is
        // disposed; after this the factory should not adapt again.
        super.release();
        _adapter.dispose();
    }

    @SuppressWarnings("restriction") //$NON-NLS-1$
    @Override
    public boolean isFactoryForType(final Object type) 
    {
        // Matches NodeAdapterEStoreEObjectImpl and its subclasses, so lookups by a supertype such
        // as BoundEObject go to other factories.
        return type instanceof Class && NodeAdapterEStoreEObjectImpl.class.isAssignableFrom((Class) type);
    }
}
