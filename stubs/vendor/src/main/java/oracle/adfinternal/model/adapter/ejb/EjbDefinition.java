/* Stand-in for the vendor's ADF model library (EjbDefinition): only what the project's callers use. */
package oracle.adfinternal.model.adapter.ejb;

import org.w3c.dom.Node;

public class EjbDefinition {
	public Node getMetadata() { return null; }
}
