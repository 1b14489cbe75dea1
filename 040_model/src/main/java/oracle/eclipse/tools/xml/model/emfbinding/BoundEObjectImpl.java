/*
 * Provides an EObject whose feature values live in an IBindingAdapter, plus DOM listening that
 * turns document changes into EMF notifications. Construction binds a
 * DefaultBackStoreBindingAdapter without recursion. Later bind calls swap in another adapter: on a
 * recursive bind the set features are copied into it, the old adapter is removed and disposed, and
 * the new one is added to eAdapters. As an INodeAdapter, notifyChanged maps text-node and
 * attribute events on an IDOMElement to SET notifications on this object. Those handlers cast the
 * current adapter to INodeBindingAdapter to get the namespace, so they require a node binding
 * adapter to be bound.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeBindingAdapter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Text;

/**
 * EObject implementation that is bound through an IBindingAdapter to a DOM
 * Document.
 * 
 */
public class BoundEObjectImpl extends EObjectImpl implements BoundEObject
{
    /**
     * Refers to the adapter that peforms the property
     * get/set operations.
     */
    protected IBindingAdapter _adapter;

    /**
     * Whether this object binds to its containment hierarchy.
     */
    private boolean _recurse;

    /**
     * Whether the EObject is actually bound.
     */
    private boolean _isBound;

    /**
     * Whether the EObject should update the document when properties are set.
     */
    private boolean _isUpdateBoundData;

    /**
     * Initializes the binding adapter.
     */
    public BoundEObjectImpl()
    {
        // The default adapter keeps values in its own feature map, so a newly built object is
        // bound before any DOM node is attached.
        IBindingAdapter adapter = new DefaultBackStoreBindingAdapter( this );
        _isUpdateBoundData = true;
        
        // Since _adapter is still null and _isBound false, this first bind copies nothing and
        // disposes nothing.
        bind( adapter, false );
    }    

    @Override
    public void bind( IBindingAdapter adapter, boolean recurse )
    {
        // Binding the adapter already in place returns at once, which also keeps it from being
        // added to eAdapters a second time.
        if (adapter == _adapter)
        {
            return;
        }

        // Only a recursive bind copies state: each feature for which eIsSet is true is pushed into
        // the new adapter with setFeature before the old adapter is dropped.
        if (recurse)
        {
            // initialize the property values of the adapter first
            EList<EStructuralFeature> features = eClass().getEAllStructuralFeatures();
            for (EStructuralFeature feature : features)
            {
                if (eIsSet( feature ))
                {
                    Object featureValue = eGet( feature );
                    adapter.setFeature( feature, featureValue );
                }
            }
        }

        // detach the old binding adapter first
        if (_isBound)
        {
            // The old adapter is detached and disposed without its children, even when the new
            // binding is recursive.
            disposeAdapter( this, _adapter, false );
            _isBound = false;
        }

        _adapter = adapter;
        _recurse = recurse;

        // Registering the adapter in eAdapters makes it receive this object's EMF notifications.
        eAdapters().add( _adapter );

        _isBound = true;
    }

    @Override
    public void unbind()
    {
        // Children are disposed when the binding was recursive or when this object has no
        // container. A root object bound non-recursively therefore still gets dispose(true), and a
        // contained one gets dispose(false).
        boolean recurse = _recurse || eInternalContainer() == null;
        if (_isBound)
        {
            disposeAdapter( this, _adapter, recurse );
        }

        // Clearing the field means that any later bind proceeds, because the new adapter cannot
        // equal null.
        _adapter = null;
        _isBound = false;
    }

    @Override
    public boolean isBound()
    {
        return _isBound;
    }

    /**
     * Removes the specified adapter from the EObject and disposes it.
     */
    private static void disposeAdapter(
        EObject      boundObject, 
        IBindingAdapter adapter, 
        boolean         recurse)
    {
        // The adapter leaves the notifier list before its dispose runs.
        boundObject.eAdapters().remove( adapter );
        adapter.dispose( recurse );
    }

    @Override
    public boolean getUpdateBoundData()
    {
        return _isUpdateBoundData;
    }

    @Override
    public void setUpdateBoundData( boolean update )
    {
        _isUpdateBoundData = update;
    }

    @Override
    public String getInvalidRawValue( int featureID )
    {
        // This class records no invalid values, so the result is null for every feature id.
        return null;
    }

    @Override
    public boolean isSetInvalid( int featureID )
    {
        // Without recorded invalid values, no feature is reported as set-but-invalid.
        return false;
    }

    // ---------------------------- INodeAdapter implementation 

