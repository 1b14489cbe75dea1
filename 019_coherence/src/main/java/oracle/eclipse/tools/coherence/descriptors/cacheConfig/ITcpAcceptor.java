/*
 * Describes a TCP acceptor as a Sapphire model element whose properties map to XML under the
 * acceptor element in a cache configuration. Sapphire implements the interface, and each PROP_
 * constant pairs with the getter and setters named after it. Simple switches and counts bind
 * straight to child elements. Each byte-size or time setting is split into three properties:
 * number, unit and Param text. All three name the same XML element through
 * NumberWithUnitPropertyCustomBinding and differ only in the binding's flag parameters. The socket
 * provider and TCP address are polymorphic children whose concrete type is picked from a fixed
 * list of element mappings.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IAddresses;
import oracle.eclipse.tools.coherence.descriptors.ILocalAddress;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.CacheConfigSocketProviderNamePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.TcpAddressPossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.internal.AddressProviderElementBinding;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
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
 * The Label text is what editors show for this element, so changing it changes the UI but not the
 * XML.
 */
@Label(standard = "TCP Acceptor")
public interface ITcpAcceptor extends IModelElementBase {

    /**
     * Every PROP_ constant below is built against this TYPE, so it must be initialized before
     * them; Java interface fields initialize in declaration order, which this placement satisfies.
     */
    ElementType TYPE = new ElementType(ITcpAcceptor.class);

    // *** SocketProvider ***
    @Type(base = IModelElementBase.class)
    @Service(impl = CacheConfigSocketProviderNamePossibleTypesService.class)
    @CustomXmlElementBinding(impl = TextAndElementBinding.class)
    @Label(standard = "socket provider")
    @Since("3.6")
    @XmlElementBinding(path = "socket-provider", mappings = { @XmlElementBinding.Mapping(element = "$$ANY",
	    type = ISocketProviderCacheConfigName.class), @XmlElementBinding.Mapping(element = "system",
		    type = ISocketProviderSystem.class), @XmlElementBinding.Mapping(element = "ssl",
			    type = ISocketProviderSsl.class), @XmlElementBinding.Mapping(element = "tcp",
				    type = ISocketProviderTcp.class), @XmlElementBinding.Mapping(element = "sdp",
					    type = ISocketProviderSdp.class), @XmlElementBinding.Mapping(element = "instance",
						    type = ISocketProviderInstance.class) })
    ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty(TYPE, "SocketProvider");

    /**
     * Returns a handle rather than the element, because the child may be absent or may be any of
     * the six mapped types. The "$$ANY" mapping sends an unlisted child name to
     * ISocketProviderCacheConfigName. TextAndElementBinding does the actual XML mapping, and
     * CacheConfigSocketProviderNamePossibleTypesService supplies the types offered.
     */
    ElementHandle<IModelElementBase> getSocketProvider();

    // *** TcpAddress ***
    @Type(base = IModelElementBase.class)
    @Service(impl = TcpAddressPossibleTypesService.class)
    @CustomXmlElementBinding(impl = AddressProviderElementBinding.class)
    @Required
    @Label(standard = "TCP address")
    @XmlElementBinding(path = "", mappings = { @XmlElementBinding.Mapping(element = "local-address",
	    type = ILocalAddress.class), @XmlElementBinding.Mapping(element = "$$address-provider-instance",
		    type = IAddressProviderInstance.class), @XmlElementBinding.Mapping(
			    element = "$$address-provider-socket-address", type = IAddressProviderSocketAddress.class),
	    @XmlElementBinding.Mapping(element = "$$address-provider-address", type = IAddresses.class), @XmlElementBinding.Mapping(
		    element = "$$address-provider-name", type = IAddressProviderName.class) })
    ElementProperty PROP_TCP_ADDRESS = new ElementProperty(TYPE, "TcpAddress");

    /**
     * Marked Required, so validation flags an acceptor with no address child. The binding path is
     * empty, so the candidate children sit directly under the acceptor element. Only local-address
     * is a plain element name; the four "$$"-prefixed names are resolved by
     * AddressProviderElementBinding. The allowed types come from TcpAddressPossibleTypesService.
     */
    ElementHandle<IModelElementBase> getTcpAddress();

    // *** ReuseAddress ***
    @Type(base = Boolean.class)
    @XmlBinding(path = "reuse-address")
    @Label(standard = "reuse address")
    @DefaultValue(text = "false")
    @Documentation(content = "Specifies whether or not a TCP/IP socket can be bound to an address if a previous connection is in a timeout state.")
    ValueProperty PROP_REUSE_ADDRESS = new ValueProperty(TYPE, "ReuseAddress");

