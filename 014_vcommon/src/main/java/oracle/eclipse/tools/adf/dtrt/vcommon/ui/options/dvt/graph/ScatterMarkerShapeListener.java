/*
 * Mirrors the colour listener but reads the shape combo and stores the result as the model's
 * marker shape. Both combos look their items up in the same `_colorAndShapeValueNames` list.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ScatterMarkerShapeListener extends SelectionAdapter
{
  final ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite;

  ScatterMarkerShapeListener(ScatterGraphAttributeSelectionComposite.ScatterSubtypeAttrComposite composite)
  {
    this.composite = composite;
  }

  public void widgetSelected(SelectionEvent e)
  {
    EdgeItemContext value = this.composite.getComboSelection(this.composite._shapeCombo, this.composite._colorAndShapeValueNames);
    if (value != null)
    {
      value.setDataItem(false);
      // A numeric item ends up flagged as text, and a non-numeric one does not.
      value.setTreatAsText(value.isNumeric());
      this.composite.getModel().setMarkerShape(value);
      this.composite.firePropertyChange();
    }
  }
}
