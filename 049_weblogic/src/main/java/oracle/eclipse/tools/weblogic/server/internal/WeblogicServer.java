/*
 * Keeps a WebLogic server's settings as attributes of the server delegate and derives the rest.
 * For a local server, ports fall back to the domain's config.xml. The connection protocol follows
 * the SSL and tunneling flags. The password is stored Base64-encoded behind a prefix. Validation
 * checks a remote host name or a local domain folder, and validateRemote connects through the
 * version-specific tools from WlsDeployRuntimeFactory. Module decisions combine a fixed list of
 * type ids with helpers from the serverModuleHelpers extension point, loaded once into a static
 * list shared by every instance.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.CredentialInfo;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IServerModuleHelper;
import oracle.eclipse.tools.weblogic.server.IWeblogicServer;
import oracle.eclipse.tools.weblogic.server.IWlsDeployRuntime;
import oracle.eclipse.tools.weblogic.server.ServerInfo;
import oracle.eclipse.tools.weblogic.server.WlsDeployRuntimeFactory;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ServerDelegate;

/**
 * The WebLogic server delegate: a local domain (a folder with config/config.xml, started with its
 * scripts) or a remote admin server reached by host and port. Holds the connection settings and
 * decides which modules the server takes.
 */
public class WeblogicServer extends ServerDelegate implements IWeblogicServer
{
    /**
     * Keys under which the settings persist in the server's attributes; values saved under a key
     * are not read back once that key is renamed.
     */
    public static final String ATTR_DOMAIN_PATH = "domain-path"; //$NON-NLS-1$
    public static final String ATTR_REMOTE = "remote"; //$NON-NLS-1$
    public static final String ATTR_PORT = "port"; //$NON-NLS-1$
    public static final String ATTR_HTTPS_PORT = "https-port"; //$NON-NLS-1$
    public static final String ATTR_USE_SSL_PORT = "use-ssl-port"; //$NON-NLS-1$
    public static final String ATTR_TUNNELING = "tunneling"; //$NON-NLS-1$
    public static final String ATTR_USERNAME = "username"; //$NON-NLS-1$
    public static final String ATTR_PASSWORD = "password"; //$NON-NLS-1$
    public static final String ATTR_DEBUG_PORT = "debug-port"; //$NON-NLS-1$
    public static final String ATTR_DEPLOYMENT_TIMEOUT = "deployment-timeout"; //$NON-NLS-1$
    public static final String ATTR_IGNORED_WARNINGS = "ignored-warnings"; //$NON-NLS-1$
    public static final String ATTR_JCS_INSTANCE = "jcs-instance"; //$NON-NLS-1$

