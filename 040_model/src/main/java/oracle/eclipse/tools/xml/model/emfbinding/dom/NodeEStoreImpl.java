/*
 * Provides an EMF store that keeps no values of its own and sends each get, set and isSet to a
 * binding adapter together with the DOM node the store was made for. A result's value is used only
 * when the result is valid; otherwise null is returned. size is derived from the same read: the
 * collection size for many-valued features, and 0 or 1 for single ones. The list-editing methods
 * and create throw UnsupportedOperationException, and getContainer answers null.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.xml.model.emfbinding.AbstractEStoreImpl;
import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.w3c.dom.Node;

/**
 * An {@link org.eclipse.emf.ecore.InternalEObject.EStore} that manipulates the DOM Tree
 */
public class NodeEStoreImpl
    extends AbstractEStoreImpl
    implements INodeBindingAdapterSource
{
    /**
     * One store serves one node; the factory makes a new store for each bound object.
     */
    private final Node _boundNode;
    private final IEStoreNodeBindingAdapter _nodeAdapter;
    private final INamespaceContext _nsContext;

    public NodeEStoreImpl(
        Node boundNode,
        IEStoreNodeBindingAdapter nodeAdapter,
        INamespaceContext nsContext)
    {
        super();
        _boundNode = boundNode;
        _nodeAdapter = nodeAdapter;
        _nsContext = nsContext;
    }

    public Node getBoundNode()
    {
        return _boundNode;
    }

    public IEStoreNodeBindingAdapter getNodeBindingAdapter()
    {
        return _nodeAdapter;
    }

    public INamespaceContext getNamespaceContext()
    {
        return _nsContext;
    }

    /**
     * The index is passed on as given, and the adapter decides how it applies; an invalid result
     * yields null, the same as a stored null.
     */
    public Object get(
        InternalEObject object,
        EStructuralFeature feature,
        int index)
    {
        final IEStoreNodeBindingAdapter.ReadResult result = _nodeAdapter
            .getFeature(object, _boundNode, feature, index);

        if (result.isValid())
        {
            return result.getValue();
        }
        
        return null;
    }
    
    /**
     * As with get, the value of an invalid result is discarded and null is returned.
     */
    public Object set(
        InternalEObject object,
        EStructuralFeature feature,
        int index,
        Object value)
    {
        final IEStoreNodeBindingAdapter.ReadResult result = _nodeAdapter
            .setFeature(object, _boundNode, feature, index, value);
        
        if (result.isValid())
        {
            return result.getValue();
        }
        
        return null;
    }

    /**
     * Index -1 asks the adapter for the feature as a whole; the set flag is taken from the result
     * whether or not it is valid.
     */
    public boolean isSet(
        InternalEObject object,
        EStructuralFeature feature)
    {
        return getReadResult(object, feature, -1).isSet();
    }

    protected IEStoreNodeBindingAdapter.ReadResult getReadResult(
        InternalEObject object,
        EStructuralFeature feature,
        int index)
    {
        return _nodeAdapter.getFeature(object, _boundNode, feature, index);
    }
    
    /**
     * Unsetting is done as a whole-feature write, at index -1, of the feature's default value.
     */
    public void unset(
        InternalEObject object,
        EStructuralFeature feature)
    {
        set(object, feature, -1, feature.getDefaultValue());
    }

    /**
     * Example: a many-valued feature whose read value is a list of three nodes gives 3, a null
     * value gives 0, and any other value fails with AssertionError; a single-valued feature gives
     * 1 when isSet is true, else 0.
     */
    public int size(
        InternalEObject object,
        EStructuralFeature feature)
    {
        if (feature.isMany())
        {
            final IEStoreNodeBindingAdapter.ReadResult result = getReadResult(object, feature, -1);
            final Object value = result.getValue();
            if (value instanceof Collection<?>)
            {
                return ((Collection<?>) value).size();
            }
            else if (value == null)
            {
                return 0;
            }
            throw new AssertionError("Value must be a collection");
        }
        return isSet(object, feature) ? 1 : 0;
    }

    public void add(
        InternalEObject object,
        EStructuralFeature feature,
        int index,
        Object value)
    {
        throw new UnsupportedOperationException(
            "NodeEStoreImpl's add method has not implemented yet.");
        
    }

    public Object remove(
        InternalEObject object,
        EStructuralFeature feature,
        int index)
    {
        throw new UnsupportedOperationException(
            "NodeEStoreImpl's remove method has not implemented yet.");
    }

    public Object move(
        InternalEObject object,
        EStructuralFeature feature,
        int targetIndex,
        int sourceIndex)
    {
        throw new UnsupportedOperationException(
            "NodeEStoreImpl's move method has not implemented yet.");
    }

    public void clear(
        InternalEObject object,
        EStructuralFeature feature)
    {
        throw new UnsupportedOperationException(
            "NodeEStoreImpl's clear method has not implemented yet.");
        
    }

    /**
     * Depends only on the hash codes of the object and the feature, combined by XOR, not on the
     * value held in the DOM.
     */
    public int hashCode(
        InternalEObject object,
        EStructuralFeature feature)
    {
        return object.hashCode() ^ feature.hashCode();
    }

    public InternalEObject getContainer(InternalEObject object)
    {
        // return nothing for now
        return null;
    }

    public EStructuralFeature getContainingFeature(InternalEObject object)
    {
        InternalEObject container = getContainer(object);
        if (container != null)
        {
            for (final Iterator<EReference> iter = container.eClass()
                .getEAllReferences().iterator(); iter.hasNext();)
            {
                final EReference ref = iter.next();
                if (ref.isMany())
                {
                    final List<Object> refValues = (List<Object>) container
                        .eGet(ref);
                    int index = refValues.indexOf(object);
                    if (index > -1)
                    {
                        Object feature = refValues.get(index);
                        if (feature instanceof EStructuralFeature)
                        {
                            return (EStructuralFeature) feature;
                        }
                    }
                    return null;
                }
                else
                {
                    Object refValue = container.eGet(ref);
                    if (refValue == object)
                    {
                        return ref;
                    }
                }
            }
        }
        return null;
    }

    public EObject create(EClass eClass)
    {
        throw new UnsupportedOperationException(
        	"NodeEStoreImpl's create method has not implemented yet.");
    }
}
