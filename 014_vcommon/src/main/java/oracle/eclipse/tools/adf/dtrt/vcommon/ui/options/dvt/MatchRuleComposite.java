/*
 * Shows the match rules of one selected key in a three-column table, with add and delete buttons
 * beside it. A caller picks the rules through updatMatchRule with a manager and a key. The key is
 * stored on the composite, and the rules are loaded from the model's manager for that key. Group
 * value and property are edited through a per-manager cell modifier and per-key cell editors. The
 * property value is edited through the third column's own editing support. This composite listens
 * to every manager it has been given. Each add, remove or change event refreshes the table and
 * calls firePropertyChange, and dispose unregisters from all those managers.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRuleOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HexColorCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CustomComboBoxCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The Match Rules composite.
 *
 */
public class MatchRuleComposite extends ModelChangeComposite<IMatchRuleOptionsModel> implements PropertyChangeListener {

    /**
     * Key under which the currently shown rule key is stored with setData, read later by the
     * toolbar actions and by table refreshes.
     */
    protected static final String MATCH_RULE_KEY = "matchRuleKey";

    private Table _matchRuleTable;
    private TableViewer _tableViewer;
    /**
     * One modifier per manager; its key set is also the list of managers this composite listens
     * to, which dispose relies on.
     */
    private Map<MatchRuleManager, ICellModifier> _matchRuleCellModifiedMap = new HashMap<MatchRuleManager, ICellModifier>();
    /**
     * Cell editors cached per rule key, so switching back to a key reuses the editors built for
     * it.
     */
    private Map<Object, CellEditor[]> _matchRuleCellEditorMap = new HashMap<Object, CellEditor[]>();
    private ToolBar _toolBar;

    /**
     * {@inheritDoc}
     *
     * @param parent
     * @param flag
     * @param model
     */
    public MatchRuleComposite(Composite parent, int flag, IMatchRuleOptionsModel model) {
        super(parent, flag, model);
        this.createMatchRuleControls(this);
    }

    /**
     * A null manager or key empties the table and keeps the stored key. Otherwise the listener is
     * added only when the manager is first seen, so repeated calls for the same manager do not
     * register it twice.
     */
    public void updatMatchRule(MatchRuleManager manager, Object key, String[] items) {
        if (manager == null || key == null) {
            _tableViewer.setInput(Collections.EMPTY_LIST);
            return;
        }
        setData(MATCH_RULE_KEY, key);
        ICellModifier cellModifier = _matchRuleCellModifiedMap.get(manager);
        if (cellModifier == null) {
            cellModifier = new MatchRuleCellModifier(manager);
            _matchRuleCellModifiedMap.put(manager, cellModifier);
            // add property change listener
            manager.addPropertyChangeListener(this);
        }
        // Editors and modifier are set before the input, so the new rows are edited with this
        // key's editors.
        _tableViewer.setCellEditors(getCellEditors(key, items));
        _tableViewer.setCellModifier(cellModifier);
        updateMatchRuleViewerInput(key);
    }

    protected void createMatchRuleControls(Composite parent) {

        // Three grid columns: the label spans all three, the table takes two and the toolbar the
        // last.
        GridLayout layout = new GridLayout(3, false);
        parent.setLayout(layout);
        // Match rule section label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.MatchRuleComposite_matchRules_Label);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, true, false);
        data.horizontalSpan = 3;
        label.setLayoutData(data);
        // Match rule table
        createTable(parent);
        // Tool bar for table
        createMatchRuleToobar(parent);
        // Table viewer
        createTableViewer();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _matchRuleTable.setEnabled(enabled);
        _toolBar.setEnabled(enabled);
    }

    protected void createTable(Composite parent) {
        Composite tableComp = new Composite(parent, SWT.NONE);
        GridData data = new GridData(GridData.FILL, GridData.FILL, true, true);
        // Keeps the table at least 100 pixels high, even with few rules.
        data.minimumHeight = 100;
        data.horizontalSpan = 2;
        tableComp.setLayoutData(data);

        // SINGLE selection matters because the delete action only removes the first selected
        // element.
        int tableStyle =
            SWT.SINGLE | SWT.BORDER | SWT.HIDE_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION;

        _matchRuleTable = new Table(tableComp, tableStyle);
        _matchRuleTable.setFont(parent.getFont());
        _matchRuleTable.setLinesVisible(true);
        _matchRuleTable.setHeaderVisible(true);

        TableColumn groupByCol = new TableColumn(_matchRuleTable, SWT.LEFT, 0);
        groupByCol.setText(Messages.MatchRuleComposite_groupValue);

        TableColumn areaCol = new TableColumn(_matchRuleTable, SWT.LEFT, 1);
        areaCol.setText(Messages.MatchRuleComposite_property);

        TableColumn legendLabelCol = new TableColumn(_matchRuleTable, SWT.LEFT, 2);
        legendLabelCol.setText(Messages.MatchRuleComposite_propertyValue);

        TableColumnLayout tcLayout = new TableColumnLayout();
        tableComp.setLayout(tcLayout);

        // set these layout data to prevent
        // horizontal scrolling in table;
        tcLayout.setColumnData(groupByCol, new ColumnWeightData(30));
        tcLayout.setColumnData(areaCol, new ColumnWeightData(30));
        tcLayout.setColumnData(legendLabelCol, new ColumnWeightData(25));
    }

