/*
 * Makes the combo property editor editable by creating its combo with SWT.DROP_DOWN alone, without
 * READ_ONLY, so users may type values besides the listed items.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class EditableComboPropertyEditor
  extends ComboPropertyEditor
{
  public EditableComboPropertyEditor(final Composite parent, final List<String> items, final WidgetAdapter widgetAdapter)
  {
    super( parent, items, widgetAdapter );
  }
  
  @Override
  protected Control createControl(final Composite parent)
  {
    // The inherited combo field must be set first, because populateComboBoxItems fills this.combo.
    this.combo = this.getWidgetAdapter().createCombo( parent, SWT.DROP_DOWN );
    populateComboBoxItems();
    return this.combo;
  }
}
