package oracle.eclipse.tools.weblogic.server;

import org.eclipse.core.runtime.IPath;

/**
 * A WebLogic server definition: a local domain folder or a remote admin server.
 */
public interface IWeblogicServer
{
    IPath getDomainPath();

    boolean isRemote();

    ServerInfo getServerInfo();
}
