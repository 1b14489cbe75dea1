package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ICommonGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Base class for the options for a DVT Gauge, containing options to
 * set the metric value to display, the upper and lower bounds of the
 * value and whether it should show the metric value label or not.
 * 
 * May be subclassed when the min/max bounds can be displayed
 * with widgets different that simple text fields. To do this you would
 * subclass the createMinValueControl and createMaxValueControl methods.
 * 
 * You should overwrite all the methods that access the value from
 * the controls, ie. getControlText(Control)
 *
 */
public abstract class CommonGaugeOptionsComposite<O extends ICommonGaugeOptionsModel> extends ModelChangeComposite<O> {
   
   protected Combo   _metricValueControl;
   protected Control _minValueControl;
   protected Control _maxValueControl;
   protected Button   _metricLabelButton;

   public CommonGaugeOptionsComposite(Composite parent, int style, O model) {
      super(parent, style, model);
      // The grid has three columns: a label, the control, and an invisible placeholder that fills
      // the third cell of each row.
      setFont(parent.getFont());
      this.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      this.setLayout(layout);
      
      
      // These calls run inside the super constructor chain before any subclass fields or
      // constructor body run, so overrides of createMinValueControl and createMaxValueControl must
      // not rely on subclass state.
      createMetricSelectionControls(this);
      
      // Listeners are added after the controls exist; the metric label button is neither created
      // nor wired here, so subclasses must call createMetricLabelButtonControl and
      // createMetricLabelButtonListener themselves.
      createListeners();
   }

   /**
    * Creates the button which shows or hides the metric value label
    * @param parent
    */
   protected void createMetricLabelButtonControl(Composite parent) {
      _metricLabelButton = new Button(parent, SWT.CHECK);
      _metricLabelButton.setText(Messages.GaugeOptionsPage_showMetricLabel);
      _metricLabelButton.setSelection(getModel().showMetricLabel());
      GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
      // The checkbox spans all three columns so it sits on its own row.
      data.horizontalSpan = 3;
      _metricLabelButton.setLayoutData(data);
   }
   
   protected void createMetricSelectionControls(Composite parent) {
      Label label = new Label(parent, SWT.LEFT);
      label.setText(getMetricValueLabel());
      label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
      _metricValueControl = new Combo(parent, SWT.READ_ONLY | SWT.FLAT | SWT.BORDER);
      _metricValueControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

      
      // Hidden label keeps the third column filled so the next label starts a new row.
      Label gridPlaceHolder = new Label(parent, SWT.NONE);
      gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
      gridPlaceHolder.setVisible(false);
      
      label = new Label(parent, SWT.LEFT);
      label.setText(Messages.GaugeOptionsPage_minValueLabel);
      label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
      
      _minValueControl = createMinValueControl(parent);
      _minValueControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
      
      gridPlaceHolder = new Label(parent, SWT.NONE);
      gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
      gridPlaceHolder.setVisible(false);
      
      label = new Label(parent, SWT.LEFT);
      label.setText(Messages.GaugeOptionsPage_maxValueLabel);
      label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));
      _maxValueControl = createMaxValueControl(parent);
      _maxValueControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
      
      gridPlaceHolder = new Label(parent, SWT.NONE);
      gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
      gridPlaceHolder.setVisible(false);
   }

   protected String getMetricValueLabel() {
      return Messages.GaugeOptionsPage_metricValueLabel;
   }

   /**
    * Creates the Control usedto set the minimum bound value for the
    * Gauge display field.
    * @param parent
    */
   protected Control createMinValueControl(Composite parent) {
      return new Text(parent, SWT.SINGLE | SWT.BORDER);
   }

   /**
    * Creates the Control used to set the maximum bound value for the
    * Gauge display field.
    * 
    * @param parent
    */
   protected Control createMaxValueControl(Composite parent) {
      return new Text(parent, SWT.SINGLE | SWT.BORDER);
   }
   
   private void createListeners() {
      createMetricValueControlListener(_metricValueControl);
      createMinValueControlListener(_minValueControl);
      createMaxValueControlListener(_maxValueControl);      
   }
      
   /**
    * Creates the SelectionListener for the Metric Label button.
    * @param metricLabelButton
    */
   protected void createMetricLabelButtonListener(final Button metricLabelButton) {
      metricLabelButton.addSelectionListener(new SelectionAdapter() {
         
         @Override
         public void widgetSelected(SelectionEvent e) {
            boolean selected = metricLabelButton.getSelection();
            getModel().setShowMetricLabel(selected);
         }
      });      
   }

   /**
    * @param maxValueControl
    */
   protected void createMaxValueControlListener(final Control maxValueControl) {
      // The max value is committed only when focus leaves the control, not on every keystroke.
      maxValueControl.addFocusListener(new FocusListener() {
         public void focusGained(FocusEvent e) {}
         public void focusLost(FocusEvent e) {
            String value = getControlText(maxValueControl);
            String oldValue = getModel().getMaxValue();          
            // Unchanged text fires no change event, so tabbing through the field does not mark the
            // model dirty.
            if (!DTRTUtil.equals(value, oldValue)) {
               getModel().setMaxValue(value);
               firePropertyChange();
            }
         }
      });
   }

   /**
    * Returns the value of a Control stored in the Min or Max Value field, based on
    * extracting their text property. To use other Controls rather than a Text
    * Field, you should first subclass this Composite with a createMinValueControl and
    * createMaxValueControl methods that create your Controls, and then
    * overwriting this method so that it is able to extract the Strings from
    * your Controls.
    * @param minValueControl
    * @return the Strings contained within those control
    */
   protected String getControlText(Control minValueControl) {
      // The default controls are Text fields; a subclass that creates other controls must override
      // this or the cast fails.
      return ((Text)minValueControl).getText();
   }
   
   /**
    * @param minValueControl
    */
   protected void createMinValueControlListener(final Control minValueControl) {
      minValueControl.addFocusListener(new FocusListener() {
         public void focusGained(FocusEvent e) {}
         public void focusLost(FocusEvent e) {
            String value = getControlText(minValueControl);
            String oldValue = getModel().getMinValue();          
            if (!DTRTUtil.equals(value, oldValue)) {
               getModel().setMinValue(value);
               firePropertyChange();
            }
         }
      });
   }

   /**
    * @param metricValueControl
    */
   protected void createMetricValueControlListener(final Combo metricValueControl) {
      metricValueControl.addSelectionListener(new SelectionAdapter() {
         
         @Override
         public void widgetSelected(SelectionEvent e) {
            String value = metricValueControl.getText();
            // Selecting the value already in the model fires nothing.
            if (value != null && !value.equals(getModel().getMetricValue())) {
               getModel().setMetricValue(value);
               firePropertyChange();
            }
         }
      });
   }

   /**
    * @see  oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.OptionsPageComposite#getPageDescription()
    */
   public String getPageDescription() {
      return Messages.GaugeOptionsPage_description;
   }
   
}
