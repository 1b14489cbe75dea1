package oracle.eclipse.tools.common.wtp.java.core.export;

/**
 * The kinds of module export that operations extend.
 */
public final class ExportExtensionManager
{
    /** The export a pre or post operation belongs to. */
    public enum OperationType
    {
        WAR, EAR, EJB, GAR
    }

    /** The data model property under which the export's shared context is kept. */
    public static final String EXPORT_CONTEXT_PROPERTY = "IOracleExportDataModelProperties.EXPORT_CONTEXT"; //$NON-NLS-1$

    private ExportExtensionManager()
    {
    }
}
