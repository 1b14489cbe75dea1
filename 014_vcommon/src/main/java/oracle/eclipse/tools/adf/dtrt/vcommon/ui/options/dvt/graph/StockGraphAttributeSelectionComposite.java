/*
 * Builds the Stock graph options panel, in which the user picks which data attributes feed each
 * role of the graph. For each presentation variation whose graph type has a non-empty set of
 * subtype properties, a nested composite of label and read-only combo rows is created and stored
 * under that graph type. A StackLayout then shows only the composite matching the model's current
 * variation type. Each nested composite sorts the model's edge item contexts by kind into its
 * combos and, on selection, writes the chosen context with role flags back to the model and calls
 * firePropertyChange. The outer composite listens to every nested composite and re-fires their
 * changes, and its updateLayout refreshes all of them from the model before picking the visible
 * one again.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IStockGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Implements PropertyChangeListener so that changes fired by each nested subtype composite are
 * passed on as changes of this composite.
 */
public class StockGraphAttributeSelectionComposite extends ModelChangeComposite<IStockGraphOptionsModel> implements PropertyChangeListener {

    /**
     * Attribute-value selection composite for a single subtype of a Stock graph.
     */
    static class StockSubtypeAttrComposite extends ModelChangeComposite<IStockGraphOptionsModel> {
        /**
         * Decides which optional numeric rows exist; combos for absent properties stay null, which
         * is why every later use of them is guarded by a contains check on this set.
         */
        private final Set<IStockGraphOptionsModel.Property> _properties;

        /**
         * Stock and time combos are created for every subtype, so they need no guard.
         */
        Combo _stockCombo;
        Combo _timeCombo;
        Combo _openCombo;
        Combo _highCombo;
        Combo _lowCombo;
        Combo _closeCombo;
        Combo _volumeCombo;

        /**
         * Each list holds names in the same order as the items of its combo, so a combo selection
         * index maps straight to a name here; the numeric list backs all five numeric combos.
         */
        final List<String> _stockValueNames = new ArrayList<String>();
        final List<String> _timeValueNames = new ArrayList<String>();
        final List<String> _numericValueNames = new ArrayList<String>();

        /**
         * The call order matters: combos must exist before populateCombos fills them and before
         * addListeners attaches to them. No selection is shown until updateLayout runs
         * updateWidgets.
         */
        public StockSubtypeAttrComposite(Composite parent, int style, IStockGraphOptionsModel model,
                                             Set<IStockGraphOptionsModel.Property> properties) {
            super(parent, style, model);

            _properties = properties;

            setFont(parent.getFont());
            setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

            // Two columns hold one label and its combo per row; a zero margin width lines the rows
            // up with the parent.
            GridLayout layout = new GridLayout(2, false);
            layout.marginWidth = 0;
            setLayout(layout);

            createEdgesComposite(this);
            populateCombos();
            addListeners();
        }

        /**
         * Rows appear in a fixed order: stock, time, then whichever of open, high, low, close and
         * volume are in the property set.
         */
        private void createEdgesComposite(Composite parent) {
            Label label;
            GridData data;

            label = new Label(parent, SWT.LEFT);
            label.setText(Messages.StockGraphOptionsPage_labelStock);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);

            // READ_ONLY keeps the user to listed items, which is what keeps the selection index
            // aligned with the name lists.
            _stockCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _stockCombo.setLayoutData(data);

            label = new Label(parent, SWT.LEFT);
            label.setText(Messages.StockGraphOptionsPage_labelTime);
            data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
            label.setLayoutData(data);

            _timeCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
            data = new GridData(SWT.FILL, SWT.CENTER, true, false);
            _timeCombo.setLayoutData(data);

