/*
 * Handles a selection change in the scatter marker colour combo. It takes the item chosen in the
 * composite's colour combo, clears its data-item flag and copies its numeric flag into its
 * treat-as-text flag. It then stores the item as the model's marker colour and fires a property
 * change.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ScatterMarkerColorListener extends SelectionAdapter
{
  final ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite;

  ScatterMarkerColorListener(ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite)
  {
    this.composite = composite;
  }

  public void widgetSelected(SelectionEvent e)
  {
    EdgeItemContext value = this.composite.getComboSelection(this.composite._colorCombo, this.composite._colorAndShapeValueNames);
    // A null selection leaves the model unchanged and fires nothing.
    if (value != null)
    {
      value.setDataItem(false);
      value.setTreatAsText(value.isNumeric());
      this.composite.getModel().setMarkerColor(value);
      this.composite.firePropertyChange();
    }
  }
}
