/* Stand-in for the vendor's ADF model library (DataControlStructure): a data control's name, settings and structure. */
package oracle.adfinternal.model.adapter.generic;

import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Node;

public interface DataControlStructure {
	String getName();

	Node getMetadata();

	StructureDefinition getStructure();
}