            // Optional rows: when a property is missing, neither its label nor its combo is
            // created and its field stays null.
            if (_properties.contains(IStockGraphOptionsModel.Property.OPEN)) {
                label = new Label(parent, SWT.LEFT);
                label.setText(Messages.StockGraphOptionsPage_labelOpen);
                data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
                label.setLayoutData(data);

                _openCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
                data = new GridData(SWT.FILL, SWT.CENTER, true, false);
                _openCombo.setLayoutData(data);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.HIGH)) {
                label = new Label(parent, SWT.LEFT);
                label.setText(Messages.StockGraphOptionsPage_labelHigh);
                data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
                label.setLayoutData(data);

                _highCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
                data = new GridData(SWT.FILL, SWT.CENTER, true, false);
                _highCombo.setLayoutData(data);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.LOW)) {
                label = new Label(parent, SWT.LEFT);
                label.setText(Messages.StockGraphOptionsPage_labelLow);
                data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
                label.setLayoutData(data);

                _lowCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
                data = new GridData(SWT.FILL, SWT.CENTER, true, false);
                _lowCombo.setLayoutData(data);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.CLOSE)) {
                label = new Label(parent, SWT.LEFT);
                label.setText(Messages.StockGraphOptionsPage_labelClose);
                data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
                label.setLayoutData(data);

                _closeCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
                data = new GridData(SWT.FILL, SWT.CENTER, true, false);
                _closeCombo.setLayoutData(data);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.VOLUME)) {
                label = new Label(parent, SWT.LEFT);
                label.setText(Messages.StockGraphOptionsPage_labelVolume);
                data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
                label.setLayoutData(data);

                _volumeCombo = new Combo(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
                data = new GridData(SWT.FILL, SWT.CENTER, true, false);
                _volumeCombo.setLayoutData(data);
            }
        }

        private void populateCombos() {
            // The numeric test comes before the date test, so an item that is both goes to the
            // numeric list; anything neither numeric nor date goes to the stock list. Example:
            // items A numeric, B date, C neither give stock [C], time [B], numeric [A].
            for (EdgeItemContext item : getModel().getAllEdgeItemContexts()) {
                if (item.isNumeric()) {
                    _numericValueNames.add(item.getName());
                } else if (item.isDate()) {
                    _timeValueNames.add(item.getName());
                } else {
                    _stockValueNames.add(item.getName());
                }
            }

            _stockCombo.setItems(_stockValueNames.toArray(new String[_stockValueNames.size()]));
            _timeCombo.setItems(_timeValueNames.toArray(new String[_timeValueNames.size()]));

            // One array is built once and handed to every numeric combo that exists, so all of
            // them offer the same choices in the same order.
            String[] numericValuesArray = _numericValueNames.toArray(new String[_numericValueNames.size()]);

            if (_properties.contains(IStockGraphOptionsModel.Property.OPEN)) {
                _openCombo.setItems(numericValuesArray);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.HIGH)) {
                _highCombo.setItems(numericValuesArray);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.LOW)) {
                _lowCombo.setItems(numericValuesArray);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.CLOSE)) {
                _closeCombo.setItems(numericValuesArray);
            }

            if (_properties.contains(IStockGraphOptionsModel.Property.VOLUME)) {
                _volumeCombo.setItems(numericValuesArray);
            }
        }

        /**
         * Copies the model's current stock, time and numeric selections into the combos, touching
         * only the combos that were created.
         */
        private void updateWidgets() {
            // stock and time:
            _stockCombo.deselectAll();
            // Deselecting first means a null model value leaves the combo empty instead of still
            // showing an earlier choice.
            _timeCombo.deselectAll();
            if (getModel().getStock() != null) {
                _stockCombo.setText(getModel().getStock().getName());
            }
            if (getModel().getTime() != null) {
                _timeCombo.setText(getModel().getTime().getName());
            }

            // misc numeric attributes:
            if (_properties.contains(IStockGraphOptionsModel.Property.OPEN)) {
                _openCombo.deselectAll();
                if (getModel().getOpen() != null) {
                    _openCombo.setText(getModel().getOpen().getName());
                }
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.HIGH)) {
                _highCombo.deselectAll();
                if (getModel().getHigh() != null) {
                    _highCombo.setText(getModel().getHigh().getName());
                }
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.LOW)) {
                _lowCombo.deselectAll();
                if (getModel().getLow() != null) {
                    _lowCombo.setText(getModel().getLow().getName());
                }
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.CLOSE)) {
                _closeCombo.deselectAll();
                if (getModel().getClose() != null) {
                    _closeCombo.setText(getModel().getClose().getName());
                }
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.VOLUME)) {
                _volumeCombo.deselectAll();
                if (getModel().getVolume() != null) {
                    _volumeCombo.setText(getModel().getVolume().getName());
                }
            }
        }

        private void addListeners() {
            // stock and time:
            _stockCombo.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    EdgeItemContext value = getComboSelection(_stockCombo, _stockValueNames);
                    // Null means no valid selection or an empty name list; the model is left
                    // unchanged and no change is fired.
                    if (value != null) {
                        value.setDataItem(false);
                        value.setTreatAsText(false);
                        getModel().setStock(value);
                        firePropertyChange();
                    }
                }
            });
            _timeCombo.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    EdgeItemContext value = getComboSelection(_timeCombo, _timeValueNames);
                    if (value != null) {
                        value.setDataItem(false);
                        // Time differs from stock only in being treated as text.
                        value.setTreatAsText(true);
                        getModel().setTime(value);
                        firePropertyChange();
                    }
                }
            });

            // misc. numeric attrs:
            if (_properties.contains(IStockGraphOptionsModel.Property.OPEN)) {
                // Numeric roles are all marked as data items and not treated as text.
                _openCombo.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        EdgeItemContext value = getComboSelection(_openCombo, _numericValueNames);
                        if (value != null) {
                            value.setDataItem(true);
                            value.setTreatAsText(false);
                            getModel().setOpen(value);
                            firePropertyChange();
                        }
                    }
                });
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.HIGH)) {
                _highCombo.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        EdgeItemContext value = getComboSelection(_highCombo, _numericValueNames);
                        if (value != null) {
                            value.setDataItem(true);
                            value.setTreatAsText(false);
                            getModel().setHigh(value);
                            firePropertyChange();
                        }
                    }
                });
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.LOW)) {
                _lowCombo.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        EdgeItemContext value = getComboSelection(_lowCombo, _numericValueNames);
                        if (value != null) {
                            value.setDataItem(true);
                            value.setTreatAsText(false);
                            getModel().setLow(value);
                            firePropertyChange();
                        }
                    }
                });
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.CLOSE)) {
                _closeCombo.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        EdgeItemContext value = getComboSelection(_closeCombo, _numericValueNames);
                        if (value != null) {
                            value.setDataItem(true);
                            value.setTreatAsText(false);
                            getModel().setClose(value);
                            firePropertyChange();
                        }
                    }
                });
            }
            if (_properties.contains(IStockGraphOptionsModel.Property.VOLUME)) {
                _volumeCombo.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        EdgeItemContext value = getComboSelection(_volumeCombo, _numericValueNames);
                        if (value != null) {
                            value.setDataItem(true);
                            value.setTreatAsText(false);
                            getModel().setVolume(value);
                            firePropertyChange();
                        }
                    }
                });
            }
        }

        /**
         * Maps the combo's selection index to a name by position, then asks the model for that
         * name's context. Example: names [X, Y] with index 1 gives "Y" and
         * findEdgeItemContext("Y"); index -1, meaning no selection, gives null.
         */
        final EdgeItemContext getComboSelection(final Combo combo, final List<String> names) {
            if (names != null && !names.isEmpty()) {
                int index = combo.getSelectionIndex();
                // The bounds check guards against an index past the list, so a stale index yields
                // null rather than an exception.
                if (index >= 0 && index < names.size()) {
                    String name = names.get(index);
                    return getModel().findEdgeItemContext(name);
                }
            }
            return null;
        }

        /**
         * Widgets are refreshed from the model before the inherited layout update runs.
         */
        @Override
        public void updateLayout() {
            updateWidgets();
            super.updateLayout();
        }
    }

    // panel that changes based on presentation variation selection:
    private final StackLayout _attributeSelectionStackLayout = new StackLayout();
    /**
     * Keyed by each variation's graphType value; insertion order follows the variation list, so
     * refresh and dispose walk the composites in that order.
     */
    private final Map<String, ModelChangeComposite<?>> _attributeSelectionComposites =
        new LinkedHashMap<String, ModelChangeComposite<?>>();

    public StockGraphAttributeSelectionComposite(Composite parent, int style, IGraphOptionsModel model) {
        // The cast requires a stock graph options model; any other IGraphOptionsModel fails here
        // with ClassCastException.
        super(parent, style, (IStockGraphOptionsModel)model);

        setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // StackLayout shows only its topControl, so just one subtype composite is visible at a
        // time.
        setLayout(_attributeSelectionStackLayout);

        // The subtype composites must exist before the top control can be looked up in the map.
        addSubtypeComposites(style);

        setStackLayoutTopControl();
    }

    /**
     * Creates a composite for each stock graph subtype that shows the attribute selection dropdowns.
     */
    public void addSubtypeComposites(int style) {
        List<IPresentationVariation> variations =
            getModel().getCreatorPresentation().getPresentationVariations();
        for (IPresentationVariation pv : variations) {
            // The graphType property of the variation is the key used both for the model's subtype
            // properties and for the composite map.
            String subtype = pv.getProperties().get("graphType");
            Set<IStockGraphOptionsModel.Property> properties = getModel().getSubtypeProperties(subtype);
            // A variation with no subtype properties gets no composite; if it is later the current
            // variation, the map lookup yields null and the stack shows nothing.
            if (properties != null && !properties.isEmpty()) {
                ModelChangeComposite<?> comp = new StockSubtypeAttrComposite(this, style, getModel(), properties);
                _attributeSelectionComposites.put(subtype, comp);
                // Registering this composite as listener is what lets nested selections reach
                // listeners of the outer composite; dispose removes it again.
                comp.addPropertyChangeListener(this);
            }
        }
    }

    /**
     * Chooses the visible composite from the model's current variation type.
     */
    private void setStackLayoutTopControl() {
        IPresentationLayout layout = getModel().getPresentationLayout();
        // When there is no layout or no variation type, the previous top control is kept.
        if (layout != null && layout.getVariationType() != null) {
            _attributeSelectionStackLayout.topControl =
                _attributeSelectionComposites.get(layout.getVariationType());
        }
        // layout() is called every time because changing topControl alone does not redraw the
        // stack.
        layout();
    }

    @Override
    public void updateLayout() {
        // Every composite is refreshed, not only the visible one, so switching variations later
        // shows values that match the model.
        for (ModelChangeComposite<?> comp : _attributeSelectionComposites.values()) {
            comp.updateLayout();
        }
        setStackLayoutTopControl();
    }

    @Override
    public void dispose() {
        // Listeners are detached from each nested composite before the inherited dispose runs.
        for (ModelChangeComposite<?> comp : _attributeSelectionComposites.values()) {
            comp.removePropertyChangeListener(this);
        }
        super.dispose();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        firePropertyChange();
    }
}
