/* Stand-in for the vendor's ADF design-time library (BinderParams): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

import org.w3c.dom.Node;

public class BinderParams<T> extends CreatorParams<T> {
	public Node getBindRoots() { return null; }
}
