package oracle.eclipse.tools.weblogic.server;

/**
 * Work the adapter hands to the user interface thread.
 */
public interface IWlsRunnable
{
    void run();
}
