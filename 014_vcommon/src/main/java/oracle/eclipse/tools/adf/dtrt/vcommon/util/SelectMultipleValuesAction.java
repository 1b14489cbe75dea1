package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
*
* This Action extends the CellEditorAction as the job of this action
* is to display a SelectValueDialogUI where multiple values can
* be chosen.
*
*/
public class SelectMultipleValuesAction extends CellEditorAction {

    // Should be a Shell
    public static final String KEY_SHELL = "actionShell";  //$NON-NLS-1$

    // Should be a String[]
    public static final String KEY_VALUES = "valuesKey";   //$NON-NLS-1$


    public SelectMultipleValuesAction(final String actionText)
    {
        super(actionText);
    }

    
    // This will take a map as an argument.  This map should have a ...
    //  1. Key: org.eclipse.swt.widgets.Shell to supply a Parent Shell
    //     for the SelectValueDialogUI
    //  2. Key: String[] to provide the values for the selectable list
    //     of checkboxes.
    //  The runAndGetValue() method should return a String.  Note: Expected to
    //  be null if the user cancelled the SelectMultipleValuesAction.
    @Override
    public String runAndGetValue(Map<String, Object> input) 
    {
        // Both keys must be present with the right types; anything else yields null as if
        // cancelled.
        if (input != null && input.containsKey(KEY_SHELL) && input.containsKey(KEY_VALUES)) {
            Object shellValue = input.get(KEY_SHELL);
            Object values = input.get(KEY_VALUES);
            if (shellValue instanceof Shell && values instanceof String[]) {
                Shell shell = (Shell) input.get(KEY_SHELL);
                String[] valueArray = (String[]) input.get(KEY_VALUES);

                SelectValuesDialog dialog = new SelectValuesDialog(shell, valueArray);
                // Centers the dialog over the shell with a 225 by 200 size.
                DTRTUIUtil.centerDialog(shell, dialog, 225, 200);
                
                if (dialog.open() == Window.OK)
                {
                    // The result is a comma-separated list; OK is only enabled after at least one
                    // value is checked, so it is not empty.
                    return dialog.getSelectedValueAsString();
                }
            }
        }
        return null;
    }
}
