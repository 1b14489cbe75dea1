/*
 * Describes the packet-publisher section of an operational override descriptor as a Sapphire
 * element model. Each ValueProperty constant carries annotations that bind it to a child XML
 * element, supply its default, limit its range and label it. The getter and setters that follow
 * each constant read and write that value. Most properties pair
 * OverrideValuePropertyCustomBinding, whose path is relative to packet-publisher, with
 * OverrideDefaultValueProvider, whose path repeats it under cluster-config/packet-publisher, so
 * the two strings must change together. The two size settings are each split into a number
 * property and a unit property that share one XML element and are linked by property name.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.SizeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.PacketBufferTypeCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NamedValues.NamedValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Each value property is paired with a getter that returns a Value and two setters: one that takes
 * raw text and one that takes the typed value.
 */
public interface IPacketPublisher extends Element
{
    /**
     * Every PROP_ constant below passes TYPE as its owner, and interface fields initialise in
     * textual order, so this declaration has to stay above them.
     */
    ElementType TYPE = new ElementType( IPacketPublisher.class );

    // *** PacketDelivery ***

    @Type( base = IPacketDelivery.class )
    @XmlBinding( path = "packet-delivery" )
    ImpliedElementProperty PROP_PACKET_DELIVERY = new ImpliedElementProperty( TYPE, "PacketDelivery" );

    /**
     * An implied element property returns its child directly rather than through a handle. The
     * packet-delivery child's own settings are modelled by IPacketDelivery.
     */
    IPacketDelivery getPacketDelivery();

    // *** PacketSizeMaximumLength ***

