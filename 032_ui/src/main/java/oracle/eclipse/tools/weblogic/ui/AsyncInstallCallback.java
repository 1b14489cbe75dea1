package oracle.eclipse.tools.weblogic.ui;

/**
 * An optional callback that can be passed to {@link WebLogicServerComponentHandler#install(oracle.eclipse.tools.weblogic.WebLogicServerInstall, org.eclipse.swt.widgets.Shell, AsyncInstallCallback)}
 * to be notified of its completion need not immediately return control to the calling thread.
 */
public interface AsyncInstallCallback
{
    void done();
}
