/* Stand-in for the vendor's ADF design-time library (GraphOptions): only what the project's callers use. */
package oracle.adfdt.view.dvt.binding.pattern.graph;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;

public class GraphOptions extends PatternOptions {
	private GraphBindingOptions bindingOptions;
	private ComplexExtendedProperties extendedProperties;
	private String graphSubType;
	private boolean rowSelection;
	public GraphBindingOptions getBindingOptions() { if (bindingOptions == null) bindingOptions = new GraphBindingOptions(); return bindingOptions; }
	public ComplexExtendedProperties getExtendedProperties() { if (extendedProperties == null) extendedProperties = new ComplexExtendedProperties(); return extendedProperties; }
	public String getGraphSubType() { return graphSubType; }
	public String getGraphType() { return null; }
	public boolean isRowSelection() { return rowSelection; }
	public void setGraphSubType(String value) { graphSubType = value; }
	public void setRowSelection(boolean value) { rowSelection = value; }
}
