/*
 * Opens an expression builder dialog as a cell editor action and returns the EL expression the
 * user accepted. runAndGetValue needs a map with a Shell under KEY_SHELL and
 * ExpressionBuilderDialog.InitializationData under KEY_INITIALIZATION_DATA, and builds the dialog
 * from both. It returns null if the map is null, a key is missing, a value has the wrong type, or
 * the dialog is not closed with OK.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.common.ui.dialogs.ExpressionBuilderDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
* 
* This action will open an Expression Builder dialog.  
*/
public class ShowExpressionBuilderAction extends CellEditorAction {

    // Should be a Shell
    public static final String KEY_SHELL = "actionShell";                         //$NON-NLS-1$
    
    /**
     * Map key whose value must be an InitializationData instance.
     */
    public static final String KEY_INITIALIZATION_DATA = "initData";            //$NON-NLS-1$

    /**
     * Uses the localized default action name as the action text.
     */
    public ShowExpressionBuilderAction() {
        this(Messages.ShowExpressionBuilderComboAction_actionName);
    }

    public ShowExpressionBuilderAction(String actionText) {
        super(actionText);
    }

    // Should return a String, a ExpressionBuilderDialog will be shown
    @Override
    public String runAndGetValue(Map<String, Object> input) {
        if (input != null) {
            if (input.containsKey(KEY_SHELL) && input.containsKey(KEY_INITIALIZATION_DATA)) {
                Object shellValue = input.get(KEY_SHELL);
                Object initializationData = input.get(KEY_INITIALIZATION_DATA);
                // The instanceof tests also reject keys that are present but mapped to null.
                if (shellValue instanceof Shell && initializationData instanceof ExpressionBuilderDialog.InitializationData) {
                    Shell parentShell = (Shell) shellValue;
                    ExpressionBuilderDialog.InitializationData initData = (ExpressionBuilderDialog.InitializationData) initializationData;
                    
                    ExpressionBuilderDialog expressionBuilder = new ExpressionBuilderDialog(parentShell, initData);
                    
                    if (expressionBuilder.open() == Window.OK)
                    {
                        return expressionBuilder.getELExpression();
                    }
                }
            }
        }
        return null;
    }
}
