/*
 * Holds the localized texts of the JSF core. The static block has NLS fill each public static
 * field from the bundle BUNDLE_NAME by matching the field's name to a key, so renaming a field
 * needs the same rename in the bundle.
 */
package oracle.eclipse.tools.webtier.jsf;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.jsf.messages"; //$NON-NLS-1$

    public static String FormTagGenerator_name;

    public static String PanelGridFieldsGenerator_name;

    public static String DataTableGenerator_name;

    public static String Generator_submit;

    public static String Generator_footer;

    public static String ManagedBeanRenameValidator_invalidName;

    public static String ManagedBeanRenameValidator_nameExists;

    public static String FaceletViewValidator_unterminated;

    public static String FaceletViewValidator_empty;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Only static fields are read, so no instance is made.
     */
    private Messages() {
    }
}
