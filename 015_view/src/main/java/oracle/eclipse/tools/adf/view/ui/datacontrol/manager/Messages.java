/*
 * Holds the localized user-interface strings for the data control manager pages; each public
 * static field is filled once, when the class is first loaded, from the message bundle whose base
 * name is this class's fully qualified name.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
    static {
        // NLS matches each bundle key to the public static field of the same name, so renaming a
        // field also requires renaming its key in the bundle.
        NLS.initializeMessages( Messages.class.getName(), Messages.class );
    }
    public static String dataControlManager;
    public static String collapseAll;
    public static String partName;
    public static String invalidProjectConfigurationMessage;
    public static String invalidProjectConfigurationDescription;
    public static String dataControlObjects;
    public static String unsupported;
    public static String expandToDataControls;
    public static String expandToStructures;
    public static String dataControlSummary;
    public static String structureSummary;
    public static String totalLabel;
    public static String structures;
    public static String noStructure;
    public static String openables;
    public static String noOpenables;
    public static String structureObjects;
    public static String noObject;
    public static String loadedStructures;
    public static String labelText;
    public static String referencedStructures;
    public static String noDataControlForStructure;
}
