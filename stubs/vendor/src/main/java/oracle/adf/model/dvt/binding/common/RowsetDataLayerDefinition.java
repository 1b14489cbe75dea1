/* Stand-in for the vendor's ADF model library (RowsetDataLayerDefinition): a layer made of the data items added to it. */
package oracle.adf.model.dvt.binding.common;

import java.util.ArrayList;
import java.util.List;

public class RowsetDataLayerDefinition extends LayerDefinition {
	private final List<DataItemDefinition> items = new ArrayList<>();

	public void addDataItem(DataItemDefinition item) { items.add(item); }
	public List<DataItemDefinition> getDataItems() { return items; }
}