    protected void createTableViewer() {

        _tableViewer = new TableViewer(_matchRuleTable);
        // These names are the property strings the cell modifier receives and resolves through
        // MatchRuleManager.getColumnName.
        _tableViewer.setColumnProperties(MatchRuleManager.getColumnNames());
        _tableViewer.setContentProvider(ArrayContentProvider.getInstance());
        _tableViewer.setLabelProvider(new MatchRuleLabelProvider());
        // Third column = Property value
        TableViewerColumn legendLabelColViewer = new TableViewerColumn(_tableViewer, _tableViewer.getTable().getColumn(2));
        legendLabelColViewer.setLabelProvider(new MatchRulePropertyValueLabelProvider(_tableViewer.getTable()));
        legendLabelColViewer.setEditingSupport(new MatchRulePropertyValueEditingSupport(_tableViewer, getModel().getPatternValues(), getModel().getShapeValues()));

    }


    /**
     * A null key falls back to the stored key, which is how change events, carrying no key, reload
     * the shown rules. If neither exists, the input stays as it was.
     */
    private void updateMatchRuleViewerInput(Object key) {
        if (key == null) {
            key = getData(MATCH_RULE_KEY);
        }
        if (key != null) {
            _tableViewer.setInput(getModel().getMatchRuleManager(key).getMatchRules());
        }
    }

