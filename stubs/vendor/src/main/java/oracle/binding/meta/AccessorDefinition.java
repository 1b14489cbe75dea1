/* Stand-in for the vendor's data binding API (AccessorDefinition): an attribute that leads to a nested structure. */
package oracle.binding.meta;

public interface AccessorDefinition extends AttributeDefinition<Object> {
	default StructureDefinition getStructure() { return null; }

	default StructureDefinition getCollectionStructure() { return null; }

	default AccessorDefinition getParentAccessor() {
		Definition p = getDefinitionParent();
		while (p instanceof NamedDefinition && !(p instanceof AccessorDefinition))
			p = ((NamedDefinition) p).getDefinitionParent();
		return (AccessorDefinition) p;
	}

	default boolean isCollection() { return false; }

	default boolean isScalarCollection() { return false; }
}
