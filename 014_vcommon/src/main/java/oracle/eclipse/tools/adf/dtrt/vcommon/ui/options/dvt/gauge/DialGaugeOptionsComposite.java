/*
 * Builds the options form for a dial gauge. The base constructor lays out the metric, minimum and
 * maximum rows in a three-column grid, and this constructor then appends background, indicator and
 * show-label rows, fills the combos from the model and attaches listeners. The minimum and maximum
 * fields are editable combos rather than text fields, so getControlText is overridden to read
 * combo text. Each listener writes the edited value into the model and calls firePropertyChange.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IDialGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Options composite to edit a model representing the options of
 * a DVT Dial gauge tag. Provides options to specify the metric
 * source as well as fixed properties of the gauge, such as the
 * upper and lower bounds of the displayed values.
 *
 */
public class DialGaugeOptionsComposite extends CommonGaugeOptionsComposite<IDialGaugeOptionsModel> {
   
   /**
    * Neither combo is READ_ONLY, so the user can type a value that is not in the model's list.
    */
   protected Combo   _indicatorCombo;
   protected Combo   _backgroundCombo;
   
   public DialGaugeOptionsComposite(Composite parent, int style, IDialGaugeOptionsModel model) {
      super(parent, style, model);
      
      // Rows appear in call order, each filling all three grid columns with a label, a combo and a
      // hidden placeholder.
      createBackgroundControls(this);
      createIndicatorControls(this);
      createMetricLabelButtonControl(this);
      
      // Data is filled before listeners are attached, so the initial setText calls do not fire
      // modify listeners that would write back to the model and raise property changes during
      // setup.
      populateData();
      createLocalListeners();
   }
   

   /**
    * Called from the base constructor before this class's fields are initialized, so these
    * overrides must not rely on them.
    */
   protected Control createMinValueControl(Composite parent) {
      return new Combo(parent, SWT.FLAT | SWT.BORDER);
   }
   
   protected Control createMaxValueControl(Composite parent) {
      return new Combo(parent, SWT.FLAT | SWT.BORDER);
   }

   protected void createIndicatorControls(Composite parent) {
      Label label = new Label(parent, SWT.LEFT);
      label.setText(Messages.DialGaugeOptionsComposite_indicator);
      label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
      _indicatorCombo = new Combo(parent, SWT.FLAT | SWT.BORDER);
      _indicatorCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
      
      // The invisible label fills the third column so the next row starts at column one.
      Label gridPlaceHolder = new Label(parent, SWT.NONE);
      gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
      gridPlaceHolder.setVisible(false);
   }
   
   protected void createBackgroundControls(Composite parent) {
      Label label = new Label(parent, SWT.LEFT);
      label.setText(Messages.DialGaugeOptionsComposite_background);
      label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));

      _backgroundCombo = new Combo(parent, SWT.FLAT | SWT.BORDER);
      _backgroundCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
      
      Label gridPlaceHolder = new Label(parent, SWT.NONE);
      gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
      gridPlaceHolder.setVisible(false);
   }

   private void createLocalListeners() {
      
      _backgroundCombo.addModifyListener(new ModifyListener() {
         
         public void modifyText(ModifyEvent e) {
            // Fires on every keystroke or selection without comparing against the old value,
            // unlike the focus-lost listeners used for the minimum and maximum fields.
            getModel().setBackgroundValue(_backgroundCombo.getText());
            firePropertyChange();
         }
      });
      
      _indicatorCombo.addModifyListener(new ModifyListener() {
         
         public void modifyText(ModifyEvent e) {
            getModel().setIndicatorValue(_indicatorCombo.getText());
            firePropertyChange();
         }
      });
      
      // Attached here because the checkbox is created in this constructor, after the base class
      // already registered its own listeners.
      createMetricLabelButtonListener(_metricLabelButton);
   }
   
   protected void populateData() {
      List<String> possibleValues = getModel().getMetricValues();
      _metricValueControl.setItems(possibleValues.toArray(new String[possibleValues.size()]));
      if (getModel().getMetricValue() != null) {
         _metricValueControl.setText(getModel().getMetricValue());
      }
      
      Combo minValuCombo = (Combo)_minValueControl;
      // The selection index is read before setItems replaces the list. If nothing was selected
      // (-1), the model value is shown as text. Otherwise its position in the new list is
      // selected. For example, with the new list "0","50","100" and a model minimum of "50",
      // select(1) is called. If the value is absent from the list, indexOf gives -1.
      int index = minValuCombo.getSelectionIndex();
      possibleValues = getModel().getMinValues();
      minValuCombo.setItems(possibleValues.toArray(new String[possibleValues.size()]));
      if (getModel().getMinValue() != null) {
         if (index < 0) {
            minValuCombo.setText(getModel().getMinValue());
         } else {
            minValuCombo.select(possibleValues.indexOf(getModel().getMinValue()));
         }
      }
      
      Combo maxValueCombo = (Combo)_maxValueControl;
      index = maxValueCombo.getSelectionIndex();
      possibleValues = getModel().getMaxValues();
      maxValueCombo.setItems(possibleValues.toArray(new String[possibleValues.size()]));
      if (getModel().getMaxValue() != null) {
         if (index < 0) {
            maxValueCombo.setText(getModel().getMaxValue());
         } else {
            maxValueCombo.select(possibleValues.indexOf(getModel().getMaxValue()));
         }
      }
      
      // Background and indicator items are loaded only while the combo is empty, so later calls
      // keep what the user typed. The metric, minimum and maximum lists, by contrast, are reloaded
      // on every call.
      if (_backgroundCombo.getItemCount() == 0) {
         _backgroundCombo.setItems(getModel().getBackgroundValues().toArray(DTRTUtil.EMPTY_STRING_ARRAY));
         if (getModel().getBackgroundValue() != null) {
            _backgroundCombo.setText(getModel().getBackgroundValue());
         }
      }
      
      if (_indicatorCombo.getItemCount() == 0) {
         _indicatorCombo.setItems(getModel().getIndicatorValues().toArray(DTRTUtil.EMPTY_STRING_ARRAY));
         if (getModel().getIndicatorValue() != null) {
            _indicatorCombo.setText(getModel().getIndicatorValue());
         }
      }
      
      // Keeps the checkbox in step with the model on each repopulation.
      _metricLabelButton.setSelection(getModel().showMetricLabel());
   }
   
   @Override
   protected String getControlText(Control control) {
      // The cast holds because both bound controls are created as Combo by the overrides above.
      return ((Combo)control).getText();
   }
   
   /**
    * @see  oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.OptionsPageComposite#getPageDescription()
    */
   @Override
   public String getPageDescription() {
      // Replaces the generic gauge description with the dial-specific one.
      return Messages.DialGaugeOptionsComposite_pageDescription;
   }
}
