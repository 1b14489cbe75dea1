/* Stand-in for the vendor's ADF model library (AbstractDefinition): a data control definition over its structure. */
package oracle.adf.model.adapter;

import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Node;

public class AbstractDefinition implements oracle.binding.meta.DataControlDefinition {
	private final DataControlStructure dcs;

	public AbstractDefinition(DataControlStructure dcs) { this.dcs = dcs; }

	public StructureDefinition getStructure() { return dcs != null ? dcs.getStructure() : null; }
	public Node getMetadata() { return dcs != null ? dcs.getMetadata() : null; }
	public String getName() { return dcs != null ? dcs.getName() : null; }
	/** The data control's path in the binding context (data.name), as the project reads the root an iterator binds. */
	public String getFullName() { return getName() != null ? "data." + getName() : null; }

	/** Caching mode 0: the structure is built when the data control is made. */
	public int getCachingMode() { return 0; }

	public boolean useDefinitionProvider() { return false; }
}