    protected void createMatchRuleToobar(Composite parent) {

        _toolBar = new ToolBar(parent, SWT.VERTICAL | SWT.FLAT);
        _toolBar.setLayoutData(new GridData(SWT.CENTER, SWT.TOP, false, false));

        // New
        ToolItem item = new ToolItem(_toolBar, SWT.PUSH | SWT.FLAT);
        item.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_ADD));
        item.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Adds to the rules of the stored key and does nothing when no key has been chosen
                // yet; the table refreshes through the manager's add event.
                Object selectedDC = getData(MATCH_RULE_KEY);
                if (selectedDC != null) {
                    getModel().getMatchRuleManager(selectedDC).createMatchRule();
                }
            }
        });

        // Delete
        item = new ToolItem(_toolBar, SWT.PUSH | SWT.FLAT);
        item.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_DELETE));
        item.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                // Only an IMatchRule selection is deleted, so an empty selection does nothing.
                Object selection = ((IStructuredSelection)_tableViewer.getSelection()).getFirstElement();
                if (selection instanceof IMatchRule) {
                    Object selectedDC = getData(MATCH_RULE_KEY);
                    if (selectedDC != null) {
                        getModel().getMatchRuleManager(selectedDC).removeMatchRule((IMatchRule)selection);

                    }
                }
            }
        });
    }

    /**
     * Property changed on a match rule manager (match rule added, removed or changed).
     *
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // A change event carries the edited rule as its new value, so only that row is redrawn.
        // Add and remove events take the else branch and reload the whole list.
        if (MatchRuleManager.CHANGE_MATCH_RULE.equals(evt.getPropertyName()) &&
            evt.getNewValue() instanceof IMatchRule) {
            IMatchRule matchRule = (IMatchRule)evt.getNewValue();
            // Simple update
            _tableViewer.update(matchRule, null); // Use default label provider to update image
            firePropertyChange();
        } else {
            // Update the input of the table.
            updateMatchRuleViewerInput(null);
            firePropertyChange();
        }

    }

    /**
     * Builds two editors, text for the group value and a read-only combo of the model's property
     * values, since the third column is edited through its own editing support. The array is
     * created once per key and then returned from the cache. Any action list built here is not
     * passed to either editor.
     */
    protected CellEditor[] getCellEditors(Object key, String[] items) {
        if (_matchRuleCellEditorMap.get(key) == null) {
            // Table viewer column properties
            String[] properties = MatchRuleManager.getColumnNames();
            // Three column names give an array of length two.
            CellEditor[] editors = new CellEditor[properties.length-1];
            CellEditor valueEditor = null;
            List<CellEditorAction> cellEditorActions = new ArrayList<CellEditorAction>();
            if (getModel().getDocument() != null) {
                CellEditorAction action = new ShowExpressionBuilderAction(Messages.CCombo_expressionBuilderAction);
                cellEditorActions.add(action);
            }
            // Group Value Column
            TextCellEditor editor = new TextCellEditor(_matchRuleTable, SWT.LEFT);
            editors[0] = editor;

            // Property Column
            String[] areaItems = getModel().getPropertyValues();
            editors[1] = new CustomComboBoxCellEditor(_matchRuleTable, areaItems, SWT.READ_ONLY | SWT.FLAT);
            _matchRuleCellEditorMap.put(key, editors);

            return editors;
        } else {
            return _matchRuleCellEditorMap.get(key);
        }
    }

    @Override
    public void dispose() {
        // Every manager that received this composite as a listener is a key of this map, so all of
        // them are unregistered before disposal.
        if (_matchRuleCellModifiedMap != null) {
            for (MatchRuleManager manager : _matchRuleCellModifiedMap.keySet()) {
                manager.removePropertyChangeListener(this);
            }
        }
        super.dispose();
    }


    /**
     * Draws each property value as its text plus a color swatch when the value parses as a hex
     * color. Swatches are cached by value string and disposed with the provider.
     */
    private static class MatchRulePropertyValueLabelProvider extends ColumnLabelProvider {
        /**
         * Pairs of value string and image, searched in order; each distinct parsable value creates
         * one image, kept until clearImages.
         */
        private final List<Pair<String, Image>> _imageCache = new ArrayList<Pair<String, Image>>();
        private final Composite _displayProvider;

        /**
         * The control supplies the Display needed to create images.
         */
        public MatchRulePropertyValueLabelProvider(Composite displayProvider) {
            // Need a control to get the display from
            _displayProvider = displayProvider;
        }

        public String getText(Object element) {
            if (element instanceof IMatchRule) {
                IMatchRule matchRule = (IMatchRule)element;
                return matchRule.getPropertyValue();
            }
            return null;

        }

        /**
         * Releases the cached images, which would otherwise not be freed.
         */
        public void dispose() {
            clearImages();
        }

        public void clearImages() {
            for (Pair<String, Image> pair : _imageCache) {
                Image image = pair.getSecond();
                if (image != null) {
                    image.dispose();
                }
            }
            _imageCache.clear();
        }

        public Image getImage(Object element) {
            if (element instanceof IMatchRule) {
                return getImage((IMatchRule)element);
            }
            return null;
        }

        /**
         * A cached swatch is returned for an already seen string; a value that does not convert to
         * RGB gets no image and is not cached.
         */
        private Image getImage(IMatchRule matchRule) {
            Image image = null;
            String colorString = matchRule.getPropertyValue();
            if (colorString != null) {
                for (Pair<String, Image> pair : _imageCache) {
                    if (colorString.equals(pair.getFirst())) {
                        return pair.getSecond();
                    }
                }
                RGB hexColorString =
                    HexColorCellEditor.convertHexadecimalStringtoRGB(colorString);
                if (hexColorString == null) {
                    return null;
                }
                ImageData id = createColorImage(hexColorString);
                ImageData mask = id.getTransparencyMask();
                image = new Image(_displayProvider.getDisplay(), id, mask);
                _imageCache.add(new Pair<String, Image>(colorString, image));
                return image;
            }
            return image;
        }


        /**
         * Makes a 22 by 16 image at 4 bits per pixel. Pixel index 0 is transparent, so the first 6
         * columns stay empty as an indent. A 16 by 16 square follows, with a black one-pixel
         * border, index 1, and the given color inside, index 2. With equal height and size,
         * yoffset is 0.
         */
        private ImageData createColorImage(RGB color) {
            int indent = 6;
            int extent = 16;
            int size = 16;
            int width = indent + size;
            int height = extent;
            int xoffset = indent;
            int yoffset = (height - size) / 2;

            RGB black = new RGB(0, 0, 0);
            PaletteData dataPalette =
                new PaletteData(new RGB[] { black, black, color });
            ImageData data = new ImageData(width, height, 4, dataPalette);
            data.transparentPixel = 0;

            int end = size - 1;
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (x == 0 || y == 0 || x == end || y == end) {
                        data.setPixel(x + xoffset, y + yoffset, 1);
                    } else {
                        data.setPixel(x + xoffset, y + yoffset, 2);
                    }
                }
            }
            return data;
        }

    }
}
