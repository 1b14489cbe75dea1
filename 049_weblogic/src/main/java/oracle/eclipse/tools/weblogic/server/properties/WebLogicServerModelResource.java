/*
 * Stores an IWebLogicServerModel in an IServerWorkingCopy. Each property gets a
 * ValuePropertyBinding that picks storage by property name. The host is read from and written to
 * the working copy itself. Port, SSL, tunneling, user and password go through the WeblogicServer
 * adapter's typed accessors. The keystore properties go to named server attributes. Everything
 * else is held in a per-resource map. Changes reach disk only when save() saves the working copy.
 */
package oracle.eclipse.tools.weblogic.server.properties;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.ValuePropertyBinding;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/**
 * Backs an {@link IWebLogicServerModel} with a server working copy: each property is a server
 * attribute (the host is the server's host); domain name, admin server and the connection state
 * are kept in memory. Saving saves the working copy.
 */
public final class WebLogicServerModelResource extends Resource
{
    /**
     * Maps keystore property names to the server attribute keys they are stored under. A property
     * with no entry here and not in TYPED falls back to the in-memory map.
     */
    private static final Map<String, String> ATTRIBUTES = new HashMap<String, String>();

    static
    {
        ATTRIBUTES.put( IKeystoreProperties.PROP_TRUST_STORE.name(), "trust-store" ); //$NON-NLS-1$
        ATTRIBUTES.put( IKeystoreProperties.PROP_TRUST_STORE_PASSWD.name(), "trust-store-password" ); //$NON-NLS-1$
        ATTRIBUTES.put( IKeystoreProperties.PROP_IDENTITY_STORE.name(), "identity-store" ); //$NON-NLS-1$
        ATTRIBUTES.put( IKeystoreProperties.PROP_IDENTITY_STORE_PASSWD.name(), "identity-store-password" ); //$NON-NLS-1$
        ATTRIBUTES.put( IKeystoreProperties.PROP_JAVA_STANDARD_TRUST_STORE.name(), "java-standard-trust-store" ); //$NON-NLS-1$
        ATTRIBUTES.put( IKeystoreProperties.PROP_OWSM_KEYSTORE.name(), "owsm-keystore" ); //$NON-NLS-1$
        ATTRIBUTES.put( IKeystoreProperties.PROP_OWSM_KEYSTORE_PASSWD.name(), "owsm-keystore-password" ); //$NON-NLS-1$
    }

    /**
     * Names handled by readTyped and writeTyped. Any name here that readTyped does not match
     * explicitly is read as the password, so a new typed property must be added both here and
     * there.
     */
    private static final java.util.Set<String> TYPED = new java.util.HashSet<String>( java.util.Arrays.asList(
        IWebLogicServerModel.PROP_PORT.name(), IWebLogicServerModel.PROP_HTTPS_PORT.name(), IWebLogicServerModel.PROP_USE_SSL_PORT.name(),
        IWebLogicServerModel.PROP_USE_TUNNELING.name(), IWebLogicServerModel.PROP_USER_NAME.name(), IWebLogicServerModel.PROP_PASSWORD.name() ) );

    private final IServerWorkingCopy wc;
    /**
     * Values for unmapped properties. It also holds typed or keystore values written while the
     * server adapter can't be loaded. Nothing here reaches the working copy on save.
     */
    private final Map<String, String> transients = new HashMap<String, String>();

    public WebLogicServerModelResource( final IServerWorkingCopy wc )
    {
        super( null );
        this.wc = wc;
    }

    public IServerWorkingCopy getServerWorkingCopy()
    {
        return this.wc;
    }

    private WeblogicServer server()
    {
        // Looks the adapter up on each read and write rather than caching it. It may be null, in
        // which case the bindings fall back to the in-memory map or null.
        return (WeblogicServer) this.wc.loadAdapter( WeblogicServer.class, null );
    }

