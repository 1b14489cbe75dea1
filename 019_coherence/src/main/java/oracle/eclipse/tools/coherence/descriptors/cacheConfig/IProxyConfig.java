/*
 * Groups the proxy settings into two implied child elements, one for the cache service proxy and
 * one for the invocation service proxy, each bound to its own XML element.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IProxyConfig extends Element
{
	/**
	 * Element type that the two implied properties below register against.
	 */
	ElementType TYPE = new ElementType( IProxyConfig.class );
	
	/**
	 * Specifies configuration information for a clustered cache service.
	 */
	@Type( base = ICacheServiceProxy.class )
	@XmlBinding( path = "cache-service-proxy" )
	ImpliedElementProperty PROP_CACHE_SERVICE_PROXY = new ImpliedElementProperty( TYPE, "CacheServiceProxy" );

	/**
	 * Specifies configuration information for an invocation service.
	 */
	@Type( base = IInvocationServiceProxy.class )
	@XmlBinding( path = "invocation-service-proxy" )
	ImpliedElementProperty PROP_INVOCATION_SERVICE_PROXY = new ImpliedElementProperty( TYPE, "InvocationServiceProxy" );


	/**
	 * Both getters return implied children that exist even when their XML element is absent, so
	 * callers need not handle a missing proxy section.
	 */
	ICacheServiceProxy getCacheServiceProxy();

	IInvocationServiceProxy getInvocationServiceProxy();
}
