/* Stand-in for the vendor's data binding API (OperationReturnDefinition): the value an operation returns. */
package oracle.binding.meta;

public interface OperationReturnDefinition extends AccessorDefinition {
	default boolean isAccessor() { return false; }
}
