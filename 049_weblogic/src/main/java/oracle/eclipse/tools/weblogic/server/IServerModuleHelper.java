package oracle.eclipse.tools.weblogic.server;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;

/**
 * Lets other bundles take part in deciding which modules a WebLogic server accepts (extension
 * point serverModuleHelpers).
 */
public interface IServerModuleHelper
{
    IModule[] getRootModules( IModule module );

    IStatus canSupportModule( IServer server, File domainPath, IModule module );
}
