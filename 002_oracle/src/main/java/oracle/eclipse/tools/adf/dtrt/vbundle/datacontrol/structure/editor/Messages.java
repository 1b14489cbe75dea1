/*
 * Holds the localized strings for the structure editor: at class load NLS.initializeMessages fills
 * each public static String field from the bundle whose base name is this class's fully qualified
 * name, matching fields to keys by name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import org.eclipse.osgi.util.NLS;

final class Messages extends NLS {
    public static String uiHints;
    public static String labelLabel;
    public static String labelToolTipText;
    public static String toolTipTextLabel;
    public static String toolTipTextToolTipText;
    public static String lov;
    public static String listNameLabel;
    public static String sourceLabel;
    public static String sourceAttributeLabel;
    public static String controlTypeLabel;
    public static String createLOV;
    public static String showLOVSources;
    public static String editLOV;
    public static String deleteLOV;
    public static String showSourcesDialogTitle;
    public static String showSourcesDialogMessage;
    public static String noResolvedLOV;
    public static String commandExecutionProblemTitle;
    static {
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
