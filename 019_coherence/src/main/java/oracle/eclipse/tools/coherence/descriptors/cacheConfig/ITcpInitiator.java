/*
 * Describes a TCP initiator in a cache configuration as an Eclipse Sapphire model element. Each
 * PROP_ constant declares one property of TYPE, and its annotations bind the property to XML under
 * the initiator's element and attach labels, defaults, ranges and helper services. The getters and
 * setters that follow each constant read and write that property. Each of the four sized or timed
 * settings is spread over three properties: a number, a unit and a param. The three share one XML
 * element name and one binding class, and only the flag strings passed to that binding tell them
 * apart. The remote address is the one property marked required.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.ILocalAddress;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.IRemoteAddresses;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigSocketProviderNamePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.TcpInitiatorRemoteAddressPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/**
 * Extending Element makes this a Sapphire model type, and its methods have no bodies. Each getter
 * and setter pairs by name with the property constant declared just above it.
 */
public interface ITcpInitiator extends Element {

	/**
	 * TYPE has to stay first, because every later constant passes it to its constructor and Java
	 * rejects a simple-name forward reference in a field initialiser.
	 */
	ElementType TYPE = new ElementType( ITcpInitiator.class );

	// *** SocketProvider ***

	@Type( base = IModelElementBase.class )
	@Service( impl = CacheConfigSocketProviderNamePossibleTypesService.class )
	@CustomXmlElementBinding( impl = TextAndElementBinding.class )
	@Label( standard = "socket provider" )
	@Since( "3.6" )
	@XmlElementBinding(
			path = "socket-provider",
			mappings =
			{
				@XmlElementBinding.Mapping( element = "$$ANY", type = ISocketProviderCacheConfigName.class ),
				@XmlElementBinding.Mapping( element = "system", type = ISocketProviderSystem.class ),
				@XmlElementBinding.Mapping( element = "ssl", type = ISocketProviderSsl.class ),
				@XmlElementBinding.Mapping( element = "tcp", type = ISocketProviderTcp.class ),
				@XmlElementBinding.Mapping( element = "sdp", type = ISocketProviderSdp.class ),
				@XmlElementBinding.Mapping( element = "instance", type = ISocketProviderInstance.class )
			} )
	ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty( TYPE, "SocketProvider" );

	/**
	 * Returns a handle, whose content can be empty when no socket-provider child exists. When a
	 * child is present, the content takes the mapped type of that child: system, ssl, tcp, sdp or
	 * instance, or the type mapped to the $$ANY key.
	 * CacheConfigSocketProviderNamePossibleTypesService is attached to supply the candidate types,
	 * and TextAndElementBinding customises how the XML is read and written.
	 */
	ElementHandle<IModelElementBase> getSocketProvider();

	// *** LocalAddress ***

	@Type( base = ILocalAddress.class )
	@XmlBinding( path = "local-address" )
	@Label( standard = "local address" )
	ElementProperty PROP_LOCAL_ADDRESS = new ElementProperty( TYPE, "LocalAddress" );

	/**
	 * Local address has the single type ILocalAddress, so a plain XmlBinding on local-address is
	 * enough. It needs none of the mappings or type services used by the two other element
	 * properties.
	 */
	ElementHandle<ILocalAddress> getLocalAddress();

	// *** RemoteAddress ***

	@Type( base = IModelElementBase.class )
	@Service( impl = TcpInitiatorRemoteAddressPossibleTypesService.class )
	@Label( standard = "addresses" )
	@Required
	@XmlElementBinding(
			path = "",
			mappings =
			{
				@XmlElementBinding.Mapping( element = "remote-addresses", type = IRemoteAddresses.class ),
				@XmlElementBinding.Mapping( element = "name-service-addresses", type = INameServiceAddresses.class )
			} )

	ElementProperty PROP_REMOTE_ADDRESS = new ElementProperty( TYPE, "RemoteAddress" );

	/**
	 * The empty path places the chosen child directly inside the initiator's own element. So the
	 * XML holds a remote-addresses or a name-service-addresses element, and the handle's content
	 * takes the type of whichever is present. Because the property is required, having neither
	 * child is a validation problem. TcpInitiatorRemoteAddressPossibleTypesService is attached for
	 * the possible types.
	 */
	ElementHandle<IModelElementBase> getRemoteAddress();

	// *** ReuseAddress ***

	@Type( base = Boolean.class )
	@XmlBinding( path = "reuse-address" )
	@Label( standard = "reuse address" )
	@DefaultValue( text = "true" )
	@Documentation( content = "Specifies whether or not a TCP/IP socket can be bound to an address if a previous connection is in a timeout state." )
	ValueProperty PROP_REUSE_ADDRESS = new ValueProperty( TYPE, "ReuseAddress" );

	/**
	 * Defaults to true, so the getter reports true when reuse-address is absent from the XML.
	 */
	Value<Boolean> getReuseAddress();

