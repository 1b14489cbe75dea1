/*
 * Declares, through Sapphire annotations, the editable model of a memcached acceptor entry in a
 * cache configuration XML document. Each property constant pairs with accessor methods that
 * Sapphire implements from the interface, so reads and writes go through the annotated XML paths
 * or the named custom binding classes. Three properties are simple values bound to child elements.
 * The other two are element properties whose concrete model type is picked from the XML element
 * found. The cache name and the address provider are both marked required, so validation reports
 * an entry that lacks either one.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IAddresses;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigSocketProviderNamePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.internal.AddressProviderElementBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

@Label( standard = "Memcached Acceptor" )
public interface IMemcachedAcceptor extends IClassInitParam, IModelElementBase 
{
	/**
	 * Every property constant below passes TYPE as its owner, and interface fields initialize in
	 * textual order, so TYPE must stay declared above them or they would be built with a null
	 * owner.
	 */
	ElementType TYPE = new ElementType( IMemcachedAcceptor.class );
	
	// *** CacheName ***

	@XmlBinding( path = "cache-name" )
	@Label( standard = "cache name" )
	@Required
	@Unique
	@Collation( ignoreCaseDifferences = "true" )
	@Since("12.1.2")
	@Documentation( content = "Specifies a cache name or name pattern. The name is unique within a cache factory." )
	ValueProperty PROP_CACHE_NAME = new ValueProperty( TYPE, "CacheName" );
	
	Value<String> getCacheName();
	void setCacheName(String value );
	
	// *** InteropEnabled ***
	
	@Type(base = Boolean.class)
	@XmlBinding( path = "interop-enabled" )
	@Label( standard = "interop enabled" )
	@DefaultValue(text = "false")
	@Since("12.1.2")
	@Documentation( content = "Specifies that the memcached acceptor can by-pass the configured cache service serializer while " + 
			"storing the values in the cache. This is only required when sharing data between Coherence and Memcached clients. " + 
			"The assumption is that memcached clients are using a Coherence Serializer like POF Serializer to convert the objects " +
			"into byte[] and the cache service is also using the same Serializer." )
	ValueProperty PROP_INTEROP_ENABLED = new ValueProperty( TYPE, "InteropEnabled" );
	
	Value<Boolean> getInteropEnabled();
	/**
	 * The String overload takes raw XML text, which is converted to Boolean when read, and the
	 * Boolean overload takes a typed value; an absent interop-enabled element reads as the default
	 * false.
	 */
	void setInteropEnabled( final String value );
	void setInteropEnabled( final Boolean value );
	
	// *** MemcachedAuthMethod ***
	
	@Type(base = MemcachedAuthMethod.class)
	@XmlBinding( path = "memcached-auth-method" )
	@Label( standard = "authentication mechanism" )
	@DefaultValue(text = "none")
	@Since("12.1.2")
	@Documentation( content = "Configure the authentication mechanism for the memcached acceptor. As a prerequisite to gaining access to any " + 
			"resources exposed by the server, a client must have authenticated using the configured mechanism.[pbr/]" + 
			"Legal values are: [ul][li]plain: This method requires the client to be authenticated using SASL PLAIN mechanism.[/li]" +
			"[li]none: This method does not require the client to be authenticated.[/li][/ul]" )
	ValueProperty PROP_MEMCACHED_AUTH_METHOD = new ValueProperty( TYPE, "MemcachedAuthMethod" );
	
	Value<MemcachedAuthMethod> getMemcachedAuthMethod();
	/**
	 * Same split between String and typed setters as for interop; with no memcached-auth-method
	 * element the value reads as the default none, one of the two legal values the documentation
	 * lists.
	 */
	void setMemcachedAuthMethod( final String value );
	void setMemcachedAuthMethod( final MemcachedAuthMethod value );
	
	// *** SocketProvider ***
	
	@Type(base = IModelElementBase.class)
	@Service(impl = CacheConfigSocketProviderNamePossibleTypesService.class )
	@CustomXmlElementBinding( impl = TextAndElementBinding.class )
	@Label( standard = "socket provider" )
	@Since("12.1.2")
	@XmlElementBinding( 
	        path = "socket-provider",
	        mappings = 
	        {
	            @Mapping( element = "$$ANY", type = ISocketProviderCacheConfigName.class ),
	            @Mapping( element = "system", type = ISocketProviderSystem.class ),
	            @Mapping( element = "ssl", type = ISocketProviderSsl.class ),
	            @Mapping( element = "tcp", type = ISocketProviderTcp.class ),
	            @Mapping( element = "sdp", type = ISocketProviderSdp.class ),
	            @Mapping( element = "instance", type = ISocketProviderInstance.class )
	        }
	    )
	ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty( TYPE, "SocketProvider" );
	
	/**
	 * There is no setter, so callers create, replace or clear the socket-provider child through
	 * the returned handle. The possible model types come from
	 * CacheConfigSocketProviderNamePossibleTypesService rather than a static list, and the XML
	 * side runs through TextAndElementBinding. The literal element names system, ssl, tcp, sdp and
	 * instance each map to their own socket provider type, while the $$ANY entry maps to
	 * ISocketProviderCacheConfigName.
	 */
	ElementHandle<IModelElementBase> getSocketProvider();
	
	// *** AddressProvider ***
	
	@Type(base = IModelElementBase.class, possible=
        {
           		IAddressProviderInstance.class, IAddressProviderSocketAddress.class,
           		IAddresses.class, IAddressProviderName.class 
        }
    )
	@CustomXmlElementBinding( impl = AddressProviderElementBinding.class )
	@Required
	@Label( standard = "address provider" )
	@Since("12.1.2")
	@XmlElementBinding( 
	        path = "",
	        mappings = 
	        {
	            @Mapping( element = "$$address-provider-instance", type = IAddressProviderInstance.class ),
	            @Mapping( element = "$$address-provider-socket-address", type = IAddressProviderSocketAddress.class ),
	            @Mapping( element = "$$address-provider-address", type = IAddresses.class ),
	            @Mapping( element = "$$address-provider-name", type = IAddressProviderName.class )
	        }
	    )
	ElementProperty PROP_ADDRESS_PROVIDER = new ElementProperty( TYPE, "AddressProvider" );
	
	ElementHandle<IModelElementBase> getAddressProvider();
}
