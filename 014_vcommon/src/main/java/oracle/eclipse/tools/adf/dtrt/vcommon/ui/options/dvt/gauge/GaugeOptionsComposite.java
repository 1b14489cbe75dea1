/*
 * Builds the option controls for a plain gauge on top of the shared gauge controls from the
 * superclass: show-label check boxes, label text fields and label-position combos for the top,
 * bottom and metric labels, followed by a nested threshold selection composite. Controls are laid
 * out in three grid columns and first filled from the model, and the listeners created afterwards
 * write each user change straight back into the model. Within this class only threshold changes
 * are re-fired to this composite's own property change listeners, which is how an owning page
 * learns it must revalidate. A small nested adapter keeps each position combo's displayed strings
 * aligned with the label-position objects they stand for.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeLabelPosition;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The gauge options composite.
 */
public class GaugeOptionsComposite extends CommonGaugeOptionsComposite<IGaugeOptionsModel>
        implements PropertyChangeListener {

    /** The top label button */
    private Button _topLabelButton;

    /** The top label */
    private Text _topLabelControl;

    /** The top label position */
    private LabelPositionComboAdapter _topLabelPosControl;

    /** The bottom label button */
    private Button _bottomLabelButton;

    /** The bottom label */
    private Text _bottomLabelControl;

    /** The bottom label position */
    private LabelPositionComboAdapter _bottomLabelPosControl;

    /** The metric label position */
    private LabelPositionComboAdapter _metricLabelPosControl;

    /** The threshold gauge composite */
    private ThresholdSelectionComposite _thresholdComposite;

    /**
     * Constructor.
     */
    public GaugeOptionsComposite(Composite parent, int style, IGaugeOptionsModel model) {
        super(parent, style, model);

        // Create label controls
        createLabelSelectionControls(this);

        // Create the composite for the threshold selection
        Label spacer = new Label(parent, SWT.LEFT);
        // The label created above stays empty and invisible and spans two columns, so it only
        // takes up layout space before the threshold section.
        spacer.setText(""); //$NON-NLS-1$
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalSpan = 2;
        spacer.setLayoutData(data);
        spacer.setVisible(false);

        // The threshold composite spans all three grid columns and stretches horizontally; it is
        // given the same model, so threshold choices land in the same IGaugeOptionsModel as the
        // label options.
        _thresholdComposite = new ThresholdSelectionComposite(this, style, model);
        GridData gd = new GridData();
        gd.horizontalSpan = 3;
        gd.grabExcessHorizontalSpace = true;
        gd.horizontalAlignment = SWT.FILL;
        gd.verticalAlignment = SWT.TOP;
        _thresholdComposite.setLayoutData(gd);
        // Registering here lets propertyChange pass every threshold event on as this composite's
        // own event; dispose removes the registration again.
        _thresholdComposite.addPropertyChangeListener(this);

        // Listeners are added only after every control exists, because the metric label button
        // listener also enables the metric position combo; populateData then fills the inherited
        // metric value, minimum and maximum controls.
        createLocalListeners();
        populateData();
    }

    /**
     * Detaches from the threshold composite before disposing it, so no further threshold events
     * reach this instance, then lets the superclass dispose the rest.
     */
    @Override
    public void dispose() {
        _thresholdComposite.removePropertyChangeListener(this);
        _thresholdComposite.dispose();

        super.dispose();
    }

    /**
     * Creates metric, top and bottom label selection controls.
     *
     * @param parent the parent composite
     */
    private void createLabelSelectionControls(Composite parent) {

        // Each spacer is an empty, invisible label spanning all three columns that only adds a
        // blank row between label groups.
        Label spacer = new Label(parent, SWT.LEFT);
        spacer.setText(""); //$NON-NLS-1$
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalSpan = 3;
        spacer.setLayoutData(data);
        spacer.setVisible(false);

        // Each label group has the same shape: a check box spanning the full row, then indented
        // rows of caption, stretching input and an invisible filler in the third column.
        _topLabelButton = new Button(parent, SWT.CHECK);
        _topLabelButton.setText(Messages.GaugeOptionsPage_showTopLabel);
        // The check box starts from the model, and the text and combo below are enabled to match
        // it; toggling the check box later enables or disables them again.
        _topLabelButton.setSelection(getModel().showTopLabel());
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalSpan = 3;
        _topLabelButton.setLayoutData(data);

        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.GaugeOptionsPage_topLabel);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        // The 15-pixel indent places the caption under its check box, marking it as dependent on
        // that box.
        data.horizontalIndent = 15;
        label.setLayoutData(data);

        _topLabelControl = new Text(parent, SWT.BORDER | SWT.SINGLE);
        // A null model label leaves the field empty rather than passing null to setText.
        if (getModel().getTopLabel() != null) {
            _topLabelControl.setText(getModel().getTopLabel());
        }
        _topLabelControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        {
            // Invisible control filling the last grid column
            Label gridPlaceHolder = new Label(parent, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);
        }

        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.GaugeOptionsPage_topLabelPosition);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalIndent = 15;
        label.setLayoutData(data);

        // The combo is read-only, so the user can only pick one of the adapter's items, which
        // keeps the index read by getSelectedLabelPosition inside the item list.
        Combo combo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        combo.setLayoutData(data);
        _topLabelPosControl = new LabelPositionComboAdapter(combo);
        _topLabelPosControl.setItems(getModel().getTopLabelPositions());
        // If the model's current position is not in the offered list, select leaves the combo with
        // no selection.
        _topLabelPosControl.select(getModel().getTopLabelPosition());
        _topLabelControl.setEnabled(getModel().showTopLabel());
        _topLabelPosControl.getCombo().setEnabled(getModel().showTopLabel());

        {
            // Invisible control filling the last grid column
            Label gridPlaceHolder = new Label(parent, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);
        }

        spacer = new Label(parent, SWT.LEFT);
        spacer.setText(""); //$NON-NLS-1$
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalSpan = 3;
        spacer.setLayoutData(data);
        spacer.setVisible(false);

        // The bottom group repeats the top group's structure against the bottom-label model
        // properties.
        _bottomLabelButton = new Button(parent, SWT.CHECK);
        _bottomLabelButton.setText(Messages.GaugeOptionsPage_showBottomLabel);
        _bottomLabelButton.setSelection(getModel().showBottomLabel());
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalSpan = 3;
        _bottomLabelButton.setLayoutData(data);

        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.GaugeOptionsPage_bottomLabel);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalIndent = 15;
        label.setLayoutData(data);

        _bottomLabelControl = new Text(parent, SWT.BORDER | SWT.SINGLE);
        if (getModel().getBottomLabel() != null) {
            _bottomLabelControl.setText(getModel().getBottomLabel());
        }
        _bottomLabelControl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        {
            // Invisible control filling the last grid column
            Label gridPlaceHolder = new Label(parent, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);
        }

        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.GaugeOptionsPage_bottomLabelPosition);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalIndent = 15;
        label.setLayoutData(data);

        combo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        combo.setLayoutData(data);
        _bottomLabelPosControl = new LabelPositionComboAdapter(combo);
        _bottomLabelPosControl.setItems(getModel().getBottomLabelPositions());
        _bottomLabelPosControl.select(getModel().getBottomLabelPosition());
        _bottomLabelControl.setEnabled(getModel().showBottomLabel());
        _bottomLabelPosControl.getCombo().setEnabled(getModel().showBottomLabel());

        {
            // Invisible control filling the last grid column
            Label gridPlaceHolder = new Label(parent, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);
        }

        spacer = new Label(parent, SWT.LEFT);
        spacer.setText(""); //$NON-NLS-1$
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalSpan = 3;
        spacer.setLayoutData(data);
        spacer.setVisible(false);

        // The metric group gets its row from createMetricLabelButtonControl and, unlike the top
        // and bottom groups, has no text field, only a position combo.
        createMetricLabelButtonControl(parent);

        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.GaugeOptionsPage_metricLabelPosition);
        data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.horizontalIndent = 15;
        label.setLayoutData(data);

        combo = new Combo(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        combo.setLayoutData(data);
        _metricLabelPosControl = new LabelPositionComboAdapter(combo);
        _metricLabelPosControl.setItems(getModel().getMetricLabelPositions());
        _metricLabelPosControl.select(getModel().getMetricLabelPosition());
        // Only the combo is enabled from showMetricLabel here; the metric label button listener
        // toggles it afterwards.
        _metricLabelPosControl.getCombo().setEnabled(getModel().showMetricLabel());

        {
            // Invisible control filling the last grid column
            Label gridPlaceHolder = new Label(parent, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);
        }
    }

    /**
     * Creates the local listeners.
     */
    protected void createLocalListeners() {

        // Show metric label option
        createMetricLabelButtonListener(_metricLabelButton);

        // Show top label option
        _topLabelButton.addSelectionListener(new SelectionAdapter() {
            // The model flag and both dependent controls change together, so the text field and
            // combo are enabled exactly when the top label is shown.
            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean selected = _topLabelButton.getSelection();
                getModel().setShowTopLabel(selected);
                _topLabelControl.setEnabled(selected);
                _topLabelPosControl.getCombo().setEnabled(selected);
            }
        });

        // Top label text update
        _topLabelControl.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
            }

            // Text is committed on focus loss rather than per keystroke, and only when
            // DTRTUtil.equals reports it differs from the model value, so tabbing through an
            // unchanged field writes nothing.
            public void focusLost(FocusEvent e) {
                String value = _topLabelControl.getText();
                String oldValue = getModel().getTopLabel();
                if (!DTRTUtil.equals(value, oldValue)) {
                    getModel().setTopLabel(value);
                }
            }
        });

        // Top label position option
        _topLabelPosControl.getCombo().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The adapter turns the combo's index back into the GaugeLabelPosition it was
                // built from; the model gets the object, not the display string.
                getModel().setTopLabelPosition(_topLabelPosControl.getSelectedLabelPosition());
            }
        });

        // Show bottom label option
        _bottomLabelButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Same enable rule as the top label, applied to the bottom label text field and
                // combo.
                boolean selected = _bottomLabelButton.getSelection();
                getModel().setShowBottomLabel(selected);
                _bottomLabelControl.setEnabled(selected);
                _bottomLabelPosControl.getCombo().setEnabled(selected);
            }
        });

        // Bottom label text update
        _bottomLabelControl.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
            }

            // Same commit-on-focus-loss rule as the top label field.
            public void focusLost(FocusEvent e) {
                String value = _bottomLabelControl.getText();
                String oldValue = getModel().getBottomLabel();
                if (!DTRTUtil.equals(value, oldValue)) {
                    getModel().setBottomLabel(value);
                }
            }
        });

        // Bottom label position option
        _bottomLabelPosControl.getCombo().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                getModel().setBottomLabelPosition(_bottomLabelPosControl.getSelectedLabelPosition());
            }
        });

        // Metric label position option
        _metricLabelPosControl.getCombo().addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                getModel().setMetricLabelPosition(_metricLabelPosControl.getSelectedLabelPosition());
            }
        });
    }

    /**
     * This override refers to _metricLabelPosControl, so it may only be installed after
     * createLabelSelectionControls has built that combo. The parameter hides the inherited field
     * of the same name, so the listener reads the button it was given.
     */
    @Override
    protected void createMetricLabelButtonListener(final Button _metricLabelButton) {
        _metricLabelButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                boolean selected = _metricLabelButton.getSelection();
                getModel().setShowMetricLabel(selected);
                _metricLabelPosControl.getCombo().setEnabled(selected);
            }
        });
    }

    @Override
    public void updateLayout() {
        // Only the threshold composite is asked to relayout; GaugeOptionsPage calls this each time
        // the page becomes visible.
        _thresholdComposite.updateLayout();
    }

    /**
     * Populates the field data.
     */
    protected void populateData() {

        // Add the possible metric values to the metric value control
        List<String> possibleValues = getModel().getMetricValues();
        // The model's metric value list becomes the control's choice list; an empty list leaves no
        // choices.
        _metricValueControl.setItems(possibleValues.toArray(new String[possibleValues.size()]));

        // Null model values leave the matching controls untouched.
        if (getModel().getMetricValue() != null) {
            _metricValueControl.setText(getModel().getMetricValue());
        }

        // The inherited min and max fields are cast to Text, so this code relies on them being
        // Text widgets.
        if (getModel().getMinValue() != null) {
            ((Text) _minValueControl).setText(getModel().getMinValue());
        }
        if (getModel().getMaxValue() != null) {
            ((Text) _maxValueControl).setText(getModel().getMaxValue());
        }
    }

    /**
     * Called when the threshold is updated.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The threshold event is re-fired as this composite's own change notice, without passing
        // evt on; GaugeOptionsPage answers it by updating its status.
        firePropertyChange();
    }

    /**
     * We have to store the {@link GaugeLabelPosition} list on a side in order
     * to manage the correct value on a {@link Combo}
     */
    private static final class LabelPositionComboAdapter {

        /** The wrapped combo */
        private final Combo _combo;

        /** The list of available GaugeLabelPosition */
        private List<GaugeLabelPosition> _items;

        /**
         * Constructor.
         *
         * @param combo
         */
        public LabelPositionComboAdapter(Combo combo) {
            // No items exist until setItems is called, so select and getSelectedLabelPosition must
            // not run before it.
            _combo = combo;
        }

        /**
         * @return the combo
         */
        public Combo getCombo() {
            return _combo;
        }

        /**
         * Sets the list of available GaugeLabelPosition.
         *
         * @param items the list
         */
        public void setItems(List<GaugeLabelPosition> items) {
            // Item i of the list is shown as combo entry i through toString, and that shared index
            // is the only link between the two; the list is kept by reference, so changing it
            // later would break the mapping.
            _items = items;
            String[] names = new String[items.size()];
            int index = 0;
            for (GaugeLabelPosition item : items) {
                names[index++] = item.toString();
            }
            _combo.setItems(names);
        }

        /**
         * @return the selected labelPosition.
         */
        public GaugeLabelPosition getSelectedLabelPosition() {
            // Maps the selection index back into the stored list, e.g. picking the second of three
            // entries gives index 1 and returns the list's second position; with no selection the
            // index is -1 and List.get throws IndexOutOfBoundsException.
            int index = _combo.getSelectionIndex();
            return _items.get(index);
        }

        /**
         * Selects the labelPosition.
         *
         * @param labelPosition the labelPosition to select.
         */
        public void select(GaugeLabelPosition labelPosition) {
            // indexOf compares with equals; a position not in the list gives -1 and the current
            // selection is left unchanged.
            int index = _items.indexOf(labelPosition);
            if (index > -1) {
                _combo.select(index);
            }
        }

    }
}
