package oracle.eclipse.tools.xml.model.emfbinding;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;

/**
 * Represents XML EObjects that are bound against a DOM XML document using
 * an adapter pattern. The adapter provides implementations of the relevant
 * XML operations such as the get/set method pairs. 
 * 
 */
public interface BoundEObject extends EObject, INodeAdapter
{
    /**
     * Binds the EObject to an IBindingAdapter, which implements the 
     * API for the get./set, dispose() and
     * other operations necessary to maintain and update
     * the EObject.
     * 
     * @param recurse Whether binding should be recursive (to contained
     * EObjects for example).
     */
    public void bind( IBindingAdapter adapter, boolean recurse );

    /**
     * Unbinds the EObject from the its associated IBindingAdapter.
     */
    public void unbind();

    /**
     * Returns the adapter that binds the EObject with its backing
     * store.
     */
    public IBindingAdapter getBindingAdapter();

    /**
     * Returns whether the EObject is bound to a binding adapter.
     */
    public boolean isBound();

    /**
     * Tells whether a feature is set and whether it is invalid.
     */
    public boolean isSetInvalid( int featureID );

    /**
     * If the EObject feature has an invalid value, what is it?
     */
    public String getInvalidRawValue( int featureID );

    /**
     * Flag that indicates whether set operations should immediately be 
     * reflected in a Document update.
     */
    public void setUpdateBoundData( boolean update );

    /**
     * Flag that indicates whether set operations should immediately be 
     * reflected in a Document update.
     * 
     * @see setUpdateBoundData
     */
    public boolean getUpdateBoundData();
}
