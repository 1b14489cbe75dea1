/* Stand-in for the vendor's ADF design-time library (GraphBindingOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.options;

import java.util.ArrayList;
import java.util.List;
import oracle.adf.model.dvt.binding.common.LayerDefinition;

public class GraphBindingOptions {
	private final List<LayerDefinition> groupsEdge = new ArrayList<>();
	private final List<LayerDefinition> seriesEdge = new ArrayList<>();
	public List<LayerDefinition> getGroupsEdge() { return groupsEdge; }
	public List<LayerDefinition> getSeriesEdge() { return seriesEdge; }
	public void setGroupsEdge(List<LayerDefinition> value) { groupsEdge.clear(); groupsEdge.addAll(value); }
	public void setSeriesEdge(List<LayerDefinition> value) { seriesEdge.clear(); seriesEdge.addAll(value); }
}