    /**
     * Returns boolean true if this adapter is an adapter for the type
     * specified, i.e. if the type is a class this object is assignable to.
     * 
     * @param type
     *            specifies type
     */
    @Override
    public boolean isAdapterForType( Object type )
    {
        // Only Class arguments can match. BoundEObject.class or EObject.class return true,
        // String.class returns false, and a non-Class object such as a String key returns false.
        if (type instanceof Class)
        {
            Class<?> aClass = (Class<?>) type;
            if (aClass.isAssignableFrom( this.getClass() ))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Gets notification of DOM events and transforms them into EMF events.
     */
    @Override
    public void notifyChanged( INodeNotifier node, int eventType,
        Object changedFeature, Object oldValue, Object newValue, int pos )
    {
        // Only element notifiers are handled: ADD and REMOVE of Text children, CHANGE of an
        // attribute, and CONTENT_CHANGED with a String value. Any other node or event type is
        // ignored.
        if (node instanceof IDOMElement)
        {
            IDOMElement element = (IDOMElement) node;
            switch (eventType)
            {
                // other event types are ignored
                case INodeNotifier.ADD:
                    if (newValue instanceof Text)
                    {
                        Text text = (Text) newValue;
                        handleAdd( element, text );
                    }
                    break;
                case INodeNotifier.REMOVE:
                    if (oldValue instanceof Text)
                    {
                        Text text = (Text) oldValue;
                        handleRemove( element, text );
                    }
                    break;
                case INodeNotifier.CHANGE:
                    if (changedFeature instanceof IDOMAttr)
                    {
                        IDOMAttr attribute = (IDOMAttr) changedFeature;
                        handleChange( oldValue, newValue, attribute, element );
                    }
                    break;
                case INodeNotifier.CONTENT_CHANGED:
                    // A content change passes no old text, so the resulting notification carries
                    // null as its old value.
                    if (changedFeature instanceof Text && newValue instanceof String)
                    {
                        handleContentChanged( element, (String) newValue );
                    }
                    break;
            }
        }
    }

    /**
     * Handles the content changed event of a text node.
     */
    private void handleContentChanged( IDOMElement element, String newTextValue )
    {
        // Each handler needs both the element's local name and its namespace from the adapter's
        // namespace context; if either is null, nothing is fired.
        String elementName = element.getLocalName();
        String uri = 
            ((INodeBindingAdapter) _adapter).getNamespaceContext().getNamespace( element );

        if (elementName != null)
        {
            if (uri != null)
            {
                EClass eClass = getEClass( elementName, uri );
                if (eClass != null)
                {
                    // The text content feature of the element's EClass receives the new text.
                    EStructuralFeature feature =
                        ExtendedEcoreUtil.INSTANCE.getTextContentFeature( eClass );
                    fireSetEvent( null, newTextValue, eClass, feature );
                }
            }
        }
    }

    /**
     * Handles a text node removal.
     */
    private void handleRemove( IDOMElement element, Text oldText )
    {
        String elementName = element.getLocalName();
        String uri = 
            ((INodeBindingAdapter) _adapter).getNamespaceContext().getNamespace( element );

        if (elementName != null)
        {
            if (uri != null)
            {
                EClass eClass = getEClass( elementName, uri );
                if (eClass != null)
                {
                    EStructuralFeature feature =
                        ExtendedEcoreUtil.INSTANCE.getTextContentFeature( eClass );
                    // Removing a text node is reported as a SET from the old text to null.
                    fireSetEvent( oldText.getNodeValue(), null, eClass, feature );
                }
            }
        }
    }

    /**
     * Handles the text node add event.
     */
    private void handleAdd( IDOMElement element, Text newText )
    {
        String elementName = element.getLocalName();
        String uri = 
            ((INodeBindingAdapter) _adapter).getNamespaceContext().getNamespace( element );

        if (elementName != null)
        {
            if (uri != null)
            {
                EClass eClass = getEClass( elementName, uri );
                if (eClass != null)
                {
                    EStructuralFeature feature =
                        ExtendedEcoreUtil.INSTANCE.getTextContentFeature( eClass );
                    // Adding a text node is reported as a SET from null to its text.
                    fireSetEvent( null, newText.getNodeValue(), eClass, feature );
                }
            }
        }
    }

    /**
     * Handles an attribute change event.
     */
    private void handleChange( 
        Object oldValue, Object newValue, IDOMAttr attribute, IDOMElement element )
    {
        String elementName = element.getLocalName();
        String uri = 
            ((INodeBindingAdapter) _adapter).getNamespaceContext().getNamespace( element );

        if (elementName != null)
        {
            if (uri != null)
            {
                EClass             eClass = getEClass( elementName, uri );
                // The attribute feature is looked up by local name with a null namespace. If no
                // EClass is found, the feature stays null and fireSetEvent sends nothing.
                EStructuralFeature feature =
                    eClass == null ? null :
                    ExtendedMetaData.INSTANCE.getAttribute( eClass, null, attribute.getLocalName() );

                fireSetEvent( oldValue, newValue, eClass, feature );
            }
        }
    }

    /**
     * Returns the EClass that corresponds to an XML element name.
     */
    private EClass getEClass( String elementName, String uri )
    {
        // The namespace URI selects the registered EPackage, and the element name passes through
        // getAnnotationName before ExtendedMetaData finds the type.
        EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage( uri );
        String findName =
            ExtendedEcoreUtil.INSTANCE.getAnnotationName( elementName );

        EClass eClass =
            (EClass)ExtendedMetaData.INSTANCE.getType( ePackage, findName );
        return eClass;
    }

    /**
     * Fires a feature SET change notification on the EObject if 
     * appropriate.
     */
    private void fireSetEvent( 
        Object oldObject, Object newObject, 
        EClass eClass, EStructuralFeature feature)
    {
        // The eClass argument only gates firing; the feature id is taken from this object's own
        // eClass(), so the feature must belong to that class to give a meaningful id.
        if (eClass != null && feature != null)
        {
            eNotify( new ENotificationImpl(
                    this,
                    Notification.SET,
                    eClass().getFeatureID( feature ),
                    oldObject,
                    newObject ) 
            );
        }
    }

    @Override
    public IBindingAdapter getBindingAdapter()
    {
        // The result is null after unbind.
        return _adapter;
    }
}
