/* Stand-in for the vendor's ADF model library (LayerDefinition): only what the project's callers use. */
package oracle.adf.model.dvt.binding.common;

public class LayerDefinition {
	private String labelAttribute;
	public Object getLabelAttribute() { return (Object) labelAttribute; }
	public Object getValueAttribute() { return null; }
	public void setLabelAttribute(String a0) { labelAttribute = a0; }
}
