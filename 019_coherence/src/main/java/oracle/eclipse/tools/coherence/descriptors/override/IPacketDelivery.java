/*
 * Models the packet-delivery settings of the cluster packet publisher in a Coherence operational
 * override: the resend, timeout and heartbeat intervals, flow control, and packet bundling. Every
 * scalar is bound through a custom binding given its path relative to this element and a
 * default-value service given the full path from cluster-config. Ranges and the rule that links
 * two fields are declared as annotations and checked by Sapphire validation, which reports bad
 * values rather than refusing them. The outstanding-packet minimum and maximum each carry the same
 * min-not-above-max rule, each with its own message. The maximum deferral time is split into a
 * number and a unit that bind to one XML element.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Validation;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Fact;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IPacketDelivery extends Element {

    /**
     * Every property constant below is built from TYPE, and interface fields initialize in textual
     * order, so TYPE has to come first.
     */
    ElementType TYPE = new ElementType(IPacketDelivery.class);

    /**
     * Resend wait in milliseconds, valid from 10 to 1000 inclusive: 5 is flagged and 10 passes.
     * The top of this range equals the bottom of the timeout range, but no rule links the two
     * fields.
     */
    @Type(base = Integer.class)
    @Label(standard = "resend (msec)")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("resend-milliseconds")))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/resend-milliseconds"))) })
    @NumericRange(min = "10", max = "1000")
    @Documentation(content = ("For packets which require confirmation, specifies the minimum amount of time in milliseconds to wait for a corresponding ACK packet, before resending a packet."))
    ValueProperty PROP_RESEND = new ValueProperty(TYPE, "Resend");

    /**
     * An out-of-range entry such as 5 stays stored in the Value and is reported by validation
     * rather than refused.
     */
    Value<Integer> getResend();

    void setResend(String value);

    void setResend(Integer value);

    /**
     * Total resend window in milliseconds, valid from 1000 to 1000000 inclusive, that is 1 second
     * to 1000 seconds.
     */
    @Type(base = Integer.class)
    @Label(standard = "timeout (msec)")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("timeout-milliseconds")))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/timeout-milliseconds"))) })
    @NumericRange(min = "1000", max = "1000000")
    @Documentation(content = ("For packets which require confirmation, specifies the maximum amount of time, in milliseconds, that a packet will be resent. After this timeout expires Coherence will make a determination if the recipient is to be considered \"dead\". This determination takes additional data into account, such as if other nodes are still able to communicate with the recipient."))
    ValueProperty PROP_TIMEOUT = new ValueProperty(TYPE, "Timeout");

    Value<Integer> getTimeout();

    void setTimeout(String value);

    void setTimeout(Integer value);

    /**
     * Heartbeat interval in milliseconds, valid from 100 to 60000 inclusive, that is 0.1 second to
     * 60 seconds.
     */
    @Type(base = Integer.class)
    @Label(standard = "heartbeat (msec)")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("heartbeat-milliseconds")))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/heartbeat-milliseconds"))) })
    @NumericRange(min = "100", max = "60000")
    @Documentation(content = ("Specifies the interval between heartbeats. Each member issues a unicast heartbeat, and the most senior member issues the cluster heartbeat, which is a broadcast message. The heartbeat is used by the tcp-ring-listener as part of fast death detection."))
    ValueProperty PROP_HEARTBEAT = new ValueProperty(TYPE, "Heartbeat");

    Value<Integer> getHeartbeat();

    void setHeartbeat(String value);

    void setHeartbeat(Integer value);

    /**
     * Boolean switch bound to flow-control/enabled; the String setter takes the text form, such as
     * "true".
     */
    @Type(base = Boolean.class)
    @Label(standard = "enable flow control")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("flow-control/enabled")))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/flow-control/enabled"))) })
    @Documentation(content = ("Specifies if flow control is enabled."))
    ValueProperty PROP_FLOW_CONTROL_ENABLED = new ValueProperty(TYPE, "FlowControlEnabled");

    Value<Boolean> getFlowControlEnabled();

    void setFlowControlEnabled(String value);

    void setFlowControlEnabled(Boolean value);

    @Type(base = Integer.class)
    @NamedValues(arbitraryValueLabel = ("maximum packets"), defaultArbitraryValue = (("16")), namedValues = {
            @NamedValues.NamedValue(value = (("0")), label = (("disable pause detection"))) })
    @Label(standard = "maximum packets")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("flow-control/pause-detection/maximum-packets")))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/flow-control/pause-detection/maximum-packets"))) })
    @NumericRange(min = "0")
    @Documentation(content = ("The maximum number of packets that will be resent to an unresponsive cluster node before assuming that the node is paused. Specifying a value of 0 will disable pause detection."))
    ValueProperty PROP_FLOW_CONTROL_MAXIMUM_PACKETS = new ValueProperty(TYPE, "FlowControlMaximumPackets");

    Value<Integer> getFlowControlMaximumPackets();

    void setFlowControlMaximumPackets(String value);

    void setFlowControlMaximumPackets(Integer value);

    @Type(base = Integer.class)
    @Label(standard = "maximum packets")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("flow-control/outstanding-packets/maximum-packets")))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/flow-control/outstanding-packets/maximum-packets"))) })
    @NumericRange(min = "256")
    @Validation(rule = "${ FlowControlOutstandingMinimumPackets <= FlowControlOutstandingMaximumPackets }", message = ("Must be greater than or equal to minimum packets."))
    @Fact(statement = "Must be greater than or equal to minimum packets.")
    @Documentation(content = ("The maximum number of unconfirmed packets that will be sent to a cluster node before packets addressed to that node will be deferred."))
    ValueProperty PROP_FLOW_CONTROL_OUTSTANDING_MAXIMUM_PACKETS = new ValueProperty(TYPE,
            "FlowControlOutstandingMaximumPackets");

    /**
     * Reading this value alone does not apply the cross-field rule; that check comes from
     * validating the property.
     */
    Value<Integer> getFlowControlOutstandingMaximumPackets();

    void setFlowControlOutstandingMaximumPackets(String value);

    void setFlowControlOutstandingMaximumPackets(Integer value);

    @Type(base = Integer.class)
    @Label(standard = "minimum packets")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("flow-control/outstanding-packets/minimum-packets")))
    @NumericRange(min = "16")
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/flow-control/outstanding-packets/minimum-packets"))) })
    @Validation(rule = "${ FlowControlOutstandingMinimumPackets <= FlowControlOutstandingMaximumPackets }", message = ("Must be less than or equal to maximum packets."))
    @Fact(statement = "Must be less than or equal to maximum packets.")
    @Documentation(content = ("The lower bound on the range for the number of unconfirmed packets that will be sent to a cluster node before packets addressed to that node will be deferred."))
    ValueProperty PROP_FLOW_CONTROL_OUTSTANDING_MINIMUM_PACKETS = new ValueProperty(TYPE,
            "FlowControlOutstandingMinimumPackets");

    /**
     * Returns the minimum whose text the shared rule compares against
     * FlowControlOutstandingMaximumPackets.
     */
    Value<Integer> getFlowControlOutstandingMinimumPackets();

    void setFlowControlOutstandingMinimumPackets(String value);

    void setFlowControlOutstandingMinimumPackets(Integer value);

    @Type(base = BigDecimal.class)
    @Label(standard = "maximum deferral time")
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {
            ("packet-bundling/maximum-deferral-time"), ("true"), ("1us") })
    @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/packet-bundling/maximum-deferral-time"))),
            @Service.Param(name = "isNumber", value = ("true")),
            @Service.Param(name = "default", value = ("1us")) })
    @NumericRange(min = "0")
    @Documentation(content = ("The maximum amount of time to defer a packet while waiting for additional packets to bundle. A value of zero will result in the algorithm not waiting, and only bundling the readily accessible packets. A value greater than zero will cause some transmission deferral while waiting for additional packets to become available. This value is typically set below 250 microseconds to avoid a detrimental throughput impact. If the units are not specified, nanoseconds are assumed."))
    ValueProperty PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME = new ValueProperty(TYPE,
            "PacketBundlingMaximumDeferralTime");

    /**
     * Holds only the numeric part; the unit is read from PacketBundlingMaximumDeferralTimeUnit, so
     * both are needed to know the full time.
     */
    Value<BigDecimal> getPacketBundlingMaximumDeferralTime();

    void setPacketBundlingMaximumDeferralTime(String value);

    void setPacketBundlingMaximumDeferralTime(BigDecimal value);

    /**
     * Unit half of the same XML element, typed as AllRefreshUnit and chosen by the "false" flag;
     * NumberUnitEnabler receives the name string "PacketBundlingMaximumDeferralTime", which must
     * match the number property's name.
     */
    @Type(base = AllRefreshUnit.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params = {
            ("packet-bundling/maximum-deferral-time"), ("false"), ("1us") })
    @Services(value = {
            @Service(impl = NumberWithUnitDefaultValueProvider.class, params = {
                    @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/packet-bundling/maximum-deferral-time"))),
                    @Service.Param(name = "isNumber", value = ("false")),
                    @Service.Param(name = "default", value = ("1us")) }),
            @Service(impl = NumberUnitEnabler.class, params = { @Service.Param(name = "property", value = ("PacketBundlingMaximumDeferralTime")) }) })
    ValueProperty PROP_PACKET_BUNDLING_MAXIMUM_DEFERRAL_TIME_UNIT = new ValueProperty(TYPE,
            "PacketBundlingMaximumDeferralTimeUnit");;

    Value<AllRefreshUnit> getPacketBundlingMaximumDeferralTimeUnit();

    void setPacketBundlingMaximumDeferralTimeUnit(String value);

    void setPacketBundlingMaximumDeferralTimeUnit(AllRefreshUnit value);

    /**
     * Real-valued factor from 0 to 1000 inclusive, so fractions such as 0.5 validate while 1000.5
     * or -0.1 are flagged.
     */
    @Type(base = Double.class)
    @Label(standard = "aggression factor")
    @CustomXmlValueBinding(impl = OverrideValuePropertyCustomBinding.class, params = (("packet-bundling/aggression-factor")))
    @Service(impl = OverrideDefaultValueProvider.class, params = {
            @Service.Param(name = "path", value = (("cluster-config/packet-publisher/packet-delivery/packet-bundling/aggression-factor"))) })
    @NumericRange(min = "0", max = "1000")
    @Documentation(content = ("Specifies the aggressiveness of the packet deferral algorithm. Where as the maximum-deferral-time element defines the upper limit on the deferral time, the aggression-factor influences the average deferral time. The higher the aggression value, the longer the Publisher may wait for additional packets. The factor may be expressed as a real number, and often times values between 0.0 and 1.0 will be allow for high packet utilization while keeping latency to a minimum."))
    ValueProperty PROP_PACKET_BUNDLING_AGGRESSION_FACTOR = new ValueProperty(TYPE, "PacketBundlingAggressionFactor");

    /**
     * Stored as Double, so values keep their fractional part rather than being rounded to whole
     * numbers.
     */
    Value<Double> getPacketBundlingAggressionFactor();

    void setPacketBundlingAggressionFactor(String value);

    void setPacketBundlingAggressionFactor(Double value);
}
