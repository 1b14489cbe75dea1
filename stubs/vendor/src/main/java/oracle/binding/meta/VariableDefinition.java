/* Stand-in for the vendor's data binding API (VariableDefinition): a typed value. */
package oracle.binding.meta;

public interface VariableDefinition extends NamedDefinition {
	default String getJavaTypeString() { return null; }
}
