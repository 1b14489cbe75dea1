/*
 * Shows a modal JFace dialog that hosts a MultipleInputControlHelper, which builds one input field
 * for each Input added before opening. The dialog registers itself as the helper's change
 * listener. On every change it enables OK only while the inputs are both valid and changed.
 * Callers add inputs and a validator, call open(), and then read getValues() in the order the
 * inputs were added. close() disposes the helper before the window closes.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import static oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil.applyGrabAllGridData;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.MultipleInputControl.IChangeListener;
import oracle.eclipse.tools.adf.dtrt.ui.util.MultipleInputControl.IInputsValidator;
import oracle.eclipse.tools.adf.dtrt.ui.util.MultipleInputControl.Input;
import oracle.eclipse.tools.adf.dtrt.ui.util.MultipleInputControl.MultipleInputControlHelper;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class MultipleInputDialog extends Dialog implements IChangeListener
{
    private String title;
    /**
     * Created in the constructor, so inputs and the validator can be added before open() builds
     * any widgets.
     */
    private MultipleInputControlHelper multipleInputControlHelper;

    public MultipleInputDialog(Shell parentShell, String dialogTitle, String dialogMessage)
    {
        super(parentShell);
        this.title = dialogTitle;
        // createHelper is called from this constructor, so an override runs before a subclass's
        // own fields are initialized and must not depend on them.
        this.multipleInputControlHelper = createHelper();
        this.multipleInputControlHelper.setMessage(dialogMessage);
        this.multipleInputControlHelper.addChangeListener(this);
    }

    public boolean close()
    {
        // The helper is disposed before super.close() tears down the shell.
        multipleInputControlHelper.dispose();
        return super.close();
    }

    protected MultipleInputControlHelper createHelper()
    {
        return new MultipleInputControlHelper();
    }

    public void addInput(Input<?> input)
    {
        multipleInputControlHelper.addInput(input);
    }

    public void setInputsValidator(IInputsValidator inputsValidator)
    {
        multipleInputControlHelper.setInputsValidator(inputsValidator);
    }

    /**
     * Returns one entry per input, in the order addInput was called; NameValuePairControl reads
     * index 0 as the name and index 1 as the value.
     */
    public List<?> getValues()
    {
        return multipleInputControlHelper.getValues();
    }

    @Override
    protected void configureShell(Shell shell) 
    {
        super.configureShell(shell);

        if (title != null) 
        {
            shell.setText(title);
        }
    }

    protected void createButtonsForButtonBar(Composite parent) 
    {
        super.createButtonsForButtonBar(parent);
        // The initial state checks only isChanged, not isValid, so an untouched dialog opens with
        // OK disabled.
        getButton(IDialogConstants.OK_ID).setEnabled(multipleInputControlHelper.isChanged());
    }

    @Override
    protected Control createDialogArea(Composite parent) 
    {
        Composite result = (Composite) super.createDialogArea(parent);

        GridData gd = applyGrabAllGridData(multipleInputControlHelper.createControl(result, true));
        // 300 dialog units are converted through the dialog font's metrics, so the width scales
        // with the font rather than being fixed in pixels.
        gd.widthHint = convertHorizontalDLUsToPixels(300);

        applyDialogFont(result);

        return result;
    }

    public void handleChange(MultipleInputControl control)
    {
        Control okButton = getButton(IDialogConstants.OK_ID);

        // Dialog creates the dialog area before the button bar, so a change fired while the inputs
        // are being built finds no OK button yet; the null check skips that case.
        if (okButton != null) 
        {
            okButton.setEnabled(control.isValid() && control.isChanged());
        }
    }
}
