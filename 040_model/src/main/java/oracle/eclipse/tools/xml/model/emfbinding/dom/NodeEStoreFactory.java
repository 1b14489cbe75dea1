/*
 * Creates EMF objects bound to DOM nodes of one workspace file and keeps a node-to-object map, so
 * that getEObject reuses an object already made for a node. An EClass is found from the node's
 * namespace and qualified element name through the file's dynamic metadata. The object is then
 * made by its package factory and, when it is an EStore object, given a NodeEStoreImpl over the
 * node plus a binding adapter that is also attached as an EMF adapter. Objects not tied to a node
 * get a store whose binding adapter rejects every access, and they are kept in a private resource.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import oracle.eclipse.tools.xml.model.TraceOptions;
import oracle.eclipse.tools.xml.model.dynpkg.DynamicExtendedMetaData;
import oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.ITreeHierarchyDelegate;
import oracle.eclipse.tools.xml.model.service.EMFResourceAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.DynamicEStoreEObjectImpl;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An instance of an {@link oracle.eclipse.tools.xml.model.emfbinding.EStoreFactory}
 * that works against an existing root node.
 */
public class NodeEStoreFactory
    implements EStoreFactory<Node>
{
    private final INamespaceContext _nsContext;
    private final IFile _file;
    /**
     * Maps nodes to the EObjects already made for them; it is shared by the create and lookup
     * methods here and by each binding adapter made in createEStore.
     */
    private final ITreeHierarchyDelegate<Node, EObject , EStructuralFeature> _treeDelegate;
    private final DynamicExtendedMetaData _extendedMD;

    // hosts the unbound EObjects
    private final Resource _tempResource;
    
    /**
     * The temporary resource is made first; createResource reads only _file, which is already set
     * at that point.
     */
    public NodeEStoreFactory(INamespaceContext nsContext, IFile file)
    {
        _nsContext = nsContext;
        _file = file;
        _tempResource = createResource(NO_RESOURCESET);
        _treeDelegate = new NodeToEObjectHiearchyDelegate(this, _nsContext);
        _extendedMD = new DynamicExtendedMetaData(_file);
    }

    /**
     * Each call builds a fresh binding adapter that shares this factory's namespace context and
     * hierarchy delegate.
     */
    public <T extends Node> InternalEObject.EStore createEStore(
        EClass eClass,
        T store)
    {
        final EStoreNodeBindingAdapter adapter = new EStoreNodeBindingAdapter(
            _nsContext, _treeDelegate);

        return new NodeEStoreImpl(store, adapter, _nsContext);
    }

    public <T extends Node> EObject createEObject(EClass eClass, T store)
    {
        if (eClass == null || store == null)
        {
            // when the DOM tree currently contains issues that need to be
            // addressed before it can be correctly bound against the model.
            return null;
        }

        final EObject eObject = eClass.getEPackage().getEFactoryInstance().create(eClass);

        // An object that is not an EStore object keeps its own storage and gets no DOM binding,
        // but it is still recorded in the delegate below.
        if (eObject instanceof DynamicEStoreEObjectImpl
            || eObject instanceof EStoreEObjectImpl)
        {
            final InternalEObject.EStore eStore = createEStore(eClass, store);
            ((InternalEObject) eObject).eSetStore(eStore);
            if (eStore instanceof NodeEStoreImpl)
            {
                // The binding adapter made in createEStore is also attached as an EMF adapter of
                // the object.
                eObject.eAdapters().add((Adapter) ((NodeEStoreImpl) eStore).getNodeBindingAdapter());
            }
        }
        
        // Recording happens for every created object, so later getEObject calls for this node
        // return this same instance.
        _treeDelegate.put(store, eObject);
        return eObject;
    }

    /**
     * Only elements whose namespace the context can resolve are wrapped; other nodes, and elements
     * with no namespace, give null.
     */
    public <T extends Node> EObject createEObject(T store)
    {
        if (store == null)
        {
            return null;
        }
        
        final String uri = _nsContext.getNamespace(store);
        if (uri == null || store instanceof Element == false)
        {
            return null;
        }
        final String name = INodeReader.INSTANCE.getElementQName((Element) store);
        final EClass eClass = getEClass(uri, name);
        return createEObject(eClass, store);
    }

    /**
     * Returns null both when no type is found and when the type found is not an EClass; the trace
     * entry is written only in the first case and only when ESTORE tracing is on.
     */
    public final EClass getEClass(String namespaceUri, String tagName)
    {
        final EClassifier eClass = _extendedMD.getType(namespaceUri,
            ExtendedEcoreUtil.INSTANCE.getAnnotationName(tagName));
        
        if (eClass == null && TraceOptions.ESTORE)
        {
            TraceOptions.log("NodeEStoreFactory.getEClass(" + namespaceUri
                +", "+tagName+"): EClass null for " + namespaceUri + ':' + tagName);
        }

        if (eClass instanceof EClass)
        {
            return (EClass) eClass;
        }
        return null;
    }

    public <T extends Node> EObject getExistingEObject(T store)
    {
        return _treeDelegate.getExisting(store);
    }

    /**
     * Checks for an existing object first; eClass is used only when nothing has been recorded for
     * the node.
     */
    public <T extends Node> EObject getEObject(EClass eClass, T store)
    {
        final EObject eObject = getExistingEObject(store);
        return eObject != null ? eObject : createEObject(eClass, store);
    }

    public <T extends Node> EObject getEObject(T store)
    {
        final EObject eObject = getExistingEObject(store);
        return eObject != null ? eObject : createEObject(store);
    }

    /**
     * Each resource gets an EMFResourceAdapter for the file. With NO_RESOURCESET a standalone
     * ResourceImpl is made; otherwise the set creates one at the file's platform URI, which needs
     * _file to be non-null.
     */
    public Resource createResource(ResourceSet resourceSet)
    {
        final EMFResourceAdapter fileAdapter = new EMFResourceAdapter(
            _file);
        
        Resource resource = null;
        
        if (resourceSet == NO_RESOURCESET)
        {
            resource = new ResourceImpl();
        }
        else
        {
            resource = resourceSet.createResource(URI
                .createPlatformResourceURI(_file.getFullPath().toString(),
                    false));
        }
        
        resource.eAdapters().add(fileAdapter);
        return resource;
    }

    public EObject createUnboundEObject(String namespaceUri, String tagName)
    {
        final EClass eClass = getEClass(namespaceUri, tagName);
        return eClass == null ? null : createUnboundEObject(eClass);
    }

    /**
     * The object stays detached from the DOM: values are held by EMF's map-based EStoreImpl, while
     * the store's binding adapter throws UnsupportedOperationException for any read, write or
     * container request.
     */
    public EObject createUnboundEObject(EClass eClass)
    {
        if (eClass == null)
        {
            return null;
        }
        // only apply the customization if the type is bound as an
        // EStore object.
        final EObject eObject = eClass.getEPackage().getEFactoryInstance().create(eClass);
        if (eObject instanceof DynamicEStoreEObjectImpl
            || eObject instanceof EStoreEObjectImpl)
        {
            final InternalEObject.EStore eStore = new DefaultEStoreImpl(_nsContext);
            ((InternalEObject) eObject).eSetStore(eStore);
        }
        
        final Resource rsc = getTemporaryResource();
        // The one temporary resource is shared by every unbound object of this factory, so adds
        // are synchronized on it to keep concurrent calls from changing its contents list at the
        // same time.
        synchronized (rsc)
        {
            rsc.getContents().add(eObject);
        }
        
        return eObject;
    }

    /**
     * @return the rsc hosting objects instantiated through {@link #createUnboundEObject(EClass)}
     */
    protected Resource getTemporaryResource()
    {
        return _tempResource;
    }
    
    /**
     * Binding adapter for unbound objects; there is no node behind them, so each feature access
     * and container lookup throws.
     */
    private static final class DefaultEStoreNodeBindingAdapter
        extends AbstractEStoreNodeBindingAdapter
    {
        @Override
        public IEStoreNodeBindingAdapter.ReadResult getFeature(
            InternalEObject boundEObject,
            Node boundNode,
            EStructuralFeature feature,
            int index)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public IEStoreNodeBindingAdapter.ReadResult setFeature(
            InternalEObject boundObject,
            Node boundNode,
            EStructuralFeature feature,
            int index,
            Object value)
        {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public EObject getContainer(Node boundNode)
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Gives unbound objects a namespace context and the throwing binding adapter through
     * INodeBindingAdapterSource, the interface NodeAdapterEStoreEObjectImpl checks its store for.
     */
    private static final class DefaultEStoreImpl
        extends EStoreEObjectImpl.EStoreImpl
        implements INodeBindingAdapterSource
    {
        public DefaultEStoreImpl(INamespaceContext nsContext)
        {
            _nsContext = nsContext;
        }
        
        private final DefaultEStoreNodeBindingAdapter _bindingAdapter = new DefaultEStoreNodeBindingAdapter();
        private final INamespaceContext _nsContext;
        public IEStoreNodeBindingAdapter getNodeBindingAdapter()
        {
            return _bindingAdapter;
        }
        public INamespaceContext getNamespaceContext()
        {
            return _nsContext;
        }
    }
}
