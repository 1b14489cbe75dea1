/* Stand-in for the vendor's data binding API (AttributeDefinition): an attribute of a structure. */
package oracle.binding.meta;

public interface AttributeDefinition<T> extends VariableDefinition {
	default boolean isKey() { return false; }

	default boolean isReadOnly() { return false; }

	default String getSourceTypeString() { return null; }
}
