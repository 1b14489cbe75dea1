/* Stand-in for the vendor's ADF model library (RowsetDataLayerDefinition): only what the project's callers use. */
package oracle.adf.model.dvt.binding.common;

public class RowsetDataLayerDefinition extends LayerDefinition {
	public void addDataItem(DataItemDefinition a0) { }
	public Object getDataItems() { return null; }
}
