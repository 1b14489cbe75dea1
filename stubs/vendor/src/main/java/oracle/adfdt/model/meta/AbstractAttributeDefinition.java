/* Stand-in for the vendor's ADF design-time library (AbstractAttributeDefinition): an attribute of the structure it is given. */
package oracle.adfdt.model.meta;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;

public abstract class AbstractAttributeDefinition extends AbstractNamedDefinition implements AttributeDefinition {
	private final StructureDefinition parent;

	public AbstractAttributeDefinition(StructureDefinition parent) { this.parent = parent; }

	public int getDefinitionType() { return TYPE_ATTRIBUTE; }
	public Definition getDefinitionParent() { return parent; }
}
