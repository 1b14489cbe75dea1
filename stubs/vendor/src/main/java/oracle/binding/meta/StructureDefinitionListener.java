/* Stand-in for the vendor's data binding API (StructureDefinitionListener): told when a structure changes. */
package oracle.binding.meta;

public interface StructureDefinitionListener {
	void structureChanged();
}
