/*
 * Supplies localized strings for this plug-in through Eclipse NLS: each public static String field
 * is filled from the messages bundle when the class loads.
 */
package oracle.eclipse.tools.webtier.jstl;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.jstl.messages"; //$NON-NLS-1$

    public static String JstlFacetInstallDelegate_FileOverwriteConfirmationDialogDescription;

    public static String JstlFacetInstallDelegate_FileOverwriteConfirmationDialogTitle;

    public static String JstlLibraryValidator_versionMismatch;

    public static String JstlFacetInstallWizardPage_JstlLibraryConfigDescription;

    public static String JstlFacetInstallWizardPage_JstlLibraryTitle;

    public static String JstlFacetUninstallDelegate_FileDeleteConfirmationDialogDescription;

    public static String JstlFacetUninstallDelegate_FileDeleteConfirmationDialogTitle;

    public static String OutTagFieldGenerator_displayName;

    /**
     * Must run before any field is read; NLS fills each field from the bundle key that matches its
     * name.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private so that the class is used only through its static fields.
     */
    private Messages()
    {
    }
}
