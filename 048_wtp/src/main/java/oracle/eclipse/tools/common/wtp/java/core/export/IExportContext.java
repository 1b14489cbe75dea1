package oracle.eclipse.tools.common.wtp.java.core.export;

/**
 * State shared by the operations that run before and after one export.
 */
public interface IExportContext
{
    void initialize();

    void close();

    /** The processor of the exported archive, or null when there is none (before the export). */
    IArchiveProcessor getArchiveProcessor();
}
