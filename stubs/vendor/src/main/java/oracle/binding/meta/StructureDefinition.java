/* Stand-in for the vendor's data binding API (StructureDefinition): a structure of attributes, accessors and operations. */
package oracle.binding.meta;

public interface StructureDefinition extends NamedDefinition {
	default DefinitionContainer getAttributeDefinitions() { return new ArrayListDefinitionContainer(); }

	default DefinitionContainer getAccessorDefinitions() { return new ArrayListDefinitionContainer(); }

	default DefinitionContainer getOperationDefinitions() { return new ArrayListDefinitionContainer(); }

	default DefinitionContainer getConstructorOperationDefinitions() { return new ArrayListDefinitionContainer(); }

	default DefinitionContainer getCriteriaDefinitions() { return new ArrayListDefinitionContainer(); }
}
