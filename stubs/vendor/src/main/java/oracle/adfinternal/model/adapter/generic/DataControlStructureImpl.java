/* Stand-in for the vendor's ADF model library (DataControlStructureImpl): only what the project's callers use. */
package oracle.adfinternal.model.adapter.generic;

import oracle.binding.meta.StructureDefinition;
import org.w3c.dom.Node;

public class DataControlStructureImpl implements DataControlStructure {
	public DataControlStructureImpl(String a0, Node a1, StructureDefinition a2) { }
}
