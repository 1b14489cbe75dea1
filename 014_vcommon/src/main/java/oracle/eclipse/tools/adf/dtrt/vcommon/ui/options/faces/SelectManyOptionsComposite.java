/*
 * Builds a three-column SWT form for editing a select-many options model: a read-only text showing
 * the model's base data source, a combo of the model's child attributes bound to the base
 * attribute, and a read-only text with a browse button for the display attributes. The constructor
 * builds the rows in order and attaches listeners only afterwards, because the listeners use the
 * combo and button those rows create. Picking a combo entry writes the base attribute into the
 * model. The browse button opens a shuttle dialog and, on OK, writes the chosen list back and
 * refreshes the text. Each model write is followed by firePropertyChange so listeners on the
 * composite can react.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DataControlObjectContentProvider;
import oracle.eclipse.tools.adf.dtrt.ui.provider.DescribableLabelProvider;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewerComparator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.ComponentUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectManyOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ModelChangeComposite;
import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog;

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

public class SelectManyOptionsComposite extends
        ModelChangeComposite<ISelectManyOptionsModel> {

    private ComboViewer _attributesControl;
    private Text _displayAttrsValue;
    private Button _displayAttrsButton;

    public SelectManyOptionsComposite(Composite parent, int style,
            ISelectManyOptionsModel model) {
        super(parent, style, model);

        this.setFont(parent.getFont());
        setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

        GridLayout layout = new GridLayout();
        // Each row fills three cells: a label, a field, and a trailing cell that holds either the
        // browse button or an empty filler label.
        layout.numColumns = 3;

        setLayout(layout);

        createBaseDataSourceControls(this);
        createAttributeControls(this);
        createDisplayAttributeControls(this);
        // Must run after the row builders, since the combo and button fields are still null before
        // them and registering listeners would throw a NullPointerException.
        this.addListeners();
    }

    private void createBaseDataSourceControls(Composite parent) {
        // base data source label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectManyOptionsPage_baseDataSourceLabel);
        GridData data =
            new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        Text targetEditor = new Text(parent, SWT.READ_ONLY);
        // The base data source is cast to IStructuredTypeObject for the display-name lookup; a
        // value of any other type throws ClassCastException here.
        targetEditor.setText(ComponentUtil.getDataControlObjDisplayName((IStructuredTypeObject) getModel().getBaseDataSource()));
        data = new GridData(SWT.FILL, SWT.CENTER,
                                         true, false);
        data.verticalIndent = 5;
        // Spanning two columns lets this row fill all three cells without a trailing widget, so
        // the next row starts in the first column.
        data.horizontalSpan = 2;
        targetEditor.setLayoutData(data);

    }

    private void createAttributeControls(Composite parent) {
        // attribute label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectManyOptionsPage_attributeLabel);
        GridData data =
            new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        _attributesControl = new ComboViewer(parent, SWT.FLAT |
                SWT.READ_ONLY  | SWT.BORDER);
        data = new GridData(SWT.FILL, SWT.CENTER,
                                         true, false);
        data.verticalIndent = 5;
        _attributesControl.getCombo().setLayoutData(data);
        _attributesControl.setContentProvider(new DataControlObjectContentProvider());
        _attributesControl.setLabelProvider(new DescribableLabelProvider());
        _attributesControl.setComparator(new DTRTViewerComparator());
        // The input is set before the selection so the base attribute can be matched against the
        // combo's elements.
        _attributesControl.setInput(getModel().getChildAttributes());
        IDataControlObject baseAttr = getModel().getBaseAttribute();
        // A null base attribute gives an empty selection. No listener is attached yet, so this
        // initial selection neither writes back to the model nor fires a change.
        _attributesControl.setSelection(baseAttr != null
            ? new StructuredSelection(baseAttr) : StructuredSelection.EMPTY, true);

        // An empty label fills the third cell so the display attributes row starts in the first
        // column.
        label = new Label(parent, SWT.NONE);
        label.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false));

    }

    private void createDisplayAttributeControls(Composite parent) {
        // display attributes label
        Label label = new Label(parent, SWT.LEFT);
        label.setText(Messages.SelectManyOptionsPage_displayAttributeLabel);
        GridData data =
            new GridData(SWT.LEFT, SWT.CENTER, false, false);
        data.verticalIndent = 5;
        label.setLayoutData(data);

        _displayAttrsValue = new Text(parent, SWT.SINGLE |
                SWT.BORDER);
        // _displayAttrsValue must already be assigned here, because this call writes the joined
        // labels into it.
        updateDisplayAttrsValuesText();
        _displayAttrsValue.setEditable(false);
        data = new GridData(SWT.FILL, SWT.CENTER,
                                         true, false);
        data.verticalIndent = 5;
        _displayAttrsValue.setLayoutData(data);
        _displayAttrsButton = new Button(parent, SWT.PUSH);
        _displayAttrsButton.setImage(CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE));
        _displayAttrsButton.setToolTipText(Messages.SelectManyOptionsPage_displayAttributeToolTip);
        data = new GridData(SWT.FILL, SWT.CENTER,
                                         false, false);
        data.verticalIndent = 5;
        _displayAttrsButton.setLayoutData(data);


    }

    /**
     * Joins the descriptor labels of the model's display attributes with single spaces. The
     * counter skips the separator after the last item, so labels A, B and C give "A B C" and an
     * empty list gives an empty text.
     */
    private void updateDisplayAttrsValuesText() {
        StringBuilder attesText = new StringBuilder();
        List<? extends IDataControlObject> list = getModel().getDisplayAttributes();
        int i = 0;
        for (IDataControlObject attr : list) {
            attesText.append(DTRTUtil.getLabel(attr.getDescriptor()));
            if (i < list.size() - 1) {
                attesText.append(" ");
            }
            i++;
        }
        _displayAttrsValue.setText(attesText.toString());

    }

    protected void addListeners() {
        _attributesControl.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                // Null when nothing is selected or the element is not a data control object; in
                // that case the model is left unchanged and no event fires.
                IDataControlObject dcObject = getSelection(_attributesControl);
                if (dcObject != null) {
                    SelectManyOptionsComposite.this.getModel().setBaseAttribute(dcObject);
                    SelectManyOptionsComposite.this.firePropertyChange();
                }
            }
        });

        _displayAttrsButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // The dialog offers all child attributes and preselects the current display
                // attributes, using the same content and label providers as the combo.
                ListShuttleDialog<IDataControlChild> dialog =
                    new ListShuttleDialog<IDataControlChild>(e.display.getActiveShell());
                dialog.setTitle(Messages.SelectManyOptionsSelectAttributeDialog_title);
                dialog.setAvailableItemsContentProvider(new DataControlObjectContentProvider());
                dialog.setAvailableItemsLabelProvider(new DescribableLabelProvider());
                dialog.setAllItemsInput(getModel().getChildAttributes());
                dialog.setSelectedItemsContentProvider(new DataControlObjectContentProvider());
                dialog.setSelectedItemsLabelProvider(new DescribableLabelProvider());
                dialog.setInitiallySelectedItemsInput(getModel().getDisplayAttributes());
                // Cancelling leaves both the model and the text untouched.
                if (dialog.open() == Window.OK) {
                    List<IDataControlChild> selectedItems = dialog.getSelectedItems();
                    getModel().setDisplayAttributes(selectedItems);
                    // The text is derived from the model's list, so it is refreshed only after the
                    // new list has been stored.
                    updateDisplayAttrsValuesText();
                    firePropertyChange();

                }
            }
        });

    }

    /**
     * Returns the first element of a structured selection if it is an IDataControlObject,
     * otherwise null.
     */
    private IDataControlObject getSelection(ComboViewer viewer) {
        if (viewer.getSelection() instanceof IStructuredSelection) {
            Object selection =
                ((IStructuredSelection)viewer.getSelection()).getFirstElement();
            if (selection instanceof IDataControlObject) {
                return (IDataControlObject)selection;
            }
        }
        return null;
    }

    /**
     * SelectManyOptionsPage calls this each time it is shown. The body is empty, so showing the
     * page does not alter the layout.
     */
    public void updateLayout() {

    }

}
