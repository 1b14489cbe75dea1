package oracle.eclipse.tools.weblogic.server;

import org.eclipse.core.runtime.IPath;

/**
 * Creates a domain without user interaction from the runtime's domain templates.
 */
public interface IWeblogicDomainConfigurator extends IExternalProcess
{
    void setDomainPath( IPath domainPath );

    void setCredentials( String username, String password );

    void setListenPort( int port );
}
