/*
 * Builds the attribute-selection panel for a scatter graph: two copies of the inner composite sit
 * in a stack layout on one shared options model, one built for polar mode and one for plain
 * scatter, and the copy matching the model's polar flag is shown. Each copy offers numeric combos
 * for the X and Y data points, color and shape combos, and read-only text fields whose browse
 * buttons open a shuttle dialog for marker types and tooltips. Every edit writes straight into the
 * model and then fires a property change. The outer composite listens to both copies and re-fires,
 * and its updateLayout pushes model state into both copies before choosing which one to show.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IScatterGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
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
 * Composite to specify the graph data
 * 
 */
public class ScatterGraphAttributeSelectionComposite extends ModelChangeComposite<IScatterGraphOptionsModel>
        implements PropertyChangeListener {

    /**
     * Panel for one scatter subtype, laid out on a three-column grid of label, control, and a
     * browse button or invisible placeholder; when built for polar mode it omits the
     * automatic/manual radio buttons.
     */
    static class ScatterSubtypeAttrComposite extends ModelChangeComposite<IScatterGraphOptionsModel> {
        Combo _xAxisCombo;
        Combo _yAxisCombo;
        Combo _colorCombo;
        Combo _shapeCombo;

        /**
         * Names in the same order as the X and Y combo items, so a combo selection index maps
         * straight into this list in getComboSelection; filled once, in populateCombos.
         */
        final List<String> _numericEdgeItemNames = new ArrayList<String>();
        /**
         * Names of every edge item, numeric or not, in the same order as the color and shape combo
         * items.
         */
        final List<String> _colorAndShapeValueNames = new ArrayList<String>();

        // markers assignment - automatic
        Text _typeValues;
        private Button _typeButton;

        // markers assignment tooltips manual- and auto-assignment
        Text _tooltipValuesA;
        Text _tooltipValuesM;
        private Button _tooltipButtonA;
        private Button _tooltipButtonM;

        /**
         * Order matters: createEdgesComposite must create the combos before populateCombos fills
         * them, and addListeners must come last because its handlers use those fields.
         */
        public ScatterSubtypeAttrComposite(Composite parent, int style, IGraphOptionsModel model, boolean isPolar) {
            super(parent, style, (IScatterGraphOptionsModel) model);
            setFont(parent.getFont());
            setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
            // Three columns so each row is label, control, then a button or a hidden placeholder.
            GridLayout layout = new GridLayout(3, false);
            layout.marginWidth = 0;
            setLayout(layout);

            createEdgesComposite(this, isPolar);
            populateCombos();
            addListeners();
        }

        /**
         * Builds the axis rows, the markers heading, the optional assign radios and a two-page
         * stack; in polar mode there are no radios, so the page chosen here from the model's
         * automatic flag is only changed again by a rebuild.
         */
        private void createEdgesComposite(final Composite parent, boolean isPolar) {
            // edges data attributes
            Label label = new Label(parent, SWT.LEFT);
            label.setText(Messages.GraphOptionsPage_xAxisDataPointLabel);
            GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);
            _xAxisCombo = new Combo(parent, SWT.BORDER | SWT.FLAT | SWT.READ_ONLY);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _xAxisCombo.setLayoutData(data);
            // Invisible placeholder takes the third grid cell so the next label starts a new row.
            Label gridPlaceHolder = new Label(parent, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);

            label = new Label(parent, SWT.LEFT);
            label.setText(Messages.GraphOptionsPage_yAxisDataPointLabel);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);
            _yAxisCombo = new Combo(parent, SWT.BORDER | SWT.FLAT | SWT.READ_ONLY);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _yAxisCombo.setLayoutData(data);
            gridPlaceHolder = new Label(parent, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);

            label = new Label(parent, SWT.NONE);
            label.setText(Messages.ScatterGraphOptionsPage_labelMarkers);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            // Heading spans all three columns and is pushed down 20 pixels to separate it from the
            // axis rows.
            data.horizontalSpan = 3;
            data.verticalIndent = 20;
            label.setLayoutData(data);

            final Button automaticButton;
            final Button manualButton;
            // Polar mode leaves both radio buttons null; listener registration below is skipped
            // for that case.
            if (isPolar) {
                automaticButton = null;
                manualButton = null;
            } else {
                Composite assignComp = new Composite(parent, SWT.NONE);
                data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
                data.horizontalSpan = 3;
                assignComp.setLayoutData(data);
                GridLayout layout = new GridLayout(3, false);
                layout.marginWidth = 0;
                layout.marginHeight = 0;
                layout.verticalSpacing = 0;
                assignComp.setLayout(layout);

                label = new Label(assignComp, SWT.LEFT);
                label.setText(Messages.ScatterGraphOptionsPage_labelAssign);
                data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
                label.setLayoutData(data);
                automaticButton = new Button(assignComp, SWT.RADIO);
                automaticButton.setText(Messages.ScatterGraphOptionsPage_labelAutomatically);
                // The two radios start in opposite states, both taken from the model's
                // automatic-assignment flag.
                automaticButton.setSelection(getModel().isAutomaticallyAssigned());
                manualButton = new Button(assignComp, SWT.RADIO);
                manualButton.setText(Messages.ScatterGraphOptionsPage_labelManually);
                manualButton.setSelection(!getModel().isAutomaticallyAssigned());
                gridPlaceHolder = new Label(assignComp, SWT.NONE);
                gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
                gridPlaceHolder.setVisible(false);
            }

            // assign code (automatic or manual)
            final StackLayout markersStackLayout = new StackLayout();
            final Composite stackComposite = new Composite(parent, SWT.NONE);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            data.horizontalSpan = 3;
            stackComposite.setLayoutData(data);
            stackComposite.setLayout(markersStackLayout);

            final Composite automaticComposite;
            automaticComposite = new Composite(stackComposite, SWT.NONE);

            GridLayout layout = new GridLayout(3, false);
            layout.marginWidth = 0;
            layout.marginHeight = 0;
            automaticComposite.setLayout(layout);

            label = new Label(automaticComposite, SWT.LEFT);
            label.setText(Messages.ScatterGraphOptionsPage_labelMarkerType);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);
            _typeValues = new Text(automaticComposite, SWT.SINGLE | SWT.BORDER);
            _typeValues.setEditable(false);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _typeValues.setLayoutData(data);
            _typeButton = new Button(automaticComposite, SWT.PUSH);
            _typeButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
            _typeButton.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
            data = new GridData(SWT.FILL, SWT.CENTER, false, false);
            _typeButton.setLayoutData(data);

            label = new Label(automaticComposite, SWT.LEFT);
            label.setText(Messages.ScatterGraphOptionsPage_labelMarkerTooltips);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);
            _tooltipValuesA = new Text(automaticComposite, SWT.SINGLE | SWT.BORDER);
            _tooltipValuesA.setEditable(false);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _tooltipValuesA.setLayoutData(data);
            _tooltipButtonA = new Button(automaticComposite, SWT.PUSH);
            _tooltipButtonA.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
            _tooltipButtonA.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
            data = new GridData(SWT.FILL, SWT.CENTER, false, false);
            _tooltipButtonA.setLayoutData(data);

            // Manual page: color and shape combos use placeholders in the third column, while the
            // tooltip row has its own browse button.
            final Composite manualComposite;
            manualComposite = new Composite(stackComposite, SWT.NONE);

            layout = new GridLayout(3, false);
            layout.marginWidth = 0;
            layout.marginHeight = 0;
            manualComposite.setLayout(layout);

            label = new Label(manualComposite, SWT.LEFT);
            label.setText(Messages.ScatterGraphOptionsPage_labelMarkerColor);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);
            _colorCombo = new Combo(manualComposite, SWT.BORDER | SWT.FLAT | SWT.READ_ONLY);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _colorCombo.setLayoutData(data);
            gridPlaceHolder = new Label(manualComposite, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);

            label = new Label(manualComposite, SWT.LEFT);
            label.setText(Messages.ScatterGraphOptionsPage_labelMarkerShape);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);
            _shapeCombo = new Combo(manualComposite, SWT.BORDER | SWT.FLAT | SWT.READ_ONLY);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _shapeCombo.setLayoutData(data);
            gridPlaceHolder = new Label(manualComposite, SWT.NONE);
            gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
            gridPlaceHolder.setVisible(false);

            label = new Label(manualComposite, SWT.LEFT);
            label.setText(Messages.ScatterGraphOptionsPage_labelMarkerTooltips);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);
            _tooltipValuesM = new Text(manualComposite, SWT.SINGLE | SWT.BORDER);
            _tooltipValuesM.setEditable(false);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _tooltipValuesM.setLayoutData(data);
            _tooltipButtonM = new Button(manualComposite, SWT.PUSH);
            _tooltipButtonM.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
            _tooltipButtonM.setToolTipText(Messages.GraphOptionsPage_addAttributeToolTip);
            data = new GridData(SWT.FILL, SWT.CENTER, false, false);
            _tooltipButtonM.setLayoutData(data);

            // The initial page follows the model, so the visible page and the radio selection
            // agree at construction.
            if (getModel().isAutomaticallyAssigned()) {
                markersStackLayout.topControl = automaticComposite;
            } else {
                markersStackLayout.topControl = manualComposite;
            }
            if (automaticButton != null && manualButton != null) {
                automaticButton.addListener(SWT.Selection, new Listener() {
                    @Override
                    public void handleEvent(Event event) {
                        // SWT sends a Selection event to a radio button both when it gains and
                        // when it loses selection, so this check lets only the newly chosen button
                        // act.
                        if (automaticButton.getSelection()) {
                            getModel().setAutomaticallyAssigned(true);
                            // also reset edges
                            getModel().setSeriesItemContexts(null);
                            _colorCombo.deselectAll();
                            _shapeCombo.deselectAll();
                            // Marker types are read back from the model after the reset, so the
                            // text shows whatever the model now holds.
                            setEdgeValuesText(_typeValues, getModel().getMarkerTypes());

                            markersStackLayout.topControl = automaticComposite;
                            // A StackLayout does not show a new topControl until the parent is
                            // laid out again.
                            stackComposite.layout();
                            firePropertyChange();
                        }
                    }
                });
                manualButton.addListener(SWT.Selection, new Listener() {
                    @Override
                    public void handleEvent(Event event) {
                        if (manualButton.getSelection()) {
                            getModel().setAutomaticallyAssigned(false);
                            // Manual mode also clears the series item contexts, but leaves the
                            // type text and the combos as they were.
                            getModel().setSeriesItemContexts(null);

                            markersStackLayout.topControl = manualComposite;
                            stackComposite.layout();
                            firePropertyChange();
                        }
                    }
                });
            }
        }

        /**
         * Splits edge items into two name lists that feed the combos. Example: items A (numeric),
         * B (text), C (numeric) give X/Y items [A, C] and color/shape items [A, B, C], so X index
         * 1 means C.
         */
        private void populateCombos() {

            for (EdgeItemContext item : getModel().getAllEdgeItemContexts()) {
                if (item.isNumeric()) {
                    _numericEdgeItemNames.add(item.getName());
                }
                _colorAndShapeValueNames.add(item.getName());
            }

            String[] numericItemArray = _numericEdgeItemNames.toArray(new String[_numericEdgeItemNames.size()]);
            String[] colorAndShapeItemArray = _colorAndShapeValueNames
                    .toArray(new String[_colorAndShapeValueNames.size()]);

            _xAxisCombo.setItems(numericItemArray);
            _yAxisCombo.setItems(numericItemArray);
            _colorCombo.setItems(colorAndShapeItemArray);
            _shapeCombo.setItems(colorAndShapeItemArray);
        }

        /**
         * Update the widgets based on the model state.
         */
        private void updateWidgets() {
            // Deselecting first ensures that a null model value leaves the combo empty rather than
            // keeping an old selection.
            _xAxisCombo.deselectAll();
            _yAxisCombo.deselectAll();
            _colorCombo.deselectAll();
            _shapeCombo.deselectAll();

            if (getModel().getXAxisDataPoint() != null) {
                // On a read-only combo, setText selects the item whose text matches; a name not
                // among the items leaves the combo deselected.
                _xAxisCombo.setText(getModel().getXAxisDataPoint().getName());
            }
            if (getModel().getYAxisDataPoint() != null) {
                _yAxisCombo.setText(getModel().getYAxisDataPoint().getName());
            }
            setEdgeValuesText(_typeValues, getModel().getMarkerTypes());
            if (getModel().getMarkerColor() != null) {
                _colorCombo.setText(getModel().getMarkerColor().getName());
            }
            if (getModel().getMarkerShape() != null) {
                _shapeCombo.setText(getModel().getMarkerShape().getName());
            }
            // Both tooltip fields get the same list, whichever page is currently visible.
            setEdgeValuesText(_tooltipValuesA, getModel().getMarkerTooltips());
            setEdgeValuesText(_tooltipValuesM, getModel().getMarkerTooltips());
        }

        /**
         * Joins item names with ", " and no trailing separator, for example [A, B, C] gives "A, B,
         * C"; a null or empty list clears the field, and a null control is ignored.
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
                    // The separator is appended after every name except the last, found by
                    // comparing the running index with size minus one.
                    if (i < selectedItems.size() - 1) {
                        edgeValues.append(", ");
                    }
                    i++;
                }
            }
            textControl.setText(edgeValues.toString());
        }

        private void addListeners() {
            _xAxisCombo.addSelectionListener(new SelectionAdapter() {

                @SuppressWarnings("synthetic-access")
                @Override
                public void widgetSelected(SelectionEvent e) {
                    EdgeItemContext value = getComboSelection(_xAxisCombo, _numericEdgeItemNames);
                    if (value != null) {
                        // Axis choices become data items and are never treated as text, unlike
                        // marker attributes.
                        value.setDataItem(true);
                        value.setTreatAsText(false);
                        getModel().setXAxisDataPoint(value);
                        firePropertyChange();
                    }
                }
            });
            _yAxisCombo.addSelectionListener(new SelectionAdapter() {

                @SuppressWarnings("synthetic-access")
                @Override
                public void widgetSelected(SelectionEvent e) {
                    EdgeItemContext value = getComboSelection(_yAxisCombo, _numericEdgeItemNames);
                    if (value != null) {
                        value.setDataItem(true);
                        value.setTreatAsText(false);
                        getModel().setYAxisDataPoint(value);
                        firePropertyChange();
                    }
                }
            });
            _colorCombo.addSelectionListener(new SelectionAdapter() {

                @SuppressWarnings("synthetic-access")
                @Override
                public void widgetSelected(SelectionEvent e) {
                    EdgeItemContext value = getComboSelection(_colorCombo, _colorAndShapeValueNames);
                    if (value != null) {
                        // Color and shape follow the same rule as updateEdgeItemContexts with
                        // false: not a data item, and treated as text exactly when numeric.
                        value.setDataItem(false);
                        value.setTreatAsText(value.isNumeric());
                        getModel().setMarkerColor(value);
                        firePropertyChange();
                    }
                }
            });
            _shapeCombo.addSelectionListener(new SelectionAdapter() {

                @SuppressWarnings("synthetic-access")
                @Override
                public void widgetSelected(SelectionEvent e) {
                    EdgeItemContext value = getComboSelection(_shapeCombo, _colorAndShapeValueNames);
                    if (value != null) {
                        value.setDataItem(false);
                        value.setTreatAsText(value.isNumeric());
                        getModel().setMarkerShape(value);
                        firePropertyChange();
                    }
                }
            });

            // markers type
            _typeButton.addSelectionListener(new SelectionAdapter() {
                @SuppressWarnings("synthetic-access")
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Marker type dialog offers every edge item except the group items, with the
                    // model's current marker types preselected.
                    ListShuttleDialog<EdgeItemContext> dialog = new ListShuttleDialog<EdgeItemContext>(
                            e.display.getActiveShell());
                    dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);

                    dialog.setAvailableItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setAvailableItemsLabelProvider(new AttributeSelectionComposite.AvailableAttrsLabelProvider());
                    dialog.setAllItemsInput(getAvailableSeriesItemContexts());

                    dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
                    dialog.setInitiallySelectedItemsInput(getModel().getMarkerTypes());

                    // Only OK changes anything; cancelling leaves the model and the text field
                    // untouched.
                    if (dialog.open() == Window.OK) {
                        List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
                        // The chosen items' flags are set before the list is stored, so the model
                        // receives items already marked as non-data.
                        updateEdgeItemContexts(selectedItems, false);
                        getModel().setMarkerTypes(selectedItems);
                        setEdgeValuesText(_typeValues, selectedItems);
                        firePropertyChange();
                    }
                }

            });

            // One adapter serves both tooltip buttons, so either page edits the same model tooltip
            // list.
            SelectionAdapter selectionAdapter = new SelectionAdapter() {
                @SuppressWarnings("synthetic-access")
                @Override
                public void widgetSelected(SelectionEvent e) {
                    ListShuttleDialog<EdgeItemContext> dialog = new ListShuttleDialog<EdgeItemContext>(
                            e.display.getActiveShell());
                    dialog.setTitle(Messages.GraphOptionsSelectAttributeDialog_title);

                    dialog.setAvailableItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setAvailableItemsLabelProvider(new AttributeSelectionComposite.AvailableAttrsLabelProvider());
                    // Tooltip candidates exclude series items and the current X and Y data points.
                    dialog.setAllItemsInput(getAvailableMarkerTooltip());

                    dialog.setSelectedItemsContentProvider(new AttributeSelectionComposite.EdgeItemContextContentProvider());
                    dialog.setSelectedItemsLabelProvider(new AttributeSelectionComposite.SelectedAttrsLabelProvider(false));
                    dialog.setInitiallySelectedItemsInput(getModel().getMarkerTooltips());

                    if (dialog.open() == Window.OK) {
                        List<EdgeItemContext> selectedItems = dialog.getSelectedItems();
                        updateEdgeItemContexts(selectedItems, false);
                        getModel().setMarkerTooltips(selectedItems);
                        // Both tooltip fields are refreshed so the hidden page matches when the
                        // user switches.
                        setEdgeValuesText(_tooltipValuesA, selectedItems);
                        setEdgeValuesText(_tooltipValuesM, selectedItems);
                        firePropertyChange();
                    }
                }
            };

            // markers tooltip
            _tooltipButtonA.addSelectionListener(selectionAdapter);
            _tooltipButtonM.addSelectionListener(selectionAdapter);
        }

        /**
         * Maps the combo's selection index into the parallel names list and looks that name up in
         * the model. Returns null for a null or empty list, no selection (index -1) or an index
         * past the list. Example: X combo index 1 with names [A, C] looks up "C".
         */
        final EdgeItemContext getComboSelection(Combo combo, List<String> names) {
            if ((names == null) || names.isEmpty()) {
                return null;
            }

            int index = combo.getSelectionIndex();
            if ((index >= 0) && (index < names.size())) {
                String name = names.get(index);
                return getModel().findEdgeItemContext(name);
            }

            return null;
        }

        final List<EdgeItemContext> getAvailableSeriesItemContexts() {
            // Works on a copy, so removing the group items never alters the list the model
            // returned.
            List<EdgeItemContext> contexts = new ArrayList<EdgeItemContext>(getModel().getAllEdgeItemContexts());
            // remove groups from available list
            contexts.removeAll(getModel().getGroupsItemContexts());
            return contexts;
        }

        final List<EdgeItemContext> getAvailableMarkerTooltip() {
            // Starts from a copy of all edge items; series items are removed with removeAll, and
            // each axis point with a single remove.
            List<EdgeItemContext> contexts = new ArrayList<EdgeItemContext>(getModel().getAllEdgeItemContexts());
            // remove series and data points from available list
            contexts.removeAll(getModel().getSeriesItemContexts());
            if (getModel().getXAxisDataPoint() != null) {
                contexts.remove(getModel().getXAxisDataPoint());
            }
            if (getModel().getYAxisDataPoint() != null) {
                contexts.remove(getModel().getYAxisDataPoint());
            }
            return contexts;
        }

        /**
         * With true, items become data items and never text; with false, they become non-data and
         * are treated as text only when numeric. The list must be non-null, since it is iterated
         * directly.
         */
        final void updateEdgeItemContexts(List<EdgeItemContext> selectedItems, boolean setAsDataItem) {
            for (EdgeItemContext context : selectedItems) {
                context.setDataItem(setAsDataItem);
                context.setTreatAsText(setAsDataItem == false && context.isNumeric());
            }
        }

        /**
         * Widgets are refreshed from the model before the superclass layout runs.
         */
        @Override
        public void updateLayout() {
            updateWidgets();
            super.updateLayout();
        }
    }

    /**
     * Picks which child, polar or scatter, is visible.
     */
    private final StackLayout _attributeSelectionStackLayout = new StackLayout();
    private final ModelChangeComposite<?> _polarComp;
    private final ModelChangeComposite<?> _scatterComp;

    /**
     * @param parent
     *            The parent composite
     * @param style
     *            the composite style
     * @param model
     *            a model instance
     */
    public ScatterGraphAttributeSelectionComposite(Composite parent, int style, IGraphOptionsModel model) {
        // Both children are built on the same model, and this composite listens to each of them so
        // their changes reach its own listeners.
        super(parent, style, (IScatterGraphOptionsModel) model);
        setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        setLayout(_attributeSelectionStackLayout);

        _polarComp = new ScatterSubtypeAttrComposite(this, style, model, true);
        _polarComp.addPropertyChangeListener(this);
        _scatterComp = new ScatterSubtypeAttrComposite(this, style, model, false);
        _scatterComp.addPropertyChangeListener(this);
        // The child to show is chosen only after both children exist, since the stack needs both
        // as candidates.
        setStackLayoutTopControl();
    }

    /**
     * Shows the polar child when the model is polar, otherwise the scatter child; layout() applies
     * the new topControl.
     */
    private void setStackLayoutTopControl() {
        // determine which child composite to be shown.
        if (getModel().isPolar()) {
            _attributeSelectionStackLayout.topControl = _polarComp;
        } else {
            _attributeSelectionStackLayout.topControl = _scatterComp;
        }
        layout();        
    }

    @Override
    public void updateLayout() {
        // Both children are refreshed, including the hidden one, so a later switch between polar
        // and scatter shows current values.
        _polarComp.updateLayout();
        _scatterComp.updateLayout();
        setStackLayoutTopControl();
    }

    @Override
    public void dispose() {
        // Listeners are removed from the children before super.dispose tears down the widget tree.
        _polarComp.removePropertyChangeListener(this);
        _scatterComp.removePropertyChangeListener(this);
        super.dispose();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Relays any change from either child as a change of this composite; the event details are
        // not passed on.
        firePropertyChange();
    }
}
