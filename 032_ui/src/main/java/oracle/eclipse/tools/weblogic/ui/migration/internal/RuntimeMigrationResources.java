/*
 * Holds the translated strings for the migration UI as static fields that NLS fills when the class
 * loads. initializeMessages reads the properties bundle named after this class and assigns each
 * key to the field of the same name. The dialog and wizard page read these fields directly.
 */
package oracle.eclipse.tools.weblogic.ui.migration.internal;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("all")
public final class RuntimeMigrationResources extends NLS
{
    public static String MigrationFailed;
    public static String NoProject;
    public static String ProjectMigration;
    public static String AllProjects;
    public static String SelectProjects;
    public static String ProjectsLabel;
    public static String targetRuntimeSection;
    public static String TargetRuntime;
    public static String Server;
    public static String NoServer;
    public static String MigrationWarningTitle;
    public static String MigrationWarningMessage;
    public static String MigrationErrorTitle;
    public static String MigrationErrorMessage;
    public static String ClosedProjects;
    public static String StatusWarning;
    public static String StatusError;
    public static String NewRuntime;
    public static String NewServer;

    static
    {
        initializeMessages( RuntimeMigrationResources.class.getName( ), RuntimeMigrationResources.class );
    }
}
