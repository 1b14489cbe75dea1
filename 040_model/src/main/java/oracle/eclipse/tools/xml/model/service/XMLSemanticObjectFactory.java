/*
 * Builds bound EObjects for DOM elements, and the EMF resource that holds them. createBoundEObject
 * reads the element's namespace from the namespace context and its qualified name from
 * INodeReader, then creates the EObject through the inherited lookup. It binds that object to the
 * node with an adapter from DefaultBindingAdapterFactory. createResource attaches an
 * EMFResourceAdapter for the file to each resource.
 */
package oracle.eclipse.tools.xml.model.service;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;
import oracle.eclipse.tools.xml.model.emfbinding.DefaultBindingAdapterFactory;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLSemanticObjectFactory extends SemanticObjectFactory<Node> implements IXMLSemanticObjectFactory
{
    private final INamespaceContext _context;
    private final IFile _file;
    private final DefaultBindingAdapterFactory _adapterFactory;
    
    public XMLSemanticObjectFactory(INamespaceContext context, IFile file)
    {
        _context = context;
        _file = file;
        _adapterFactory = new DefaultBindingAdapterFactory();
    }
    
    public BoundEObject createBoundEObject(Node node)
    {
        final String uri = _context.getNamespace(node);
        // Non-element nodes and nodes without a namespace give null; so does a created object that
        // is not a BoundEObject.
        if (uri != null && node instanceof Element)
        {
            final String name = INodeReader.INSTANCE.getElementQName((Element) node); 
            EObject boundObject = createEObject(uri, name);
            
            if (boundObject instanceof BoundEObject)
            {
                IBindingAdapter adapter = _adapterFactory.create((BoundEObject) boundObject, node, _context);
                ((BoundEObject) boundObject).bind(adapter, false);

                return (BoundEObject) boundObject;
            }
        }
        return null;
    }
    
    public Resource createResource(ResourceSet set)
    {
        final EMFResourceAdapter fileAdapter = new EMFResourceAdapter(_file);
        final Resource resource;
        
        // Without a set, a plain ResourceImpl with no URI is made. With a set, the resource is
        // created in it under the file's platform resource URI, with encoding turned off.
        if (set == NO_RESOURCESET) // then I cannot use resourceSet.createResource(...)
        {
           resource = new ResourceImpl();
        }
        else
        {
            resource = set.createResource(URI.createPlatformResourceURI(_file.getFullPath().toString(), false));
        }
        // Code that asks the resource's adapters for IAdaptable finds this adapter, and adapting
        // it to IFile returns the file.
        resource.eAdapters().add(fileAdapter);
        return resource;
    }
}
