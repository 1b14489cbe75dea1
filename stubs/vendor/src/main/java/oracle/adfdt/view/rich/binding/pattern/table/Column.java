/* Stand-in for the vendor's ADF design-time library (Column): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.table;

import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.NamedDefinition;

public class Column {
	private NamedDefinition definition;
	private String label;
	private Widget widget;
	public static Column create(NamedDefinition a0) { Column f = new Column(); f.setDefinition(a0); return f; }
	public NamedDefinition getDefinition() { return definition; }
	public String getLabel() { return label; }
	public Widget getWidget() { return widget; }
	public void setDefinition(NamedDefinition a0) { definition = a0; }
	public void setLabel(String a0) { label = a0; }
	public void setWidget(Widget a0) { widget = a0; }
}
