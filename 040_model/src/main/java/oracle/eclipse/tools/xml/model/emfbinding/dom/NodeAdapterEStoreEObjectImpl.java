/*
 * Wraps an EMF object whose values live in an EStore and lets it listen to a WST DOM element as an
 * INodeAdapter. When the element fires a notification, notifyChanged finds the workspace file of
 * the document, the element's namespace and, through the file's dynamic metadata, the EClass that
 * matches the element name. It then re-fires the change to EMF adapters as a SET notification.
 * Text node additions, removals and content changes map onto the class's text content feature.
 * Attribute changes map onto the matching attribute feature and also drop its cached value. The
 * namespace context and binding adapter both come from the store, so the store must implement
 * INodeBindingAdapterSource for either to be found.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import oracle.eclipse.tools.xml.model.dynpkg.DynamicExtendedMetaData;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContextFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Text;

/**
 * This is a basic implementation of the EObject which also implements the
 * {@link INodeAdapter} interface.
 * <p>
 * This adapter is responsible for getting notifications from the DOM Element
 * and forwards the changes to the EMF side as set notifications.
 */
public class NodeAdapterEStoreEObjectImpl
    extends EStoreEObjectImpl
    implements INodeAdapter
{
    public NodeAdapterEStoreEObjectImpl()
    {
        super();
    }

    public NodeAdapterEStoreEObjectImpl(
        EClass eClass,
        EStore eStore)
    {
        super(eClass, eStore);
    }

    public NodeAdapterEStoreEObjectImpl(EClass eClass)
    {
        super(eClass);
    }

    public NodeAdapterEStoreEObjectImpl(EStore eStore)
    {
        super(eStore);
    }

    /**
     * Answers true for any Class that this object's runtime class can be assigned to, so lookups
     * by INodeAdapter, by this class or by any of its supertypes all match; any key that is not a
     * Class answers false.
     */
    public boolean isAdapterForType(Object type)
    {
        if (type instanceof Class
            && ((Class) type).isAssignableFrom(getClass()))
        {
            return true;
        }
        return false;
    }

    /**
     * Will check the eventType and forward attribute and text changes of the
     * DOM element as EMF set notifications.
     */
    public void notifyChanged(
        INodeNotifier notifier,
        int eventType,
        Object changedFeature,
        Object oldValue,
        Object newValue,
        int pos)
    {
        // Notifications from anything other than an element are ignored, since every handler below
        // needs the element's local name and namespace.
        if (notifier instanceof IDOMElement == false)
        {
            return;
        }
        final IDOMElement domElement = (IDOMElement) notifier;
        // The file is resolved once per notification and may be null when the document has no
        // workspace file; it is passed on to build the dynamic metadata used to find the EClass.
        final IFile file = getFile(domElement);
        switch (eventType)
        {
        // For ADD and REMOVE only text children are forwarded; adding or removing child elements
        // produces no EMF notification here.
        case INodeNotifier.ADD:
            // the new value is the text node
            if (newValue instanceof Text)
            {
                handleAdd(domElement, file, (Text) newValue);
            }
            break;
        case INodeNotifier.REMOVE:
            if (oldValue instanceof Text)
            {
                handleRemove(domElement, file, (Text) oldValue);
            }
            break;
        // The attribute node arrives as changedFeature; the old and new values are handed to the
        // SET notification as they came.
        case INodeNotifier.CHANGE:
            if (changedFeature instanceof IDOMAttr)
            {
                final IDOMAttr attribute = (IDOMAttr) changedFeature;
                handleChange(oldValue, newValue, attribute, domElement, file);
            }
            break;
        case INodeNotifier.CONTENT_CHANGED:
            // firing on text content changed
            if (changedFeature instanceof Text
                && newValue instanceof String)
            {
                // The old text is not available on this path, so listeners see a SET from null to
                // the new string.
                handleContentChanged(domElement, file, (String) newValue);
            }
            break;
        // Any other event type is dropped without a notification.
        default:
            
        }
    }

    /**
     * Null whenever the current store is null or does not implement INodeBindingAdapterSource.
     */
    public IEStoreNodeBindingAdapter getBindingAdapter()
    {
        final INodeBindingAdapterSource source = getBindingAdapterSource();
        return source == null ? null : source.getNodeBindingAdapter();
    }

    private INodeBindingAdapterSource getBindingAdapterSource()
    {
        final EStore store = eStore();
        if (store instanceof INodeBindingAdapterSource == false)
        {
            return null;
        }
        return (INodeBindingAdapterSource) store;
    }

    /**
     * Same null rule as getBindingAdapter; when this is null, getUri returns null and every
     * handler below returns without firing.
     */
    public INamespaceContext getNamespaceContext()
    {
        final INodeBindingAdapterSource source = getBindingAdapterSource();
        return source == null ? null : source.getNamespaceContext();
    }

    private String getUri(IDOMElement domElement)
    {
        final INamespaceContext nsContext = getNamespaceContext();
        if (nsContext == null)
        {
            return null;
        }
        return nsContext.getNamespace(domElement);
    }

    /**
     * Looks up the registered EPackage for the namespace URI and converts the element name to the
     * model's annotation name. It then asks dynamic metadata built for the file for the type with
     * that name. A new DynamicExtendedMetaData is made on each call, and the found type is cast to
     * EClass.
     */
    private EClass getEClass(String elementName, String uri, IFile file)
    {
        final EPackage ePackage = EPackage.Registry.INSTANCE
            .getEPackage(uri);
        final String findName = ExtendedEcoreUtil.INSTANCE
            .getAnnotationName(elementName);
        final DynamicExtendedMetaData extendedMetaData = new DynamicExtendedMetaData(
            file);
        final EClass eClass = (EClass) extendedMetaData.getType(
            ePackage, findName);
        return eClass;
    }

    /**
     * Walks from the structured document to its context, then to a workspace resolver, then to a
     * resource; any of these steps may yield null, and a resource that is not a file also gives
     * null.
     */
    private IFile getFile(IDOMElement domElement)
    {
        final IStructuredDocument structuredDoc = domElement
            .getStructuredDocument();
        if (structuredDoc == null)
        {
            return null;
        }
        final IStructuredDocumentContext context = IStructuredDocumentContextFactory.INSTANCE
            .getContext(structuredDoc, -1);
        if (context == null)
        {
            return null;
        }
        final IWorkspaceContextResolver resolver = IStructuredDocumentContextResolverFactory.INSTANCE
            .getWorkspaceContextResolver(context);
        if (resolver == null)
        {
            return null;
        }
        final IResource resource = resolver
            .getResource();
        if (resource != null && resource.getType() == IResource.FILE)
        {
            return (IFile) resource;
        }
        return null;
    }

    /**
     * Adding a text child is reported as a SET of the text content feature from null to the new
     * node's value. A missing name, namespace or class ends the method with no notification.
     */
    private void handleAdd(IDOMElement domElement, IFile file, Text newValue)
    {
        final String elementName = domElement.getLocalName();
        final String uri = getUri(domElement);
        if (elementName == null || uri == null)
        {
            return;
        }
        final EClass eClass = getEClass(elementName, uri, file);
        if (eClass == null)
        {
            return;
        }
        final EStructuralFeature feature = ExtendedEcoreUtil.INSTANCE
            .getTextContentFeature(eClass);
        fireSetEvent(null, newValue.getNodeValue(), eClass, feature);
    }

    /**
     * Mirrors handleAdd: the SET goes from the removed text node's value to null.
     */
    private void handleRemove(IDOMElement domElement, IFile file, Text oldValue)
    {
        final String elementName = domElement.getLocalName();
        final String uri = getUri(domElement);
        if (elementName == null || uri == null)
        {
            return;
        }
        final EClass eClass = getEClass(elementName, uri, file);
        if (eClass == null)
        {
            return;
        }
        final EStructuralFeature feature = ExtendedEcoreUtil.INSTANCE
            .getTextContentFeature(eClass);
        fireSetEvent(oldValue.getNodeValue(), null, eClass, feature);
    }

    private void handleContentChanged(
        IDOMElement domElement,
        IFile file,
        String newValue)
    {
        final String elementName = domElement.getLocalName();
        final String uri = getUri(domElement);
        if (elementName == null || uri == null)
        {
            return;
        }
        final EClass eClass = getEClass(elementName, uri, file);
        if (eClass == null)
        {
            return;
        }
        final EStructuralFeature feature = ExtendedEcoreUtil.INSTANCE
            .getTextContentFeature(eClass);
        fireSetEvent(null, newValue, eClass, feature);
    }

    private void handleChange(
        Object oldValue,
        Object newValue,
        IDOMAttr attribute,
        IDOMElement domElement,
        IFile file)
    {
        final String elementName = domElement.getLocalName();
        final String uri = getUri(domElement);
        if (elementName == null || uri == null)
        {
            return;
        }
        final EClass eClass = getEClass(elementName, uri, file);
        if (eClass == null)
        {
            return;
        }
        // The attribute feature is looked up with a null namespace and the attribute's local name;
        // no feature means no cache change and no notification.
        final EStructuralFeature feature = new DynamicExtendedMetaData(
            file).getAttribute(eClass, null
                , attribute.getLocalName());
        if (feature == null)
        {
            return;
        }

        // force this feature to be cleared on the next inspection
        if (eSettings == null)
        {
            // eSettings() allocates the cache when it is absent, so the bounds check below can
            // read its length.
            eSettings();
        }
        // The derived feature id indexes the settings cache. Example: with derived id 2 and a
        // cache of length 5 only slot 2 is cleared and the other cached values stay; with id 7 the
        // whole cache is dropped.
        final int dynamicFeatureId = eDerivedStructuralFeatureID(feature);
        if (dynamicFeatureId < 0 || dynamicFeatureId >= eSettings.length)
        {
            // the feature id is outside the settings cache, so the whole
            // cache is cleared instead
            System
                .out
                .println("Had to clear the feature value cache for " + this);
            eSettings = null;
        }
        else
        {
            eSettings[dynamicFeatureId] = null;
        }

        // The SET is fired only after the cache entry is gone, so a listener that reads the
        // feature during the notification does not get the old cached entry.
        fireSetEvent(oldValue, newValue, eClass, feature);
    }

    /**
     * Does nothing when the class or the feature is missing. The feature id comes from this
     * object's own eClass(), not from the class found from the DOM, and EMF's getFeatureID gives
     * -1 for a feature that class does not have.
     */
    private void fireSetEvent(
        Object oldValue,
        Object newValue,
        EClass eClass,
        EStructuralFeature feature)
    {
        if (eClass == null || feature == null)
        {
            return;
        }
        eNotify(new ENotificationImpl(this, Notification.SET, eClass()
            .getFeatureID(feature), oldValue, newValue));
    }
}
