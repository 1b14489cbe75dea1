package oracle.eclipse.tools.weblogic.server.model;

import org.eclipse.core.runtime.IPath;

/**
 * A module published to a folder on disk that the server deploys from.
 */
public interface IWeblogicDeployableModule extends IWeblogicModule
{
    IPath getDeploymentPath();
}
