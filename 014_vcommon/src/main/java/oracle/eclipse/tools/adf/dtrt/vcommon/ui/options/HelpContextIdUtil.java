/*
 * Builds a help context id from the plugin id, then ".Create" or ".Edit", then the component name
 * with spaces removed and its first letter capitalized, then "Dlg". For example, CREATE with the
 * name "table view" gives "oracle.eclipse.tools.adf.view.ui.CreateTableviewDlg". A null mapper
 * gives null.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;

public class HelpContextIdUtil {
    
    private static final String ADF_VIEW_UI_PLUGIN_ID = "oracle.eclipse.tools.adf.view.ui";

    public static String getHelpContextId(IOptionsMapper optionsMapper) {

        if (optionsMapper == null) {
            return null;
        }

        StringBuilder helpContextID = new StringBuilder(ADF_VIEW_UI_PLUGIN_ID); //obtain plugin id

        // Any type other than CREATE, including null, yields ".Edit".
        if (optionsMapper.getBindingContextType() == BindOperationType.CREATE) {
            helpContextID.append(".Create");
        } else {
            helpContextID.append(".Edit");
        }
        
        String componentName = optionsMapper.getComponentName();
        if (componentName != null) {
            componentName = componentName.replaceAll(" ", ""); //remove any white spaces
        }
        // A null name, or one made only of spaces, adds nothing and gives for example
        // "...CreateDlg".
        if (componentName != null && !componentName.isEmpty()) {
            String componentNameFirstUpperCase = componentName.substring(0, 1).toUpperCase();
            helpContextID.append(componentNameFirstUpperCase);
            if (componentName.length() > 1) {
                helpContextID.append(componentName.substring(1));
            }
        }
        helpContextID.append("Dlg");

        return helpContextID.toString();
    }

}