    /**
     * With no reuse-address element present, the value falls back to the declared default text
     * "false".
     */
    Value<Boolean> getReuseAddress();

    /**
     * Overload that takes raw text, so a value can be written that is not a parsable boolean;
     * validation of the Boolean type then reports it.
     */
    void setReuseAddress(String value);

    /**
     * Typed overload of the same property; both setters write the single reuse-address element.
     */
    void setReuseAddress(Boolean value);

    // *** KeepAliveEnabled ***
    @Type(base = Boolean.class)
    @XmlBinding(path = "keep-alive-enabled")
    @Label(standard = "keep alive enabled")
    @DefaultValue(text = "true")
    @Documentation(content = "Specifies whether or not keep alive (SO_KEEPALIVE) is enabled on a TCP/IP socket.")
    ValueProperty PROP_KEEP_ALIVE_ENABLED = new ValueProperty(TYPE, "KeepAliveEnabled");

    /**
     * Unlike reuse address and TCP delay, the default here is "true", so an absent element reads
     * as enabled.
     */
    Value<Boolean> getKeepAliveEnabled();

    void setKeepAliveEnabled(String value);

    void setKeepAliveEnabled(Boolean value);

    // *** TcpDelayEnabled ***
    @Type(base = Boolean.class)
    @XmlBinding(path = "tcp-delay-enabled")
    @Label(standard = "TCP delay enabled")
    @DefaultValue(text = "false")
    @Documentation(content = "Specifies whether or not TCP delay (Nagle's algorithm) is enabled on a TCP/IP socket.")
    ValueProperty PROP_TCP_DELAY_ENABLED = new ValueProperty(TYPE, "TcpDelayEnabled");

    /**
     * Absent element reads as the default "false".
     */
    Value<Boolean> getTcpDelayEnabled();

    void setTcpDelayEnabled(String value);

    void setTcpDelayEnabled(Boolean value);

