/* Stand-in for the vendor's data binding API (ParameterDefinition): a parameter of an operation. */
package oracle.binding.meta;

public interface ParameterDefinition extends VariableDefinition {
	default boolean isAccessor() { return false; }
}
