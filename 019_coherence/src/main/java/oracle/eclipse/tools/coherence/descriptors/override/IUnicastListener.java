/*
 * Declares the Sapphire model for the unicast-listener section of an override descriptor. Each
 * static property constant carries annotations that set its XML binding, label, default, numeric
 * range and version window, and Sapphire implements the getters and setters declared after it.
 * Most scalar values go through OverrideValuePropertyCustomBinding with a path relative to this
 * element, paired with OverrideDefaultValueProvider given the same element's absolute path under
 * cluster-config/unicast-listener. AddressProvider and WkAddresses both live under the
 * well-known-addresses XML element. PacketBufferSize and PacketBufferSizeUnit share one
 * packet-buffer/size text, split into a number and a unit.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderInstance;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSdp;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSsl;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderSystem;
import oracle.eclipse.tools.coherence.descriptors.ISocketProviderTcp;
import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.PacketBufferTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ISocketProviderUnicastName;
import oracle.eclipse.tools.coherence.descriptors.override.internal.SocketAddressesListController;
import oracle.eclipse.tools.coherence.descriptors.override.internal.UnicastSocketProviderNamePossibleTypesService;
import oracle.eclipse.tools.coherence.descriptors.override.internal.WellKnownAddressChoiceBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FixedOrderList;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlListBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * <p>
 * The unicast-listener element contains configuration settings for the TCMP unicast listener subsystem.
 * </p>
 * 
 */
public interface IUnicastListener extends Element 
{
    /**
     * Metadata handle that every property constant below registers against. Interface fields
     * initialise in textual order, so it has to stay above them.
     */
    ElementType TYPE = new ElementType(IUnicastListener.class);
    
    /**
     * Polymorphic child of socket-provider. The mappings choose the model type from the XML
     * element name, with $$ANY as the entry for names not listed otherwise. TextAndElementBinding
     * replaces the default element binding, and the possible-types service decides which of the
     * mapped types are offered.
     */
    @Type(base = IModelElementBase.class)
    @Service(impl = UnicastSocketProviderNamePossibleTypesService.class)
    @CustomXmlElementBinding(impl = TextAndElementBinding.class)
    @Label(standard = "socket provider")    
    @Since("3.6") 
    @XmlElementBinding
    (
        path = "socket-provider",
        mappings = 
        {
            @XmlElementBinding.Mapping(element = "$$ANY", type = ISocketProviderUnicastName.class),
            @XmlElementBinding.Mapping(element = "system", type = ISocketProviderSystem.class),
            @XmlElementBinding.Mapping(element = "ssl", type = ISocketProviderSsl.class),
            @XmlElementBinding.Mapping(element = "tcp", type = ISocketProviderTcp.class),
            @XmlElementBinding.Mapping(element = "sdp", type = ISocketProviderSdp.class),
            @XmlElementBinding.Mapping(element = "instance", type = ISocketProviderInstance.class),
        }
    )
    ElementProperty PROP_SOCKET_PROVIDER = new ElementProperty( TYPE, "SocketProvider" );
    
    /**
     * Returns a handle rather than the element because the child may be absent or of any mapped
     * type. Callers must check content() for null and cast from IModelElementBase.
     */
    ElementHandle<IModelElementBase> getSocketProvider();
    
