/* Stand-in for the vendor's ADF model library (DataItemDefinition): a data item of a graph layer, its value and label. */
package oracle.adf.model.dvt.binding.common;

public class DataItemDefinition {
	private final String value;
	private String label;

	public DataItemDefinition(String value) { this.value = value; }

	public String getValue() { return value; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
}
