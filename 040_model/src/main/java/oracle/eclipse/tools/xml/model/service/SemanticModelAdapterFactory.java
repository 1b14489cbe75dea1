package oracle.eclipse.tools.xml.model.service;

import java.io.IOException;

import oracle.eclipse.tools.common.services.dom.AbstractServiceAdapterFactory;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

/**
 * An adapter factory that produces a EMF EObject belonging to a File resource for some Node in a DOM
 * model.
 *
 */
public class SemanticModelAdapterFactory extends AbstractServiceAdapterFactory
{
    private final SemanticModelServiceAdapter _adapter;
    
    /**
     * Convenience constructor that initializes the factory with an IFile
     * @param file The file for which we want semantic model objects
     * @param factory A factory used to create the EObject bound to the DOM nodes
     * @throws IOException
     * @throws CoreException
     */
    public SemanticModelAdapterFactory(final IFile file, final ISemanticObjectFactory<Node> factory) throws IOException, CoreException
    {
        // Loads the file's model for read; it is released when the factory is released.
        this(new SemanticModelServiceAdapter.DOMModelHolder(file), factory);
    }

    /**
     * Convenience constructor that initializes the factory with an IDOMModel
     * @param model The model for which we want semantic model objects
     * @param factory A factory used to create the EObject bound to the DOM nodes
     */
    public SemanticModelAdapterFactory(final IDOMModel model, final ISemanticObjectFactory<Node> factory)
    {
        // The model must resolve to a workspace IFile or IllegalArgumentException is thrown; it is
        // never released here.
        this(new SemanticModelServiceAdapter.DOMModelHolder(model), factory);
    }

    /**
     * Internal constructor
     * @param holder
     * @param factory
     */
    private SemanticModelAdapterFactory(final SemanticModelServiceAdapter.DOMModelHolder holder, final ISemanticObjectFactory<Node> factory)
    {
        super(BoundEObject.class);
        // A single service adapter and cache serve every node this factory adapts.
        _adapter = new SemanticModelServiceAdapter(holder, factory);
        // Lets the base factory register created adapters on their nodes.
        this.setShouldRegisterAdapter(true);
    }

    /**
     * Sets the factory used to create the EObjects bound to DOM Nodes
     * @param factory
     */
    public void setSemanticObjectFactory(final ISemanticObjectFactory factory) {
        // A null factory is ignored so the adapter always has a factory to call.
        if (factory == null) return;
        _adapter.setSemanticObjectFactory(factory);
    }

    @SuppressWarnings("restriction") //$NON-NLS-1$
    @Override
    protected INodeAdapter createAdapter(final INodeNotifier target) 
    {
        // Returns null for non-Node notifiers and for nodes with no semantic type.
        return target instanceof Node ?
                _adapter.getSemanticModel((Node) target) :
                null;
    }

    @Override
    public void release() {
        // Unlike the EStore factory, super.release() is not called here; only the cache and model
        // holder are disposed.
        _adapter.dispose();
    }

    @SuppressWarnings("restriction") //$NON-NLS-1$
    @Override
    public boolean isFactoryForType(final Object type) 
    {
        // Matches BoundEObject and any subtype of it.
        return type instanceof Class && BoundEObject.class.isAssignableFrom((Class) type);
    }
}
