/*
 * Builds a three-column form that edits an ISelectBooleanOptionsModel: a read-only base data
 * source field with a browse button, an attribute combo listing the model's child attributes of
 * that source, a binding-name combo, and texts for the selected and unselected state values. Every
 * control is filled from the model during construction, and only afterwards does addListeners
 * connect each control back to the model. Choosing a new data source reloads the attribute list,
 * picks its first entry and rebuilds the binding list. Choosing another attribute also rebuilds
 * the binding list. Most edits end with firePropertyChange, so a listening page can revalidate.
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
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.common.ui.CommonImages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SelectBooleanOptionsComposite
    extends ModelChangeComposite<ISelectBooleanOptionsModel> {

    /**
     * Each create method assigns a field that addListeners dereferences, so addListeners has to
     * run last. Because listeners are attached only then, the initial values set here reach no
     * listener. In the three-column grid, the data source row uses label, field and button, and
     * every other row pairs a label with a control spanning two columns.
     */
    public SelectBooleanOptionsComposite(
            Composite parent, int style, ISelectBooleanOptionsModel model) {
        super(parent, style, model);

        setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        setLayout(layout);

        createBaseDataSourceControl(this);

        createAttributeControls(this);

        createServerListBindingName(this);

        createSelectedStateText(this);

        createUnSelectedStateText(this);

        addListeners();
    }

    private void createBaseDataSourceControl(Composite parent) {
        Label listTypeLabel = new Label(parent, SWT.NONE);
        listTypeLabel.setText(Messages.SelectBooleanPage_baseDataSourceLabel);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        listTypeLabel.setLayoutData(data);

        // Read-only: only the browse dialog's handler changes this text, and the cast assumes the
        // base data source is an IStructuredTypeObject.
        _baseDataSourceValue = new Text(parent, SWT.BORDER);
        _baseDataSourceValue.setEditable(false);
        _baseDataSourceValue.setText(ComponentUtil.getDataControlObjDisplayName(
            (IStructuredTypeObject) getModel().getBaseDataSource()));

        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.verticalIndent = 5;
        _baseDataSourceValue.setLayoutData(data);

        _selectDataSourceButton = new Button(parent, SWT.PUSH);
        _selectDataSourceButton.setImage(
            CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        _selectDataSourceButton.setToolTipText(
            Messages.SelectBooleanPage_listDataSourceToolTip);
        data = new GridData(SWT.FILL, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        _selectDataSourceButton.setLayoutData(data);
    }

    private void createAttributeControls(Composite parent) {

        // Create a label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectBooleanPage_attributeLabel);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        _attributesCombo = new ComboViewer(parent, SWT.FLAT | SWT.BORDER | SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.horizontalSpan = 2;
        _attributesCombo.getCombo().setLayoutData(data);

        _attributesCombo.setContentProvider(new DataControlObjectContentProvider());
        _attributesCombo.setLabelProvider(new DescribableLabelProvider());
        _attributesCombo.setComparator(new DTRTViewerComparator());

        List<? extends IDataControlObject> childAttrs =
            getModel().getChildAttributes(getModel().getBaseDataSource());

        // The input is the child attribute list of the current base data source. A null selected
        // attribute in the model gives an empty selection, and the true flag scrolls the chosen
        // item into view.
        _attributesCombo.setInput(childAttrs);
        IDataControlObject selectedAttr = getModel().getSelectedAttribute();
        _attributesCombo.setSelection(selectedAttr != null
            ? new StructuredSelection(selectedAttr) : StructuredSelection.EMPTY, true);
    }

    private void createServerListBindingName(Composite parent) {
        // Create a label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectBooleanPage_serverListBindingNameLabel);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        _lovCombo = new Combo(parent, SWT.READ_ONLY);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.verticalIndent = 5;
        data.horizontalSpan = 2;
        _lovCombo.setLayoutData(data);
        // This fills the items first so there is something to select. When no user choice exists,
        // select(0) then overrides the model-driven binding that resetLovComboData may have
        // selected, so the form opens on the none entry.
        resetLovComboData();

        String userSetValue = getModel().getUserSelectedBindingName();
        if (userSetValue != null) {
            _lovCombo.setText(userSetValue);
        }
        else {
            _lovCombo.select(0);
        }
    }

    /**
     * Rebuilds the binding choices from scratch. Index 0 is always the none label, and index 1 is
     * the model-driven binding name when the model has one, which then becomes the selection;
     * without one, the none entry is selected.
     */
    private void resetLovComboData() {
        _lovCombo.removeAll();
        _lovCombo.add(Messages.SelectBooleanPage_modelLOVNone);
        if (getModel().hasModelDrivenBinding()) {
            _lovCombo.add(getModel().getModelDrivenBindingName());
            _lovCombo.select(1);
        } else {
            _lovCombo.select(0);
        }
    }

    private void createSelectedStateText(Composite parent) {
        // Create a label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectBooleanPage_selectedStateValueLabel);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        _selectedText = new Text(parent, SWT.BORDER);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.horizontalSpan = 2;
        _selectedText.setLayoutData(data);

        // Guarded because SWT's Text.setText rejects null with IllegalArgumentException, so a null
        // model value leaves the field empty.
        if (getModel().getSelectedValue() != null) {
            _selectedText.setText(getModel().getSelectedValue());
        }
    }

    private void createUnSelectedStateText(Composite parent) {
        // Create a label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectBooleanPage_unSelectedStateValueLabel);
        GridData data = new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        _unSelectedText = new Text(parent, SWT.BORDER);
        data = new GridData(SWT.FILL, SWT.CENTER, true, false);
        data.horizontalSpan = 2;
        _unSelectedText.setLayoutData(data);

        // The same null guard as the selected-state text, for the same reason.
        if (getModel().getUnSelectedValue() != null) {
            _unSelectedText.setText(getModel().getUnSelectedValue());
        }
    }

    protected void addListeners() {
        _selectDataSourceButton.addSelectionListener(
            new SelectionAdapter()
            {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // The dialog lists the model's data controls, with null replaced by an empty
                    // list, and its validator passes each candidate to the model's
                    // validBaseDataSource to get the status that accepts or rejects it.
                    SelectDataControlObjectDialog dialog = new SelectDataControlObjectDialog(
                        e.display.getActiveShell(), getDataControls());

                    dialog.setSelectionValidator(new SelectDataControlObjectDialog.ISelectionValidator(){

                        public IStatus isValidSelection(SelectDataControlObjectDialog dialog, IDataControlObject selection) {
                            return getModel().validBaseDataSource(selection);
                        }
                    });

                    if (dialog.open() == Window.OK) {
                        IDataControlObject dcObject = dialog.getSelection();

                      // A cancelled dialog, a null result or the current source chosen again
                      // changes nothing and fires no event.
                      if ((dcObject != null) && !DTRTUtil.equals(dcObject, getModel().getBaseDataSource())) {
                            _baseDataSourceValue.setText(ComponentUtil.getDataControlObjDisplayName(
                                (IStructuredTypeObject) dcObject));

                            List<? extends IDataControlObject> childAttrs =
                                getModel().getChildAttributes(dcObject);

                            _attributesCombo.setInput(childAttrs);
                            if (!childAttrs.isEmpty()) {
                                // Selecting through the SWT Combo does not notify the viewer's
                                // selection listener, so the model is updated directly here. Index
                                // 0 is the first item after DTRTViewerComparator sorting. An empty
                                // list clears the model's attribute to null.
                                _attributesCombo.getCombo().select(0);
                                getModel().setSelectedAttribute(getSelection(_attributesCombo));
                            } else {
                                getModel().setSelectedAttribute(null);
                            }
                            resetLovComboData();

                            firePropertyChange();
                        }
                    }
                }
            }
        );

        _attributesCombo.addSelectionChangedListener(new ISelectionChangedListener(){
            public void selectionChanged(SelectionChangedEvent event) {
                IDataControlObject dcObject = getSelection(_attributesCombo);

                // An empty selection, such as right after the input is replaced, is ignored, so
                // the model keeps its previous attribute.
                if ((dcObject != null)) {
                    getModel().setSelectedAttribute(dcObject);
                    resetLovComboData();
                    firePropertyChange();
                }
            }
        });

        _selectedText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                String text = _selectedText.getText().trim();
                // Whitespace-only text is stored as null, while other text is stored untrimmed: "
                // Y " is stored as "  Y ", and "   " becomes null.
                if (!text.isEmpty()) {
                    getModel().setSelectedValue(_selectedText.getText());
                }
                else {
                    getModel().setSelectedValue(null);
                }
                firePropertyChange();
            }
        }
    );

        _unSelectedText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                String text = _unSelectedText.getText().trim();
                // Same rule as the selected value: blank text maps to null, otherwise the raw text
                // is kept.
                if (!text.isEmpty()) {
                    getModel().setUnSelectedValue(_unSelectedText.getText());
                }
                else {
                    getModel().setUnSelectedValue(null);
                }
                firePropertyChange();
            }
        }
    );

        _lovCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                // The displayed text is stored as is, so choosing the none entry stores its label
                // string, and this listener fires no property change.
                String text = _lovCombo.getText();
                getModel().setUserSelectedBindingName(text);
            }
        }
    );
    }

    /**
     * Gives the dialog an empty list instead of null when the model has no data controls.
     */
    private List<? extends IDataControlObject> getDataControls() {
        List<? extends IDataControlObject> dataControls = getModel().getDataControls();
        if (dataControls == null) {
            dataControls = new ArrayList<IDataControlObject>();
        }
        return dataControls;
    }

    /**
     * Returns the first selected element when it is an IDataControlObject, and returns null for an
     * empty selection or any other element type.
     */
    private IDataControlObject getSelection(ComboViewer viewer) {
        if (viewer.getSelection() instanceof IStructuredSelection) {
            Object selection = ((IStructuredSelection)viewer.getSelection()).getFirstElement();
            if (selection instanceof IDataControlObject) {
                return (IDataControlObject)selection;
            }
        }
        return null;
    }


    private Button _selectDataSourceButton;
    private Text _baseDataSourceValue;
    private ComboViewer _attributesCombo;
    private Text _unSelectedText;
    private Text _selectedText;
    /**
     * Its items are rebuilt by resetLovComboData, with the none label always at index 0.
     */
    private Combo _lovCombo;

}