    @Type( base = Integer.class )
    @Label( standard = "maximum length" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-size/maximum-length" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/packet-size/maximum-length" ) )
    @NumericRange( min = "512" )
    @Documentation( content = "Specifies the packet size in bytes which all cluster members can safely support." +
            "[pbr/]This value must be the same for all members in the cluster. A low value can " +
            "artificially limit the maximum size of the cluster." +
            "[pbr/]This value should be at least 512, and defaults to 64KB." )
    ValueProperty PROP_PACKET_SIZE_MAXIMUM_LENGTH = new ValueProperty( TYPE, "PacketSizeMaximumLength" );

    /**
     * The value comes from the packet-size/maximum-length element under this one. When that
     * element is absent, the default provider reads
     * cluster-config/packet-publisher/packet-size/maximum-length instead. NumericRange rejects
     * anything under 512, for example 256.
     */
    Value<Integer> getPacketSizeMaximumLength();
    /**
     * The String overload stores text as given, while the Integer overload below takes an already
     * parsed number.
     */
    void setPacketSizeMaximumLength( final String value );
    void setPacketSizeMaximumLength( final Integer value );

    // *** PacketSizePreferredLength ***

    @Type( base = Integer.class )
    @Label( standard = "preferred length" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-size/preferred-length" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/packet-size/preferred-length" ) )
    @NumericRange( min = "512" )
    @Documentation( content = "Specifies the preferred size, in bytes, of the DatagramPacket objects that" +
            " will be sent and received on the unicast and multicast sockets." +
            "[pbr/]This value can be larger or smaller then the maximum-length value, and " +
            "need not be the same for all cluster members. The ideal value is one which will fit within the network MTU, leaving " +
            "enough space for either the UDP or TCP packet headers, which are 32, and 52 bytes respectively." +
            "[pbr/]This value should be at least 512, and default to a value based on the local nodes MTU. " +
            "An MTU of 1500 is assumed if the MTU cannot be obtained." )
    ValueProperty PROP_PACKET_SIZE_PREFERRED_LENGTH = new ValueProperty( TYPE, "PacketSizePreferredLength" );

    /**
     * This property has the same floor of 512 and no upper bound. No rule here ties it to the
     * maximum length, so a preferred length larger than the maximum is accepted, as its
     * documentation allows.
     */
    Value<Integer> getPacketSizePreferredLength();
    void setPacketSizePreferredLength( final String value );
    void setPacketSizePreferredLength( final Integer value );

    // *** PacketPoolMaximumPackets ***

    @Type( base = Integer.class )
    @Label( standard = "maximum packets" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-pool/maximum-packets" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/packet-pool/maximum-packets" ) )
    @NumericRange( min = "1", max = "10000" )
    @VersionCompatibility( "3.5]" )
    @Documentation( content = "The maximum number of reusable packets to be utilized by the services responsible " +
            "for publishing and receiving. The pools are intially small, and will grow on demand up to the specified limits." )
    ValueProperty PROP_PACKET_POOL_MAXIMUM_PACKETS = new ValueProperty( TYPE, "PacketPoolMaximumPackets" );

    /**
     * The accepted range is 1 to 10000 inclusive. The closing bracket in "3.5]" makes 3.5 an
     * inclusive upper version bound, while PacketPoolSize starts at 3.6. A descriptor of any
     * single version therefore gets only one of the two pool limits.
     */
    Value<Integer> getPacketPoolMaximumPackets();
    void setPacketPoolMaximumPackets( final String value );
    void setPacketPoolMaximumPackets( final Integer value );

    // *** PacketPoolSize ***

    @Type( base = BigDecimal.class )
    @Label( standard = "size" )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "packet-pool/size", "true", "16MB" } )
    @Service( impl = NumberWithUnitDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/packet-publisher/packet-pool/size" ),
        @Param( name = "isNumber", value = "true" ),
        @Param( name = "default", value = "16MB" )
    } )
    @NumericRange( min = "1" )
    @VersionCompatibility( "[3.6-12.1.2)" )
    ValueProperty PROP_PACKET_POOL_SIZE = new ValueProperty( TYPE, "PacketPoolSize" );

    /**
     * This property holds the number half of packet-pool/size. The binding gets three positional
     * parameters: the path, the isNumber flag "true" and the default text "16MB". The default
     * provider gets the same three by name. The range "[3.6-12.1.2)" includes 3.6 and excludes
     * 12.1.2. NumericRange min 1 rejects 0.
     */
    Value<BigDecimal> getPacketPoolSize();
    void setPacketPoolSize( final String value );
    void setPacketPoolSize( final BigDecimal value );

    // *** PacketPoolSizeUnit ***

    @Type( base = SizeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "packet-pool/size", "false", "16MB" } )
    @VersionCompatibility( "[3.6-12.1.2)" )
    @Services( {
        // This provider differs from PacketPoolSize's only in isNumber "false", so both halves
        // come from one element and one default text. Keep the path and "16MB" identical in both
        // places, or the number and unit defaults drift apart. NumberUnitEnabler finds its partner
        // by the name "PacketPoolSize", so renaming that property means updating this string.
        @Service( impl = NumberWithUnitDefaultValueProvider.class, params = {
            @Param( name = "path", value = "cluster-config/packet-publisher/packet-pool/size" ),
            @Param( name = "isNumber", value = "false" ),
            @Param( name = "default", value = "16MB" )
        } ),
        @Service( impl = NumberUnitEnabler.class, params = { @Param( name = "property", value = "PacketPoolSize" ) } )
    } )
    ValueProperty PROP_PACKET_POOL_SIZE_UNIT = new ValueProperty( TYPE, "PacketPoolSizeUnit" );

    /**
     * The unit is typed as SizeUnit and, unlike its number partner, has no Label.
     */
    Value<SizeUnit> getPacketPoolSizeUnit();
    void setPacketPoolSizeUnit( final String value );
    void setPacketPoolSizeUnit( final SizeUnit value );

    // *** AckDelay ***

    @Type( base = Integer.class )
    @Label( standard = "ACK delay (msec)" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "notification-queueing/ack-delay-milliseconds" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/notification-queueing/ack-delay-milliseconds" ) )
    @NumericRange( min = "0", max = "60000" )
    @Documentation( content = "Specifies the maximum number of milliseconds that the packet publisher will delay before sending an ACK packet." +
            " The ACK packet may be transmitted earlier if number of batched acknowledgments fills the ACK packet." +
            "[pbr/]This value should be substantially lower then the remote node's packet-delivery resend timeout, " +
            "to allow ample time for the ACK to be received and processed by the remote node before the resend timeout expires." )
    ValueProperty PROP_ACK_DELAY = new ValueProperty( TYPE, "AckDelay" );

    /**
     * The range is 0 to 60000 milliseconds inclusive, so 0 is accepted.
     */
    Value<Integer> getAckDelay();
    void setAckDelay( final String value );
    void setAckDelay( final Integer value );

    // *** NackDelay ***

    @Type( base = Integer.class )
    @Label( standard = "NACK delay (msec)" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "notification-queueing/nack-delay-milliseconds" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/notification-queueing/nack-delay-milliseconds" ) )
    @NumericRange( min = "0", max = "60000" )
    @Documentation( content = "Specifies the number of milliseconds that the packet publisher will delay before " +
            "sending a NACK packet." )
    ValueProperty PROP_NACK_DELAY = new ValueProperty( TYPE, "NackDelay" );

    /**
     * This property has the same 0 to 60000 millisecond range as AckDelay and the same
     * binding-and-default pattern.
     */
    Value<Integer> getNackDelay();
    void setNackDelay( final String value );
    void setNackDelay( final Integer value );

    // *** BurstModeMaximumPackets ***

    @Type( base = Integer.class )
    @NamedValues( arbitraryValueLabel = "maximum packets", defaultArbitraryValue = "16",
        namedValues = { @NamedValue( value = "0", label = "no limit" ) } )
    @Label( standard = "maximum packets" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "burst-mode/maximum-packets" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/burst-mode/maximum-packets" ) )
    @NumericRange( min = "0", max = "65535" )
    @VersionCompatibility( "3.5]" )
    @Documentation( content = "Specifies the maximum number of packets that the will be sent in a row without pausing. " +
            "Zero indicates no limit. By setting this value relatively low, Coherence is forced to hold back when sending " +
            "a large number of packets, which may reduce collisions in some instances or allow incoming traffic to be more " +
            "quickly processed." )
    ValueProperty PROP_BURST_MODE_MAXIMUM_PACKETS = new ValueProperty( TYPE, "BurstModeMaximumPackets" );

    /**
     * NamedValues shows 0 as "no limit" and lets any other value be typed, offering 16 as the
     * starting arbitrary value. The named value is valid only because NumericRange starts at 0.
     * The upper bound is 65535, and "3.5]" limits the property to versions up to 3.5.
     */
    Value<Integer> getBurstModeMaximumPackets();
    void setBurstModeMaximumPackets( final String value );
    void setBurstModeMaximumPackets( final Integer value );

    // *** BurstModePauseMilliseconds ***

    @Type( base = Integer.class )
    @Label( standard = "pause (msec)" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "burst-mode/pause-milliseconds" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/burst-mode/pause-milliseconds" ) )
    @NumericRange( min = "0", max = "60000" )
    @VersionCompatibility( "3.5]" )
    @Documentation( content = "Specifies the minimum number of milliseconds to delay between long bursts of packets. " +
            "By increasing this value, Coherence is forced to hold back when sending " +
            "a large number of packets, which may reduce collisions in some instances or allow incoming traffic to be more " +
            "quickly processed." )
    ValueProperty PROP_BURST_MODE_PAUSE_MILLISECONDS = new ValueProperty( TYPE, "BurstModePauseMilliseconds" );

    /**
     * The range is 0 to 60000 milliseconds, under the same 3.5 upper version bound as
     * BurstModeMaximumPackets.
     */
    Value<Integer> getBurstModePauseMilliseconds();
    void setBurstModePauseMilliseconds( final String value );
    void setBurstModePauseMilliseconds( final Integer value );

    // *** TrafficJamMaximumPackets ***

    @Type( base = Integer.class )
    @NamedValues( arbitraryValueLabel = "maximum packets", defaultArbitraryValue = "8192",
        namedValues = { @NamedValue( value = "0", label = "no limit" ) } )
    @Label( standard = "maximum packets" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "traffic-jam/maximum-packets" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/traffic-jam/maximum-packets" ) )
    @NumericRange( min = "0", max = "65535" )
    @Documentation( content = "Specifies the maximum number of pending packets that the Publisher will tolerate " +
            "before determining that it is clogged and must slow down client requests (requests from local " +
            "non-system threads). Zero means no limit. This property prevents most unexpected out-of-memory " +
            "conditions by limiting the size of the resend queue." )
    ValueProperty PROP_TRAFFIC_JAM_MAXIMUM_PACKETS = new ValueProperty( TYPE, "TrafficJamMaximumPackets" );

    /**
     * This follows the burst-mode pattern, with 0 shown as "no limit" and a 0 to 65535 range, but
     * offers 8192 as the starting arbitrary value. It has no version restriction.
     */
    Value<Integer> getTrafficJamMaximumPackets();
    void setTrafficJamMaximumPackets( final String value );
    void setTrafficJamMaximumPackets( final Integer value );

    // *** TrafficJamPauseMilliseconds ***

    @Type( base = Integer.class )
    @Label( standard = "pause (msec)" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "traffic-jam/pause-milliseconds" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/traffic-jam/pause-milliseconds" ) )
    @NumericRange( min = "0", max = "60000" )
    @Documentation( content = "Number of milliseconds that the Publisher will pause a client thread that is " +
            "trying to send a message when the Publisher is clogged. The Publisher will not allow the message to " +
            "go through until the clog is gone, and will repeatedly sleep the thread for the duration specified by this property." )
    ValueProperty PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS = new ValueProperty( TYPE, "TrafficJamPauseMilliseconds" );

    /**
     * The range is 0 to 60000 milliseconds, and 0 is accepted.
     */
    Value<Integer> getTrafficJamPauseMilliseconds();
    void setTrafficJamPauseMilliseconds( final String value );
    void setTrafficJamPauseMilliseconds( final Integer value );

    // *** PacketBuffer ***

    @Type( base = PacketBufferChoice.class )
    @Label(standard = "packet buffer")
    @DefaultValue( text = "NONE" )
    @CustomXmlValueBinding(impl = PacketBufferTypeCustomBinding.class)
    ValueProperty PROP_PACKET_BUFFER_CHOICE = new ValueProperty( TYPE, "PacketBufferChoice" );

    /**
     * Unlike its neighbours, this property has no default provider service. The fixed text "NONE"
     * is its default, and its custom binding takes no path parameter. The accessor names follow
     * the property name "PacketBufferChoice", not the PacketBuffer section heading.
     */
    Value<PacketBufferChoice> getPacketBufferChoice();
    void setPacketBufferChoice(String value);
    void setPacketBufferChoice(PacketBufferChoice value);

    // *** PacketBufferMaximumPackets ***

    @Type( base = Integer.class )
    @Label( standard = "maximum packets" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-buffer/maximum-packets" )
    @Service( impl = OverrideDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/packet-publisher/packet-buffer/maximum-packets" ),
        @Param( name = "default", value = "32" )
    } )
    @NumericRange( min = "1" )
    @Documentation( content = "Specifies the number of packets of maximum size that the datagram socket will be asked " +
            "to size itself to buffer." )
    ValueProperty PROP_PACKET_BUFFER_MAXIMUM_PACKETS = new ValueProperty( TYPE, "PacketBufferMaximumPackets" );

    /**
     * Beside the path, this default provider gets an explicit "default" of "32". The value must be
     * at least 1 and has no upper bound.
     */
    Value<Integer> getPacketBufferMaximumPackets();
    void setPacketBufferMaximumPackets( final String value );
    void setPacketBufferMaximumPackets( final Integer value );

    // *** PacketBufferSize ***

    @Type( base = BigDecimal.class )
    @Label( standard = "size" )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "packet-buffer/size", "true", "16MB" } )
    @Service( impl = NumberWithUnitDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/packet-publisher/packet-buffer/size" ),
        @Param( name = "isNumber", value = "true" ),
        @Param( name = "default", value = "16MB" )
    } )
    @NumericRange( min = "1" )
    @Since( "3.7" )
    ValueProperty PROP_PACKET_BUFFER_SIZE = new ValueProperty( TYPE, "PacketBufferSize" );

    /**
     * This property uses Since "3.7" instead of a version range, so it has no upper version bound.
     * It splits packet-buffer/size into number and unit in the same way as the packet-pool size.
     */
    Value<BigDecimal> getPacketBufferSize();
    void setPacketBufferSize( final String value );
    void setPacketBufferSize( final BigDecimal value );

    // *** PacketBufferSizeUnit ***

    @Type( base = SizeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "packet-buffer/size", "false", "16MB" } )
    @Since( "3.7" )
    @Services( {
        // This mirrors the packet-pool unit services: isNumber "false" with the same path and
        // "16MB" as PacketBufferSize. NumberUnitEnabler points at that property by the name
        // "PacketBufferSize".
        @Service( impl = NumberWithUnitDefaultValueProvider.class, params = {
            @Param( name = "path", value = "cluster-config/packet-publisher/packet-buffer/size" ),
            @Param( name = "isNumber", value = "false" ),
            @Param( name = "default", value = "16MB" )
        } ),
        @Service( impl = NumberUnitEnabler.class, params = { @Param( name = "property", value = "PacketBufferSize" ) } )
    } )
    ValueProperty PROP_PACKET_BUFFER_SIZE_UNIT = new ValueProperty( TYPE, "PacketBufferSizeUnit" );

    /**
     * This is the SizeUnit half of packet-buffer/size, and it shares its default text with
     * PacketBufferSize.
     */
    Value<SizeUnit> getPacketBufferSizeUnit();
    void setPacketBufferSizeUnit( final String value );
    void setPacketBufferSizeUnit( final SizeUnit value );

    // *** Priority ***

    @Type( base = Integer.class )
    @Label( standard = "priority" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "priority" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/priority" ) )
    @NumericRange( min = "1", max = "10" )
    @Documentation( content = "Specifies a priority of the packet publisher execution thread." )
    ValueProperty PROP_PRIORITY = new ValueProperty( TYPE, "Priority" );

    /**
     * Accepted values run from 1 to 10 inclusive, so 0 and 11 are both out of range.
     */
    Value<Integer> getPriority();
    void setPriority( final String value );
    void setPriority( final Integer value );

    // *** Enabled ***

    @Type( base = Boolean.class )
    @Label( standard = "enable TCMP clustering" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "enabled" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-publisher/enabled" ) )
    @Documentation( content = "Specifies if TCMP clustering is enabled. For Coherence editions which support both " +
            "Coherence Extend and Coherence TCMP based clustering, this feature allows TCMP to be disabled to ensure " +
            "that a node only connects via the Extend protocol." )
    ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" );

    /**
     * This value is a Boolean bound to the enabled element. When it is unset, the value comes from
     * cluster-config/packet-publisher/enabled.
     */
    Value<Boolean> getEnabled();
    void setEnabled( final String value );
    void setEnabled( final Boolean value );
}
