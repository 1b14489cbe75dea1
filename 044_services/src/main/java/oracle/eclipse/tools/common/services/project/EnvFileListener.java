package oracle.eclipse.tools.common.services.project;

/**
 * Told when a file the environment depends on (a tracked file) changes.
 */
public interface EnvFileListener
{
    void fileChanged( FileEvent event );
}
