/* Stand-in for the vendor's ADF design-time library (Column): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.table;

import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.NamedDefinition;

public class Column {
	private NamedDefinition definition;
	private String label;
	private Widget widget;
	public static Column create(NamedDefinition definition) { Column f = new Column(); f.setDefinition(definition); return f; }
	public NamedDefinition getDefinition() { return definition; }
	public String getLabel() { return label; }
	public Widget getWidget() { return widget; }
	public void setDefinition(NamedDefinition value) { definition = value; }
	public void setLabel(String value) { label = value; }
	public void setWidget(Widget value) { widget = value; }
}
