/*
 * Provides a table cell editor whose control is a single-line text field next to a toolbar button
 * that opens a dialog for the same model value. The superclass constructor builds the control
 * through createControl, and the constructor then adds the button beside the text and binds the
 * text to the model observable, so typing and the dialog both write to one value. A one-element
 * boolean array is shared between the button listener and focusLost and marks when the dialog is
 * open, so the focus loss that the dialog causes does not commit and close the editor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.taskflowwidget.ui;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogWidgetAdapter;

import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

class TextDialogCellEditor extends CellEditor {
    private Text text;
    /**
     * Holds the array that addBindButton returns; focusLost reads element 0 and treats a null
     * array as no dialog being open.
     */
    private boolean[] inBindDialog;

    
    /**
     * Adds a toolbar with one dialog item to the parent and returns the flag array that the item's
     * listener writes, so a caller can check whether the dialog is running. The parent is expected
     * to use a GridLayout, because the toolbar gets GridData aligned to the end and centered
     * vertically.
     */
    public static boolean[] addBindButton(final Composite parent, 
                                          final DialogCreationStrategy dialogCreationStrategy,
                                          final IObservableValue modelObservable,
                                          int buttonStyle) {
        ToolBar toolBar = DialogWidgetAdapter.INSTANCE.createToolBar(parent, buttonStyle);
        toolBar.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
        // Copying the parent's background keeps the toolbar from showing as a strip of a different
        // colour inside the cell.
        toolBar.setBackground(parent.getBackground());
        // ret[0] is true while the dialog is open
        final boolean[] ret = new boolean[1];
        ToolItem toolItem = dialogCreationStrategy.createToolItem(toolBar, DialogWidgetAdapter.INSTANCE);
        toolItem.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetDefaultSelected(SelectionEvent e) {

                // Default selection opens the dialog the same way a click does.
                widgetSelected(e);
            }

            @Override
            public void widgetSelected(SelectionEvent e) {
                ret[0] = true;
                // The flag is set before the dialog opens and cleared in finally, so it returns to
                // false even if openDialog throws; if it stayed true, focusLost would never commit
                // the editor again.
                try {
                    dialogCreationStrategy.openDialog(parent, modelObservable);
                } finally {
                    ret[0] = false;
                }
            
                return;
            }
        });
        return ret;
    }
    
    public TextDialogCellEditor(Composite parent, final DialogCreationStrategy dialogCreationStrategy, 
                                IObservableValue modelObservable) {
        this(parent, SWT.NULL, dialogCreationStrategy, modelObservable);
    }

    public TextDialogCellEditor(Composite parent, int style, final DialogCreationStrategy dialogCreationStrategy,
                                IObservableValue modelObservable) {
        // The superclass constructor calls createControl, so text is assigned once this line
        // returns, and the next line depends on that order.
        super(parent, style);
        // text.getParent() is the two-column composite from createControl, so the toolbar fills
        // its second column.
        inBindDialog = addBindButton(text.getParent(), dialogCreationStrategy, modelObservable, SWT.FLAT);

        DataBindingContext dataBindingContext = new DataBindingContext();
        // Binding on SWT.Modify sends each keystroke to the model, and model changes, such as
        // those the dialog makes, update the text.
        IObservableValue target = SWTObservables.observeText(text, SWT.Modify);
        dataBindingContext.bindValue(target, modelObservable);
    }

    @Override
    protected Control createControl(Composite parent) {
        Composite composite = DialogWidgetAdapter.INSTANCE.createComposite(parent, 0);
        GridLayoutFactory.fillDefaults().spacing(0,0).numColumns(2).applyTo(composite);
        DTRTUIUtil.applyGrabHorizontallyGridData(composite);

        text = DialogWidgetAdapter.INSTANCE.createText(composite, null, SWT.SINGLE);
        // The 100-pixel hint sets the preferred width, while the grab data lets the text take any
        // spare space in the cell.
        DTRTUIUtil.applyGrabHorizontallyGridData(text).widthHint = 100;
        // The editor listens for focus loss on its own text field, which is why
        // dependsOnExternalFocusListener returns false.
        text.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                TextDialogCellEditor.this.focusLost();
            }
        });

        composite.setBackground(text.getBackground());
        return composite;
    }

    @Override
    protected boolean dependsOnExternalFocusListener() {
        return false;
    }

    protected void focusLost() {
        // Focus moving into the dialog would otherwise commit and deactivate the editor while the
        // user is still choosing a value.
        if ((inBindDialog == null || !inBindDialog[0]) &&
            isActivated()) {
            fireApplyEditorValue();
            deactivate();
        }
    }

    @Override
    protected Object doGetValue() {
        return text.getText();
    }

    @Override
    protected void doSetFocus() {
        if (text != null && !text.isDisposed()) {
            text.selectAll();
            text.setFocus();
        }
    }

    @Override
    protected void doSetValue(Object value) {
        // The value must be a String, because it is cast before it is set.
        text.setText((String) value);
    }
}
