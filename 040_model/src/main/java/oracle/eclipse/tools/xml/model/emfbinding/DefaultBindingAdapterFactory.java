package oracle.eclipse.tools.xml.model.emfbinding;

import oracle.eclipse.tools.xml.model.emfbinding.dom.BasicNodeBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

import org.w3c.dom.Node;

/**
 * Default factory that create BindingAdapters for XML EObjects.
 * That can recognize only the basic adapter type.
 */
public class DefaultBindingAdapterFactory implements IBindingAdapterFactory
{
    @Override
    public IBindingAdapter create(
        BoundEObject     boundEObject, 
        Object           boundItem, 
        INamespaceContext   namespaceContext)
    {
        // Only DOM nodes are supported; any other bound item yields null, which callers must
        // handle.
        if (boundItem instanceof Node)
        {
            return new BasicNodeBindingAdapter(
                boundEObject, (Node) boundItem, namespaceContext 
            );        
        }
        
        return null;
    }
}
