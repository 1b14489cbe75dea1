/*
 * Declares the Sapphire element type for a WebLogic server's connection settings. Each
 * ValueProperty is paired with getters and setters that Sapphire implements over the resource the
 * element is built on. In the shown WebLogicServerModelResource, the host goes to the working
 * copy's host. Port, SSL, tunneling, user and password go through WeblogicServer's typed
 * accessors. The keystore properties inherited from IKeystoreProperties map to server attributes,
 * and the rest stay in memory.
 */
package oracle.eclipse.tools.weblogic.server.properties;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * The editable settings of a WebLogic server, read from and written to its working copy through
 * a {@link WebLogicServerModelResource}; domain name and admin server are read from the running
 * domain.
 */
public interface IWebLogicServerModel extends IKeystoreProperties
{
    /**
     * WebLogicServerModelFactory instantiates this type over a WebLogicServerModelResource. That
     * resource's bindings switch on the property names below, such as "Port", so renaming one
     * changes where its value is stored.
     */
    ElementType TYPE = new ElementType( IWebLogicServerModel.class );

    @Label( standard = "host name" )
    ValueProperty PROP_REMOTE_HOST = new ValueProperty( TYPE, "RemoteHost" ); //$NON-NLS-1$

    Value<String> getRemoteHost();
    void setRemoteHost( String value );

    /**
     * Typed as Integer, so the text read by the binding is converted. The default 7001 applies
     * only when the binding yields null; with a loaded server adapter the resource always formats
     * the int port, so that case does not arise.
     */
    @Label( standard = "port" )
    @Type( base = Integer.class )
    @DefaultValue( text = "7001" )
    ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" ); //$NON-NLS-1$

    Value<Integer> getPort();
    void setPort( String value );
    void setPort( Integer value );

    /**
     * Kept as a String so an unset SSL port can read as null: the resource turns the server's -1
     * into null, and writes null or an empty-trimmed parse back as -1.
     */
    @Label( standard = "SSL port" )
    ValueProperty PROP_HTTPS_PORT = new ValueProperty( TYPE, "HttpsPort" ); //$NON-NLS-1$

    Value<String> getHttpsPort();
    void setHttpsPort( String value );

    @Label( standard = "use SSL port" )
    @Type( base = Boolean.class )
    @DefaultValue( text = "false" )
    ValueProperty PROP_USE_SSL_PORT = new ValueProperty( TYPE, "UseSSLPort" ); //$NON-NLS-1$

    /**
     * Each Boolean property takes either a String or a Boolean. The resource stores it via
     * Boolean.parseBoolean, so any text other than "true" (case ignored) is stored as false.
     */
    Value<Boolean> isUseSSLPort();
    void setUseSSLPort( String value );
    void setUseSSLPort( Boolean value );

    @Label( standard = "use tunneling" )
    @Type( base = Boolean.class )
    @DefaultValue( text = "false" )
    ValueProperty PROP_USE_TUNNELING = new ValueProperty( TYPE, "UseTunneling" ); //$NON-NLS-1$

    Value<Boolean> isUseTunneling();
    void setUseTunneling( String value );
    void setUseTunneling( Boolean value );

    @Label( standard = "user name" )
    ValueProperty PROP_USER_NAME = new ValueProperty( TYPE, "UserName" ); //$NON-NLS-1$

    Value<String> getUserName();
    void setUserName( String value );

    @Label( standard = "password" )
    @SensitiveData
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" ); //$NON-NLS-1$

    Value<String> getPassword();
    void setPassword( String value );

    /**
     * The resource has no attribute mapping for domain name, admin server or the disconnected
     * flag. These values live only in its in-memory map and are not written when the working copy
     * is saved.
     */
    @Label( standard = "domain name" )
    ValueProperty PROP_DOMAIN_NAME = new ValueProperty( TYPE, "DomainName" ); //$NON-NLS-1$

    Value<String> getDomainName();
    void setDomainName( String value );

    @Label( standard = "admin server" )
    ValueProperty PROP_ADMIN_SERVER = new ValueProperty( TYPE, "AdminServer" ); //$NON-NLS-1$

    Value<String> getAdminServer();
    void setAdminServer( String value );

    /**
     * Defaults to true, so the model reports the server as disconnected until something writes
     * false.
     */
    @Label( standard = "server disconnected" )
    @Type( base = Boolean.class )
    @DefaultValue( text = "true" )
    ValueProperty PROP_SERVER_DISCONNECTED = new ValueProperty( TYPE, "ServerDisconnected" ); //$NON-NLS-1$

    Value<Boolean> isServerDisconnected();
    void setServerDisconnected( String value );
    void setServerDisconnected( Boolean value );
}
