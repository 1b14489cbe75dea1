/* Stand-in for the vendor's data binding API (DataControlDefinition): a data control and its root structure. */
package oracle.binding.meta;

public interface DataControlDefinition extends NamedDefinition {
	default int getDefinitionType() { return TYPE_DATACONTROL; }
	default StructureDefinition getStructure() { return null; }
}
