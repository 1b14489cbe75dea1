/*
 * Declares the Sapphire model for an incoming-message-handler element. Each setting is a static
 * ValueProperty constant whose annotations give the framework its Java type, label, allowed range
 * and services, and the framework implements the getter and both setter overloads for each one.
 * Most settings bind through OverrideValuePropertyCustomBinding with a path relative to this
 * element, and pair it with an OverrideDefaultValueProvider that is given the absolute path under
 * cluster-config/incoming-message-handler. The packet pool size is split into a BigDecimal number
 * property and a SizeUnit property, and both bind to the single packet-pool/size element. TYPE is
 * declared first because every property constant passes it to its constructor.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

/**
 * Represents an incoming-message-handler element type.
 * 
 */
public interface IIncomingMessageHandler extends Element {
	// *** type ***
	ElementType TYPE = new ElementType(IIncomingMessageHandler.class);

	// *** maximumTimeVariance ***
	@Type(base = Integer.class)
	@Label(standard="maximum time variance (msec)")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"maximum-time-variance"})
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="cluster-config/incoming-message-handler/maximum-time-variance")
	)
	@NumericRange(min = "1", max = "1000")

	ValueProperty PROP_MAXIMUM_TIME_VARIANCE = new ValueProperty(TYPE, "MaximumTimeVariance");

	Value<Integer> getMaximumTimeVariance();
	/**
	 * The String overload takes raw text, so the editor can store what the user typed before it
	 * parses as an Integer. The typed overload below takes a value that has already been parsed.
	 */
	void setMaximumTimeVariance(String value);
	void setMaximumTimeVariance(Integer value);

	// *** packetPoolMaximumPackets ***
	@Type(base = Integer.class)
	@Label(standard="packet pool maximum packets")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"packet-pool/maximum-packets"})
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="cluster-config/incoming-message-handler/packet-pool/maximum-packets")
	)
	@NumericRange(min = "1", max = "10000")
	@VersionCompatibility("3.5]")
	@Documentation(content = "The maximum number of reusable packets to be utilized by the services responsible for publishing and receiving. The pools are intially small, and will grow on demand up to the specified limits.")

	ValueProperty PROP_PACKET_POOL_MAXIMUM_PACKETS = new ValueProperty(TYPE, "PacketPoolMaximumPackets");

	/**
	 * The binding gets the nested relative path packet-pool/maximum-packets, while the provider
	 * gets the same element spelled out from cluster-config. The range is 1 to 10000, and the
	 * version constraint "3.5]" limits the property to versions up to and including 3.5.
	 */
	Value<Integer> getPacketPoolMaximumPackets();
	void setPacketPoolMaximumPackets(String value);
	void setPacketPoolMaximumPackets(Integer value);

	// *** packetPoolSize ***
	@Type(base = BigDecimal.class)
	@Label(standard="packet pool size")
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "packet-pool/size", "true", "16MB" })
	@Service(
		impl = NumberWithUnitDefaultValueProvider.class,
		params = { 
				@Service.Param(name="path",value="cluster-config/incoming-message-handler/packet-pool/size"),
				@Service.Param(name="isNumber",value="true"),
				@Service.Param(name="default",value="16MB") 
		}
	)	
	@NumericRange(min = "1")
	@VersionCompatibility("[3.6-12.1.2)")
	ValueProperty PROP_PACKET_POOL_SIZE = new ValueProperty(TYPE, "PacketPoolSize");

	Value<BigDecimal> getPacketPoolSize();
	void setPacketPoolSize(String value);
	void setPacketPoolSize(BigDecimal value);

	// *** packetPoolSizeUnit ***
	@Type(base = SizeUnit.class)
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = { "packet-pool/size", "false", "16MB" })
	@VersionCompatibility("[3.6-12.1.2)")	
	@Services(
		value = {
			@Service(
				impl = NumberWithUnitDefaultValueProvider.class,
				params = { 
						@Service.Param(name="path",value="cluster-config/incoming-message-handler/packet-pool/size"),
						@Service.Param(name="isNumber",value="false"),
						@Service.Param(name="default",value="16MB") 
				}
			),
			@Service(
				impl = NumberUnitEnabler.class,
				params = { 
						@Service.Param(name="property",value="PacketPoolSize") 
				}
			)
		}
	)
	ValueProperty PROP_PACKET_POOL_SIZE_UNIT = new ValueProperty(TYPE, "PacketPoolSizeUnit");

	/**
	 * Holds the unit half of the same packet-pool/size element. It passes the same path and the
	 * default "16MB", and differs from the number property only in the "false"/isNumber=false
	 * flag. NumberUnitEnabler is configured with the name PacketPoolSize, which ties this unit to
	 * its number property, so rename the two together.
	 */
	Value<SizeUnit> getPacketPoolSizeUnit();
    void setPacketPoolSizeUnit(String value);
    void setPacketPoolSizeUnit(SizeUnit value);

	// *** useNackPackets ***
	@Type(base = Boolean.class)
	@Label(standard="use negative acknowledgments")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"use-nack-packets"})
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="cluster-config/incoming-message-handler/use-nack-packets")
	)
	@Documentation(content = "Specifies whether the packet receiver will use negative acknowledgments (packet requests) to pro-actively respond to known missing packets.")

	ValueProperty PROP_USE_NACK_PACKETS = new ValueProperty(TYPE, "UseNackPackets");

	/**
	 * A Boolean flag bound to use-nack-packets. It has no range annotation, and its provider path
	 * points at the same element under cluster-config.
	 */
	Value<Boolean> getUseNackPackets();
	void setUseNackPackets(String value);
	void setUseNackPackets(Boolean value);

	// *** priority ***
	@Type(base = Integer.class)
	@Label(standard="priority")
	@CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"priority"})
	@Service(
		impl = OverrideDefaultValueProvider.class,
		params = @Service.Param(name="path",value="cluster-config/incoming-message-handler/priority")
	)
	@NumericRange(min = "1", max = "10")
	@Documentation(content = "Specifies a priority of the incoming message handler execution thread.")

	ValueProperty PROP_PRIORITY = new ValueProperty(TYPE, "Priority");

	Value<Integer> getPriority();
	void setPriority(String value);
	void setPriority(Integer value);
}
