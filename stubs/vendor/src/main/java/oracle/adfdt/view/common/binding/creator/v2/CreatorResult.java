/* Stand-in for the vendor's ADF design-time library (CreatorResult): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

import org.w3c.dom.DocumentFragment;

public class CreatorResult {
	private DocumentFragment fragment;
	public CreatorResult(DocumentFragment documentFragment) { fragment = documentFragment; }
	public DocumentFragment getFragment() { return fragment; }
}
