/* Stand-in for the vendor's ADF model library (DataControlStructureImpl): holds a data control's name, settings and structure. */
package oracle.adfinternal.model.adapter.generic;

import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Node;

public class DataControlStructureImpl implements DataControlStructure {
	private final String name;
	private final Node metadata;
	private final StructureDefinition structure;

	public DataControlStructureImpl(String name, Node metadata, StructureDefinition structure) {
		this.name = name;
		this.metadata = metadata;
		this.structure = structure;
	}

	public String getName() { return name; }
	public Node getMetadata() { return metadata; }
	public StructureDefinition getStructure() { return structure; }
}