    /**
     * Marks an encoded value so encrypt and decrypt can tell it from plain text.
     */
    private static final String ENCRYPTED_PREFIX = "{B64}"; //$NON-NLS-1$
    /**
     * Type ids accepted by isSupported; canModifyModules rejects any added module whose id is not
     * listed.
     */
    private static final String[] SUPPORTED_MODULE_TYPES = { "jst.web", "jst.ejb", "jst.ear", "jst.utility", "jst.connector", "wls.gar" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    /**
     * Null until the first getModuleHelpers call, then shared by every server instance for the
     * life of the class.
     */
    private static List<IServerModuleHelper> moduleHelpers;

    /**
     * Encodes a password for keeping in the server's attributes.
     */
    public static String encrypt( final String value )
    {
        // Null and already-prefixed values pass through unchanged, so encrypt(encrypt(x)) equals
        // encrypt(x). Any other value has its UTF-8 bytes Base64-encoded after the prefix; for
        // example "ab" becomes "{B64}YWI=".
        if( value == null || value.startsWith( ENCRYPTED_PREFIX ) )
        {
            return value;
        }
        return ENCRYPTED_PREFIX + Base64.getEncoder().encodeToString( value.getBytes( StandardCharsets.UTF_8 ) );
    }

    static String decrypt( final String value )
    {
        // A value without the prefix is returned as it is, so a value stored in plain text still
        // reads back. Otherwise the prefix is stripped before Base64 decoding, which throws
        // IllegalArgumentException on malformed content.
        if( value == null || !value.startsWith( ENCRYPTED_PREFIX ) )
        {
            return value;
        }
        return new String( Base64.getDecoder().decode( value.substring( ENCRYPTED_PREFIX.length() ) ), StandardCharsets.UTF_8 );
    }

    /**
     * A string attribute of the server, for settings models.
     */
    public String attribute( final String name )
    {
        // The cast selects the String overload of getAttribute, so an absent attribute yields
        // null.
        return getAttribute( name, (String) null );
    }

    public void attribute( final String name, final String value )
    {
        setAttribute( name, value );
    }

    public IPath getDomainPath()
    {
        final String p = getAttribute( ATTR_DOMAIN_PATH, (String) null );
        // An absent attribute and an empty one both mean no domain.
        return p == null || p.length() == 0 ? null : new Path( p );
    }

    public void setDomainPath( final IPath path )
    {
        // Stored in portable form with forward slashes, so the path reads back the same on any
        // platform.
        setAttribute( ATTR_DOMAIN_PATH, path == null ? null : path.toPortableString() );
    }

    public boolean isRemote()
    {
        return getAttribute( ATTR_REMOTE, false );
    }

    public void setRemote( final boolean remote )
    {
        setAttribute( ATTR_REMOTE, remote );
    }

    public boolean isJcsInstance()
    {
        return getAttribute( ATTR_JCS_INSTANCE, false );
    }

    public String getHostname()
    {
        // The host lives on the IServer itself, not in this delegate's attributes.
        return getServer().getHost();
    }

    public void setHostname( final String host )
    {
        // Only usable while the delegate belongs to a server working copy, since the host is set
        // through getServerWorkingCopy.
        getServerWorkingCopy().setHost( host );
    }

    /**
     * The admin server's listen port: the attribute of a remote server, the domain's for a local
     * one.
     */
    public int getPort()
    {
        // -1 marks an unset attribute. A local server with no stored port takes the port from
        // config.xml, or 7001 when the domain cannot be read; a remote one defaults to 7001. For
        // example, a local domain whose admin server listens on 8001 reports 8001 until a port is
        // stored.
        final int port = getAttribute( ATTR_PORT, -1 );
        if( port == -1 && !isRemote() )
        {
            final ServerInfo info = getServerInfo();
            return info == null ? 7001 : info.getPortNumber();
        }
        return port == -1 ? 7001 : port;
    }

    public void setPort( final int port )
    {
        setAttribute( ATTR_PORT, port );
    }

    public int getHttpsPort()
    {
        // Unlike getPort, an unset remote value stays -1. An unset local value comes from the
        // domain's SSL settings and is -1 when SSL is off or the domain cannot be read.
        final int port = getAttribute( ATTR_HTTPS_PORT, -1 );
        if( port == -1 && !isRemote() )
        {
            final ServerInfo info = getServerInfo();
            return info == null ? -1 : info.getHttpsPort();
        }
        return port;
    }

    public void setHttpsPort( final int port )
    {
        setAttribute( ATTR_HTTPS_PORT, port );
    }

    public boolean isUseSSLPort()
    {
        return getAttribute( ATTR_USE_SSL_PORT, false );
    }

    public void setUseSSLPort( final boolean useSSL )
    {
        setAttribute( ATTR_USE_SSL_PORT, useSSL );
    }

    public boolean isTunneling()
    {
        return getAttribute( ATTR_TUNNELING, false );
    }

    public void setTunneling( final boolean tunneling )
    {
        setAttribute( ATTR_TUNNELING, tunneling );
    }

    /**
     * The protocol the tools talk to the admin server with: t3 or t3s, http or https when
     * tunneling.
     */
    public String getProtocol()
    {
        // Tunneling is checked first: with tunneling and SSL both on the result is https, with SSL
        // alone t3s, with neither t3.
        if( isTunneling() )
        {
            return isUseSSLPort() ? "https" : "http"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return isUseSSLPort() ? "t3s" : "t3"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public String getUsername()
    {
        // Defaults to weblogic when no user name is stored.
        return getAttribute( ATTR_USERNAME, "weblogic" ); //$NON-NLS-1$
    }

    public void setUsername( final String username )
    {
        setAttribute( ATTR_USERNAME, username );
    }

    public String getPassword()
    {
        // Decoded on every read; the attribute keeps the prefixed form written by setPassword.
        return decrypt( getAttribute( ATTR_PASSWORD, (String) null ) );
    }

    public void setPassword( final String password )
    {
        setAttribute( ATTR_PASSWORD, encrypt( password ) );
    }

    public CredentialInfo getCredentialInfo()
    {
        return new CredentialInfo( getUsername(), getPassword() );
    }

    public int getDebugPort()
    {
        // 8453 when no debug port is stored.
        return getAttribute( ATTR_DEBUG_PORT, 8453 );
    }

    public void setDebugPort( final int port )
    {
        setAttribute( ATTR_DEBUG_PORT, port );
    }

    /**
     * Minutes a deployment may take.
     */
    public Integer getDeploymentTimeout()
    {
        // Five minutes unless a value is stored.
        return Integer.valueOf( getAttribute( ATTR_DEPLOYMENT_TIMEOUT, 5 ) );
    }

    public TreeSet<Integer> getUserIgnoredWarnings()
    {
        final TreeSet<Integer> ids = new TreeSet<Integer>();
        // Each stored entry is turned into a string and parsed back to an integer. The TreeSet
        // sorts the values and drops duplicates, so ["12", "3", "12"] gives {3, 12}.
        for( Object o : getAttribute( ATTR_IGNORED_WARNINGS, new ArrayList<Object>() ) )
        {
            try
            {
                ids.add( Integer.valueOf( o.toString() ) );
            }
            catch( NumberFormatException e )
            {
                // skip a damaged entry
            }
        }
        return ids;
    }

    public void setUserIgnoredWarnings( final java.util.Set<Integer> ids )
    {
        // Stored as a list of decimal strings, the form getUserIgnoredWarnings parses back.
        final List<String> list = new ArrayList<String>();
        for( Integer id : ids )
        {
            list.add( id.toString() );
        }
        setAttribute( ATTR_IGNORED_WARNINGS, list );
    }

    public IPath getWeblogicHome()
    {
        // Null when WlsRuntimeUtil finds no installation folder for the server's runtime.
        final File f = WlsRuntimeUtil.getWlsRuntimePath( getServer().getRuntime() );
        return f == null ? null : new Path( f.getAbsolutePath() );
    }

    /**
     * The admin server's facts: a remote server's from its attributes, a local domain's from its
     * config.xml; null when the domain cannot be read.
     */
    public ServerInfo getServerInfo()
    {
        if( isRemote() )
        {
            // A remote server's facts come from its attributes alone: host, port (7001 if unset)
            // and HTTPS port (-1 if unset). There is no domain name, admin name or version, and
            // the listen port counts as enabled.
            return new ServerInfo( null, null, getHostname(), getAttribute( ATTR_PORT, 7001 ), getAttribute( ATTR_HTTPS_PORT, -1 ), null, false );
        }
        final IPath domain = getDomainPath();
        if( domain == null )
        {
            return null;
        }
        try
        {
            // Parses config.xml anew on every call, getPort and getHttpsPort included, so edits to
            // the domain show up at once.
            return new ServerConfiguration( domain ).getServerInfo();
        }
        catch( CoreException e )
        {
            // A domain that fails to parse yields null, which getPort, getHttpsPort and
            // validateCreatable treat as an unreadable domain.
            return null;
        }
    }

    /**
     * The trust store for SSL connections: the domain's DemoTrust store of the installation, else
     * the JVM's.
     */
    public String getTrustStorePath()
    {
        final IPath home = getWeblogicHome();
        if( home != null )
        {
            // Looks for DemoTrust.jks under server/lib of the installation. Otherwise it falls
            // back to lib/security/cacerts of the JVM running the workbench.
            final File demo = home.append( "server/lib/DemoTrust.jks" ).toFile(); //$NON-NLS-1$
            if( demo.isFile() )
            {
                return demo.getAbsolutePath();
            }
        }
        return new File( System.getProperty( "java.home" ), "lib/security/cacerts" ).getAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void setSSLSystemProperties()
    {
        if( isUseSSLPort() )
        {
            // Sets a JVM-wide system property, so it reaches beyond this server; nothing is set
            // when SSL is off.
            System.setProperty( "javax.net.ssl.trustStore", getTrustStorePath() ); //$NON-NLS-1$
        }
    }

    /**
     * The root URL of the server's web content.
     */
    public String getContentUrl()
    {
        final boolean ssl = isUseSSLPort();
        return ( ssl ? "https" : "http" ) + "://" + getHostname() + ":" + ( ssl ? getHttpsPort() : getPort() ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    /**
     * Checks that the remote admin server answers with these credentials.
     */
    public IStatus validateRemote()
    {
        // Null when no version-specific tools serve the server's runtime; that is reported as an
        // error status instead of connecting.
        final IWlsDeployRuntime rt = WlsDeployRuntimeFactory.create( getServer().getRuntime() );
        if( rt == null )
        {
            return CorePlugin.createErrorStatus( CorePlugin.getString( "errorDeploymentManager", getServer().getRuntime() ) ); //$NON-NLS-1$
        }
        final IJ2EEDeploymentHelper helper = rt.getJ2EEDeploymentHelper();
        try
        {
            // initialize takes every setting as a string, hence the port conversion. The finally
            // block disconnects even when initialize or the check throws.
            helper.initialize( getHostname(), String.valueOf( getPort() ), getUsername(), getPassword(), getProtocol(), getTrustStorePath() );
            return helper.validateRemote( this );
        }
        finally
        {
            helper.disconnect();
        }
    }

    /**
     * The server's settings are usable: a remote server names a host, a local one a readable
     * domain.
     */
    public IStatus validate()
    {
        // Same checks as validateCreatable, with no progress monitor.
        return validateCreatable( null );
    }

    /**
     * Checks that a local server names an existing domain folder of a WebLogic domain.
     */
    public IStatus validateCreatable( final IProgressMonitor monitor )
    {
        if( isRemote() )
        {
            // A remote server needs only a non-empty host here; nothing is contacted.
            return getHostname() == null || getHostname().length() == 0 ? CorePlugin.createErrorStatus( "Specify the host name." ) : Status.OK_STATUS; //$NON-NLS-1$
        }
        final IPath domain = getDomainPath();
        if( domain == null || !domain.append( "config/config.xml" ).toFile().isFile() ) //$NON-NLS-1$
        {
            // Code 7000 marks a missing config.xml and 7001 one that fails to parse, letting a
            // caller tell the two apart.
            return CorePlugin.createErrorStatus( "The domain directory does not contain config/config.xml.", null, 7000 ); //$NON-NLS-1$
        }
        return getServerInfo() == null ? CorePlugin.createErrorStatus( CorePlugin.getString( "errorValidateDomain", domain ), null, 7001 ) : Status.OK_STATUS; //$NON-NLS-1$
    }

    private static boolean isSupported( final IModule module )
    {
        // A module without a type has a null id, which matches no entry.
        final String type = module.getModuleType() == null ? null : module.getModuleType().getId();
        for( String t : SUPPORTED_MODULE_TYPES )
        {
            if( t.equals( type ) )
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public IStatus canModifyModules( final IModule[] add, final IModule[] remove )
    {
        if( add != null )
        {
            // Each added module must pass the type list and then every module helper; the first
            // failing status is returned at once. Removed modules are not checked.
            for( IModule m : add )
            {
                if( !isSupported( m ) )
                {
                    return CorePlugin.createErrorStatus( "WebLogic Server does not support module " + m.getName() ); //$NON-NLS-1$
                }
                // Helpers receive the domain folder as a File, or null when no domain path is set.
                final File domain = getDomainPath() == null ? null : getDomainPath().toFile();
                for( IServerModuleHelper h : getModuleHelpers() )
                {
                    final IStatus st = h.canSupportModule( getServer(), domain, m );
                    // A helper returning null counts as no objection.
                    if( st != null && !st.isOK() )
                    {
                        return st;
                    }
                }
            }
        }
        return Status.OK_STATUS;
    }

    @Override
    public IModule[] getChildModules( final IModule[] module )
    {
        // Only the last module of the path is examined. An EAR's modules take precedence over a
        // web module's, and a module with neither adapter has no children.
        final IModule m = module[ module.length - 1 ];
        final IEnterpriseApplication ear = (IEnterpriseApplication) m.loadAdapter( IEnterpriseApplication.class, null );
        if( ear != null && ear.getModules() != null )
        {
            return ear.getModules();
        }
        final IWebModule web = (IWebModule) m.loadAdapter( IWebModule.class, null );
        if( web != null && web.getModules() != null )
        {
            return web.getModules();
        }
        return new IModule[ 0 ];
    }

    /**
     * A module deploys by itself (EARs, web and EJB modules) or within the enterprise
     * applications that hold it; module helpers may give other roots.
     */
    @Override
    public IModule[] getRootModules( final IModule module ) throws CoreException
    {
        // The first helper returning a non-empty array decides alone.
        for( IServerModuleHelper h : getModuleHelpers() )
        {
            final IModule[] roots = h.getRootModules( module );
            if( roots != null && roots.length > 0 )
            {
                return roots;
            }
        }
        final String type = module.getModuleType() == null ? "" : module.getModuleType().getId(); //$NON-NLS-1$
        final List<IModule> roots = new ArrayList<IModule>();
        // A utility module is never its own root, and an EAR is never looked up inside other EARs.
        // For example, a web module inside one EAR yields itself and that EAR, while a utility jar
        // in two EARs yields just those two EARs.
        if( !"jst.utility".equals( type ) ) //$NON-NLS-1$
        {
            roots.add( module );
        }
        if( !"jst.ear".equals( type ) ) //$NON-NLS-1$
        {
            // Scans every EAR module ServerUtil knows of, not only those already on this server.
            final IModule[] ears = ServerUtil.getModules( "jst.ear" ); //$NON-NLS-1$
            for( int i = 0; ears != null && i < ears.length; i++ )
            {
                final IEnterpriseApplication ear = (IEnterpriseApplication) ears[ i ].loadAdapter( IEnterpriseApplication.class, null );
                if( ear != null && ear.getModules() != null && java.util.Arrays.asList( ear.getModules() ).contains( module ) )
                {
                    roots.add( ears[ i ] );
                }
            }
        }
        return roots.toArray( new IModule[ roots.size() ] );
    }

    @Override
    public void modifyModules( final IModule[] add, final IModule[] remove, final IProgressMonitor monitor ) throws CoreException
    {
        // Only validates, throwing the failing status; it changes nothing itself.
        final IStatus st = canModifyModules( add, remove );
        if( !st.isOK() )
        {
            throw new CoreException( st );
        }
    }

    /**
     * The modules of this server whose projects have the web facet, first one first.
     */
    List<IModule> getWebModules()
    {
        final List<IModule> list = new ArrayList<IModule>();
        for( IModule m : getServer().getModules() )
        {
            // Modules without a workspace project are skipped before the web check.
            if( m.getProject() != null && ServerLaunchUtils.isWebModule( m ) )
            {
                list.add( m );
            }
        }
        return list;
    }

    /**
     * Synchronized on the class, so concurrent first calls build the list once.
     */
    static synchronized List<IServerModuleHelper> getModuleHelpers()
    {
        if( moduleHelpers == null )
        {
            moduleHelpers = new ArrayList<IServerModuleHelper>();
            // Outside a running platform the list stays empty but is still cached, so no helpers
            // are loaded by later calls.
            if( Platform.isRunning() )
            {
                for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( CorePlugin.PLUGIN_ID, "serverModuleHelpers" ) ) //$NON-NLS-1$
                {
                    try
                    {
                        // A helper that fails to load or has the wrong type is logged and skipped,
                        // and the rest still load.
                        moduleHelpers.add( (IServerModuleHelper) el.createExecutableExtension( "class" ) ); //$NON-NLS-1$
                    }
                    catch( CoreException | ClassCastException e )
                    {
                        CorePlugin.getLevelLog().log( e );
                    }
                }
            }
        }
        return moduleHelpers;
    }
}
