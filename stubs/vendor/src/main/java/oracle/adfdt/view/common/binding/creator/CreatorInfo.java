/* Stand-in for the vendor's ADF design-time library (CreatorInfo): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CreatorInfo {
	public String getLocalName() { return null; }
	public String getName() { return null; }
	public String getNamespace() { return null; }
	/** The rank among the creators of an object; the declarations giving ranks are not here, so all rank 0. */
	public float getRank() { return 0; }
	public boolean supportsInclusionContext(String context) { return false; }
	public boolean supportsRebind(Node a0, Element a1) { return false; }
}
