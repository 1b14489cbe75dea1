/* Stand-in for the vendor's ADF design-time library (CreatorParams): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

import org.w3c.dom.Document;

public class CreatorParams<T> extends BinderParams<T> {
	public Document getOwnerDocument() { return null; }
	public Object getRootSubTree() { return null; }
}
