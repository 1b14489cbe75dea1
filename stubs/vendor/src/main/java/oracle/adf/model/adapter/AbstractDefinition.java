/* Stand-in for the vendor's ADF model library (AbstractDefinition): only what the project's callers use. */
package oracle.adf.model.adapter;

import oracle.binding.meta.StructureDefinition;

public class AbstractDefinition {
	public Object getCachingMode() { return null; }
	public StructureDefinition getStructure() { return null; }
	public boolean useDefinitionProvider() { return false; }
}
