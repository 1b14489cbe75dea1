/*
 * Models packet delivery timing, flow control and packet bundling. Each field is bound to a path
 * inside the packet-delivery element and takes its default from the matching
 * cluster-config/packet-publisher/packet-delivery path. Integer and Double settings are
 * range-checked by annotations, and the outstanding minimum is also passed to LessEqualValidator
 * together with the outstanding maximum's property name. The bundling deferral time is split into
 * a BigDecimal and an AllRefreshUnit bound to one XML path through the number-with-unit binding,
 * which here receives only two params. The pause-detection maximum uses named values so that 0
 * appears as a labelled choice.
 */
package oracle.eclipse.tools.coherence.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.internal.LessEqualValidator;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NamedValues.NamedValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

/**
 * Unlike the multicast listener, the default paths include a packet-publisher level above this
 * element, so each default path is cluster-config/packet-publisher/packet-delivery/ followed by
 * the binding path; for example, "resend-milliseconds" pairs with
 * cluster-config/packet-publisher/packet-delivery/resend-milliseconds.
 */
@GenerateXmlBinding(elementPath = "packet-delivery")
public interface IPacketDelivery extends IModelElementForXml {
	
	// *** TYPE ***

	ModelElementType TYPE = new ModelElementType(IPacketDelivery.class);

	// *** RESEND ***

	@Type(base = Integer.class)
	@Label(standard = "resend (msec)")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"resend-milliseconds"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/resend-milliseconds"})
	@NumericRange(min = "10", max = "1000")
	ValueProperty PROP_RESEND = new ValueProperty(TYPE, "Resend");
	/**
	 * The resend interval in milliseconds is limited to 10..1000.
	 */
	Value<Integer> getResend();
	/**
	 * Raw text is kept even when it is out of range or non-numeric, and validation reports it
	 * instead of rejecting the write.
	 */
	void setResend(String value);
	void setResend(Integer value);

	// *** TIMEOUT ***

	@Type(base = Integer.class)
	@Label(standard = "timeout (msec)")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"timeout-milliseconds"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/timeout-milliseconds"})
	@NumericRange(min = "1000", max = "1000000")
	ValueProperty PROP_TIMEOUT = new ValueProperty(TYPE, "Timeout");
	/**
	 * The timeout in milliseconds is limited to 1000..1000000; its lower bound equals the resend
	 * upper bound of 1000, but no validator relates the two fields.
	 */
	Value<Integer> getTimeout();
	void setTimeout(String value);
	void setTimeout(Integer value);

	// *** HEARTBEAT ***

	@Type(base = Integer.class)
	@Label(standard = "heartbeat (msec)")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"heartbeat-milliseconds"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/heartbeat-milliseconds"})
	@NumericRange(min = "100", max = "60000")
	ValueProperty PROP_HEARTBEAT = new ValueProperty(TYPE, "Heartbeat");
	/**
	 * The heartbeat in milliseconds is limited to 100..60000.
	 */
	Value<Integer> getHeartbeat();
	void setHeartbeat(String value);
	void setHeartbeat(Integer value);

	// *** FLOW CONTROL ENABLED ***

	@Type(base = Boolean.class)
	@Label(standard = "enable flow control")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"flow-control/enabled"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/flow-control/enabled"})
	ValueProperty PROP_FLOW_CONTROL_ENABLED = new ValueProperty(TYPE, "FlowControlEnabled");
	/**
	 * This Boolean sits at flow-control/enabled. The pause-detection and outstanding-packets
	 * settings below live under the same flow-control parent, but no enabler ties them to this
	 * flag, so they stay editable when it is false.
	 */
	Value<Boolean> getFlowControlEnabled();
	/**
	 * Takes text such as "true" or "false"; other text is stored and left to validation.
	 */
	void setFlowControlEnabled(String value);
	void setFlowControlEnabled(Boolean value);

	// *** FLOW CONTROL MAXIMUM PACKETS ***

	@Type(base = Integer.class)
	@NamedValues(
		arbitraryValueLabel="maximum packets", 
		defaultArbitraryValue="16", 
		namedValues={
			@NamedValue(value="0", label="disable pause detection")
		}            
	)        
	@Label(standard = "maximum packets")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"flow-control/pause-detection/maximum-packets"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/flow-control/pause-detection/maximum-packets"})
	@NumericRange(min = "0", max = "65535")
	ValueProperty PROP_FLOW_CONTROL_MAXIMUM_PACKETS = new ValueProperty(TYPE, "FlowControlMaximumPackets");
	Value<Integer> getFlowControlMaximumPackets();
	void setFlowControlMaximumPackets(String value);
	void setFlowControlMaximumPackets(Integer value);

