/*
 * Shows a JFace dialog with one checkbox per supplied string and reports the checked strings as a
 * single comma-separated string. Each checkbox stores its array index, and its listener writes its
 * label into the parallel _selectedValues array at that index, or clears the slot, then enables OK
 * only while at least one slot is filled. OK starts disabled, so the dialog cannot be confirmed
 * with nothing checked. After the dialog closes, getSelectedValueAsString reads that array.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
* 
* This dialog show the list of values that are provided to the dialog via a String[] list
* via a checkbox.
*
*/
public class SelectValuesDialog extends Dialog {

    /**
     * Labels for the checkboxes, in display order; index i here matches slot i of _selectedValues.
     */
    private final String[] _values;
    
    static private String BUTTON_INDEX = "buttonIndex";    //$NON-NLS-1$
    
    /**
     * Holds the label of each checked box at its own index and null for each unchecked one.
     */
    private String[] _selectedValues;
    
    
    protected SelectValuesDialog(Shell parentShell, String[] values) {
        super(parentShell);
        _values = values;
        // Reads _values.length, so values must be non-null when the dialog is constructed.
        _selectedValues = new String[_values.length];
    }
    
    
    @Override
    protected Control createContents(Composite parent) {
        Control toReturn = super.createContents(parent);
        // Runs after super.createContents because the OK button only exists once the button bar
        // has been built.
        getButton(OK).setEnabled(false);
        return toReturn;
    }


    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.SelectMultipleAttributeAction_actionText);
    }


    @Override
    protected Control createDialogArea(Composite parent) {
        Control toReturn = super.createDialogArea(parent);
        Composite composite = new Composite((Composite) toReturn, SWT.NONE);
        GridLayout gd = new GridLayout();
        composite.setLayout(gd);
        
        if (_values != null)
        {
            for (int i = 0; i < _values.length; i++)
            {
                final String value = _values[i];
                final Button valueButton = new Button(composite, SWT.CHECK);
                valueButton.setText(value);
                // The index is autoboxed to an Integer here and unboxed again in the listener
                // below.
                valueButton.setData(BUTTON_INDEX, i);
                valueButton.addSelectionListener(new SelectionAdapter() {
                    @Override
                    public void widgetSelected(SelectionEvent e) {
                        int index = (Integer) valueButton.getData(BUTTON_INDEX);
                        if (valueButton.getSelection()) {
                            // Writing by index rather than appending keeps the output in input
                            // order, not click order.
                            _selectedValues[index] = valueButton.getText();
                        }
                        else {
                            _selectedValues[index] = null;
                        }
                        setOkButtonState();
                    }


                    // Scans every slot, so unchecking the last checked box disables OK again.
                    private void setOkButtonState() {
                        boolean buttonSelected = false;
                        for (String value : _selectedValues) {
                            if (value != null) {
                                buttonSelected = true;
                                break;
                            }
                        }
                        
                        getButton(OK).setEnabled(buttonSelected);
                    }
                });
            }            
        }        
        return toReturn;
    }
    
    
    /**
     * A listing of all the selected values is provided as a comma delimited String
     */
    public String getSelectedValueAsString()
    {
        StringBuilder builder = new StringBuilder();
        List<String> selectedStrings = new ArrayList<String>();
        for (String value : _selectedValues)
        {
            if (value != null)
            {
                selectedStrings.add(value);
            }
        }
        
        // For values {"a","b","c"} with a and c checked, the slots are {"a",null,"c"} and the
        // result is "a, c". With nothing checked the result is "".
        for (int i = 0; i < selectedStrings.size(); i++) {
            builder.append(selectedStrings.get(i));            
            if (i != selectedStrings.size() - 1)
            {
                builder.append(", ");      //$NON-NLS-1$
            }
        }
        return builder.toString();
    }

}
