/* Stand-in for the vendor's ADF model library (DataItemDefinition): only what the project's callers use. */
package oracle.adf.model.dvt.binding.common;

public class DataItemDefinition {
	private String label;
	public Object getLabel() { return (Object) label; }
	public Object getValue() { return null; }
	public void setLabel(String a0) { label = a0; }
}
