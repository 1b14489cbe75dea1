/*
 * Loads the externalize strings and fix ids texts once, when the class is first used, into the
 * public static fields. Each field is matched to a key of the bundle by its name.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the externalize strings and fix ids refactorings.
 */
public class Messages extends NLS {
    /**
     * Dotted base name; NLS looks for messages.properties and its locale variants in this class's
     * package.
     */
    private static final String BUNDLE_NAME = "oracle.eclipse.tools.webtier.jsf.ui.refactoring.messages"; //$NON-NLS-1$

    public static String ExternalizeRefactoringWizard_title;
    public static String ExternalizeWizardPage_title;
    public static String ExternalizeWizardPage_bundle;
    public static String ExternalizeWizardPage_prefix;
    public static String ExternalizeWizardPage_value;
    public static String ExternalizeWizardPage_key;
    public static String ExternalizeWizard_name;
    public static String ExternalizeWizard_select;
    public static String FixIdWizardPage_name;
    public static String FixIdWizardPage_nothing_to_fix;
    public static String FixIdWizardPage_title;
    public static String NLSPropertyFileModifier_change;
    public static String NLSRefactoring_bad_key;
    public static String NLSRefactoring_blank_key;
    public static String NLSRefactoring_cannotFindFacesConfigWarning;
    public static String NLSRefactoring_checking;
    public static String NLSRefactoring_name;
    public static String NLSRefactoring_noStringsToExternalize;
    public static String NLSRefactoring_nothing_to_do;
    public static String NLSSourceModifier_defaultBundleAdd;
    public static String NLSSubstitutionGroup_toBeCreated0;

    static {
        // Runs in the static initializer, so every field is set before any is read. A field with
        // no key gets a missing-message text from NLS rather than null.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * No instances; the fields are only read statically.
     */
    private Messages() {
    }
}
