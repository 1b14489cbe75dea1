package oracle.eclipse.tools.xml.model.emfbinding.dom;

import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;

import org.w3c.dom.Node;

/**
 * Interface INodeBindingAdapter is implemented for XML nodes bound to EMF
 * objects.
 */
public interface INodeBindingAdapter extends IBindingAdapter
{
    /**
     * @return Namespace context of this XML node.
     */
    public INamespaceContext getNamespaceContext();

    /**
     * Overridden to stick with more specific return type.
     */
    @Override
    public Node getBoundItem();
}
