/*
 * Declares the localized strings used by the page definition editor, its outline and its
 * breakpoint menu actions. NLS fills each public static String field from the property key of the
 * same name.
 */
package oracle.eclipse.tools.adf.view.ui.pagedefinition;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS
{
    public static String pageDefinitionPageTitle;
    public static String pageDefinitionFolderProblems;

    public static String pageDefinitionEditor;

    public static String openTheFile;
    public static String openBoundSource;
    public static String openDataBindings;

    public static String noWebPages;
    public static String usage;
    public static String unableToComputeUsage;
    public static String usedInPageDefinition;
    public static String notUsed;
    public static String usedDataControlFolderDescription;

    public static String breakpointBefore;
    public static String breakpointAfter;

    static
    {
        // Runs once at class load, so the fields hold their values before
        // PageDefinitionEditor.NAME or any menu action reads them. The bundle resolves to a
        // Messages properties file in this package.
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
