/*
 * Holds the localized strings for the AMX externalize wizard page and the XLIFF configuration
 * dialog. When the class loads, NLS.initializeMessages fills each public static field from the
 * messages bundle, matching the field name to the key.
 */
package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.view.ui.internal.refactoring.messages"; //$NON-NLS-1$
    public static String AMXExternalizeWizardPage_description;
    public static String AMXExternalizeWizardPage_keyAlreadyExists;
    public static String AMXExternalizeWizardPage_nlsFileLabel;
    public static String AMXExternalizeWizardPage_dotInvalidInKey;
    public static String AMXNLSConfigurationDialog_dlgTitle;
    public static String AMXNLSConfigurationDialog_chooseXliffFile;
    public static String AMXNLSConfigurationDialog_xliffFileName;
    public static String AMXNLSConfigurationDialog_xliffFileSelection;
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private constructor, because the class is only used through its static fields.
     */
    private Messages() {
    }
}