    /**
     * The value is kept as text in reliable-transport. When that text is unset, the default
     * datagram is parsed through the ReliableTransport enum's serialization.
     */
    @Type
    (
        base = ReliableTransport.class
    )
    @Label( standard = "reliable transport" )
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "reliable-transport")
    @DefaultValue( text = "datagram" )
    @Since( "3.7.1" )
    @Documentation
    (
        content = 
        "The reliable-transport element contains the name of the " +
        "transport used by the TCMP for reliable point-to-point " +
        "communications."
    )
    ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty( TYPE, "ReliableTransport" );

    Value<ReliableTransport> getReliableTransport();
    /**
     * Both setters write the same property. The String form takes the XML text, and the enum form
     * writes that constant's serialization.
     */
    void setReliableTransport( String value );
    void setReliableTransport( ReliableTransport value );
    
    /**
     * There is no plain XmlBinding here: WellKnownAddressChoiceBinding alone maps this choice to
     * and from XML, and NONE applies whenever it supplies no text.
     */
    @Type( base = WellKnownAddressOption.class )
    @CustomXmlValueBinding( impl = WellKnownAddressChoiceBinding.class )
    @Label( standard = "well known address" )
    @DefaultValue( text = "NONE" )
    ValueProperty PROP_WELL_KNOWN_ADDRESS = new ValueProperty( TYPE, "WellKnownAddress" );

    Value<WellKnownAddressOption> getWellKnownAddress();
    void setWellKnownAddress( String value );
    void setWellKnownAddress( WellKnownAddressOption value );
    
    @Type( base = oracle.eclipse.tools.coherence.descriptors.ISocketAddress.class )
    @CustomXmlListBinding(impl = SocketAddressesListController.class)
    @Label( standard = "socket addresses" )
    @FixedOrderList
    ListProperty PROP_SOCKET_ADDRESSES = new ListProperty( TYPE, "SocketAddresses" );
    
    ElementList<oracle.eclipse.tools.coherence.descriptors.ISocketAddress> getSocketAddresses();
        
    /**
     * An implied element always exists in the model, so getAddressProvider returns the element
     * itself rather than a handle and does not return null.
     */
    @Type( base = IAddressProviderInstance.class )  
    @XmlBinding( path = "well-known-addresses/address-provider" )
    ImpliedElementProperty PROP_ADDRESS_PROVIDER = new ImpliedElementProperty( TYPE, "AddressProvider" );
    
    IAddressProviderInstance getAddressProvider();

    /**
     * Each address child of well-known-addresses becomes one IWkAddress. The nested Validator of
     * the same WellKnownAddressChoiceBinding that backs WellKnownAddress is attached as a service
     * of this list.
     */
    @Type(base = IWkAddress.class)
    @Label(standard = "well known address")
    @XmlListBinding(path = "well-known-addresses", mappings = @XmlListBinding.Mapping(element = "address", type = IWkAddress.class))
    @Service(impl = WellKnownAddressChoiceBinding.Validator.class)
    @Documentation(content = "Specifies a list of \"well known\" addresses (WKA) that are used by the cluster discovery protocol in place of multicast broadcast. If one or more WKA is specified, for a member to join the cluster it will either have to be a WKA or there will have to be at least one WKA member running. Additionally, all cluster communication will be performed using unicast. If empty or unspecified multicast communications will be used." 
        + "Note: The specification of \"well known\" ports for WKA is unnecessary and thus deprecated as of 12.2.1. This includes the use of the socket-address element within well-known-addresses, which is replaced by the address element. Similarly the use of ports within WKA address providers is deprecated and the specified port may be ignored in future releases.")
    ListProperty PROP_WK_ADDRESSES = new ListProperty(TYPE, "WkAddresses");

    ElementList<IWkAddress> getWkAddresses();
    
    /**
     * "3.2]" limits the property to descriptor versions up to and including 3.2. As in the other
     * override-bound values below, the relative binding param and the provider's absolute path
     * name the same element, so renaming the element means changing both strings.
     */
    @Label(standard = "machine id")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "machine-id")
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cluster-config/unicast-listener/machine-id" ) )
    @VersionCompatibility( "3.2]" )
    ValueProperty PROP_MACHINE_ID = new ValueProperty( TYPE, "MachineId" );
    
    Value<String> getMachineId();
    void setMachineId( String value );
    
    /**
     * The address is free text; no annotation here checks it as an IP address or host name.
     */
    @Label( standard = "address" )
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "address")    
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cluster-config/unicast-listener/address" ) )
    @Documentation( content = "Specifies the IP address that a Socket will listen or publish on." +
        "[pbr/]Note: The localhost setting may not work on systems that define localhost as the loopback address; " +
        "in that case, specify the machine name or the specific IP address." )
    ValueProperty PROP_ADDRESS = new ValueProperty( TYPE, "Address" );
    
    Value<String> getAddress();
    void setAddress( String value );
    
    /**
     * Values outside 0 to 65535, the full 16-bit port range, fail validation; for example, 70000
     * is reported.
     */
    @Type( base = Integer.class )
    @Label( standard = "port" )
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "port")
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cluster-config/unicast-listener/port" ) )
    @NumericRange( min = "0", max = "65535" )
    @Documentation( content = "Specifies the port that the Socket will listen or publish on." )
    ValueProperty PROP_PORT = new ValueProperty( TYPE, "Port" );
    
    Value<Integer> getPort();
    void setPort( String value );
    void setPort( Integer value );
    
    /**
     * The String setter takes the XML text form, such as "true" or "false"; the Boolean setter
     * takes the typed value.
     */
    @Type( base = Boolean.class )
    @Label( standard = "port auto adjust" )
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "port-auto-adjust")
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cluster-config/unicast-listener/port-auto-adjust" ) )
    @Documentation( content = "Specifies whether or not the unicast port will be automatically incremented if the specified port " +
        "cannot be bound to because it is already in use. " +
        "[pbr/]It is recommended that this value be configured to false for production environments." )
    ValueProperty PROP_PORT_AUTO_ADJUST = new ValueProperty( TYPE, "PortAutoAdjust" );
    
    Value<Boolean> getPortAutoAdjust();
    void setPortAutoAdjust( String value );
    void setPortAutoAdjust( Boolean value );
    
    /**
     * Bound directly to ignore-socket-closed with a plain XmlBinding, unlike the override-bound
     * values, so its default is the fixed false rather than a provider lookup. Like MachineId, it
     * applies only up to version 3.2.
     */
    @Type( base = Boolean.class )
    @XmlBinding( path = "ignore-socket-closed" )
    @Label( standard = "ignore socket closed" )
    @DefaultValue( text = "false" )
    @VersionCompatibility( "3.2]" )
    ValueProperty PROP_IGNORE_SOCKET_CLOSED = new ValueProperty( TYPE, "IgnoreSocketClosed" );

    Value<Boolean> getIgnoreSocketClosed();    
    void setIgnoreSocketClosed( String value );
    void setIgnoreSocketClosed( Boolean value );
    
    /**
     * Enabled only while IgnoreSocketClosed is false. With that property's default of false the
     * field is editable, and setting IgnoreSocketClosed to true disables it. Zero is the lowest
     * accepted count, and there is no upper bound.
     */
    @Type( base = Integer.class )
    @XmlBinding( path = "maximum-socket-closed-exceptions" )
    @Label( standard = "maximum socket closed exceptions" )
    @NumericRange( min = "0" )
    @Enablement( expr = "${ ! IgnoreSocketClosed }" )
    @VersionCompatibility( "3.2]" )
    ValueProperty PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS = new ValueProperty( TYPE, "MaximumSocketClosedExceptions" );

    Value<Integer> getMaximumSocketClosedExceptions();
    void setMaximumSocketClosedExceptions( String value );
    void setMaximumSocketClosedExceptions( Integer value );
    
    /**
     * PacketBufferTypeCustomBinding maps this choice to and from the packet-buffer XML, and NONE
     * applies when it supplies no text.
     */
    @Type( base = PacketBufferChoice.class )
    @Label( standard = "packet buffer" )
    @DefaultValue( text = "NONE" )
    @CustomXmlValueBinding( impl = PacketBufferTypeCustomBinding.class )
    ValueProperty PROP_PACKET_BUFFER_CHOICE = new ValueProperty( TYPE, "PacketBufferChoice" );
    
    Value<PacketBufferChoice> getPacketBufferChoice();
    void setPacketBufferChoice( String value );
    void setPacketBufferChoice( PacketBufferChoice value );
    
    /**
     * The relative path nests under the packet-buffer element. The provider gets both the absolute
     * lookup path and a default param of 1428.
     */
    @Type( base = Integer.class )
    @Label( standard = "maximum packets" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-buffer/maximum-packets" )
    @Service( impl = OverrideDefaultValueProvider.class, params = 
        {
            @Service.Param( name = "path", value = "cluster-config/unicast-listener/packet-buffer/maximum-packets" ),
            @Service.Param( name = "default", value = "1428" )
        }
    )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the number of packets of maximum size that the datagram socket will be asked to size itself to buffer." )
    ValueProperty PROP_PACKET_BUFFER_MAXIMUM_PACKETS = new ValueProperty( TYPE, "PacketBufferMaximumPackets" );
    
    Value<Integer> getPacketBufferMaximumPackets();
    void setPacketBufferMaximumPackets( String value );
    void setPacketBufferMaximumPackets( Integer value );
    
    /**
     * Number half of the packet-buffer/size text. The binding params are the path, a flag of true
     * for the number side and the default 16MB, mirrored by the provider's isNumber and default
     * params, so for 16MB this property holds 16. The minimum of 1 makes zero or negative sizes
     * fail validation.
     */
    @Type( base = BigDecimal.class )
    @Label( standard = "packet buffer size" )
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {"packet-buffer/size", "true", "16MB"})
    @Service( impl = NumberWithUnitDefaultValueProvider.class, params = 
        {
            @Service.Param( name = "path", value = "cluster-config/unicast-listener/packet-buffer/size" ),
            @Service.Param( name = "isNumber", value = "true" ),
            @Service.Param( name = "default", value = "16MB" )
        }
    )
    @NumericRange( min = "1" )
    @Since( "3.7" )
    ValueProperty PROP_PACKET_BUFFER_SIZE = new ValueProperty( TYPE, "PacketBufferSize" );

    Value<BigDecimal> getPacketBufferSize();
    void setPacketBufferSize( String value );
    void setPacketBufferSize( BigDecimal value );

    /**
     * Unit half of the same text, with the flag false. Its path and default params must stay
     * identical to PacketBufferSize's or the two halves read different text. NumberUnitEnabler
     * names PacketBufferSize as a string, so renaming that property also means updating this
     * param.
     */
    @Type( base = SizeUnit.class )
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {"packet-buffer/size", "false", "16MB"})
    @Since( "3.7" )
    @Services
    (
        {
            @Service( impl = NumberWithUnitDefaultValueProvider.class, params = 
                {
                    @Service.Param( name = "path", value = "cluster-config/unicast-listener/packet-buffer/size" ),
                    @Service.Param( name = "isNumber", value = "false" ),
                    @Service.Param( name = "default", value = "16MB" )
                }
            ),
            @Service( impl = NumberUnitEnabler.class, params = { @Service.Param( name = "property", value = "PacketBufferSize" ) } )            
        }
    )

    ValueProperty PROP_PACKET_BUFFER_SIZE_UNIT = new ValueProperty( TYPE, "PacketBufferSizeUnit" );

    Value<SizeUnit> getPacketBufferSizeUnit();
    void setPacketBufferSizeUnit( String value );
    void setPacketBufferSizeUnit( SizeUnit value );
    
    /**
     * Accepted priorities run from 1 to 10 inclusive, the same bounds as Java's
     * Thread.MIN_PRIORITY and MAX_PRIORITY, so 0 or 11 fail validation.
     */
    @Type( base = Integer.class )
    @Label( standard = "priority" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "priority")
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cluster-config/unicast-listener/priority" ) )
    @NumericRange( min = "1", max = "10" )
    @Documentation( content = "Specifies a priority of the unicast listener execution thread." )
    ValueProperty PROP_PRIORITY = new ValueProperty( TYPE, "Priority" );
    
    Value<Integer> getPriority();
    void setPriority( String value );
    void setPriority( Integer value );
    
    @Type( base = String.class )
    @Label( standard = "discovery address" )
    @Since( "12.2.1" )
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = "discovery-address")    
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cluster-config/unicast-listener/discovery-address" ) )    
    @Documentation( content = "The local discovery address element specifies an IP address or DNS name. The address may be also be represented in CIDR format as a subnet and mask (i.e. 192.168.1.0/24)." )
    ValueProperty PROP_DISCOVERY_ADDRESS = new ValueProperty( TYPE, "DiscoveryAddress" );
    
    Value<String> getDiscoveryAddress();
    void setDiscoveryAddress( String value );
    
}
