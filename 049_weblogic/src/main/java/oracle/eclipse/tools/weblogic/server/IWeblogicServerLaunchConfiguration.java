/*
 * Each getter reads from a saved ILaunchConfiguration and each setter writes to an
 * ILaunchConfigurationWorkingCopy. The server, its start script and the debug flag are kept per
 * configuration. validateStartable reports a problem as an IStatus instead of throwing.
 */
package oracle.eclipse.tools.weblogic.server;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.wst.server.core.IServer;

/**
 * The launch configuration delegate that starts a WebLogic domain with its start script.
 */
public interface IWeblogicServerLaunchConfiguration
{
    void setDefaults( ILaunchConfigurationWorkingCopy config );

    IServer getServer( ILaunchConfiguration config );

    void setServer( ILaunchConfigurationWorkingCopy config, IServer server );

    IServer[] getSupportedServers( ILaunchConfiguration config );

    String getStartScript( ILaunchConfiguration config );

    void setStartScript( ILaunchConfigurationWorkingCopy config, String script );

    boolean isRunWithDebug( ILaunchConfiguration config );

    IStatus validateStartable( ILaunchConfiguration config );
}
