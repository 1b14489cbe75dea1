/*
 * Holds the localized strings of the refactoring UI: each public static field gets the value whose
 * key matches its name in the messages bundle.
 */
package oracle.eclipse.tools.common.services.ui.refactor.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.common.services.ui.refactor.internal.messages";

    private Messages() { }
    
    public static String ArtifactRefactoringCommandHandler_adapterRenameInvalidMesg;
    public static String ArtifactRefactoringCommandHandler_adapterRenameInvalidTitle;
    public static String ArtifactRefactoringWizard_pageTitle;
    public static String ArtifactRefactoringWizard_windowTitle;
    public static String PropertyRefactoringWizard_pageTitle;
    public static String RefactorCommandHandler_title;    
    public static String RenameArtifactRefactoringConfigurationPage_newName;
    
    static
    {
        // Runs once at class load; a field with no matching key gets a missing-message text from
        // NLS instead of staying null.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
