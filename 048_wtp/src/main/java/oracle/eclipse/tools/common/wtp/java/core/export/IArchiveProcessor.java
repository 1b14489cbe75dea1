package oracle.eclipse.tools.common.wtp.java.core.export;

import org.eclipse.core.resources.IProject;

/**
 * Gives access to the content of an exported archive while the export runs.
 */
public interface IArchiveProcessor
{
    /** The folder the project's module is exploded into (exploding it on first request). */
    String getTempLocationFor( IProject project );
}
