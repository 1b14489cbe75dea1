/* Stand-in for the vendor's data binding API (AccessorParameterDefinition): a parameter of an accessor. */
package oracle.binding.meta;

public interface AccessorParameterDefinition extends ParameterDefinition {
}
