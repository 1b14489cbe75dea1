/* Stand-in for the vendor's ADF design-time library (FormOptions): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.form;

import java.util.ArrayList;
import java.util.List;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;

public class FormOptions extends PatternOptions {
	private List<Field> fields;
	public List<Widget> getAvailableWidgets(Field a0) { return new ArrayList<>(); }
	public List<Field> getFields() { return fields; }
	public boolean isCreateNavigation() { return false; }
	public boolean isCreateSubmitButton() { return false; }
	public boolean isReadOnly() { return false; }
	public void setFields(List<Field> a0) { fields = a0; }
}
