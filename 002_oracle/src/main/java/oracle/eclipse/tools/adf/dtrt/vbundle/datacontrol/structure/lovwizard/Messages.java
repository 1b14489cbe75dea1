/*
 * Loads the localized strings for the LOV wizard: the static initializer calls
 * NLS.initializeMessages, which reads the resource bundle named after this class and assigns each
 * public static String field the value of the key with the same name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import org.eclipse.osgi.util.NLS;

final class Messages extends NLS {
    /**
     * Field names must match the bundle keys exactly; a renamed field no longer receives its text.
     */
    public static String LOVSourcePageTitle;
    public static String LOVSourcePageMessage;
    public static String LOVNameLabel;
    public static String LOVSourceLabel;
    public static String LOVUIOptionsPageTitle;
    public static String LOVUIOptionsPageMessage;
    public static String LOVUIOptionsPageWithoutAttributesMessage;
    public static String LOVControlTypeLabel;
    public static String LOVDisplayAttributes;
    public static String sourceLabel;
    public static String sourceAttributeLabel;
    public static String sourceNotSet;
    public static String sourceNotApplicable;
    public static String sourceNoSelectionMessage;
    public static String collapseAll;
    public static String expandAll;
    public static String noDisplayAttributeChecked;
    static {
        // initialize resource bundle
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
