/*
 * Builds a three-column SWT form that edits an ISelectOneOptionsModel for a select-one component
 * and reports each edit through firePropertyChange. The constructor lays out a header row and the
 * bound data source row, then picks one of three layouts from the model. The collection layout
 * shows target attributes edited through a shuttle dialog, the model-driven layout shows the list
 * binding name read-only, and the dynamic layout lets the user pick a target attribute, a list
 * data source and its list and display attributes. Only the dynamic layout calls addListeners; the
 * collection layout registers just its browse button listener, and every handler writes to the
 * model before it notifies.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.SelectDataControlObjectDialog;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.ComponentUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectOneOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * SelectOne options page if the components are either model-bound or dynamically-bound.
 * 
 */
public class SelectOneOptionsComposite extends ModelChangeComposite<ISelectOneOptionsModel> {

    /**
     * The dynamic-layout controls (_listDataSourceValue through _displayAttrControl, plus
     * _attributesCombo) are created only in the dynamic layout, and _displayAttributeText and
     * _selectDisplayAttrButton only in the collection layout; in any other layout these fields
     * stay null.
     */
    private Text _listDataSourceValue;
    private Button _listDataSourceButton;
    private ComboViewer _listAttrControl;
    private ComboViewer _displayAttrControl;
    private Text _displayAttributeText;
    private Button _selectDisplayAttrButton;
    private ComboViewer _attributesCombo;

    public SelectOneOptionsComposite(Composite parent,
                                     int style,
                                     ISelectOneOptionsModel model) {
        super(parent, style, model);
        setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        GridLayout layout = new GridLayout();
        // Columns are label, field, and button or invisible placeholder; rows with nothing for the
        // third cell are padded so that the next label starts a new row.
        layout.numColumns = 3;
        setLayout(layout);
        // The layout is chosen once here from the model's state at construction and is never
        // rebuilt, which is why updateLayout is empty.
        createListTypeComposite(this);
    }

    private void createListTypeComposite(Composite parent) {
        final Label listTypeLabel = new Label(parent, SWT.NONE);
        // The header text depends only on hasModelListBinding, while isCollection is tested first
        // below, so a collection with a model list binding gets the model-driven header but the
        // collection layout.
        if (getModel().hasModelListBinding()) {
            listTypeLabel.setText(Messages.SelectOneOptionsPage_modelDrivenTypeLabel);
        } else {
            listTypeLabel.setText(Messages.SelectOneOptionsPage_dynamicTypeLabel);
        }

        GridData data = new GridData(SWT.LEAD, SWT.CENTER, false, false);
        // Spanning all three columns puts the header on a row of its own.
        data.horizontalSpan = 3;
        data.verticalIndent = 10;
        listTypeLabel.setLayoutData(data);
        createTargetAttributeControls(parent);
        if (getModel().isCollection()) {
            createCollectionItemComposite(parent);

        } else if (getModel().hasModelListBinding()) {
            createModelDrivenListComposite(parent);

        } else {
            createAttributeControls(parent);
            createDynamicListComposite(parent);
            addListeners();
        }
    }

    private void createTargetAttributeControls(Composite parent) {
        final Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectOneOptionsPage_boundDataSourceLabel);
        GridData data = new GridData(SWT.LEAD, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        Text targetEditor = new Text(parent, SWT.READ_ONLY);
        // The base data source is cast to IStructuredTypeObject, so a model returning any other
        // type throws ClassCastException here.
        targetEditor.setText(ComponentUtil.getDataControlObjDisplayName((IStructuredTypeObject) getModel()
            .getBaseDataSource()));
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        // Spans two columns because this row has no button, filling the row so the next label
        // starts fresh.
        data.horizontalSpan = 2;
        data.verticalIndent = 5;
        targetEditor.setLayoutData(data);
    }

