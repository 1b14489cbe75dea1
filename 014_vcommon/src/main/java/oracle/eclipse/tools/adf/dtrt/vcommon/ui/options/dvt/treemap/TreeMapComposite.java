/*
 * Builds a three-column form where the user picks which nodes of a data-control hierarchy take
 * part in a tree map and, for the selected node, which value, label and attribute groups it uses.
 * A checkbox tree on the left shows the model's base data source and its child accessors. Checking
 * a node marks its hierarchy data active in the options model, and unchecking marks it and every
 * descendant inactive. Selecting a node loads that node's hierarchy data into the two combos and
 * the attribute group area, which are enabled only while the node is active. Combo edits are
 * written back to the model, and each model change is announced with firePropertyChange.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapHierarchyData;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITreeMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupComposite;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.CellEditorAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderAction;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ShowExpressionBuilderUtil;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * CheckboxTreeViewer on the left with a container of dynamic value, bound by a
 * corresponding tree to allow user to define a hierarchy of tree representation
 * of value, label composites. On the top of the right, it is a combo selectable
 * box for value and data label. On the rest left and bottom right space, it is
 * an attribute group composite for the user to bind attributes to tree map item
 * type.
 */
@SuppressWarnings("restriction")
public class TreeMapComposite extends ModelChangeComposite<ITreeMapOptionsModel> {

    /**
     * Key under which each combo stores the node whose hierarchy data it edits; while the key
     * holds null, the combo's modify listener ignores text changes, so a refill is not stored as a
     * user choice.
     */
    protected static final String SELECTED_DATA_CONTROL = "selectedDataControlData"; //$NON-NLS-1$

    private CCombo _valueCombo;
    private CCombo _dataCombo;
    private Group _attributeGroup;
    private CheckboxTreeViewer _dataControlTreeViewer;
    private AttributeGroupComposite<ITreeMapOptionsModel> _attributeGroupComposite;
    /**
     * Its text becomes the extra last entry of both combos; choosing that entry opens the
     * expression builder instead of storing the text.
     */
    private CellEditorAction _showExpressionBuilderAction;

    /**
     * The widgets must exist before populateData and addListeners run, because both use the tree
     * viewer and the combos.
     */
    public TreeMapComposite(Composite parent, int style, ITreeMapOptionsModel optionsModel) {
        super(parent, style, optionsModel);
        setFont(parent.getFont());

        GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
        setLayoutData(layoutData);
        GridLayout gridLayout = new GridLayout();
        // The tree takes the first column and, with its vertical span of 3, the rows of the
        // description and both combos; the other two columns hold those controls, while the
        // hierarchy label and the attribute group span all three columns.
        gridLayout.numColumns = 3;
        setLayout(gridLayout);
        _showExpressionBuilderAction = new ShowExpressionBuilderAction(Messages.CCombo_expressionBuilderAction);

        createHierarhcyTree(this);
        createNodeDataComposite(this);
        createAttributeGroupArea(this);
        populateData();

        addListeners();
    }

    /**
     * Only the base data source starts checked; its active flag in the model is left as it is, and
     * the check-state listener is not run by this programmatic call.
     */
    private void populateData() {
        this._dataControlTreeViewer.setChecked(getModel().getBaseDataSource(), true);
    }

