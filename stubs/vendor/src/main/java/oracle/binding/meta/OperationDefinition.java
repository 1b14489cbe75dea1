/* Stand-in for the vendor's data binding API (OperationDefinition): a method of a structure. */
package oracle.binding.meta;

public interface OperationDefinition extends NamedDefinition {
	default int getOperationId() { return 0; }

	default DefinitionContainer getOperationParameters() { return new ArrayListDefinitionContainer(); }

	default OperationReturnDefinition getOperationReturnType() { return null; }
}
