/* Stand-in for the vendor's data binding API (DataControlDefinition): a data control and its root structure. */
package oracle.binding.meta;

public interface DataControlDefinition extends NamedDefinition {
	default StructureDefinition getStructure() { return null; }
}
