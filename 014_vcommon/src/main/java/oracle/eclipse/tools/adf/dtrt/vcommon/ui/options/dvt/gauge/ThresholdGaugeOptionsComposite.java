/*
 * Builds the options page for gauges with thresholds: the common gauge controls, a metric label
 * button, an invisible spacer cell, and a threshold selection table spanning three grid columns
 * below them. The page listens to the threshold composite and re-announces each of its property
 * changes through its own firePropertyChange, so a threshold edit reaches whoever watches this
 * page. Min and max values are editable combos that populateData fills from the model once the
 * child composite exists. dispose and updateLayout both reach that child before the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class ThresholdGaugeOptionsComposite
  extends
    CommonGaugeOptionsComposite<IGaugeOptionsModelWithThreshold>
  implements PropertyChangeListener
{
  private ThresholdSelectionComposite _thresholdSelectionComposite;

  public ThresholdGaugeOptionsComposite(Composite parent, int style,
                                        IGaugeOptionsModelWithThreshold model)
  {
    super(parent, style, model);

    createMetricLabelButtonControl(this);
    createMetricLabelButtonListener(_metricLabelButton);

    // Add an empty label to take up empty area of the grid and make threshold selection
    // group line up horizontally with the metric controls
    Label spacer = new Label(this, SWT.LEFT);
    spacer.setText(""); //$NON-NLS-1$
    GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
    data.horizontalSpan = 1;
    spacer.setLayoutData(data);
    // Although hidden, the empty label is still laid out, so it fills one grid cell and the
    // threshold group starts level with the metric controls.
    spacer.setVisible(false);

    _thresholdSelectionComposite = new ThresholdSelectionComposite(this, style, model);
    GridData gd = new GridData();
    gd.horizontalSpan = 3;
    gd.grabExcessHorizontalSpace = true;
    gd.horizontalAlignment = GridData.FILL;
    gd.verticalAlignment = SWT.TOP;
    _thresholdSelectionComposite.setLayoutData(gd);
    // Registered here and removed in dispose before the child is disposed.
    _thresholdSelectionComposite.addPropertyChangeListener(this);
    
    populateData();
  }

  protected Control createMinValueControl(Composite parent)
  {
    // Without SWT.READ_ONLY the Combo stays editable, so users can type values not in the list;
    // populateData and getControlText cast these controls back to Combo.
    return new Combo(parent, SWT.BORDER | SWT.FLAT);
  }

  protected Control createMaxValueControl(Composite parent)
  {
    return new Combo(parent, SWT.BORDER | SWT.FLAT);
  }

  protected void populateData()
  {
    // populate Metric Value field
    List<String> possibleValues =
      getModel().getMetricValues();
    _metricValueControl.setItems(possibleValues.toArray(new String[possibleValues.size()]));
    if (getModel().getMetricValue() != null)
    {
      _metricValueControl.setText(getModel().getMetricValue());
    }

    // populate Min Value field
    Combo minValuCombo = (Combo)_minValueControl;
    // The selection index is read before setItems, which clears the selection. If nothing was
    // selected (-1), the model's min value is put in as text; otherwise it is reselected by its
    // position in the new list. For example, a model value "10" at position 0 selects item 0.
    int index = minValuCombo.getSelectionIndex();
    possibleValues =
      getModel().getMinValues();
    minValuCombo.setItems(possibleValues.toArray(new String[possibleValues.size()]));
    if (getModel().getMinValue() != null)
    {
      if (index < 0)
      {
        minValuCombo.setText(getModel().getMinValue());
      }
      else
      {
        // indexOf gives -1 when the model value is not among the new items.
        minValuCombo.select(possibleValues.indexOf(getModel().getMinValue()));
      }
    }

    // populate Max Value field
    Combo maxValueCombo = (Combo)_maxValueControl;
    index = maxValueCombo.getSelectionIndex();
    possibleValues =
      getModel().getMaxValues();
    maxValueCombo.setItems(possibleValues.toArray(new String[possibleValues.size()]));
    if (getModel().getMaxValue() != null)
    {
      if (index < 0)
      {
        maxValueCombo.setText(getModel().getMaxValue());
      }
      else
      {
        maxValueCombo.select(possibleValues.indexOf(getModel().getMaxValue()));
      }
    }
  }

  @Override
  protected String getControlText(Control control)
  {
    return ((Combo)control).getText();
  }
  
  @Override
  public String getPageDescription()
  {
    return Messages.ThresholdGaugeOptionsComposite_description;
  }
  
  @Override
  public void dispose()
  {
    _thresholdSelectionComposite.removePropertyChangeListener(this);
    _thresholdSelectionComposite.dispose();
    super.dispose();
  }
  
  /*
   * (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge.CommonGaugeOptionsComposite#updateLayout()
   */
  @Override
  public void updateLayout()
  {
    _thresholdSelectionComposite.updateLayout();
    super.updateLayout();
  }  
  
  /* (non-Javadoc)
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    firePropertyChange();
  }
}