	// *** FLOW CONTROL OUTSTANDING MAXIMUM PACKETS ***

	@Type(base = Integer.class)
	@Label(standard = "maximum packets")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"flow-control/outstanding-packets/maximum-packets"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/flow-control/outstanding-packets/maximum-packets"})
	@NumericRange(min = "1", max = "65535")
	ValueProperty PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS = new ValueProperty(TYPE, "FlowControlOutstandingMaximumPackets");
	/**
	 * Shares the label "maximum packets" with the pause-detection field and differs from it only
	 * in its binding path, outstanding-packets rather than pause-detection. Its minimum is 1, not
	 * 0.
	 */
	Value<Integer> getFlowControlOutstandingMaximumPackets();
	void setFlowControlOutstandingMaximumPackets(String value);
	void setFlowControlOutstandingMaximumPackets(Integer value);

	// *** FLOW CONTROL OUTSTANDING MINIMUM PACKETS ***

	@Type(base = Integer.class)
	@Label(standard = "minimum packets")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"flow-control/outstanding-packets/minimum-packets"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/flow-control/outstanding-packets/minimum-packets"})
	@NumericRange(min = "1", max = "65535")
	@Validator(
		impl = LessEqualValidator.class,
		params = {"FlowControlOutstandingMaximumPackets"}
	)
	ValueProperty PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS = new ValueProperty(TYPE, "FlowControlOutstandingMinimumPackets");
	/**
	 * Besides the 1..65535 range, LessEqualValidator receives the string
	 * "FlowControlOutstandingMaximumPackets", which must match the name given to
	 * PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS exactly. Renaming that property without
	 * updating this param breaks the link between the two.
	 */
	Value<Integer> getFlowControlOutstandingMinimumPackets();
	void setFlowControlOutstandingMinimumPackets(String value);
	void setFlowControlOutstandingMinimumPackets(Integer value);

	// *** PACKET BUNDLING MAXIMUM DEFERRAL TIME ***

	@Type(base = BigDecimal.class)
	@Label(standard = "maximum deferral time")
	@ValuePropertyCustomBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {"packet-bundling/maximum-deferral-time", "true"})
	@DefaultValueProvider(impl = NumberWithUnitDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/packet-bundling/maximum-deferral-time", "true"})
	@NumericRange(min = "0")
	ValueProperty PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME = new ValueProperty(TYPE, "PacketBundlingMaximumDeferralTime");
	Value<BigDecimal> getPacketBundlingMaximumDeferralTime();
	void setPacketBundlingMaximumDeferralTime(String value);
	void setPacketBundlingMaximumDeferralTime(BigDecimal value);

	/**
	 * This is the unit half of maximum-deferral-time, marked by the "false" flag on the same path.
	 * Its type is AllRefreshUnit, not SizeUnit, and it carries no label or range.
	 */
	@Type(base = AllRefreshUnit.class)
	@ValuePropertyCustomBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {"packet-bundling/maximum-deferral-time", "false"})
	@DefaultValueProvider(impl = NumberWithUnitDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/packet-bundling/maximum-deferral-time", "false"})
	ValueProperty PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT = new ValueProperty(TYPE, "PacketBundlingMaximumDeferralTimeUnit");
	/**
	 * The String setter keeps unit text as typed, while the AllRefreshUnit setter takes an enum
	 * constant.
	 */
	Value<AllRefreshUnit> getPacketBundlingMaximumDeferralTimeUnit();
	void setPacketBundlingMaximumDeferralTimeUnit(String value);
	void setPacketBundlingMaximumDeferralTimeUnit(AllRefreshUnit value);

	// *** PACKET BUNDLING AGGRESSION FACTOR ***

	@Type(base = Double.class)
	@Label(standard = "aggression factor")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = {"packet-bundling/aggression-factor"})
	@DefaultValueProvider(impl = OverrideDefaultValueProvider.class, params = {"cluster-config/packet-publisher/packet-delivery/packet-bundling/aggression-factor"})
	@NumericRange(min = "0", max = "1000")
	ValueProperty PROP_PACKET_BUNDLING_AGGRESSION_FACTOR = new ValueProperty(TYPE, "PacketBundlingAggressionFactor");
	/**
	 * Typed as Double rather than Integer, so fractional factors such as 0.5 are accepted. The
	 * 0..1000 range applies to the parsed number, so 1000.5 is reported.
	 */
	Value<Double> getPacketBundlingAggressionFactor();
	void setPacketBundlingAggressionFactor(String value);
	void setPacketBundlingAggressionFactor(Double value);

}
