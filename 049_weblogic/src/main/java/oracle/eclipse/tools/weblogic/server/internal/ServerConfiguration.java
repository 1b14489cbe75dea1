/*
 * Parses config/config.xml under the domain folder with a namespace-aware DOM parser and keeps the
 * result as a ServerInfo. Everything is read in the constructor, and any failure, a missing file
 * included, becomes a CoreException. The child and text helpers match elements by local name and
 * look only at direct children, taking the first match. isLocalHost stands apart: it resolves a
 * host name to decide whether it names this machine.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.ServerInfo;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A local domain's configuration, read from config/config.xml: the domain name and version and
 * the admin server's name, address and ports.
 */
public final class ServerConfiguration
{
    private final ServerInfo info;

    public ServerConfiguration( final IPath domainPath ) throws CoreException
    {
        final File config = domainPath.append( "config/config.xml" ).toFile(); //$NON-NLS-1$
        try
        {
            final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Needed because the lookups compare getLocalName, which is null for nodes built by a
            // parser that is not namespace-aware.
            f.setNamespaceAware( true );
            final Document doc = f.newDocumentBuilder().parse( config );
            final Element domain = doc.getDocumentElement();
            final String domainName = text( domain, "name" ); //$NON-NLS-1$
            final String version = text( domain, "domain-version" ); //$NON-NLS-1$
            String adminName = text( domain, "admin-server-name" ); //$NON-NLS-1$
            Element server = null;
            // Chooses the admin server element: the first server element is taken, then replaced
            // by any later one whose name equals admin-server-name. For example, servers A then B
            // with admin-server-name B yields B. With no admin-server-name the first server stays.
            for( Node n = domain.getFirstChild(); n != null; n = n.getNextSibling() )
            {
                if( n instanceof Element && "server".equals( n.getLocalName() ) ) //$NON-NLS-1$
                {
                    final String name = text( (Element) n, "name" ); //$NON-NLS-1$
                    if( server == null || name != null && name.equals( adminName ) )
                    {
                        server = (Element) n;
                    }
                }
            }
            // Without admin-server-name, the name of the chosen first server becomes the admin
            // name.
            if( adminName == null && server != null )
            {
                adminName = text( server, "name" ); //$NON-NLS-1$
            }
            String host = server == null ? null : text( server, "listen-address" ); //$NON-NLS-1$
            // An absent listen-address, or one that is only whitespace (text trims it to empty),
            // becomes localhost.
            if( host == null || host.length() == 0 )
            {
                host = "localhost"; //$NON-NLS-1$
            }
            // No server element, no listen-port or a non-numeric value all give 7001.
            final int port = parse( server == null ? null : text( server, "listen-port" ), 7001 ); //$NON-NLS-1$
            // Only an explicit false disables the port; an absent listen-port-enabled counts as
            // enabled.
            final boolean portDisabled = server != null && "false".equals( text( server, "listen-port-enabled" ) ); //$NON-NLS-1$ //$NON-NLS-2$
            int httpsPort = -1;
            final Element ssl = server == null ? null : child( server, "ssl" ); //$NON-NLS-1$
            // The HTTPS port stays -1 unless the ssl element's enabled is true; then a missing or
            // non-numeric ssl listen-port gives 7002.
            if( ssl != null && "true".equals( text( ssl, "enabled" ) ) ) //$NON-NLS-1$ //$NON-NLS-2$
            {
                httpsPort = parse( text( ssl, "listen-port" ), 7002 ); //$NON-NLS-1$
            }
            this.info = new ServerInfo( domainName, adminName, host, port, httpsPort, version, portDisabled );
        }
        catch( Exception e )
        {
            // Any exception from parser setup, reading or parsing ends here, with the config file
            // path in the message.
            throw new CoreException( CorePlugin.createErrorStatus( CorePlugin.getString( "errorValidateDomain", config ), e ) ); //$NON-NLS-1$
        }
    }

    public ServerInfo getServerInfo()
    {
        return this.info;
    }

    /**
     * Whether the host name or address names this machine.
     */
    public static boolean isLocalHost( final String host )
    {
        if( host == null || host.length() == 0 || "localhost".equalsIgnoreCase( host ) || "127.0.0.1".equals( host ) ) //$NON-NLS-1$ //$NON-NLS-2$
        {
            return true;
        }
        try
        {
            // Otherwise the name is resolved; a loopback address, the wildcard address or one
            // bound to a network interface of this machine counts as local.
            final InetAddress addr = InetAddress.getByName( host );
            return addr.isLoopbackAddress() || addr.isAnyLocalAddress() || java.net.NetworkInterface.getByInetAddress( addr ) != null;
        }
        catch( UnknownHostException | java.net.SocketException e )
        {
            // A name that does not resolve, or a failing interface query, counts as not local.
            return false;
        }
    }

    /**
     * Returns the first direct child element with this local name, or null; deeper descendants are
     * not searched.
     */
    private static Element child( final Element parent, final String name )
    {
        for( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof Element && name.equals( n.getLocalName() ) )
            {
                return (Element) n;
            }
        }
        return null;
    }

    private static String text( final Element parent, final String name )
    {
        final Element el = child( parent, name );
        // Trimmed, so whitespace around values in config.xml does not affect comparisons or number
        // parsing; null when the element is absent.
        return el == null ? null : el.getTextContent().trim();
    }

    private static int parse( final String s, final int def )
    {
        try
        {
            // Null or non-numeric input returns the default, for example parse("abc", 7001) gives
            // 7001.
            return s == null ? def : Integer.parseInt( s );
        }
        catch( NumberFormatException e )
        {
            return def;
        }
    }
}
