package oracle.eclipse.tools.xml.model.emfbinding;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Default XML EObject binding adapter that allows "free floating" XML document
 * facets to an EObject. Since it is not an actual DOM object, it does not have
 * a namespace context. The get/set operations do not operate against a
 * DOM Document.
 * 
 */
public class DefaultBackStoreBindingAdapter extends AbstractBindingAdapter
{
    /**
     * Holds this object's feature values while it is not bound to a DOM node.
     */
    private final FeatureMap _featureStore;
    
    /**
     * Constructs a DefaultBackStoreBindingAdapter.
     */
    public DefaultBackStoreBindingAdapter( EObject boundObject )
    {
        // The FeatureMap is owned by the bound object; -2 is passed as its feature ID.
        _featureStore = new BasicFeatureMap( (InternalEObject) boundObject, -2 );
    }

    @Override
    public void doDispose( boolean disposeChildren )
    {
        // Clears every stored value, so a later read through this adapter finds nothing.
        _featureStore.clear();
    }

    @Override
    public Object getBoundItem()
    {
        return _featureStore;
    }

    @Override
    public Collection<String> getRawInvalidValue( EStructuralFeature feature )
    {
        return Collections.emptyList();
    }

    @Override
    public boolean isSetInvalid( EStructuralFeature feature )
    {
        return false;
    }

    // ---------------------------- BindingAdapter methods 

    /**
     * Gets the EObject feature from the backing store (the FeatureMap).
     */
    public Object getFeature( EStructuralFeature feature )
    {
        // xml:text is read from the document root text feature if present
        if( ":text".equals( ExtMD.getName( feature ) ) )
        {
            Object xmlText = _featureStore.get( 
                XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, true );

            if( xmlText instanceof String )
            {
                return (String)xmlText;
            }
        }

        return _featureStore.get( feature, true );
    }

    /**
     * Puts the EObject feature into the backing store (the FeatureMap).
     */
    public void setFeature( EStructuralFeature feature, Object object )
    {
        // Adds rather than replaces, so setting a feature again keeps the earlier entry in the map
        // as well.
        _featureStore.add( feature, object );
    }
}