    // *** ReceiveBufferSize ***
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "receive-buffer-size", "true" })
    @Label(standard = "receive buffer size")
    @NumericRange(min = "0")
    @Documentation(content = "Specifieds the size of the underlying TCP/IP socket network receive buffer."
	    + "[pbr/]Increasing the receive buffer size can increase the performance of network I/O for high-volume connections, "
	    + "while decreasing it can help reduce the backlog of incoming data.")
    ValueProperty PROP_RECEIVE_BUFFER_SIZE = new ValueProperty(TYPE, "ReceiveBufferSize");

    /**
     * The numeric part of receive-buffer-size. Its binding flag is "true", the same first flag the
     * Param property uses, while the unit property passes "false". NumericRange allows zero but no
     * negatives, and there is no default, so an absent element yields an empty value.
     */
    Value<BigDecimal> getReceiveBufferSize();

    void setReceiveBufferSize(String value);

    void setReceiveBufferSize(BigDecimal value);

    // *** ReceiveBufferSizeUnit ***
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "receive-buffer-size", "false" })
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "ReceiveBufferSize") })
    ValueProperty PROP_RECEIVE_BUFFER_SIZE_UNIT = new ValueProperty(TYPE, "ReceiveBufferSizeUnit");

    /**
     * The unit half of receive-buffer-size, parsed as SizeUnit. NumberUnitEnabler is tied to its
     * number property by the literal name "ReceiveBufferSize", so renaming that property means
     * changing this string too. There is no default unit.
     */
    Value<SizeUnit> getReceiveBufferSizeUnit();

    void setReceiveBufferSizeUnit(String value);

    void setReceiveBufferSizeUnit(SizeUnit value);

    // *** ReceiveBufferSizeParam ***
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "receive-buffer-size", "true",
	    "true" })
    ValueProperty PROP_RECEIVE_BUFFER_SIZE_PARAM = new ValueProperty(TYPE, "ReceiveBufferSizeParam");

    /**
     * Typed as plain String; unlike the number and unit properties it has no Type annotation. Its
     * binding adds a third "true" parameter on the same receive-buffer-size element, so the
     * element's text can be held as raw text here alongside the split number and unit.
     */
    Value<String> getReceiveBufferSizeParam();

    void setReceiveBufferSizeParam(String value);

    // *** SendBufferSize ***
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "send-buffer-size", "true" })
    @Label(standard = "send buffer size")
    @NumericRange(min = "0")
    @Documentation(content = "Specifieds the size of the underlying TCP/IP socket network send buffer.")
    ValueProperty PROP_SEND_BUFFER_SIZE = new ValueProperty(TYPE, "SendBufferSize");

    /**
     * Send-buffer counterpart of the receive buffer number, with the same zero minimum and no
     * default.
     */
    Value<BigDecimal> getSendBufferSize();

    void setSendBufferSize(String value);

    void setSendBufferSize(BigDecimal value);

    // *** SendBufferSizeUnit ***
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "send-buffer-size", "false" })
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "SendBufferSize") })
    ValueProperty PROP_SEND_BUFFER_SIZE_UNIT = new ValueProperty(TYPE, "SendBufferSizeUnit");

    /**
     * The enabler param "SendBufferSize" must match the number property's name exactly.
     */
    Value<SizeUnit> getSendBufferSizeUnit();

    void setSendBufferSizeUnit(String value);

    void setSendBufferSizeUnit(SizeUnit value);

    // *** SendBufferSizeParam ***
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "send-buffer-size", "true",
	    "true" })
    ValueProperty PROP_SEND_BUFFER_SIZE_PARAM = new ValueProperty(TYPE, "SendBufferSizeParam");

    /**
     * Raw-text view of send-buffer-size, bound with the same three-flag form as the other Param
     * properties.
     */
    Value<String> getSendBufferSizeParam();

    void setSendBufferSizeParam(String value);

    // *** ListenBacklog ***
    @Type(base = Integer.class)
    @XmlBinding(path = "listen-backlog")
    @Label(standard = "listen backlog")
    @NumericRange(min = "1")
    @Documentation(content = "Specifies the size of the TCP/IP server socket backlog queue.")
    ValueProperty PROP_LISTEN_BACKLOG = new ValueProperty(TYPE, "ListenBacklog");

    /**
     * Plain integer bound directly to listen-backlog with no unit split. The minimum is 1 rather
     * than 0, so a value of 0 fails validation. There is no default, so an absent element stays
     * empty.
     */
    Value<Integer> getListenBacklog();

    void setListenBacklog(String value);

    void setListenBacklog(Integer value);

    // *** LingerTimeout ***
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "linger-timeout", "true" })
    @Label(standard = "linger timeout")
    @NumericRange(min = "0")
    @Documentation(content = "Specifies the SO_LINGER on a TCP/IP socket with the specified linger time.")
    ValueProperty PROP_LINGER_TIMEOUT = new ValueProperty(TYPE, "LingerTimeout");

    /**
     * Numeric part of linger-timeout. Unlike the size triples its unit is a TimeUnit, so the same
     * number means different durations depending on that unit.
     */
    Value<BigDecimal> getLingerTimeout();

    void setLingerTimeout(String value);

    void setLingerTimeout(BigDecimal value);

    // *** LingerTimeoutUnit ***
    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "linger-timeout", "false" })
    @DefaultValue(text = "ms")
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "LingerTimeout") })
    ValueProperty PROP_LINGER_TIMEOUT_UNIT = new ValueProperty(TYPE, "LingerTimeoutUnit");

    /**
     * The only unit property here with a default, "ms". A number such as 5 with no unit in the XML
     * therefore reads as 5 ms, while size units stay empty when absent.
     */
    Value<TimeUnit> getLingerTimeoutUnit();

    void setLingerTimeoutUnit(String value);

    void setLingerTimeoutUnit(TimeUnit value);

    // *** LingerTimeoutParam ***
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "linger-timeout", "true",
	    "true" })
    ValueProperty PROP_LINGER_TIMEOUT_PARAM = new ValueProperty(TYPE, "LingerTimeoutParam");

    /**
     * Raw-text view of linger-timeout, bound through the same element as the number and unit.
     */
    Value<String> getLingerTimeoutParam();

    void setLingerTimeoutParam(String value);

    // *** AuthorizedHosts ***
    @Type(base = IAuthorizedHosts.class)
    @XmlBinding(path = "authorized-hosts")
    ImpliedElementProperty PROP_AUTHORIZED_HOSTS = new ImpliedElementProperty(TYPE, "AuthorizedHosts");

    /**
     * Declared as an implied element property, so Sapphire always supplies the child object. The
     * getter returns it directly instead of through an ElementHandle, and callers need not check
     * for absence.
     */
    IAuthorizedHosts getAuthorizedHosts();

    // *** SuspectProtocolEnabled ***
    @Type(base = Boolean.class)
    @XmlBinding(path = "suspect-protocol-enabled")
    @Label(standard = "suspect protocol enabled")
    @DefaultValue(text = "true")
    @Since("3.6")
    @Documentation(content = "Enable or disable the Coherence*Extend-TCP rogue client connection "
	    + " detection algorithm. This algorithm monitors client connections looking "
	    + "for abnormally slow or abusive clients. When a rouge client connection is detected, "
	    + "the algorithm closes the connection in order to protect the proxy server from running out of memory.")
    ValueProperty PROP_SUSPECT_PROTOCOL_ENABLED = new ValueProperty(TYPE, "SuspectProtocolEnabled");

    /**
     * Absent element reads as "true". It is bound directly with no unit split, like the other
     * boolean switches here.
     */
    Value<Boolean> getSuspectProtocolEnabled();

    void setSuspectProtocolEnabled(String value);

    void setSuspectProtocolEnabled(Boolean value);

    // *** SuspectBufferSize ***
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "suspect-buffer-size", "true" })
    @Label(standard = "suspect buffer size")
    @DefaultValue(text = "10000000")
    @NumericRange(min = "0")
    @Since("3.6")
    @Documentation(content = "Specifies the outgoing  connection backlog (in bytes) after which the corresponding client connection "
	    + "is marked as suspect. A suspect client connection is then monitored until it is no longer suspect or it "
	    + "is closed in order to protect the proxy server from running out of memory.")
    ValueProperty PROP_SUSPECT_BUFFER_SIZE = new ValueProperty(TYPE, "SuspectBufferSize");

    /**
     * Bytes at which a client connection becomes suspect. The default "10000000" sits between the
     * nominal default 2000000 and the limit default 100000000. Each range only enforces a minimum
     * of 0, so that ordering is not checked by these annotations. The default is plain text with
     * no unit.
     */
    Value<BigDecimal> getSuspectBufferSize();

    void setSuspectBufferSize(String value);

    void setSuspectBufferSize(BigDecimal value);

    // *** SuspectBufferSizeUnit ***
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "suspect-buffer-size", "false" })
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "SuspectBufferSize") })
    ValueProperty PROP_SUSPECT_BUFFER_SIZE_UNIT = new ValueProperty(TYPE, "SuspectBufferSizeUnit");

    /**
     * Links to "SuspectBufferSize" by name through NumberUnitEnabler; there is no default unit,
     * unlike the linger timeout.
     */
    Value<SizeUnit> getSuspectBufferSizeUnit();

    void setSuspectBufferSizeUnit(String value);

    void setSuspectBufferSizeUnit(SizeUnit value);

    // *** SuspectBufferSizeParam ***
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "suspect-buffer-size", "true",
	    "true" })
    ValueProperty PROP_SUSPECT_BUFFER_SIZE_PARAM = new ValueProperty(TYPE, "SuspectBufferSizeParam");

    /**
     * Raw-text view of suspect-buffer-size, sharing its element with the number and unit above.
     */
    Value<String> getSuspectBufferSizeParam();

    void setSuspectBufferSizeParam(String value);

    // *** SuspectBufferLength ***
    @Type(base = Integer.class)
    @XmlBinding(path = "suspect-buffer-length")
    @Label(standard = "suspect buffer length")
    @DefaultValue(text = "10000")
    @Since("3.6")
    @Documentation(content = "Specifies the outgoing connection backlog (in messages) after which the "
	    + "corresponding client connection is marked as suspect. A suspect client connection is then " + "monitored "
	    + "until it is no longer suspect or it is closed in order to protect the proxy server from running out of memory.")
    ValueProperty PROP_SUSPECT_BUFFER_LENGTH = new ValueProperty(TYPE, "SuspectBufferLength");

    /**
     * Message-count threshold for suspect status, default 10000. It is bound as a plain integer
     * with no NumericRange, so nothing here rejects a negative count.
     */
    Value<Integer> getSuspectBufferLength();

    void setSuspectBufferLength(String value);

    void setSuspectBufferLength(Integer value);

    // *** NominalBufferSize ***
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "nominal-buffer-size", "true" })
    @Label(standard = "nominal buffer size")
    @DefaultValue(text = "2000000")
    @NumericRange(min = "0")
    @Since("3.6")
    @Documentation(content = "Specifies the outgoing connection backlog (in bytes) at which point a "
	    + "suspect client connection is no longer considered to be suspect.")
    ValueProperty PROP_NOMINAL_BUFFER_SIZE = new ValueProperty(TYPE, "NominalBufferSize");

    /**
     * Byte backlog at which a suspect connection is cleared, default "2000000". This is a fifth of
     * the suspect default, leaving a gap so a connection does not flip state on small changes.
     */
    Value<BigDecimal> getNominalBufferSize();

    void setNominalBufferSize(String value);

    void setNominalBufferSize(BigDecimal value);

    // *** NominalBufferSizeUnit ***
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "nominal-buffer-size", "false" })
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "NominalBufferSize") })
    ValueProperty PROP_NOMINAL_BUFFER_SIZE_UNIT = new ValueProperty(TYPE, "NominalBufferSizeUnit");

    /**
     * The enabler name "NominalBufferSize" must match the number property above.
     */
    Value<SizeUnit> getNominalBufferSizeUnit();

    void setNominalBufferSizeUnit(String value);

    void setNominalBufferSizeUnit(SizeUnit value);

    // *** NominalBufferSizeParam ***
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "nominal-buffer-size", "true",
	    "true" })
    ValueProperty PROP_NOMINAL_BUFFER_SIZE_PARAM = new ValueProperty(TYPE, "NominalBufferSizeParam");

    /**
     * Raw-text view of nominal-buffer-size, using the same three-flag binding form as the other
     * Param properties.
     */
    Value<String> getNominalBufferSizeParam();

    void setNominalBufferSizeParam(String value);

    // *** NominalBufferLength ***
    @Type(base = Integer.class)
    @XmlBinding(path = "nominal-buffer-length")
    @Label(standard = "nominal buffer length")
    @DefaultValue(text = "2000")
    @Since("3.6")
    @Documentation(content = "Specifies the outgoing connection backlog (in messages) at which point " + "a suspect "
	    + "client connection is no longer considered to be suspect.")
    ValueProperty PROP_NOMINAL_BUFFER_LENGTH = new ValueProperty(TYPE, "NominalBufferLength");

    /**
     * Message-count level at which suspect status clears, default 2000. This is a fifth of the
     * suspect length default of 10000, mirroring the byte thresholds.
     */
    Value<Integer> getNominalBufferLength();

    void setNominalBufferLength(String value);

    void setNominalBufferLength(Integer value);

    // *** LimitBufferSize ***
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "limit-buffer-size", "true" })
    @Label(standard = "limit buffer size")
    @DefaultValue(text = "100000000")
    @NumericRange(min = "0")
    @Since("3.6")
    @Documentation(content = "Specifies the outgoing connection backlog (in bytes) at which point "
	    + "the corresponding client connection must be"
	    + " closed in order to protect the proxy server from running out of memory.")
    ValueProperty PROP_LIMIT_BUFFER_SIZE = new ValueProperty(TYPE, "LimitBufferSize");

    /**
     * Byte backlog at which the connection must be closed, default "100000000". This is ten times
     * the suspect default, so with defaults a connection passes suspect long before the limit.
     */
    Value<BigDecimal> getLimitBufferSize();

    void setLimitBufferSize(String value);

    void setLimitBufferSize(BigDecimal value);

    // *** LimitBufferSizeUnit ***
    @Type(base = SizeUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "limit-buffer-size", "false" })
    @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = "LimitBufferSize") })
    ValueProperty PROP_LIMIT_BUFFER_SIZE_UNIT = new ValueProperty(TYPE, "LimitBufferSizeUnit");

    /**
     * The enabler name "LimitBufferSize" must match the number property above.
     */
    Value<SizeUnit> getLimitBufferSizeUnit();

    void setLimitBufferSizeUnit(String value);

    void setLimitBufferSizeUnit(SizeUnit value);

    // *** LimitBufferSizeParam ***
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "limit-buffer-size", "true",
	    "true" })
    ValueProperty PROP_LIMIT_BUFFER_SIZE_PARAM = new ValueProperty(TYPE, "LimitBufferSizeParam");

    /**
     * Raw-text view of limit-buffer-size, bound to the same element as its number and unit.
     */
    Value<String> getLimitBufferSizeParam();

    void setLimitBufferSizeParam(String value);

    // *** LimitBufferLength ***
    @Type(base = Integer.class)
    @XmlBinding(path = "limit-buffer-length")
    @Label(standard = "limit buffer length")
    @DefaultValue(text = "60000")
    @Since("3.6")
    @Documentation(content = "Specifies the outgoing connection backlog (in messages) at which point "
	    + "the corresponding client connection must be " + "closed "
	    + "in order to protect the proxy server from running out of memory.")
    ValueProperty PROP_LIMIT_BUFFER_LENGTH = new ValueProperty(TYPE, "LimitBufferLength");

    /**
     * Message-count close threshold, default 60000, which is six times the suspect length default
     * of 10000. Like the other lengths it has no NumericRange.
     */
    Value<Integer> getLimitBufferLength();

    void setLimitBufferLength(String value);

    void setLimitBufferLength(Integer value);

}
