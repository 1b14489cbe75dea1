/*
 * Immutable record of an admin server's settings, fixed in the constructor and read through
 * getters. ServerConfiguration fills it from a domain's config.xml. For a remote server,
 * WeblogicServer.getServerInfo builds it from the server's own attributes and leaves the domain
 * name, admin name and version null.
 */
package oracle.eclipse.tools.weblogic.server;

/**
 * What a domain's config.xml says about its admin server.
 */
public final class ServerInfo
{
    private final String domainName;
    private final String serverName;
    private final String hostName;
    /**
     * The plain listen port; ServerConfiguration gives 7001 when config.xml has no admin server,
     * no listen-port or a non-numeric one.
     */
    private final int portNumber;
    private final int httpsPort;
    private final String configVersion;
    /**
     * True only when config.xml sets listen-port-enabled to exactly false; the remote form always
     * passes false.
     */
    private final boolean listenPortDisabled;

    public ServerInfo( final String domainName, final String serverName, final String hostName, final int portNumber,
                       final int httpsPort, final String configVersion, final boolean listenPortDisabled )
    {
        this.domainName = domainName;
        this.serverName = serverName;
        this.hostName = hostName;
        this.portNumber = portNumber;
        this.httpsPort = httpsPort;
        this.configVersion = configVersion;
        this.listenPortDisabled = listenPortDisabled;
    }

    public String getDomainName()
    {
        return this.domainName;
    }

    public String getServerName()
    {
        return this.serverName;
    }

    public String getHostName()
    {
        return this.hostName;
    }

    public int getPortNumber()
    {
        return this.portNumber;
    }

    /**
     * @return the SSL listen port, or -1 when SSL is off
     */
    public int getHttpsPort()
    {
        return this.httpsPort;
    }

    public String getConfigVersion()
    {
        return this.configVersion;
    }

    public boolean isListenPortDisabled()
    {
        return this.listenPortDisabled;
    }
}
