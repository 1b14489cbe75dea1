/* Stand-in for the vendor's ADF model library (LayerDefinition): a layer of a graph's data, by value and label attribute. */
package oracle.adf.model.dvt.binding.common;

public class LayerDefinition {
	private String valueAttribute, labelAttribute;

	public LayerDefinition() { }

	public LayerDefinition(String valueAttribute) { this.valueAttribute = valueAttribute; }

	public String getValueAttribute() { return valueAttribute; }
	public String getLabelAttribute() { return labelAttribute; }
	public void setLabelAttribute(String a) { labelAttribute = a; }
}
