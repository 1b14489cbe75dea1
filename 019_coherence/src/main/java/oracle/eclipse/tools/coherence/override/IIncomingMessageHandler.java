package oracle.eclipse.tools.coherence.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

/**
 * Describes incoming message handler element
 * 
 * <ul>
 *     <li>maximum time variance: the allowable variance (in milliseconds)
 *     between machine times.</li>
 *     <li>packet pool: the maximum number of packets, the size and the size unit
 *     of the packet pool for incoming messages.</li>
 *     <li>use nack packets: whether negative acknowledgment packets are sent
 *     to aid in packet recovery.</li>
 *     <li>priority: the thread priority for the incoming message handler thread.</li>
 * </ul>
 *  
 * <p>Java interface describing the properties related to configuration of the incoming
 * message handler. Provides type-safe access to those properties.</p>
 *
 */


@GenerateXmlBinding(elementPath = "incoming-message-handler")
public interface IIncomingMessageHandler extends IModelElementForXml {

	/**
	 * Bound to the incoming-message-handler element. The property constants below register against
	 * this type, so it must come first.
	 */
	ModelElementType TYPE = new ModelElementType( IIncomingMessageHandler.class );

	// *** MaximumTimeVariance ***

	@DefaultValueProvider( impl=OverrideDefaultValueProvider.class, 
			params="cluster-config/incoming-message-handler/maximum-time-variance" )
	@Label( standard="maximum time variance (msec)" )
	@NumericRange(min = "1", max = "1000")
	@Type(base = Integer.class)
	@ValuePropertyCustomBinding( impl=OverrideValuePropertyCustomBinding.class, params="maximum-time-variance" )
	ValueProperty PROP_MAXIMUM_TIME_VARIANCE = new ValueProperty(TYPE, "MaximumTimeVariance");

	// *** PACKET_POOL_MAXIMUM_PACKETS ***
	//This element is applicable only up to Coherence 3.5. 
	//Disable for later versions
	@Enabler( impl=CoherenceVersionEnabler.class, params="3.5]" )
	@DefaultValueProvider( impl=OverrideDefaultValueProvider.class, 
			params="cluster-config/incoming-message-handler/packet-pool/maximum-packets" )
	@Label( standard="packet pool maximum packets" )
	@NumericRange(min = "1", max = "10000")
	@Type(base = Integer.class)
	@ValuePropertyCustomBinding( impl=OverrideValuePropertyCustomBinding.class, params="packet-pool/maximum-packets" )
	ValueProperty PROP_PACKET_POOL_MAXIMUM_PACKETS = new ValueProperty(TYPE, "PacketPoolMaximumPackets");

	// *** PACKET_POOL_SIZE ***
	//This element is applicable only for Coherence 3.6+. 
	//Disable for versions up to 3.6
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@DefaultValueProvider( impl=NumberWithUnitDefaultValueProvider.class, params={"cluster-config/incoming-message-handler/packet-pool/size", "true",
	"16MB"} )
	@Label( standard="packet pool size" )
	@NumericRange(min = "1")
	@Type(base = BigDecimal.class)
	@ValuePropertyCustomBinding( impl=NumberWithUnitPropertyCustomBinding.class, params={"packet-pool/size", "true",
	"16MB"} )
	ValueProperty PROP_PACKET_POOL_SIZE = new ValueProperty(TYPE, "PacketPoolSize");

	//This element is applicable only for Coherence 3.6+. 
	//Disable for versions up to 3.6
	@DefaultValueProvider( impl=NumberWithUnitDefaultValueProvider.class, params={"cluster-config/incoming-message-handler/packet-pool/size", "false",
	"16MB"} )
	@Enabler( impl=CoherenceVersionEnabler.class, params="[3.6" )
	@Type(base = SizeUnit.class)
	@ValuePropertyCustomBinding( impl=NumberWithUnitPropertyCustomBinding.class, params={"packet-pool/size", "false",
	"16MB"} )
	ValueProperty PROP_PACKET_POOL_SIZE_UNIT = new ValueProperty(TYPE, "PacketPoolSizeUnit");

	// *** USE_NACK_PACKETS ***


	@DefaultValueProvider( impl=OverrideDefaultValueProvider.class, 
			params="cluster-config/incoming-message-handler/use-nack-packets" )
	@Label( standard="use negative acknowledgments" )
	@Type(base = Boolean.class)
	@ValuePropertyCustomBinding( impl=OverrideValuePropertyCustomBinding.class, params="use-nack-packets" )
	ValueProperty PROP_USE_NACK_PACKETS = new ValueProperty(TYPE, "UseNackPackets");

	// *** PRIORITY ***


	@DefaultValueProvider( impl=OverrideDefaultValueProvider.class, 
			params="cluster-config/incoming-message-handler/priority" )
	@Label( standard="priority" )
	@NumericRange(min = "1", max = "10")
	@Type(base = Integer.class)
	@ValuePropertyCustomBinding( impl=OverrideValuePropertyCustomBinding.class, params="priority" )
	ValueProperty PROP_PRIORITY = new ValueProperty(TYPE, "Priority");


	/**
	 * Allowed from 1 to 1000 msec. When unset, the value comes from the same element under
	 * cluster-config/incoming-message-handler.
	 */
	Value<Integer> getMaximumTimeVariance();
	void setMaximumTimeVariance( final String maximumTimeVarianceAsString );
	void setMaximumTimeVariance( final Integer maximumTimeVariance );

	/**
	 * The "3.5]" range ends at 3.5 inclusive, so this is disabled from 3.6 on, where the size and
	 * unit pair is enabled instead. The allowed range is 1 to 10000.
	 */
	Value<Integer> getPacketPoolMaximumPackets();
	void setPacketPoolMaximumPackets( final String packetPoolMaximumPacketsAsString );
	void setPacketPoolMaximumPackets( final Integer packetPoolMaximumPackets );

	/**
	 * Size and unit share the packet-pool/size element. The "true" flag picks the number and
	 * "false" picks the unit, so a default of 16MB gives 16 here and MB in the unit. The "16MB"
	 * default appears four times and must stay the same in all of them.
	 */
	Value<BigDecimal> getPacketPoolSize();
	void setPacketPoolSize( final String packetPoolSizeAsString );
	void setPacketPoolSize( final BigDecimal packetPoolSize );

	/**
	 * Enabled for the same versions as the size, so the two are always enabled together.
	 */
	Value<SizeUnit> getPacketPoolSizeUnit();
	void setPacketPoolSizeUnit( final String packetPoolSizeUnitAsString );
	void setPacketPoolSizeUnit( final SizeUnit packetPoolSizeUnit );

	Value<Boolean> getUseNackPackets();
	void setUseNackPackets ( final String useNackPacketsAsString );
	void setUseNackPackets ( final Boolean useNackPackets );

	/**
	 * The range 1 to 10 matches the range of Java thread priorities.
	 */
	Value<Integer> getPriority();
	void setPriority ( final String priorityAsString );
	void setPriority ( final Integer priority );

}
