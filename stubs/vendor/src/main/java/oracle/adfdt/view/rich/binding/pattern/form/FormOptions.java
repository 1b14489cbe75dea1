/* Stand-in for the vendor's ADF design-time library (FormOptions): only what the project's callers use. */
package oracle.adfdt.view.rich.binding.pattern.form;

import java.util.ArrayList;
import java.util.List;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.Widget;

public class FormOptions extends PatternOptions {
	private boolean createNavigation;
	private boolean createSubmitButton;
	private List<Field> fields;
	private boolean readOnly;
	public List<Widget> getAvailableWidgets(Field field) { return new ArrayList<>(); }
	public List<Field> getFields() { return fields; }
	public boolean isCreateNavigation() { return createNavigation; }
	public boolean isCreateSubmitButton() { return createSubmitButton; }
	public boolean isReadOnly() { return readOnly; }
	public void setCreateNavigation(boolean value) { createNavigation = value; }
	public void setCreateSubmitButton(boolean value) { createSubmitButton = value; }
	public void setFields(List<Field> value) { fields = value; }
	public void setReadOnly(boolean value) { readOnly = value; }
}
