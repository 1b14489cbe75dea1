/*
 * Provides a scatter-chart attribute panel that edits x/y axis data points and marker settings on
 * a shared scatter options model. An outer composite hosts one inner composite in a StackLayout
 * and relays every property change the inner one fires to its own listeners. The inner composite
 * is built in a fixed order: its widgets are created, then its combos are filled from the model's
 * edge items, then listeners are attached that write each choice back into the model and fire a
 * change. Marker settings appear on one of two stacked panels, automatic (marker types and
 * tooltips) or manual (color, shape and tooltips), chosen by the model's automatic flag and by
 * radio buttons. updateLayout pushes the current model values back into the widgets.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IScatterChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.AttributeSelectionComposite;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * UI composite to allow user to select data series (attributes) for scatter charts.
 */
public class ScatterChartAttributeSelectionComposite extends ModelChangeComposite<IScatterChartOptionsModel>
                                                     implements PropertyChangeListener
{

    /**
     * Inner panel holding every scatter editing widget; it reads and writes the same model object
     * as the outer composite and reports each edit through firePropertyChange.
     */
    static class ScatterSubtypeAttrComposite extends ModelChangeComposite<IScatterChartOptionsModel> {
        Combo _xAxisCombo;
        Combo _yAxisCombo;
        Combo _colorCombo;
        Combo _shapeCombo;
        /**
         * Names of numeric edge items in model order, matching the x and y combo items index for
         * index; getComboSelection relies on that match to map a selection index back to a name.
         */
        final List<String> _numericEdgeItemNames = new ArrayList<>();
        /**
         * Names of all edge items in model order, used as the items of both the color and shape
         * combos and kept index-aligned with them.
         */
        final List<String> _colorAndShapeValueNames = new ArrayList<>();
        /**
         * Read-only field showing the chosen marker types joined by commas; only the browse dialog
         * or a model refresh changes it.
         */
        Text _typeValues;
        private Button _typeButton;
        /**
         * Tooltip fields for the automatic (A) and manual (M) panels; both always show the same
         * marker tooltip list and are updated together.
         */
        Text _tooltipValuesA;
        Text _tooltipValuesM;
        private Button _tooltipButtonA;
        private Button _tooltipButtonM;

        /**
         * Creates the widgets, then fills the combos, then attaches listeners, and the order is
         * required because the later steps use combos created by the first. The model is cast to
         * the scatter model type, so another model type fails here with a ClassCastException. With
         * isPolar true, no assignment radio buttons are built.
         */
        public ScatterSubtypeAttrComposite(Composite parent, int style, IChartOptionsModel model, boolean isPolar) {
            super(parent, style, (IScatterChartOptionsModel)model);
            setFont(parent.getFont());
            setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            // Three columns throughout: label, field, then a browse button or an invisible
            // placeholder so each row ends where the next one starts.
            GridLayout layout = new GridLayout(3, false);
            layout.marginWidth = 0;
            setLayout(layout);

            createEdgesComposite(this, isPolar);
            populateCombos();
            addListeners();
        }

        private void createEdgesComposite(Composite parent, boolean isPolar) {
            Label l = new Label(parent, SWT.LEFT);
            l.setText(Messages.GraphOptionsPage_xAxisDataPointLabel);
            GridData gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            l.setLayoutData(gd);
            _xAxisCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _xAxisCombo.setLayoutData(gd);
            // Invisible label fills the third column so the y-axis row starts at column one
            // instead of wrapping into this row.
            Label gl = new Label(parent, SWT.NONE);
            gl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gl.setVisible(false);

            l = new Label(parent, SWT.LEFT);
            l.setText(Messages.GraphOptionsPage_yAxisDataPointLabel);
            gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            l.setLayoutData(gd);
            _yAxisCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _yAxisCombo.setLayoutData(gd);
            gl = new Label(parent, SWT.NONE);
            gl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gl.setVisible(false);

            // markers section
            l = new Label(parent, SWT.NONE);
            l.setText(Messages.ScatterGraphOptionsPage_labelMarkers);
            gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            // Spanning all three columns gives the markers heading a row of its own, and the
            // indent separates it from the axis rows.
            gd.horizontalSpan = 3;
            gd.verticalIndent = 20;
            l.setLayoutData(gd);

            final Button automaticButton;
            final Button manualButton;
            // In polar mode no radio buttons exist, so the marker panel shown is fixed by the
            // model flag when the panel is built.
            if (isPolar) {
                automaticButton = null;
                manualButton = null;
            }
            else {
                Composite assignComp = new Composite(parent, SWT.NONE);
                gd = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                gd.horizontalSpan = 3;
                assignComp.setLayoutData(gd);
                GridLayout gridLayout = new GridLayout(3, false);
                // Zero margins and spacing keep the radio row aligned with the outer grid's
                // columns.
                gridLayout.marginWidth = gridLayout.marginHeight = gridLayout.verticalSpacing = 0;
                assignComp.setLayout(gridLayout);

                l = new Label(assignComp, SWT.LEFT);
                l.setText(Messages.ScatterGraphOptionsPage_labelAssign);
                gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
                l.setLayoutData(gd);
                automaticButton = new Button(assignComp, SWT.RADIO);
                automaticButton.setText(Messages.ScatterGraphOptionsPage_labelAutomatically);
                automaticButton.setSelection(getModel().isAutomaticallyAssigned());
                manualButton = new Button(assignComp, SWT.RADIO);
                manualButton.setText(Messages.ScatterGraphOptionsPage_labelManually);
                manualButton.setSelection(!getModel().isAutomaticallyAssigned());
                // add place holder
                gl = new Label(assignComp, SWT.NONE);
                gl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
                gl.setVisible(false);
            }

            // The stack shows only one of the automatic and manual panels at a time; both are
            // built up front and only topControl changes.
            final StackLayout markersStackLayout = new StackLayout();
            Composite stackComposite = new Composite(parent, SWT.NONE);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            gd.horizontalSpan = 3;
            stackComposite.setLayoutData(gd);
            stackComposite.setLayout(markersStackLayout);

            // automatic markers
            final Composite automaticComposite = new Composite(stackComposite, SWT.NONE);
            GridLayout gridLayout = new GridLayout(3, false);
            gridLayout.marginWidth = gridLayout.marginHeight = 0;
            automaticComposite.setLayout(gridLayout);

            l = new Label(automaticComposite, SWT.LEFT);
            l.setText(Messages.ScatterGraphOptionsPage_labelMarkerType);
            gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            l.setLayoutData(gd);
            _typeValues = new Text(automaticComposite, SWT.SINGLE | SWT.BORDER);
            // The text is not editable, so marker types can be changed only through the browse
            // button's dialog.
            _typeValues.setEditable(false);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _typeValues.setLayoutData(gd);
            _typeButton = new Button(automaticComposite, SWT.PUSH);
            _typeButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
            _typeButton.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
            gd = new GridData(SWT.FILL, SWT.CENTER, false, false);
            _typeButton.setLayoutData(gd);

            l = new Label(automaticComposite, SWT.LEFT);
            l.setText(Messages.ScatterGraphOptionsPage_labelMarkerTooltips);
            gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            l.setLayoutData(gd);
            _tooltipValuesA = new Text(automaticComposite, SWT.SINGLE | SWT.BORDER);
            _tooltipValuesA.setEditable(false);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _tooltipValuesA.setLayoutData(gd);
            _tooltipButtonA = new Button(automaticComposite, SWT.PUSH);
            _tooltipButtonA.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
            _tooltipButtonA.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
            gd = new GridData(SWT.FILL, SWT.CENTER, false, false);
            _tooltipButtonA.setLayoutData(gd);

            // manual markers
            final Composite manualComposite = new Composite(stackComposite, SWT.NONE);
            gridLayout = new GridLayout(3, false);
            gridLayout.marginWidth = gridLayout.marginHeight = 0;
            manualComposite.setLayout(gridLayout);

            l = new Label(manualComposite, SWT.LEFT);
            l.setText(Messages.ScatterGraphOptionsPage_labelMarkerColor);
            gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            l.setLayoutData(gd);
            _colorCombo = new Combo(manualComposite, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _colorCombo.setLayoutData(gd);
            // add place holder
            gl = new Label(manualComposite, SWT.NONE);
            gl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gl.setVisible(false);

            l = new Label(manualComposite, SWT.LEFT);
            l.setText(Messages.ScatterGraphOptionsPage_labelMarkerShape);
            gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            l.setLayoutData(gd);
            _shapeCombo = new Combo(manualComposite, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _shapeCombo.setLayoutData(gd);
            // add place holder
            gl = new Label(manualComposite, SWT.NONE);
            gl.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gl.setVisible(false);

            l = new Label(manualComposite, SWT.LEFT);
            l.setText(Messages.ScatterGraphOptionsPage_labelMarkerTooltips);
            gd = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            l.setLayoutData(gd);
            _tooltipValuesM = new Text(manualComposite, SWT.SINGLE | SWT.BORDER);
            _tooltipValuesM.setEditable(false);
            gd = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _tooltipValuesM.setLayoutData(gd);
            _tooltipButtonM = new Button(manualComposite, SWT.PUSH);
            _tooltipButtonM.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
            _tooltipButtonM.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
            gd = new GridData(SWT.FILL, SWT.CENTER, false, false);
            _tooltipButtonM.setLayoutData(gd);

            // The model's automatic flag chooses the panel shown first.
            if (getModel().isAutomaticallyAssigned()) {
                markersStackLayout.topControl = automaticComposite;
            }
            else {
                markersStackLayout.topControl = manualComposite;
            }

            // Both buttons are null only in polar mode, where no assignment listeners are needed.
            if (automaticButton != null && manualButton != null) {
                // add listener to the radio buttons
                automaticButton.addListener(SWT.Selection, new Listener() {
                    public void handleEvent(Event event) {
                        // SWT sends Selection to a radio button when it is deselected as well, so
                        // the check limits the work to the button that became selected.
                        if (automaticButton.getSelection()) {
                            // The mode switch passes null for the series item contexts and
                            // deselects color and shape, so choices from the other mode do not
                            // stay in view.
                            getModel().setAutomaticallyAssigned(true);
                            getModel().setSeriesItemContexts(null);
                            _colorCombo.deselectAll();
                            _shapeCombo.deselectAll();
                            // Refreshes the type field from the model, since its contents may be
                            // stale after working in manual mode.
                            setEdgeValuesText(_typeValues, getModel().getMarkerTypes());
                            markersStackLayout.topControl = automaticComposite;
                            // layout() must run for the StackLayout to swap its visible child;
                            // setting topControl alone changes nothing on screen.
                            stackComposite.layout();
                            firePropertyChange();
                        }
                    };
                });
                manualButton.addListener(SWT.Selection, new Listener() {
                    public void handleEvent(Event event) {
                        if (manualButton.getSelection()) {
                            getModel().setAutomaticallyAssigned(false);
                            getModel().setSeriesItemContexts(null);
                            _colorCombo.deselectAll();
                            _shapeCombo.deselectAll();
                            markersStackLayout.topControl = manualComposite;
                            stackComposite.layout();
                            firePropertyChange();
                        };
                    };
                });
            }
        }

        /**
         * Splits the model's edge items by type. For items Sales (numeric), Region (text) and
         * Profit (numeric), the x and y combos get [Sales, Profit] and the color and shape combos
         * get [Sales, Region, Profit]. The lists are appended to, and the only caller is the
         * constructor.
         */
        private void populateCombos() {
            // Build lists
            for (EdgeItemContext item : getModel().getAllEdgeItemContexts()) {
                if (item.isNumeric()) {
                    _numericEdgeItemNames.add(item.getName());
                }
                _colorAndShapeValueNames.add(item.getName());
            }
            final String[] numericItemArray = _numericEdgeItemNames.toArray(new String[_numericEdgeItemNames.size()]);
            final String[] colorAndShapeItemArray = _colorAndShapeValueNames.toArray(new String[_colorAndShapeValueNames.size()]);
            _xAxisCombo.setItems(numericItemArray);
            _yAxisCombo.setItems(numericItemArray);
            _colorCombo.setItems(colorAndShapeItemArray);
            _shapeCombo.setItems(colorAndShapeItemArray);
        }

        /**
         * Clears every combo, then selects items by name from the model. On a read-only combo,
         * setText selects a value only when that name is one of the items, so an unknown name
         * leaves the combo blank.
         */
        private void updateWidgets() {
            _xAxisCombo.deselectAll();
            _yAxisCombo.deselectAll();
            _colorCombo.deselectAll();
            _shapeCombo.deselectAll();
            if (getModel().getXAxisDataPoint() != null) {
                _xAxisCombo.setText(getModel().getXAxisDataPoint().getName());
            }
            if (getModel().getYAxisDataPoint() != null) {
                _yAxisCombo.setText(getModel().getYAxisDataPoint().getName());
            }
            setEdgeValuesText(_typeValues, getModel().getMarkerTypes());
            if (getModel().getMarkerColor() != null) { // can be null if this wasn't previously set
                _colorCombo.setText(getModel().getMarkerColor().getName());
            }
            if (getModel().getMarkerShape() != null) { // can be null if this wasn't previously set
                _shapeCombo.setText(getModel().getMarkerShape().getName());
            }
            setEdgeValuesText(_tooltipValuesA, getModel().getMarkerTooltips());
            setEdgeValuesText(_tooltipValuesM, getModel().getMarkerTooltips());
        }

        /**
         * Joins item names with ", ", so [A, B, C] becomes "A, B, C". A null or empty list empties
         * the field, and a null control makes the call a no-op.
         */
        final void setEdgeValuesText(Text textControl, List<EdgeItemContext> selectedItems) {
            if (textControl == null) {
                return;
            }

            StringBuilder edgeValues = new StringBuilder();
            if (selectedItems != null) {
                int i = 0;
                for (EdgeItemContext item : selectedItems) {
                    edgeValues.append(item.getName());
                    // A separator follows every name except the last; i tracks the position
                    // because the for-each loop has no index.
                    if (i < selectedItems.size()-1) {
                        edgeValues.append(", ");
                    }
                    i++;
                }
            }
            textControl.setText(edgeValues.toString());
        }

        private void addListeners() {
            // Add selection listeners
            _xAxisCombo.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Maps the selection index back through the numeric name list, because the x
                    // combo holds only numeric items.
                    EdgeItemContext value = getComboSelection(_xAxisCombo, _numericEdgeItemNames);
                    // set data item to true
                    if (value != null) {
                        // Axis items are marked as data items and not as text, which is the
                        // opposite of the flags set for marker color and shape.
                        value.setDataItem(true);
                        value.setTreatAsText(false);
                        getModel().setXAxisDataPoint(value);
                        firePropertyChange();
                    }
                }
            });
            _yAxisCombo.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Same mapping and flags as the x axis, stored as the y data point.
                    EdgeItemContext value = getComboSelection(_yAxisCombo, _numericEdgeItemNames);
                    // set data item to true
                    if (value != null) {
                        value.setDataItem(true);
                        value.setTreatAsText(false);
                        getModel().setYAxisDataPoint(value);
                        firePropertyChange();
                    }
                }
            });
            _colorCombo.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Color uses the all-items list, because its combo was filled with every edge
                    // item and not only the numeric ones.
                    EdgeItemContext value = getComboSelection(_colorCombo, _colorAndShapeValueNames);
                    // set data item to false, and set treat-as-text to true
                    // if the edge item is numeric
                    if (value != null) {
                        value.setDataItem(false);
                        // Marker attributes are not data items, and numeric ones are flagged
                        // treat-as-text. For example, a numeric Profit gets dataItem false and
                        // treatAsText true, while a text Region gets false and false.
                        value.setTreatAsText(value.isNumeric());
                        getModel().setMarkerColor(value);
                        firePropertyChange();
                    }
                }
            });
            _shapeCombo.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Same mapping and flags as color, stored as the marker shape.
                    EdgeItemContext value = getComboSelection(_shapeCombo, _colorAndShapeValueNames);
                    // set data item to false, and set treat-as-text to true
                    // if the edge item is numeric
                    if (value != null) {
                        value.setDataItem(false);
                        value.setTreatAsText(value.isNumeric());
                        getModel().setMarkerShape(value);
                        firePropertyChange();
                    }
                }
            });

            // Opens a shuttle dialog listing the edge items that are not group items, with the
            // current marker types preselected. On OK, the chosen items are flagged as non-data,
            // are stored as marker types and are shown in the field. Cancel leaves both the model
            // and the field unchanged.
            _typeButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    ListShuttleDialog<EdgeItemContext> dialog = new ListShuttleDialog<EdgeItemContext>(e.display.getActiveShell());
                    dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
                    dialog.setAvailableItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setAvailableItemsLabelProvider(new AttributeSelectionComposite.AvailableAttrsLabelProvider());
                    // Offers every edge item except the group items.
                    dialog.setAllItemsInput(getAvailableSeriesItemContexts());  // pass series attributes only
                    dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
                    dialog.setInitiallySelectedItemsInput(getModel().getMarkerTypes());
                    if (dialog.open() == Window.OK) {
                        List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
                        // update item context
                        updateEdgeItemContexts(selectedItems, false);

                        getModel().setMarkerTypes(selectedItems);
                        setEdgeValuesText(_typeValues, selectedItems);
                        firePropertyChange();
                    }
                }
            });
            // One adapter serves both tooltip buttons, so the automatic and manual panels edit the
            // same tooltip list.
            SelectionAdapter selectionAdapter = new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    ListShuttleDialog<EdgeItemContext> dialog = new ListShuttleDialog<EdgeItemContext>(e.display.getActiveShell());
                    dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);
                    dialog.setAvailableItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setAvailableItemsLabelProvider(new AttributeSelectionComposite.AvailableAttrsLabelProvider());
                    // Offers every edge item except the series items and the two axis data points.
                    dialog.setAllItemsInput(getAvailableMarkerTooltip());
                    dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
                    dialog.setInitiallySelectedItemsInput(getModel().getMarkerTooltips());
                    if (dialog.open() == Window.OK) {
                        List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
                        // update item context
                        updateEdgeItemContexts(selectedItems, false);

                        getModel().setMarkerTooltips(selectedItems);
                        // Both tooltip fields are updated whichever button opened the dialog, so
                        // switching panels shows matching text.
                        setEdgeValuesText(_tooltipValuesA, selectedItems);
                        setEdgeValuesText(_tooltipValuesM, selectedItems);
                        firePropertyChange();
                    }
                }
            };
            _tooltipButtonA.addSelectionListener(selectionAdapter);
            _tooltipButtonM.addSelectionListener(selectionAdapter);
        }

        /**
         * Maps a combo index to a model edge item through the parallel name list. For x items
         * [Sales, Profit], index 1 gives "Profit", which is then looked up by name in the model.
         * It returns null when nothing is selected (index -1), when the list is null or empty, or
         * when the index falls outside the list.
         */
        final EdgeItemContext getComboSelection(Combo combo, List<String> names) {
            if (names != null && !names.isEmpty()) {
                int index = combo.getSelectionIndex();
                if (index >= 0 && index < names.size()) {
                    String name = names.get(index);
                    return getModel().findEdgeItemContext(name);
                }
            }
            return null;
        }

        /**
         * Copies the model's list so that removing the group items leaves the model's own list
         * unchanged.
         */
        final List<EdgeItemContext> getAvailableSeriesItemContexts() {
            List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
            contexts.removeAll(getModel().getGroupsItemContexts());
            return contexts;
        }

        /**
         * Builds a copy of all edge items, then removes the series items and the x and y data
         * points, so none of them is offered as a tooltip.
         */
        final List<EdgeItemContext> getAvailableMarkerTooltip() {
            List<EdgeItemContext> contexts = new ArrayList<>(getModel().getAllEdgeItemContexts());
            contexts.removeAll(getModel().getSeriesItemContexts());
            // exclude also the x/y axis item contexts
            if (getModel().getXAxisDataPoint() != null) {
                // List.remove drops only the first equal element, which matches the single entry
                // each edge item has in the list.
                contexts.remove(getModel().getXAxisDataPoint());
            }
            if (getModel().getYAxisDataPoint() != null) {
                contexts.remove(getModel().getYAxisDataPoint());
            }
            return contexts;
        }

        /**
         * Sets flags on each item: with true, dataItem is true and treatAsText is false; with
         * false, dataItem is false and treatAsText equals isNumeric. Both callers here pass false,
         * so every chosen marker type or tooltip becomes a non-data item.
         */
        final void updateEdgeItemContexts(List<EdgeItemContext> selectedItems, boolean setAsDataItem) {
            for (EdgeItemContext context : selectedItems) {
                context.setDataItem(setAsDataItem);
                context.setTreatAsText(setAsDataItem ? false : context.isNumeric());
            }
        }

        /**
         * Refreshes the widgets from the model before the superclass layout pass, so the values
         * shown match the current model.
         */
        @Override
        public void updateLayout() {
            updateWidgets();
            super.updateLayout();
        }
    }

    /**
     * Stack layout of the outer composite; its only child is the scatter panel.
     */
    private final StackLayout _attributeSelectionStackLayout = new StackLayout();
    /**
     * Inner panel whose property changes this composite listens to and passes on.
     */
    private final ModelChangeComposite<?> _scatterComp;

    /**
     * Constructor.
     *
     * @param parent Parent composite
     * @param style Style for Composite
     * @param model model to populate the UI
     */
    public ScatterChartAttributeSelectionComposite(Composite parent,
                                                   int style,
                                                   IChartOptionsModel model) {
        // The same model instance goes to the inner panel, so both composites see each other's
        // edits.
        super(parent, style, (IScatterChartOptionsModel)model);
        setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        setLayout(_attributeSelectionStackLayout);
        // The inner panel is built with isPolar false, so it always includes the automatic and
        // manual radio buttons.
        _scatterComp = new ScatterSubtypeAttrComposite(this, style, model, false);
        _scatterComp.addPropertyChangeListener(this);
        // Registering the listener before this point lets changes fired during later setup reach
        // this composite.
        setStackLayoutTopControl();
    }

    /**
     * Shows the scatter panel only when the model is not polar; otherwise topControl stays unset
     * and the StackLayout hides the panel.
     */
    private void setStackLayoutTopControl() {
        if (!getModel().isPolar()) {
            _attributeSelectionStackLayout.topControl = _scatterComp;
        }
        layout();
    }

    /**
     * Refresh is delegated to the inner panel, which holds every widget bound to the model.
     */
    @Override
    public void updateLayout() {
        _scatterComp.updateLayout();
    }

    @Override
    public void dispose() {
        // Remove the listener link, then dispose the widget and its children.
        _scatterComp.removePropertyChangeListener(this);
        super.dispose();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        firePropertyChange();
    }
}
