package oracle.eclipse.tools.xml.model.emfbinding.dom;

import oracle.eclipse.tools.xml.model.emfbinding.IEStoreNodeBindingAdapter;

/**
 * Supplies a node binding adapter together with its namespace context.
 */
public interface INodeBindingAdapterSource
{
	/**
	 * @return the node binding adapter.
	 */
	public IEStoreNodeBindingAdapter getNodeBindingAdapter();
    
    /**
     * @return the source namespace context.
     */
    public INamespaceContext getNamespaceContext();
}
