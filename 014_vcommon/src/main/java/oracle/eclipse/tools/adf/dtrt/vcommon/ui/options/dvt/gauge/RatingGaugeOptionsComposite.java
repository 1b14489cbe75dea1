/*
 * Adds an editable shape combo to the shared gauge controls for a rating gauge, and supplies
 * rating-specific text for the metric value caption and the page description. The constructor
 * builds the shape row, fills every control from the model, and only then attaches the shape
 * listener, so the initial filling writes nothing back. After that each edit to the shape text is
 * stored in the model at once and announced through firePropertyChange, which lets an owning page
 * revalidate.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IRatingGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The rating gauge options composite.
 */
public class RatingGaugeOptionsComposite extends CommonGaugeOptionsComposite<IRatingGaugeOptionsModel> {

    /** The shape combo */
    protected Combo _shapesCombo;

    /**
     * Constructor.
     * @param parent
     * @param style
     * @param model
     */
    public RatingGaugeOptionsComposite(Composite parent, int style, IRatingGaugeOptionsModel model) {
        super(parent, style, model);

        // Section for the shape value
        createShapesontrols(this);

        // Populate data
        populateData();

        // Create listeners
        createLocalListeners();
    }

    /**
     * Creates the shape controls.
     *
     * @param parent the parent composite
     */
    protected void createShapesontrols(Composite parent) {

        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.RatingGaugeOptionsComposite_shape);
        label.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false));

        // The combo is not read-only, so the user may type a shape that is not in the model's
        // list; the listener stores whatever text is present.
        _shapesCombo = new Combo(parent, SWT.FLAT | SWT.BORDER);
        _shapesCombo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        // Invisible control filling the last grid column
        Label gridPlaceHolder = new Label(parent, SWT.NONE);
        // The invisible filler keeps the shape row aligned with the three-column grid.
        gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        gridPlaceHolder.setVisible(false);
    }

    @Override
    protected String getMetricValueLabel() {
    	// Replaces the caption the superclass uses for the metric value field.
    	return Messages.RatingGaugeOptionsComposite_ratingValue;
    }

    /**
     * Creates local listeners.
     */
    private void createLocalListeners() {
        // Listen to the shape value changes
        _shapesCombo.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // Runs on every text change, including each typed character and each list pick, so
                // the model always holds the current combo text.
                getModel().setShapeValue(_shapesCombo.getText());
                firePropertyChange();
            }
        });

    }

    /**
     * Populates the field data.
     */
    protected void populateData() {

        // Add the possible metric values to the metric value control
        List<String> possibleValues = getModel().getMetricValues();
        _metricValueControl.setItems(possibleValues.toArray(new String[possibleValues.size()]));

        // Null model values leave the matching controls untouched.
        if (getModel().getMetricValue() != null) {
            _metricValueControl.setText(getModel().getMetricValue());
        }

        if (getModel().getMinValue() != null) {
            ((Text) _minValueControl).setText(getModel().getMinValue());
        }
        if (getModel().getMaxValue() != null) {
            ((Text) _maxValueControl).setText(getModel().getMaxValue());
        }

        // The shape list and text are set only while the combo is empty, so a repeat call keeps
        // whatever shape the user has typed or chosen.
        if (_shapesCombo.getItemCount() == 0) {
            _shapesCombo.setItems(getModel().getShapeValues().toArray(DTRTUtil.EMPTY_STRING_ARRAY));
            if (getModel().getShapeValue() != null) {
                _shapesCombo.setText(getModel().getShapeValue());
            }
        }
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge.CommonGaugeOptionsComposite#getPageDescription()
     */
    @Override
    public String getPageDescription() {
        // GaugeOptionsPage reads this when the page becomes visible.
        return Messages.RatingGaugeOptionsComposite_pageDescription;
    }
}
