/* Stand-in for the vendor's ADF design-time library (Column): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.table;

import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.NamedDefinition;

public class Column {
	private String label;
	private Widget widget;
	public static Column create(NamedDefinition a0) { return null; }
	public NamedDefinition getDefinition() { return null; }
	public Object getLabel() { return (Object) label; }
	public Widget getWidget() { return widget; }
	public void setLabel(String a0) { label = a0; }
	public void setWidget(Widget a0) { widget = a0; }
}
