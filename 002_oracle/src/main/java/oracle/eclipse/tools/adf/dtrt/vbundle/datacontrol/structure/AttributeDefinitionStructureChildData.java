/*
 * Holds an attribute child's customization in the shared data object, and disposes that
 * customization when the data itself is disposed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

final class AttributeDefinitionStructureChildData extends
		NamedDefinitionStructureObjectData {

	private StructureObjectCustomization customization;

	@Override
	public void dispose() {
		// The customization is disposed and dropped before the inherited cleanup.
		if (this.customization != null) {
			this.customization.dispose();
			this.customization = null;
		}
		super.dispose();
	}

	public void setCustomization(
			StructureObjectCustomization customization) {
		this.customization = customization;
	}

	public StructureObjectCustomization getCustomization() {
		return this.customization;
	}
}