    private void addListeners() {
        this._dataControlTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            // Last node whose data was loaded into the combos and attribute area; selecting it
            // again only refreshes the enable state, so text the user typed in the combos is not
            // overwritten by the stored values.
            private Object _selection;

            public void selectionChanged(SelectionChangedEvent event) {
                ISelection selection = (ISelection) event.getSelection();
                if (selection instanceof StructuredSelection) {
                    StructuredSelection structuredSelection = (StructuredSelection) selection;
                    if (structuredSelection.getFirstElement() instanceof IDataControlObject) {
                        IDataControlObject dataControlObject = (IDataControlObject) structuredSelection
                                .getFirstElement();
                        // The enable state is refreshed before the same-node test because the
                        // check listener changes a node's active flag and then reselects the same
                        // node; without this the combos would keep their old enabled state.
                        updateEnableState(dataControlObject);

                        if (dataControlObject.equals(_selection)) {
                            return;
                        }
                        _selection = dataControlObject;

                        updateNodeData(dataControlObject);
                        updateAttributeGroup(dataControlObject);
                    }
                }
            }

        });

        this._dataControlTreeViewer.addCheckStateListener(new ICheckStateListener() {

            @Override
            public void checkStateChanged(CheckStateChangedEvent event) {
                // A check is kept only if isDataControlCheckable allows it, otherwise it is undone
                // at once and the model is left unchanged; for example, checking child B while its
                // parent A is inactive leaves B unchecked.
                if (event.getChecked()) {
                    if (event.getElement() instanceof IDataControlObject) {
                        IDataControlObject dataControlSelected = (IDataControlObject) event.getElement();

                        if (!TreeMapComposite.isDataControlCheckable(dataControlSelected, getModel())) {
                            _dataControlTreeViewer.setChecked(event.getElement(), false);
                            return;
                        }

                        // mark the checked data control as active in the
                        // options model
                        getModel().getTreeMapHierarchyData(dataControlSelected).setActive(true);

                        // Selecting the node routes through the selection listener, so the combos
                        // show it and become enabled; the refresh redraws its subtree so that
                        // children which have just become checkable lose their greyed icons.
                        _dataControlTreeViewer.setSelection(new StructuredSelection(dataControlSelected));
                        _dataControlTreeViewer.refresh(dataControlSelected);
                        firePropertyChange();
                    }

                } else {
                    // Unchecking clears the checks of the whole subtree in the viewer and, below,
                    // sets every descendant accessor inactive in the model, so no child stays
                    // active under an inactive parent; unchecking A with child B and grandchild C
                    // deactivates A, B and C.
                    _dataControlTreeViewer.setSubtreeChecked(event.getElement(), false);
                    if (event.getElement() instanceof IDataControlObject) {
                        IDataControlObject dataControlSelected = (IDataControlObject) event.getElement();

                        getModel().getTreeMapHierarchyData(dataControlSelected).setActive(false);

                        _dataControlTreeViewer.setSelection(new StructuredSelection(dataControlSelected));

                        List<IDataControlChild> childrenList = new ArrayList<IDataControlChild>();
                        collectAllChildrenAccessor(dataControlSelected, childrenList);

                        for (IDataControlChild dataControlChild : childrenList) {
                            getModel().getTreeMapHierarchyData(dataControlChild).setActive(false);
                        }
                    }
                    // The refresh and the property change happen for any unchecked element, not
                    // only data control objects, so the greyed icons of the descendants are
                    // redrawn.
                    _dataControlTreeViewer.refresh(event.getElement());
                    firePropertyChange();

                }

            }

            // Walks the accessors depth first and adds each child before its own children, so the
            // list holds every descendant of the starting node but not the node itself.
            private void collectAllChildrenAccessor(IDataControlObject dataControlObject,
                    List<IDataControlChild> childrenList) {
                List<? extends IDataControlChild> children = getModel().getChildAccessors(dataControlObject);

                for (IDataControlChild dataControlChild : children) {
                    childrenList.add(dataControlChild);
                    collectAllChildrenAccessor(dataControlChild, childrenList);
                }

            }

        });

        this._valueCombo.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                // Data is null while updateNodeData refills the combo, so the texts it sets there
                // do not reach the model.
                Object selectedDC = _valueCombo.getData(SELECTED_DATA_CONTROL);
                if (selectedDC instanceof IDataControlObject) {
                    String comboText = _valueCombo.getText();
                    // Picking the builder entry opens the builder; handleExpressionBuilderAction
                    // then replaces the combo text, which runs this listener again with the
                    // resulting text.
                    if (comboText.equals(_showExpressionBuilderAction.getText())) {

                        handleExpressionBuilderAction(_valueCombo);
                        return;
                    }

                    IDataControlObject dataControlObject = (IDataControlObject) selectedDC;

                    // The text is stored on every change of the editable combo, so typed text is
                    // kept as well as picks from the list.
                    getModel().getTreeMapHierarchyData(dataControlObject).setSelectedValue(comboText);

                    firePropertyChange();
                }

            }

        });

        // Works like the value combo listener, but stores the text as the node's selected label.
        this._dataCombo.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                Object selectedDC = _dataCombo.getData(SELECTED_DATA_CONTROL);
                if (selectedDC instanceof IDataControlObject) {

                    String comboText = _dataCombo.getText();
                    if (comboText.equals(_showExpressionBuilderAction.getText())) {

                        handleExpressionBuilderAction(_dataCombo);
                        return;
                    }
                    IDataControlObject dataControlObject = (IDataControlObject) selectedDC;
                    getModel().getTreeMapHierarchyData(dataControlObject).setSelectedLabel(comboText);

                    firePropertyChange();

                }

            }

        });

    }

    /**
     * A node whose parent is an IDataControl is always checkable; any other node is checkable only
     * if the model enables child data sources and its parent's hierarchy data is active. Both the
     * check listener and the label provider use this rule, so a child shows a greyed icon exactly
     * when a check on it would be refused.
     */
    public static boolean isDataControlCheckable(IDataControlObject dataControlSelected,
            ITreeMapOptionsModel optionsModel) {
        IDataControlObject parent = dataControlSelected.getParent();

        // a top-level data control is always checkable
        if (!(parent instanceof IDataControl)) {
            // if we dealing with the child dc
            if (!optionsModel.isChildDataSourceEnabled()) {
                return false;
            }

            boolean parentActive = optionsModel.getTreeMapHierarchyData(parent).isActive();
            if (!parentActive) {
                return false;
            }

        }

        return true;
    }

    /**
     * Enables or disables the attribute group, each of its direct children, the attribute group
     * composite and both combos together, following the node's active flag, so inactive nodes
     * cannot be edited.
     */
    private void updateEnableState(IDataControlObject selection) {
        ITreeMapHierarchyData hierarchyData = getModel().getTreeMapHierarchyData(selection);
        if (hierarchyData.isActive()) {
            this._attributeGroup.setEnabled(true);
            for (Control childControl : this._attributeGroup.getChildren()) {
                childControl.setEnabled(true);
            }
            this._attributeGroupComposite.setEnabled(true);

            this._valueCombo.setEnabled(true);
            this._dataCombo.setEnabled(true);
        } else {
            this._attributeGroup.setEnabled(false);
            for (Control childControl : this._attributeGroup.getChildren()) {
                childControl.setEnabled(false);
            }
            this._attributeGroupComposite.setEnabled(false);
            this._valueCombo.setEnabled(false);
            this._dataCombo.setEnabled(false);
        }
    }

    /**
     * Titles the group with the node's descriptor label plus a suffix and gives the composite the
     * node's attribute group manager and label items, so the attribute choices come from the same
     * list as the label combo.
     */
    private void updateAttributeGroup(IDataControlObject selection) {
        this._attributeGroup.setText(selection.getDescriptor().getLabel() + " " + Messages.TreeMapComposite_area); //$NON-NLS-1$
        AttributeGroupManager manager = getModel().getTreeMapHierarchyData(selection).getAttributeGroupManager();
        String[] items = getModel().getTreeMapHierarchyData(selection).getLabelItems()
                .toArray(DTRTUtil.EMPTY_STRING_ARRAY);
        this._attributeGroupComposite.updateAttributeGroup(manager, selection, items);
    }

    /**
     * The SELECTED_DATA_CONTROL data is cleared first so the modify listeners skip the refill, and
     * the texts from the previous node are not written into this node's data; it is set back to
     * the node only after both texts are restored.
     */
    private void updateNodeData(IDataControlObject selection) {

        this._valueCombo.setData(SELECTED_DATA_CONTROL, null);
        this._dataCombo.setData(SELECTED_DATA_CONTROL, null);

        this._valueCombo.clearSelection();
        this._dataCombo.clearSelection();

        // The builder entry is added as the last item, so value items ["A", "B"] become ["A", "B",
        // builder text].
        this._valueCombo.setItems(addCustomActions(getModel().getTreeMapHierarchyData(selection).getValueItems()
                .toArray(DTRTUtil.EMPTY_STRING_ARRAY)));
        this._dataCombo.setItems(addCustomActions(getModel().getTreeMapHierarchyData(selection).getLabelItems()
                .toArray(DTRTUtil.EMPTY_STRING_ARRAY)));

        // clearSelection and setItems keep the text of an editable combo, so a null selection
        // empties the combo instead of leaving the previous element's text.
        if (getModel().getTreeMapHierarchyData(selection).getSelectedValue() != null) {
            this._valueCombo.setText(getModel().getTreeMapHierarchyData(selection).getSelectedValue());
        } else {
            this._valueCombo.setText(""); //$NON-NLS-1$
        }

        if (getModel().getTreeMapHierarchyData(selection).getSelectedLabel() != null) {
            this._dataCombo.setText(getModel().getTreeMapHierarchyData(selection).getSelectedLabel());
        } else {
            this._dataCombo.setText(""); //$NON-NLS-1$
        }

        this._valueCombo.setData(SELECTED_DATA_CONTROL, selection);
        this._dataCombo.setData(SELECTED_DATA_CONTROL, selection);
    }

    /**
     * Adds the hierarchy label across all three columns and the checkbox tree below it, with the
     * options model as the tree's input.
     */
    private void createHierarhcyTree(TreeMapComposite treeMapComposite) {
        Label hierarchyLabel = new Label(treeMapComposite, SWT.NONE);
        hierarchyLabel.setText(Messages.TreeMapComposite_hierarchy);
        GridData gd;
        gd = new GridData();
        gd.horizontalSpan = 3;
        hierarchyLabel.setLayoutData(gd);

        this._dataControlTreeViewer = new CheckboxTreeViewer(treeMapComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        this._dataControlTreeViewer.setContentProvider(new AccessorDefContentProvider());
        this._dataControlTreeViewer.setLabelProvider(new AccessorDefLabelProvider());
        // Setting the model as input lets the content provider keep the model in inputChanged, and
        // it makes the base data source the single root.
        this._dataControlTreeViewer.setInput(getModel());

        // fill both directions with a fixed width hint
        gd = new GridData(GridData.FILL_BOTH);
        gd.verticalSpan = 3;
        // The tree grows in both directions from a 200-pixel width hint.
        gd.widthHint = 200;
        this._dataControlTreeViewer.getTree().setLayoutData(gd);
    }

    /**
     * Builds the tree from the options model: the model itself yields the base data source as the
     * only root, and each data control object yields the child accessors the model reports for it.
     */
    static class AccessorDefContentProvider implements ITreeContentProvider {
        /**
         * Set in inputChanged; getChildren and hasChildren need it for data control objects, so
         * the input must be set before the tree asks for children.
         */
        private ITreeMapOptionsModel _treeMapOptionsModel;

        @Override
        public Object[] getElements(Object inputElement) {
            return getChildren(inputElement);
        }

        @Override
        public void dispose() {
        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            if (newInput instanceof ITreeMapOptionsModel) {
                _treeMapOptionsModel = (ITreeMapOptionsModel) newInput;
            }
        }

        @Override
        public Object[] getChildren(Object parentElement) {
            if (parentElement instanceof ITreeMapOptionsModel) {
                ITreeMapOptionsModel treeMapOptionsModel = (ITreeMapOptionsModel) parentElement;
                return new Object[] { treeMapOptionsModel.getBaseDataSource() };
            } else if (parentElement instanceof IDataControlObject) {
                return _treeMapOptionsModel.getChildAccessors((IDataControlObject) parentElement).toArray();
            } else {
                // Any element that is neither the model nor a data control object gets null
                // instead of an array.
                return null;
            }

        }

        @Override
        public Object getParent(Object element) {
            return null;
        }

        @Override
        public boolean hasChildren(Object element) {
            if (element instanceof IDataControlObject) {
                List<? extends IDataControlChild> children = _treeMapOptionsModel
                        .getChildAccessors((IDataControlObject) element);
                // A null or empty list both count as having no children, so the node shows no
                // expand arrow.
                if (children != null && children.isEmpty() == false) {
                    return true;
                }
                return false;

            } else {
                return false;
            }
        }

    }

    /**
     * Not static because it uses getModel of the enclosing composite to decide whether a node's
     * icon is shown greyed.
     */
    class AccessorDefLabelProvider extends LabelProvider {

        /**
         * Greyed icons made per node; this provider owns them and disposes them in dispose, since
         * each new Image holds a native resource.
         */
        private Map<IDataControlObject, Image> disabledImages = new HashMap<IDataControlObject, Image>();

        @Override
        public Image getImage(Object element) {
            if (element instanceof IDataControlObject) {

                IDataControlObject dataControlObject = (IDataControlObject) element;
                Image enabledImage = (Image) dataControlObject.getDescriptor().getImage();
                if (enabledImage != null
                        && !isDataControlCheckable
                            (dataControlObject,
                                    getModel())) {

                    // A greyed copy is made once per node with SWT.IMAGE_DISABLE and then reused;
                    // when the node becomes checkable the enabled image is returned, and the
                    // cached copy stays until dispose.
                    Image disabledImage = this.disabledImages.get(dataControlObject);

                    if (disabledImage == null) {
                        disabledImage = new Image(enabledImage.getDevice(), enabledImage, SWT.IMAGE_DISABLE);
                        this.disabledImages.put(dataControlObject, disabledImage);
                    }

                    return disabledImage;
                } else {
                    return enabledImage;
                }
            }
            return null;
        }

        @Override
        public String getText(Object element) {
            if (element instanceof IDataControlObject) {
                IDataControlObject dataControlObject = (IDataControlObject) element;
                // Nodes are labelled with their id, while the attribute group title uses the
                // descriptor label.
                return dataControlObject.getId();
            } else {
                return element.toString();
            }
        }

        /**
         * Only the greyed copies made here are disposed; the enabled images come from the
         * descriptors and are not disposed by this provider.
         */
        @Override
        public void dispose() {

            for (Image image : this.disabledImages.values()) {
                image.dispose();
            }

            this.disabledImages.clear();

            super.dispose();

        }
    }

    /**
     * Places the help text across the two right-hand columns, wrapped within a 320 by 45 hint,
     * then the value and label rows of label plus combo, each indented by 5 pixels.
     */
    private void createNodeDataComposite(TreeMapComposite treeMapComposite) {
        GridData gd;
        Label description = new Label(treeMapComposite, SWT.WRAP);

        description.setText(Messages.TreeMapComposite_valueDataHelpLabel);

        int hIndent = 5;

        gd = new GridData();
        gd.horizontalSpan = 2;
        gd.widthHint = 320;
        gd.heightHint = 45;
        gd.horizontalAlignment = SWT.FILL;
        gd.horizontalIndent = hIndent;

        description.setLayoutData(gd);

        Label valueLabel = new Label(treeMapComposite, SWT.NONE);
        valueLabel.setText(Messages.TreeMapComposite_value);
        this._valueCombo = new CCombo(treeMapComposite, SWT.FLAT | SWT.BORDER);

        Label dataLabel = new Label(treeMapComposite, SWT.NONE);
        dataLabel.setText(Messages.TreeMapComposite_label);
        this._dataCombo = new CCombo(treeMapComposite, SWT.FLAT | SWT.BORDER);

        gd = new GridData();
        gd.horizontalIndent = hIndent;
        valueLabel.setLayoutData(gd);

        dataLabel.setLayoutData(gd);

        gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        this._dataCombo.setLayoutData(gd);
        this._valueCombo.setLayoutData(gd);
    }

    /**
     * The group spans all three columns under the tree and takes the remaining space; the
     * attribute group composite inside it fills the group's single column.
     */
    private void createAttributeGroupArea(TreeMapComposite treeMapComposite) {
        GridData gd;

        this._attributeGroup = new Group(treeMapComposite, SWT.NONE);
        gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        gd.horizontalSpan = 3;
        this._attributeGroup.setLayoutData(gd);
        this._attributeGroup.setLayout(new GridLayout(1, false));

        this._attributeGroupComposite = new AttributeGroupComposite<ITreeMapOptionsModel>(this._attributeGroup, 0,
                getModel());

        gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        this._attributeGroupComposite.setLayoutData(gd);

    }

    /**
     * The attribute group composite is disposed before the superclass dispose runs.
     */
    @Override
    public void dispose() {
        this._attributeGroupComposite.dispose();
        super.dispose();

    }

    /**
     * Copies the items into an array one longer and puts the builder text in the last slot; an
     * empty input yields an array holding only the builder entry.
     */
    private String[] addCustomActions(String[] inputArray) {
        String[] toReturn = Arrays.copyOf(inputArray, inputArray.length + 1);
        toReturn[toReturn.length - 1] = _showExpressionBuilderAction.getText();
        return toReturn;
    }

    /**
     * Opens the expression builder with the combo's shell and the model's document; the text set
     * at the end no longer equals the builder entry, so the modify listener stores it for the
     * node.
     */
    private void handleExpressionBuilderAction(CCombo combo) {
        String expressionString = null;

        expressionString = _showExpressionBuilderAction.runAndGetValue(ShowExpressionBuilderUtil
            .getInputForShowExpressionBuilderAction(combo.getShell(), getModel().getDocument()));
        // A cancelled builder yields null: the combo shows the node's stored value or label again
        // (an empty string when it has none); setting it fires the modify listener, which stores it.
        if (expressionString == null) {
            ITreeMapHierarchyData data = getModel().getTreeMapHierarchyData((IDataControlObject) combo.getData(SELECTED_DATA_CONTROL));
            expressionString = combo == _valueCombo ? data.getSelectedValue() : data.getSelectedLabel();
        }
        expressionString = expressionString != null ? expressionString : ""; //$NON-NLS-1$
        combo.setText(expressionString);
    }
}