	/**
	 * The String overload takes the text form, such as "false", and the Boolean overload below
	 * takes the typed value; the same pairing holds for every two-setter property here.
	 */
	void setReuseAddress( String value );

	void setReuseAddress( Boolean value );

	// *** KeepAliveEnabled ***

	@Type( base = Boolean.class )
	@XmlBinding( path = "keep-alive-enabled" )
	@Label( standard = "keep alive enabled" )
	@DefaultValue( text = "true" )
	@Documentation( content = "Specifies whether or not keep alive (SO_KEEPALIVE) is enabled on a TCP/IP socket." )
	ValueProperty PROP_KEEP_ALIVE_ENABLED = new ValueProperty( TYPE, "KeepAliveEnabled" );

	/**
	 * Like reuse address, keep-alive reports true when the keep-alive-enabled element is absent.
	 */
	Value<Boolean> getKeepAliveEnabled();

	void setKeepAliveEnabled( String value );

	void setKeepAliveEnabled( Boolean value );

	// *** TcpDelayEnabled ***

	@Type( base = Boolean.class )
	@XmlBinding( path = "tcp-delay-enabled" )
	@Label( standard = "TCP delay enabled" )
	@DefaultValue( text = "false" )
	@Documentation( content = "Specifies whether or not TCP delay (Nagle's algorithm) is enabled on a TCP/IP socket." )
	ValueProperty PROP_TCP_DELAY_ENABLED = new ValueProperty( TYPE, "TcpDelayEnabled" );

	/**
	 * Unlike the two flags above, TCP delay defaults to false when its element is missing.
	 */
	Value<Boolean> getTcpDelayEnabled();

	void setTcpDelayEnabled( String value );

	void setTcpDelayEnabled( Boolean value );

