/* Stand-in for the vendor's data binding API (EditableStructureDefinition): a structure that can be changed. */
package oracle.binding.meta;

public interface EditableStructureDefinition extends StructureDefinition {
}
