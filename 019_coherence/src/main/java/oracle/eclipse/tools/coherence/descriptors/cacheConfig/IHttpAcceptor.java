/*
 * Models an HTTP acceptor in the cache configuration as a Sapphire element with a class name
 * constrained to the REST HttpServer type, an always-present local address, an optional
 * resource-config instance, an optional socket provider that may take several shapes, and an
 * authentication method. Each property constant pairs a name with annotations that give its XML
 * path, label, default and version. Sapphire binds the getters and setters under each constant to
 * that property through TYPE, so the string passed to each constructor must match the accessor
 * name.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.ILocalAddress;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigSocketProviderNamePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

@Label( standard = "HTTP Acceptor" )
public interface IHttpAcceptor extends IClassInitParam, IModelElementBase {
	
	/**
	 * Registers this interface as a Sapphire element type. Every property constant below is
	 * created against it, so it must be initialised before them; declaration order ensures this.
	 */
	ElementType TYPE = new ElementType( IHttpAcceptor.class );
	
	/**
	 * Redeclares the inherited class-name property for this type so the constraint applies here.
	 * The named class must be, or extend, com.tangosol.coherence.rest.server.HttpServer.
	 */
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.coherence.rest.server.HttpServer" )
	@Documentation( content = "Specifies the configuration info for a connection acceptor that accepts connections from remote REST clients over HTTP. Any custom implementation must extend the com.tangosol.coherence.rest.server.HttpServer class" )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );

	/**
	 * Implied element: the local-address child always exists in the model, so getLocalAddress
	 * returns it directly instead of through a handle, and callers need no null check.
	 */
	@Type( base = ILocalAddress.class )
	@Label( standard = "local address" )
	@XmlBinding( path = "local-address" )
	ImpliedElementProperty PROP_LOCAL_ADDRESS = new ImpliedElementProperty( TYPE, "LocalAddress" );
	ILocalAddress getLocalAddress();
	
	// *** ResourceConfig ***
	@Type( base = IResourceConfig.class )
	@XmlBinding( path = "resource-config/instance" )
	ElementProperty PROP_RESOURCE_CONFIG = new ElementProperty( TYPE, "ResourceConfig" );
	/**
	 * Unlike the implied property above, resource-config/instance is optional, and the handle's
	 * content is null until an element is created.
	 */
	ElementHandle< IResourceConfig > getResourceConfig();

	/**
	 * The base type is only IModelElementBase. The concrete types allowed come from
	 * CacheConfigSocketProviderNamePossibleTypesService, while TextAndElementBinding handles the
	 * socket-provider element. The mappings pair the child names system, ssl, tcp, sdp and
	 * instance with their models, and pair $$ANY with ISocketProviderCacheConfigName.
	 */
	@Type( base = IModelElementBase.class )
	@Service( impl = CacheConfigSocketProviderNamePossibleTypesService.class )
	@CustomXmlElementBinding( impl = TextAndElementBinding.class )
	@Since( "12.1.2" )
	@Label( standard = "socket provider" )
	@XmlElementBinding( path = "socket-provider", mappings = 
	{
		@XmlElementBinding.Mapping( element = "$$ANY", type = ISocketProviderCacheConfigName.class ),
		@XmlElementBinding.Mapping( element = "system", type = ISocketProviderSystem.class ),
		@XmlElementBinding.Mapping( element = "ssl", type = ISocketProviderSsl.class ),
		@XmlElementBinding.Mapping( element = "tcp", type = ISocketProviderTcp.class ),
		@XmlElementBinding.Mapping( element = "sdp", type = ISocketProviderSdp.class ),
		@XmlElementBinding.Mapping( element = "instance", type = ISocketProviderInstance.class )
	} )
	ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty( TYPE, "SocketProvider" );

	ElementHandle<IModelElementBase> getSocketProvider();
	
	// *** AuthMethod ***
	@Type( base = AuthMethod.class )
	@Label( standard = "authentication mechanism" )
	@Documentation( content = "Configures the authentication mechanism for the HTTP server. As a prerequisite to "
	                        + "gaining access to any resources exposed by the server, a client must have "
	                        + "authenticated using the configured mechanism.[pbr/]"
	                        + "Legal values are: "
	                        + "[ul]" 
	                        + "[li]basic: This method requires the client to be authenticated using "
	                        + "HTTP basic authentication.[/li]"
	                        + "[li]cert: This method requires the client to be authenticated using "
	                        + "client-side SSL certificate-based authentication. The certificate must be "
	                        + "passed to the server to authenticate. Additionally, this method requires an "
	                        + "SSL-based socket provider to be configured for the HTTP server.[/li]"
	                        + "[li]cert+basic: This method requires the client to be authenticated using "
	                        + "both client-side SSL certificate and HTTP basic authentication.[/li]"
	                        + "[li]none: This method does not require the client to be authenticated.[/li]"
	                        + "[/ul]" )
	@XmlBinding( path = "auth-method" )
	@DefaultValue( text = "none" )
	@Since( "12.1.2" )
	ValueProperty PROP_AUTH_METHOD = new ValueProperty( TYPE, "AuthMethod" );

	/**
	 * Defaults to none when auth-method is absent. The String setter stores raw text, which
	 * Sapphire then parses into an AuthMethod constant.
	 */
	Value< AuthMethod > getAuthMethod();
	void setAuthMethod( String value );
	void setAuthMethod( AuthMethod value );
	
}
