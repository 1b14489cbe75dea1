/* Stand-in for the vendor's ADF design-time library (BasePattern): the base of the patterns a creator runs; a pattern
 * creates its component, binds it and makes its options. */
package oracle.adfdt.view.common.binding.creator.v2;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BasePattern<T> {
	public CreatorResult create(CreatorParams<T> params) { return null; }
	public BinderResult bind(BinderParams<T> params) { return BinderResult.NO_BINDER; }
	public T createOptions(CreatorParams<T> params) { return null; }
	public T generateOptions(BinderParams<T> params) { return null; }
	public Object getDefinition() { return null; }
	public Element getSingleBindRoot(Node node) { for (Node n = node; n != null; n = n.getFirstChild()) if (n instanceof Element) return (Element) n; return null; }
}