    @Override
    protected PropertyBinding createBinding( final Property property )
    {
        final String name = property.name();
        return new ValuePropertyBinding()
        {
            public String read()
            {
                // The host is the only property stored on the working copy itself rather than on
                // the adapter.
                if( IWebLogicServerModel.PROP_REMOTE_HOST.name().equals( name ) )
                {
                    return WebLogicServerModelResource.this.wc.getHost();
                }
                final WeblogicServer s = server();
                // Without an adapter, typed names fall through. They have no ATTRIBUTES entry, so
                // they are read from the in-memory map instead.
                if( s != null && TYPED.contains( name ) )
                {
                    return readTyped( s, name );
                }
                final String attr = ATTRIBUTES.get( name );
                if( attr == null )
                {
                    return WebLogicServerModelResource.this.transients.get( name );
                }
                // A keystore attribute read without an adapter gives null. KeystoreDefaults can
                // then supply a default.
                return s == null ? null : s.attribute( attr );
            }

            public void write( final String value )
            {
                if( IWebLogicServerModel.PROP_REMOTE_HOST.name().equals( name ) )
                {
                    WebLogicServerModelResource.this.wc.setHost( value );
                    return;
                }
                final WeblogicServer s = server();
                if( s != null && TYPED.contains( name ) )
                {
                    writeTyped( s, name, value );
                    return;
                }
                final String attr = ATTRIBUTES.get( name );
                // With no adapter, even a mapped keystore value is kept in memory rather than
                // dropped.
                if( attr == null || s == null )
                {
                    WebLogicServerModelResource.this.transients.put( name, value );
                }
                else
                {
                    s.attribute( attr, value );
                }
            }
        };
    }

    private static String readTyped( final WeblogicServer s, final String name )
    {
        if( IWebLogicServerModel.PROP_PORT.name().equals( name ) )
        {
            return String.valueOf( s.getPort() );
        }
        if( IWebLogicServerModel.PROP_HTTPS_PORT.name().equals( name ) )
        {
            // The server uses -1 for "no SSL port"; it reads as null so the String property shows
            // as unset.
            return s.getHttpsPort() == -1 ? null : String.valueOf( s.getHttpsPort() );
        }
        if( IWebLogicServerModel.PROP_USE_SSL_PORT.name().equals( name ) )
        {
            return String.valueOf( s.isUseSSLPort() );
        }
        if( IWebLogicServerModel.PROP_USE_TUNNELING.name().equals( name ) )
        {
            return String.valueOf( s.isTunneling() );
        }
        return IWebLogicServerModel.PROP_USER_NAME.name().equals( name ) ? s.getUsername() : s.getPassword();
    }

    private static void writeTyped( final WeblogicServer s, final String name, final String value )
    {
        if( IWebLogicServerModel.PROP_PORT.name().equals( name ) || IWebLogicServerModel.PROP_HTTPS_PORT.name().equals( name ) )
        {
            // Null text clears the port to -1; otherwise the trimmed text is parsed, so " 7002 "
            // becomes 7002.
            int port = -1;
            try
            {
                port = value == null ? -1 : Integer.parseInt( value.trim() );
            }
            catch( NumberFormatException e )
            {
                // Unparsable text, such as "70a1", returns early and leaves the server's port
                // unchanged rather than storing -1.
                return;
            }
            if( IWebLogicServerModel.PROP_PORT.name().equals( name ) )
            {
                s.setPort( port );
            }
            else
            {
                s.setHttpsPort( port );
            }
        }
        else if( IWebLogicServerModel.PROP_USE_SSL_PORT.name().equals( name ) )
        {
            s.setUseSSLPort( Boolean.parseBoolean( value ) );
        }
        else if( IWebLogicServerModel.PROP_USE_TUNNELING.name().equals( name ) )
        {
            s.setTunneling( Boolean.parseBoolean( value ) );
        }
        else if( IWebLogicServerModel.PROP_USER_NAME.name().equals( name ) )
        {
            s.setUsername( value );
        }
        else
        {
            s.setPassword( value );
        }
    }

    @Override
    public void save() throws ResourceStoreException
    {
        try
        {
            // Saves with the force flag set. A CoreException is rethrown as the
            // ResourceStoreException that Resource.save declares.
            this.wc.save( true, null );
        }
        catch( CoreException e )
        {
            throw new ResourceStoreException( e );
        }
    }
}
