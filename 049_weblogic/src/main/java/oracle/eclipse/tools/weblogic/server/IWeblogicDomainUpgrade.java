package oracle.eclipse.tools.weblogic.server;

import org.eclipse.core.runtime.IPath;

/**
 * Upgrades a domain to the runtime's release.
 */
public interface IWeblogicDomainUpgrade extends IExternalProcess
{
    void setDomainPath( IPath domainPath );
}
