/* Stand-in for the vendor's ADF design-time library (AbstractAttributeDefinition): only what the project's callers use. */
package oracle.adfdt.model.meta;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;

public class AbstractAttributeDefinition extends AbstractNamedDefinition implements AttributeDefinition {
	public AbstractAttributeDefinition(StructureDefinition a0) { }
	public Definition getDefinitionParent() { return null; }
}
