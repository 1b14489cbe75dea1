package oracle.eclipse.tools.xml.edit.ui.propeditor;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Simple property editor that simply wraps an SWT combo widget. Clients can
 * specific the list of items to include in the combo box. The text of the value
 * that has been selected in the combo box is the property editor's value. This
 * class also assumes that the combo box text (the value of the property editor)
 * is not edited (interactively) by the user.
 */
public class ComboPropertyEditor extends PropertyEditor
{
  /** The combo box */
  protected Combo combo;

  /** The current set of items displayed in the combo box */
  protected List<String> items;

  /**
   * Constructor
   * @param parent parent composite
   * @param items the list of items to display in the combo box
   * @param widgetAdapter the widget adapter object used to create the various
   *          swt widgets that comprise the property editor.
   */
  public ComboPropertyEditor(Composite parent, List<String> items, WidgetAdapter widgetAdapter)
  {
    // The superclass constructor may call createControl before the items are assigned, so
    // populateComboBoxItems skips while items is still null and the items are added here instead.
    super(parent, widgetAdapter);
    setItems(items);
  }

  /**
   * Gets the items currently displayed in the combo box
   * @return the items currently displayed in the combo box, will never be null
   */
  public List<String> getItems()
  {
    // Return an unmodifiable view of the items.
    return Collections.unmodifiableList(items);
  }

  /**
   * Sets the items to be display in the combo box and resets the state of the
   * UI widget
   * @param items the items to display in the combo box, must not be null
   */
  public void setItems(List<String> items)
  {
    // A null list is rejected here, which lets getItems always wrap a non-null list.
    Assert.isNotNull(items);
    // The list is kept by reference, so later changes made by the caller are not shown until
    // populateComboBoxItems runs again.
    this.items = items;
    populateComboBoxItems();
  }

  /**
   * Updates the combo box with the current set of items.
   */
  protected void populateComboBoxItems()
  {
    // This is called from both the constructor path and createControl, and either the combo or the
    // items may not exist yet, whichever runs first.
    if ((combo == null) || (items == null))
    {
      return;
    }

    // Clearing first keeps a repeated call from adding the same items twice.
    combo.removeAll();
    for (String item : items)
    {
      combo.add(item);
    }
  }

  // Inherited.
  @Override
  protected Control createControl(Composite parent)
  {
    // READ_ONLY keeps the user from typing, so the value is always one of the items or the empty
    // selection.
    combo = getWidgetAdapter().createCombo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
    populateComboBoxItems();
    return combo;
  }

  // Inherited.
  @Override
  protected void doSetFocus()
  {
    combo.setFocus();
  }

  // Inherited.
  @Override
  public IObservableValue getObservableValue(int updateEventType)
  {
    // Hook into the UI element's selection.
    return SWTObservables.observeSelection(getBindingControl());
  }
}
