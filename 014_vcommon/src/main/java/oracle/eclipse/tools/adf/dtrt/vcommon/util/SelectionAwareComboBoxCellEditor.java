package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo box cell editor that applies the value as soon as an item is picked from the list, not
 * only when the editor loses focus or Enter is pressed.
 */
public class SelectionAwareComboBoxCellEditor extends ComboBoxCellEditor
{
  public SelectionAwareComboBoxCellEditor(Composite parent, String[] items, int style)
  {
    super(parent, items, style);
    ((CCombo)getControl()).addSelectionListener(new SelectionAdapter()
    {
      @Override
      public void widgetSelected(SelectionEvent e)
      {
        markDirty();
        fireApplyEditorValue();
      }
    });
  }

}
