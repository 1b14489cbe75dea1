package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Applies table cell edits to the threshold and reports every edit to the manager, which notifies
 * listeners.
 */
public class ThresholdCellModifier implements ICellModifier
{
  private final ThresholdManager _mgr;

  public ThresholdCellModifier(ThresholdManager manager)
  {
    super();

    _mgr = manager;
  }

  /**
   * Returns whether the property can be modified
   * 
   * @param element the element
   * @param property the property
   * @return boolean true if the property can be modified
   */
  public boolean canModify(Object element,
                           String property)
  {
    IGaugeThreshold threshold = (IGaugeThreshold)element;
    // An unknown property gives a null column. canModify then allows editing, but the switch in
    // getValue and modify throws NullPointerException on null.
    ThresholdManager.ColumnName columnName = ThresholdManager.getColumnName(property);

    // value of threshold cannot be changed if the threshold is for max
    // threshold (green)
    if (ThresholdManager.ColumnName.VALUE == columnName)
    {
      return !threshold.isMaxThreshold();
    }
    // index cannot be changed
    if (ThresholdManager.ColumnName.INDEX == columnName)
    {
      return false;
    }
    else // always can modify properties other than index
    {
      return true;
    }
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
   * java.lang.String)
   */
  public Object getValue(Object element,
                         String property)
  {
    Object result = null;
    ThresholdManager.ColumnName columnName = ThresholdManager.getColumnName(property);
    IGaugeThreshold threshold = (IGaugeThreshold)element;
    switch (columnName)
    {
      case VALUE:
        result = threshold.getMaxValue();
        break;

      case LABEL:
        result = threshold.getText();
        break;

      case COLOR:
        result = threshold.getFillColor();
        break;

      // The index column has no editable value, so an empty string is shown.
      case INDEX:
        break;
    }
    if (result == null)
    {
      // the threshold may return null, so protect against it
      result = ""; //$NON-NLS-1$
    }
    return result;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
   * java.lang.String, java.lang.Object)
   */
  public void modify(Object element,
                     String property,
                     Object value)
  {
    ThresholdManager.ColumnName columnName = ThresholdManager.getColumnName(property);
    // Unlike canModify and getValue, modify receives the TableItem, and the threshold is its data.
    TableItem item = (TableItem)element;
    IGaugeThreshold threshold = (IGaugeThreshold)item.getData();
    // Only colour edits report the previous value. Other columns pass null.
    String oldValue = null;

    switch(columnName)
    {
      case VALUE:
        threshold.setMaxValue((String)value);
        break;

      case LABEL:
        threshold.setText((String)value);
        break;

      case COLOR:
        oldValue = threshold.getFillColor();
        threshold.setFillColor((String)value);
        break;
    }
    // The old value is a String and the new value a threshold, so they never compare equal and the
    // change event always fires.
    _mgr.updateThreshold(threshold, oldValue);
  }
}