	// *** ReceiveBufferSize ***

	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"receive-buffer-size",
				"true"
			} )
	@Label( standard = "receive buffer size" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifieds the size of the underlying TCP/IP socket network receive buffer.[pbr/]Increasing the receive buffer size can increase the performance of network I/O for high-volume connections, while decreasing it can help reduce the backlog of incoming data." )
	ValueProperty PROP_RECEIVE_BUFFER_SIZE = new ValueProperty( TYPE, "ReceiveBufferSize" );

	/**
	 * The numeric part of receive-buffer-size, bound with the flag "true". NumericRange makes any
	 * value below 0 invalid. For example, -1 is flagged, while 0 is accepted.
	 */
	Value<BigDecimal> getReceiveBufferSize();

	void setReceiveBufferSize( String value );

	void setReceiveBufferSize( BigDecimal value );

	// *** ReceiveBufferSizeUnit ***

	@Type( base = SizeUnit.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"receive-buffer-size",
				"false"
			} )
	@Service( impl = NumberUnitEnabler.class, params = { @Service.Param( name = "property", value = "ReceiveBufferSize" ) } )
	ValueProperty PROP_RECEIVE_BUFFER_SIZE_UNIT = new ValueProperty( TYPE, "ReceiveBufferSizeUnit" );

	/**
	 * The unit part of receive-buffer-size, bound to the same element with the flag "false" and
	 * with no default unit. The "property" param names ReceiveBufferSize for NumberUnitEnabler.
	 * Renaming that property means changing the string too, or the param would name no existing
	 * property.
	 */
	Value<SizeUnit> getReceiveBufferSizeUnit();

	void setReceiveBufferSizeUnit( String value );

	void setReceiveBufferSizeUnit( SizeUnit value );

	// *** ReceiveBufferSizeParam ***

	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"receive-buffer-size",
				"true",
				"true"
			} )
	ValueProperty PROP_RECEIVE_BUFFER_SIZE_PARAM = new ValueProperty( TYPE, "ReceiveBufferSizeParam" );

	/**
	 * A third view of receive-buffer-size, held as a plain String and bound with an extra "true"
	 * flag. The number, unit and param properties all name the same element. Renaming the XML
	 * element therefore means editing all three params arrays together.
	 */
	Value<String> getReceiveBufferSizeParam();

	void setReceiveBufferSizeParam( String value );

	// *** SendBufferSize ***

	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"send-buffer-size",
				"true"
			} )
	@Label( standard = "send buffer size" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifieds the size of the underlying TCP/IP socket network send buffer." )
	ValueProperty PROP_SEND_BUFFER_SIZE = new ValueProperty( TYPE, "SendBufferSize" );

	/**
	 * Follows the receive-buffer-size pattern for send-buffer-size: a number of at least 0 bound
	 * with the flag "true".
	 */
	Value<BigDecimal> getSendBufferSize();

	void setSendBufferSize( String value );

	void setSendBufferSize( BigDecimal value );

	// *** SendBufferSizeUnit ***

	@Type( base = SizeUnit.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"send-buffer-size",
				"false"
			} )
	@Service( impl = NumberUnitEnabler.class, params = { @Service.Param( name = "property", value = "SendBufferSize" ) } )
	ValueProperty PROP_SEND_BUFFER_SIZE_UNIT = new ValueProperty( TYPE, "SendBufferSizeUnit" );

	/**
	 * The unit for send-buffer-size, bound with "false". Its enabler param must keep matching the
	 * SendBufferSize property name.
	 */
	Value<SizeUnit> getSendBufferSizeUnit();

	void setSendBufferSizeUnit( String value );

	void setSendBufferSizeUnit( SizeUnit value );

	// *** SendBufferSizeParam ***

	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"send-buffer-size",
				"true",
				"true"
			} )
	ValueProperty PROP_SEND_BUFFER_SIZE_PARAM = new ValueProperty( TYPE, "SendBufferSizeParam" );

	/**
	 * The String param view of send-buffer-size, with the extra "true" flag. Keep its element name
	 * in step with the two properties above.
	 */
	Value<String> getSendBufferSizeParam();

	void setSendBufferSizeParam( String value );

	// *** ConnectTimeout ***

	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"connect-timeout",
				"true"
			} )
	@Label( standard = "connect timeout" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the maximum amount of time to wait while establishing a connection with a connection acceptor." )
	ValueProperty PROP_CONNECT_TIMEOUT = new ValueProperty( TYPE, "ConnectTimeout" );

	/**
	 * The numeric part of connect-timeout, with 0 as the lowest valid value.
	 */
	Value<BigDecimal> getConnectTimeout();

	void setConnectTimeout( String value );

	void setConnectTimeout( BigDecimal value );

	// *** ConnectTimeoutUnit ***

	@Type( base = TimeUnit.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"connect-timeout",
				"false"
			} )
	@DefaultValue( text = "ms" )
	@Service( impl = NumberUnitEnabler.class, params = { @Service.Param( name = "property", value = "ConnectTimeout" ) } )
	ValueProperty PROP_CONNECT_TIMEOUT_UNIT = new ValueProperty( TYPE, "ConnectTimeoutUnit" );

	/**
	 * Defaults to ms. When no unit is stored, the getter reports milliseconds, so a stored number
	 * of 500 with no unit reads as 500 ms. The enabler param ties this unit to ConnectTimeout.
	 */
	Value<TimeUnit> getConnectTimeoutUnit();

	void setConnectTimeoutUnit( String value );

	void setConnectTimeoutUnit( TimeUnit value );

	// *** ConnectTimeoutParam ***

	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"connect-timeout",
				"true",
				"true"
			} )
	ValueProperty PROP_CONNECT_TIMEOUT_PARAM = new ValueProperty( TYPE, "ConnectTimeoutParam" );

	/**
	 * The String param view of connect-timeout. It shares the element name with the number and
	 * unit properties above.
	 */
	Value<String> getConnectTimeoutParam();

	void setConnectTimeoutParam( String value );

	// *** LingerTimeout ***

	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"linger-timeout",
				"true"
			} )
	@Label( standard = "linger timeout" )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the SO_LINGER on a TCP/IP socket with the specified linger time." )
	ValueProperty PROP_LINGER_TIMEOUT = new ValueProperty( TYPE, "LingerTimeout" );

	/**
	 * The numeric part of linger-timeout, bound with "true", and never below 0.
	 */
	Value<BigDecimal> getLingerTimeout();

	void setLingerTimeout( String value );

	void setLingerTimeout( BigDecimal value );

	// *** LingerTimeoutUnit ***

	@Type( base = TimeUnit.class )
	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"linger-timeout",
				"false"
			} )
	@DefaultValue( text = "ms" )
	@Service( impl = NumberUnitEnabler.class, params = { @Service.Param( name = "property", value = "LingerTimeout" ) } )
	ValueProperty PROP_LINGER_TIMEOUT_UNIT = new ValueProperty( TYPE, "LingerTimeoutUnit" );

	/**
	 * Like the connect timeout unit, this defaults to ms, and its enabler param names
	 * LingerTimeout.
	 */
	Value<TimeUnit> getLingerTimeoutUnit();

	void setLingerTimeoutUnit( String value );

	void setLingerTimeoutUnit( TimeUnit value );

	// *** LingerTimeoutParam ***

	@CustomXmlValueBinding(
			impl = NumberWithUnitPropertyCustomBinding.class,
			params =
			{
				"linger-timeout",
				"true",
				"true"
			} )
	ValueProperty PROP_LINGER_TIMEOUT_PARAM = new ValueProperty( TYPE, "LingerTimeoutParam" );

	/**
	 * The String param view of linger-timeout, the last of its three properties that share the one
	 * element.
	 */
	Value<String> getLingerTimeoutParam();

	void setLingerTimeoutParam( String value );

}