    private void createCollectionItemComposite(Composite parent) {
        final Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectOneOptionsPage_displayAttributeLabel);
        GridData data = new GridData(SWT.LEAD, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);
        _displayAttributeText = new Text(parent, SWT.BORDER | SWT.SINGLE);
        // The text is filled before being made read-only; afterwards only the shuttle dialog
        // handler changes it.
        updateDisplayAttrsValuesText();
        _displayAttributeText.setEditable(false);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.verticalIndent = 5;
        _displayAttributeText.setLayoutData(data);

        _selectDisplayAttrButton = new Button(parent, SWT.PUSH);
        _selectDisplayAttrButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        _selectDisplayAttrButton.setLayoutData(data);
        // This is the only listener registered in the collection layout.
        addDisplayAttributeButtonListener();
    }

    private void createAttributeControls(Composite parent) {
        final Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectOneOptionsPage_targetAttribute);
        GridData data = new GridData(SWT.LEAD, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        _attributesCombo = new ComboViewer(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.verticalIndent = 5;
        _attributesCombo.getCombo().setLayoutData(data);

        _attributesCombo.setContentProvider(new DataControlObjectContentProvider());
        _attributesCombo.setLabelProvider(new DescribableLabelProvider());
        _attributesCombo.setComparator(new DTRTViewerComparator());
        // The input is every candidate target attribute, and the first current target attribute is
        // preselected. This runs before addListeners, so the initial selection does not write back
        // to the model or fire a change.
        _attributesCombo.setInput(getModel().getAllTargetAttributes());
        if (!getModel().getTargetAttributes().isEmpty()) {
            _attributesCombo.setSelection(new StructuredSelection(getModel().getTargetAttributes().get(0)), true);
        }
        // Grid placeholder to create grid spacing
        Label gridPlaceHolder = new Label(parent, SWT.NONE);
        // The invisible label fills the third column so the list data source label begins the next
        // row.
        gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        gridPlaceHolder.setVisible(false);
    }

    private void createDynamicListComposite(Composite parent) {
        // List data source
        Label label = new Label(parent, SWT.NONE);
        label.setText(Messages.SelectOneOptionsPage_listDataSourceLabel);
        GridData data = new GridData(SWT.LEAD, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);
        _listDataSourceValue = new Text(parent, SWT.BORDER | SWT.SINGLE);
        // The field is read-only and is filled only by the browse handler in addListeners, so it
        // starts empty.
        _listDataSourceValue.setEditable(false);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.verticalIndent = 5;
        _listDataSourceValue.setLayoutData(data);

        _listDataSourceButton = new Button(parent, SWT.PUSH);
        _listDataSourceButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        _listDataSourceButton.setToolTipText(Messages.SelectOneOptionsPage_listDataSourceToolTip);
        data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        _listDataSourceButton.setLayoutData(data);

        // Get list attribute
        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectOneOptionsPage_listAttributeLabel);
        label.setLayoutData(new GridData(SWT.LEAD, SWT.CENTER, false, false));

        _listAttrControl = new ComboViewer(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
        _listAttrControl.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        // No input is set here; both attribute combos receive the chosen list data source's child
        // attributes in the browse handler.
        _listAttrControl.setContentProvider(new DataControlObjectContentProvider());
        _listAttrControl.setLabelProvider(new DescribableLabelProvider());
        _listAttrControl.setComparator(new DTRTViewerComparator());

        // Grid placeholder to create grid spacing
        Label gridPlaceHolder = new Label(parent, SWT.NONE);
        gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        gridPlaceHolder.setVisible(false);

        // Get display attribute
        label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectOneOptionsPage_displayAttributeLabel);
        label.setLayoutData(new GridData(SWT.LEAD, SWT.CENTER, false, false));

        _displayAttrControl = new ComboViewer(parent, SWT.READ_ONLY | SWT.BORDER | SWT.FLAT);
        _displayAttrControl.getCombo().setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

        _displayAttrControl.setContentProvider(new DataControlObjectContentProvider());
        _displayAttrControl.setLabelProvider(new DescribableLabelProvider());
        _displayAttrControl.setComparator(new DTRTViewerComparator());

        // Grid placeholder to create grid spacing
        gridPlaceHolder = new Label(parent, SWT.NONE);
        gridPlaceHolder.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));
        gridPlaceHolder.setVisible(false);
    }

    private void createModelDrivenListComposite(Composite parent) {
        final Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectOneOptionsPage_listBindingLabel);
        GridData data = new GridData(SWT.LEAD, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        Text targetEditor = new Text(parent, SWT.READ_ONLY);
        String modelListName = getModel().getModelListBindingName();
        targetEditor.setText((modelListName == null) ? "" : modelListName); //$NON-NLS-1$
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.verticalIndent = 5;
        targetEditor.setLayoutData(data);
    }

    /**
     * Registers the handlers for the dynamic layout. It must run after createAttributeControls and
     * createDynamicListComposite, because it dereferences four fields those methods set.
     */
    protected void addListeners() {
        _listDataSourceButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                SelectDataControlObjectDialog dialog =
                    new SelectDataControlObjectDialog(e.display.getActiveShell(), getDataControls());
                dialog.setSelectionValidator(new SelectDataControlObjectDialog.ISelectionValidator() {
                    public IStatus isValidSelection(SelectDataControlObjectDialog dialog,
                                                    IDataControlObject selection) {
                        // Each candidate in the dialog is checked by the model's
                        // validListDataSource.
                        return getModel().validListDataSource(selection);
                    }
                });

                if (dialog.open() == Window.OK) {
                    IDataControlObject dcObject = dialog.getSelection();

                    // Nothing changes when the dialog returns null or the current source (compared
                    // with DTRTUtil.equals), so reselecting the same source keeps the chosen list
                    // and display attributes.
                    if ((dcObject != null) &&
                        !DTRTUtil.equals(dcObject, getModel().getListDataSource())) {
                        getModel().setListDataSource(dcObject);
                        _listDataSourceValue.setText(getDataControlObjDisplayName(dcObject));

                        // Initialize the attribute combo box
                        List<? extends IDataControlObject> childAttrs =
                            getModel().getChildAttributes(dcObject);
                        // Both combos share the same child attribute list as input.
                        _listAttrControl.setInput(childAttrs);
                        _displayAttrControl.setInput(childAttrs);

                        if (!childAttrs.isEmpty()) {
                            // SWT Combo.select sends no selection event, so the model is set
                            // explicitly from the viewer's selection. Index 0 is the first item
                            // after DTRTViewerComparator sorting, which is not necessarily
                            // childAttrs.get(0).
                            _listAttrControl.getCombo().select(0);
                            getModel().setListAttribute(getSelection(_listAttrControl));
                            _displayAttrControl.getCombo().select(0);
                            getModel().setDisplayAttribute(getSelection(_displayAttrControl));
                        } else {
                            // With no child attributes, both are cleared so that attributes of the
                            // previous source do not stay in the model.
                            getModel().setListAttribute(null);
                            getModel().setDisplayAttribute(null);
                        }
                        // A single notification is sent after all model updates for the new
                        // source.
                        firePropertyChange();
                    }
                }
            }
        });

        _listAttrControl.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                IDataControlObject dcObject = getSelection(_listAttrControl);
                // Null selections are ignored, leaving the model unchanged.
                if (dcObject != null) {
                    getModel().setListAttribute(dcObject);
                    firePropertyChange();
                }
            }
        });

        _displayAttrControl.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                IDataControlObject dcObject = getSelection(_displayAttrControl);
                if (dcObject != null) {
                    getModel().setDisplayAttribute(dcObject);
                    firePropertyChange();
                }
            }
        });

        _attributesCombo.addSelectionChangedListener(new ISelectionChangedListener() {

            @Override
            public void selectionChanged(SelectionChangedEvent event) {
                IDataControlObject dcObject = getSelection(_attributesCombo);
                if (dcObject != null) {
                    // The combo picks one attribute, so the model's whole target attribute list is
                    // replaced by a one-element list.
                    List<IDataControlObject> toSet = new ArrayList<IDataControlObject>();
                    toSet.add(dcObject);
                    getModel().setTargetAttributes(toSet);
                    firePropertyChange();
                }
            }
        });
    }

    /**
     * Returns the first element of a structured selection when it is an IDataControlObject; an
     * empty selection or any other element type yields null.
     */
    private IDataControlObject getSelection(ComboViewer viewer) {
        if (viewer.getSelection() instanceof IStructuredSelection) {
            Object selection =
                ((IStructuredSelection)(viewer.getSelection())).getFirstElement();
            if (selection instanceof IDataControlObject) {
                return (IDataControlObject)selection;
            }
        }
        return null;
    }

    private List<? extends IDataControlObject> getDataControls() {
        List<? extends IDataControlObject> dataControls =
            getModel().getDataControls();
        return (dataControls == null) ? new ArrayList<IDataControlObject>() :
            dataControls;
    }

    /**
     * Walks up the parent chain recursively and joins labels with dots. For example, an object
     * labeled C whose parent B has a root parent A yields "A.B.C", and a root returns just its own
     * label.
     */
    private static String getDataControlObjDisplayName(IDataControlObject dcObject) {
        return (dcObject.getParent() != null) ?
            (getDataControlObjDisplayName(dcObject.getParent()) + "." + dcObject.getDescriptor().getLabel()) :
            dcObject.getDescriptor().getLabel();
    }

    /**
     * There is nothing to refresh because the layout is fixed at construction.
     */
    @Override
    public void updateLayout() {
        // Do nothing here
    }

    /**
     * Joins target attribute labels with single spaces and no trailing space. For labels A, B, C,
     * the loop appends "A " at i=0, "B " at i=1 and "C" at i=2 (i equals size-1), giving "A B C";
     * an empty list gives empty text.
     */
    private void updateDisplayAttrsValuesText() {
        StringBuilder attesText = new StringBuilder();
        List<? extends IDataControlObject> list = getModel().getTargetAttributes();
        int i = 0;
        for (IDataControlObject attr : list) {
            attesText.append(DTRTUtil.getLabel(attr.getDescriptor()));
            if (i < list.size() - 1) {
                attesText.append(" ");
            }
            i++;
        }
        _displayAttributeText.setText(attesText.toString());

    }

    /**
     * The shuttle dialog offers every target attribute with the current ones preselected. On OK,
     * the model's list is replaced by the dialog's selected items, the read-only text is rebuilt
     * and a change is fired; cancel leaves everything unchanged.
     */
    protected void addDisplayAttributeButtonListener() {
        _selectDisplayAttrButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                ListShuttleDialog<IDataControlObject> dialog =
                    new ListShuttleDialog<IDataControlObject>(e.display.getActiveShell());
                dialog.setTitle(Messages.SelectManyOptionsSelectAttributeDialog_title);
                dialog.setAvailableItemsContentProvider(new DataControlObjectContentProvider());
                dialog.setAvailableItemsLabelProvider(new DescribableLabelProvider());
                dialog.setAllItemsInput(getModel().getAllTargetAttributes());
                dialog.setSelectedItemsContentProvider(new DataControlObjectContentProvider());
                dialog.setSelectedItemsLabelProvider(new DescribableLabelProvider());
                dialog.setInitiallySelectedItemsInput(getModel().getTargetAttributes());
                if (dialog.open() == Window.OK) {
                    List<IDataControlObject> selectedItems = dialog.getSelectedItems();
                    getModel().setTargetAttributes(selectedItems);
                    updateDisplayAttrsValuesText();
                    firePropertyChange();
                }
            }
        });
    }

}
