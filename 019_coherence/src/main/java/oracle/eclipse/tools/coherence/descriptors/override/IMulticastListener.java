/*
 * Models the multicast-listener block of a Coherence cluster override descriptor as a Sapphire
 * element. It covers the socket interface and address, port, time-to-live, packet buffer, thread
 * priority, join timeout and multicast threshold. Most properties pair an
 * OverrideValuePropertyCustomBinding for their child element with an OverrideDefaultValueProvider
 * keyed by a cluster-config/multicast-listener path. The interface and address properties also
 * attach an IPAddressValidationService. The packet buffer size is one XML element exposed as two
 * properties, a BigDecimal number and a SizeUnit, each bound through
 * NumberWithUnitPropertyCustomBinding with a flag marking which part it owns.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.IPAddressValidationService;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.PacketBufferTypeCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IMulticastListener extends Element
{

	/**
	 * Every ValueProperty below is created against this type, so it must stay declared before them
	 * in textual order.
	 */
	ElementType TYPE = new ElementType(IMulticastListener.class);

	@Label(standard = "interface")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "interface" })
	@Services({
	  @Service(impl = OverrideDefaultValueProvider.class, params = {
	            @Service.Param(name = "path", value = "cluster-config/multicast-listener/interface"), }),
	  @Service(impl = IPAddressValidationService.class)
	})
	@Documentation(
		content = "Specifies the IP address that a multicast Socket will be bound to. By default the interface of the unicast-listener IP address is used " +
		 "for the multicast Socket; this option allows the interface to be specified. Setting this address to \"0.0.0.0\" will allow the OS to use " +
		 "the unicast routing table to select the interface automatically.[pbr/]Note: Regarding networking, the term \"interface\" is often used to " +
		 "mean \"NIC\".[pbr/]WARNING: With rare exception, use of this particular option is strongly discouraged, as it can lead to a condition known " +
		 "as \"partial failure\". Partial failure occurs when some portion of the cluster communication is working and other cluster communication has " +
		 "failed. Partial failure can occur when using this option, because the interface (and thus network) used for multicast traffic can be different " +
		 "from the interface (and thus network) used for unicast (UDP/IP) and TCP-ring (TCP/IP) traffic. If one interface (or network) fails, some " +
		 "communication can continue to succeed, while other communication will fail, which may cause failover to take longer to occur. Since " +
		 "clustering handles node (and thus interface) failure, it is preferable" +
		 "to have all communication fail together, and thus the use of this option is" +
		 "strongly discouraged."
	) 
	ValueProperty PROP_INTERFACE_VALUE          = new ValueProperty(TYPE, "InterfaceValue");

	/**
	 * Same two-service arrangement as the interface. The value is the multicast group address,
	 * bound to the address element.
	 */
	@Label(standard = "address")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "address" })
	@Services({
	  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/multicast-listener/address") }),
    @Service(impl = IPAddressValidationService.class) 
    })
	@Documentation(
	    content = "Specifies the multicast IP address that a Socket will listen or publish " +
				"on."
	)		
	ValueProperty PROP_ADDRESS            = new ValueProperty(TYPE, "Address");   

	/**
	 * The range 1..65535 covers every usable port number and excludes 0. A typed value outside it,
	 * for example 70000, is reported as a validation problem.
	 */
	@Type(base = Integer.class)
	@Label(standard = "port")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "port" })
	@Service(impl = OverrideDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/multicast-listener/port") 
	  })
  @NumericRange(min = "1", max = "65535")
	@Documentation(
	  content = "Specifies the port that the Socket will listen or publish on."		
	) 
	ValueProperty PROP_PORT               = new ValueProperty(TYPE, "Port");

	/**
	 * The range 0..255 matches the one-byte IP time-to-live field. Unlike port, 0 is allowed here.
	 */
	@Type(base = Integer.class)
	@Label(standard = "time to live")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "time-to-live" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/multicast-listener/time-to-live"), })	
  @NumericRange(min = "0", max = "255")
	@Documentation(
	  content = "Specifies the time-to-live setting for the multicast. This determines the maximum number of \"hops\" a packet may traverse, " +
	  	"where a hop is measured as a traversal from one network segment to another via a router.[pbr/]For production use, this value " +
		  "should be set to the lowest integer value that works. On a single server cluster, it should work at 0; on a simple switched backbone, "
		  + "it should work at 1; on an advanced backbone with intelligent switching, it may require a value of 2 or more. Setting the value too high " +
		 	"can use unnecessary bandwidth on other LAN segments and can even cause the OS or network devices to disable multicast traffic. While a value " +
		 	"of 0 is meant to keep packets from leaving the originating machine, some OSs do not implement this correctly, and the packets may in fact be " +
		 	"transmitted on the network."
	)	
	ValueProperty PROP_TIME_TO_LIVE       = new ValueProperty(TYPE, "TimeToLive");

	/**
	 * This property has no element parameter and no default provider service.
	 * PacketBufferTypeCustomBinding takes no params and handles its own storage. When no value is
	 * bound, Sapphire falls back to the NONE text.
	 */
	@Type(base = PacketBufferChoice.class)
	@Label(standard = "packet buffer")
	@DefaultValue(text="NONE")
	@CustomXmlValueBinding(impl=PacketBufferTypeCustomBinding.class)
	ValueProperty PROP_PACKET_BUFFER_CHOICE       = new ValueProperty(TYPE, "PacketBufferChoice");
	
	/**
	 * The binding parameter is a two-step relative path into the packet-buffer child. The service
	 * gets a second parameter that gives 64 as its default. NumericRange sets only a minimum of 0,
	 * so any non-negative count passes.
	 */
	@Type(base = Integer.class)
	@Label(standard = "maximum packets")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "packet-buffer/maximum-packets" })
	@Service(impl = OverrideDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/multicast-listener/packet-buffer/maximum-packets"),
			@Service.Param(name = "default", value = "64")
	  })
  @NumericRange(min = "0")
	@Documentation(
	  content = "Specifies the number of packets of maximum size that the datagram socket will be asked to size itself to buffer."	
	)	
	ValueProperty PROP_PACKET_BUFFER_MAXIMUM_PACKETS  = new ValueProperty(TYPE, "PacketBufferMaximumPackets");
	
	/**
	 * BigDecimal allows fractional sizes such as 1.5. Both the binding and the service point at
	 * packet-buffer/size with "true" marking the numeric part and 16MB as the shared default. The
	 * minimum of 1 rejects 0 and negatives.
	 */
	@Type (base=BigDecimal.class)
	@Label( standard="packet buffer size" )
  @CustomXmlValueBinding(impl=NumberWithUnitPropertyCustomBinding.class,params={"packet-buffer/size","true","16MB"}) 
  @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {@Service.Param(name = "path", value =  "cluster-config/multicast-listener/packet-buffer/size"),
                                                                      @Service.Param(name = "isNumber", value = "true"),
                                                                      @Service.Param(name = "default", value = "16MB")})
	@NumericRange( min="1" )
  @Since( "3.7" )
	ValueProperty PROP_PACKET_BUFFER_SIZE  = new ValueProperty( TYPE, "PacketBufferSize" );
	
	/**
	 * This unit property shares the size element and the 16MB default, with "false" marking the
	 * unit part. The enabler service names PacketBufferSize by string, so renaming that property
	 * also requires changing this parameter.
	 */
	@Type( base=SizeUnit.class )
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "packet-buffer/size" ,"false","16MB"}) 
  @Since( "3.7" )
	@Services({
	  @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {@Service.Param(name = "path", value = "cluster-config/multicast-listener/packet-buffer/size"), 
                                                                        @Service.Param(name = "isNumber", value = "false"),
                                                                        @Service.Param(name = "default", value = "16MB")}),
    @Service(impl = NumberUnitEnabler.class, params ={@Service.Param(name = "property", value = "PacketBufferSize")})
  })
  ValueProperty PROP_PACKET_BUFFER_SIZE_UNIT =  new ValueProperty( TYPE, "PacketBufferSizeUnit" );

	/**
	 * This shares the name PROP_PRIORITY and the 1..10 range with the member identity priority,
	 * but it binds to this listener's own priority element and path.
	 */
	@Type(base = Integer.class)
	@Label(standard = "priority")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "priority" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/multicast-listener/priority"), })	
  @NumericRange(min = "1", max = "10")
	@Documentation(
		content = "Specifies a priority of the multicast listener execution thread."
	)		
	ValueProperty PROP_PRIORITY           = new ValueProperty(TYPE, "Priority");
	
	/**
	 * Whole milliseconds from 1 to 1000000, an upper bound of 1000 seconds. An entry such as 0 or
	 * 2000000 is reported by range validation.
	 */
	@Type(base = Integer.class)
	@Label(standard = "join timeout (msec)")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "join-timeout-milliseconds" })
  @Service(impl = OverrideDefaultValueProvider.class, params = {
      @Service.Param(name = "path", value = "cluster-config/multicast-listener/join-timeout-milliseconds") })
	@NumericRange(min = "1", max = "1000000")
	@Documentation(
		 content = "Specifies the number of milliseconds that a new member will wait without finding any evidence of a cluster before starting its own cluster and electing itself as the senior cluster member."
	)	
	ValueProperty PROP_JOIN_TIMEOUT_MILLISECONDS        = new ValueProperty(TYPE, "JoinTimeoutMilliseconds");
	
	/**
	 * Stored as a whole-number percent from 1 to 100, so a fraction such as 12.5 cannot be
	 * represented and fails integer conversion.
	 */
	@Type(base = Integer.class)
	@Label(standard = "multicast threshold (percent)")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = { "multicast-threshold-percent" })
	@Service(impl = OverrideDefaultValueProvider.class, params = {
			@Service.Param(name = "path", value = "cluster-config/multicast-listener/multicast-threshold-percent") })
	@NumericRange(min = "1", max = "100")
	@Documentation(
		content = "Specifies the threshold percentage value used to determine whether a packet will be sent via unicast or " +
	  "multicast. It is a percentage value and is in the range of 1% to 100%. In a cluster of \"n\" nodes, a particular node " +
		"sending a packet to a set of other (i.e. not counting self) destination nodes of size \"d\" (in the range of 0 to n-1), " + 
	  "the packet will be sent multicast if and only if the following both hold true:[pbr/]1. The packet is being sent over the " +
		"network to more than one other node, i.e. (d > 1).[br/]2. The number of nodes is greater than the threshold,i.e. (d > (n-1) * (threshold/100)).[pbr/]" +                
	  "Setting this value to 1 will allow the implementation to use multicast for basically all multi-point traffic. Setting it to " +
		"100 will force the implementation to use unicast for all multi-point traffic except for explicit broadcast traffic " + 
	  "(e.g. cluster heartbeat and discovery) because the 100% threshold will never be exceeded. With the setting of 25 the " +
		"implementation will send the packet using unicast if it is destined for less than one-fourth of all nodes, and send it " + 
	  "using multicast if it is destined for the one-fourth or more of all nodes.[pbr/]Note: This element is only used if the well-known-addresses element is empty.")
	ValueProperty PROP_MULTICAST_THRESHOLD_PERCENT = new ValueProperty(TYPE, "MulticastThresholdPercent");

	/**
	 * The property is named InterfaceValue, so the accessors are getInterfaceValue and
	 * setInterfaceValue, while the XML element stays interface.
	 */
	Value<String> getInterfaceValue();
	
	void setInterfaceValue(String value);

	Value<String> getAddress();
	
	void setAddress(String value);
	
	Value<Integer> getPort();
	
	/**
	 * Text overload: the string is stored as given and parsed to Integer only on read. Non-numeric
	 * text reads back with null content.
	 */
	void setPort(String value);
	
	void setPort(Integer value);
	
	Value<Integer> getTimeToLive();
	
	void setTimeToLive(String value);

	void setTimeToLive(Integer value);
	
	/**
	 * The getter returns the enum wrapper. When nothing is bound, its content comes from the NONE
	 * default declared on the property.
	 */
	Value<PacketBufferChoice> getPacketBufferChoice();
	
	void setPacketBufferChoice(String value);
	
	void setPacketBufferChoice(PacketBufferChoice value);
	
	Value<Integer> getPacketBufferMaximumPackets();
	
	void setPacketBufferMaximumPackets(String value);

	void setPacketBufferMaximumPackets(Integer value);
	
	/**
	 * Returns only the numeric part of packet-buffer/size. Pair it with getPacketBufferSizeUnit to
	 * get the full size.
	 */
	Value<BigDecimal> getPacketBufferSize();
	
	void setPacketBufferSize(String value);

	void setPacketBufferSize(BigDecimal value);
	
	/**
	 * Returns only the unit part of the same element that getPacketBufferSize reads.
	 */
	Value<SizeUnit> getPacketBufferSizeUnit();
    
	void setPacketBufferSizeUnit(String value);

	void setPacketBufferSizeUnit(SizeUnit value);   
	
	/**
	 * Thread priority for this listener, not the member priority on the identity element.
	 */
	Value<Integer> getPriority();

	void setPriority(String value);

	void setPriority(Integer value);
	
	Value<Integer> getJoinTimeoutMilliseconds();
	
	void setJoinTimeoutMilliseconds(String value);

	void setJoinTimeoutMilliseconds(Integer value);
	
	Value<Integer> getMulticastThresholdPercent();
	
	void setMulticastThresholdPercent(String value);

	/**
	 * Typed overload. Range 1..100 is checked by validation, not enforced on write.
	 */
	void setMulticastThresholdPercent(Integer value);
}
