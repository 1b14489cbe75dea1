package oracle.eclipse.tools.coherence.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.LessEqualValidator;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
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
 * Cluster configuration override Packet Publisher Model Element interface.
 */
@GenerateXmlBinding( elementPath = "packet-publisher" )
public interface IPacketPublisher extends IModelElementForXml
{
    
    /** IPacketPublisher Model Element Type */
    public static final ModelElementType TYPE = new ModelElementType( IPacketPublisher.class );
    
    // *** PacketDelivery ***
    
    /** PacketDelivery property definition */
    @Type( base = IPacketDelivery.class )
    public static final ElementProperty PROP_PACKET_DELIVERY =
            new ElementProperty( TYPE, "PacketDelivery" ); //$NON-NLS-1$
    
    /**
     * Returns packet delivery configuration.
     *
     * @return packet delivery configuration
     */
    
    IPacketDelivery getPacketDelivery();
    
    // *** PacketSizeMaximumLength ***
    
    /** PacketSizeMaximumLength property definition */
    @Type( base = Integer.class )
    @Label( standard = "maximum length" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "packet-size/maximum-length" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/packet-size/maximum-length" )
    @NumericRange( min = "256", max = "65535" )
    public static final ValueProperty PROP_PACKET_SIZE_MAXIMUM_LENGTH =
            new ValueProperty( TYPE, "PacketSizeMaximumLength" ); //$NON-NLS-1$
    
    /**
     * Returns the maximum size in bytes of a packet that can be sent by the 
     * Datagram Socket based publisher.
     *
     * @return maximum size (in bytes) of a packet that can be sent by the 
     * Datagram Socket based publisher
     */
    
    Value<Integer> getPacketSizeMaximumLength();
    
    /**
     * Sets the value of the PacketSizeMaximumLength property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketSizeMaximumLength( String value );
    
    /**
     * Sets the value of the PacketSizeMaximumLength property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketSizeMaximumLength( Integer value );
    
    // *** PacketSizePreferredLength ***
    
    /** PacketSizePreferredLength property definition */
    @Type( base = Integer.class )
    @Label( standard = "preferred length" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "packet-size/preferred-length" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/packet-size/preferred-length" )
    @NumericRange( min = "256", max = "65535" )
    @Validator( 
        impl = LessEqualValidator.class, 
        params = "PacketSizeMaximumLength" )
    public static final ValueProperty PROP_PACKET_SIZE_PREFERRED_LENGTH =
            new ValueProperty( TYPE, "PacketSizePreferredLength" ); //$NON-NLS-1$
            
    /**
     * Returns the preferred size in bytes of a packet that can be sent by the 
     * Datagram Socket based publisher.
     *
     * @return preferred size in bytes of a packet that can be sent by the 
     * Datagram Socket based publisher
     */
    
    Value<Integer> getPacketSizePreferredLength();
    
    /**
     * Sets the value of the PacketSizePreferredLength property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketSizePreferredLength( String value );
    
    /**
     * Sets the value of the PacketSizePreferredLength property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketSizePreferredLength( Integer value );
    
    // *** PacketPoolMaximumPackets ***
    
    /** PacketPoolMaximumPackets property definition */
    @Type( base = Integer.class )
    @Label( standard = "maximum packets" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "packet-pool/maximum-packets" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/packet-pool/maximum-packets" )
    @NumericRange( min = "1", max = "10000" )
    @Enabler( 
        impl = CoherenceVersionEnabler.class, 
        params = "3.5]" )
    public static final ValueProperty PROP_PACKET_POOL_MAXIMUM_PACKETS =
            new ValueProperty( TYPE, "PacketPoolMaximumPackets" ); //$NON-NLS-1$
            
    /**
     * Returns the maximum number of packets held by this manager's pooling 
     * system.
     *
     * @return maximum number of packets held by this manager's pooling system
     */
    
    Value<Integer> getPacketPoolMaximumPackets();
    
    /**
     * Sets the value of the PacketPoolMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketPoolMaximumPackets( String value );
    
    /**
     * Sets the value of the PacketPoolMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketPoolMaximumPackets( Integer value );
    
    // *** PacketPoolSize ***
    
    /** PacketPoolSize property definition */
    @Type( base = BigDecimal.class )
    @Label( standard = "size" )
    @ValuePropertyCustomBinding(
        impl = NumberWithUnitPropertyCustomBinding.class, 
        params = { "packet-pool/size", "true", "16MB" } )
    @DefaultValueProvider(
        impl = NumberWithUnitDefaultValueProvider.class, 
        params = { "cluster-config/packet-publisher/packet-pool/size", "true", "16MB" } )
    @NumericRange( min = "1" )
    @Enabler( 
        impl = CoherenceVersionEnabler.class, 
        params = "[3.6" )
    public static final ValueProperty PROP_PACKET_POOL_SIZE =
            new ValueProperty( TYPE, "PacketPoolSize" ); //$NON-NLS-1$
            
    /**
     * Returns the memory limit of the packet pooling system. If the memory 
     * limit is exceeded, packet pooling system may drop packets to conserve 
     * memory.
     * <p>
     * This value is expressed in...
     * </p>
     * <ul>
     * <li>bytes</li>
     * <li>KB = (1000 bytes)</li>
     * <li>KiB = (1024 bytes)</li>
     * <li>MB = (1000^2 bytes)</li>
     * <li>MiB = (1024^2 bytes)</li>
     * <li>GB = (1000^3 bytes)</li>
     * <li>GiB = (1024^3 bytes)</li>
     * </ul>
     *
     * @return memory limit of the packet pooling system
     */
    
    Value<BigDecimal> getPacketPoolSize();
    
    /**
     * Sets the value of the PacketPoolSize property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketPoolSize( String value );
    
    /**
     * Sets the value of the PacketPoolSize property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketPoolSize( BigDecimal value );
    
    // *** PacketPoolSizeUnit ***
    
    /** PacketPoolSizeUnit property definition */
    @Type( base = SizeUnit.class )
    @ValuePropertyCustomBinding(
        impl = NumberWithUnitPropertyCustomBinding.class, 
        params = { "packet-pool/size", "false", "16MB" } )
    @DefaultValueProvider(
        impl = NumberWithUnitDefaultValueProvider.class, 
        params = { "cluster-config/packet-publisher/packet-pool/size", "false", "16MB" } )
    @Enabler( 
        impl = CoherenceVersionEnabler.class, 
        params = "[3.6" )
    public static final ValueProperty PROP_PACKET_POOL_SIZE_UNIT =
        new ValueProperty( TYPE, "PacketPoolSizeUnit" ); //$NON-NLS-1$
    
    /**
     * Returns the size unit (e.g. MB).
     *
     * @return size unit (e.g. MB)
     */
    
    Value<SizeUnit> getPacketPoolSizeUnit();
    
    /**
     * Sets the value of the PacketPoolSizeUnit property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketPoolSizeUnit( String value );
    
    /**
     * Sets the value of the PacketPoolSizeUnit property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketPoolSizeUnit( SizeUnit value );
    
    // *** AckDelay ***
    
    /** AckDelay property definition */
    @Type( base = Integer.class )
    @Label( standard = "ACK delay (msec)" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "notification-queueing/ack-delay-milliseconds" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/notification-queueing/ack-delay-milliseconds" )
    @NumericRange( min = "0", max = "60000" )
    public static final ValueProperty PROP_ACK_DELAY =
            new ValueProperty( TYPE, "AckDelay" ); //$NON-NLS-1$
            
    /**
     * Returns the delay (in milliseconds) of the first packet notification - 
     * the time that the publisher will wait for other pending notifications. 
     * By delaying the first notification, the overhead of notification 
     * processing can be reduced.
     *
     * @return delay (in milliseconds) of the first packet notification
     */
    
    Value<Integer> getAckDelay();
    
    /**
     * Sets the value of the AckDelay property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setAckDelay( String value );
    
    /**
     * Sets the value of the AckDelay property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setAckDelay( Integer value );
    
    // *** NackDelay ***
    
    /** NackDelay property definition */
    @Type( base = Integer.class )
    @Label( standard = "NACK delay (msec)" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "notification-queueing/nack-delay-milliseconds" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/notification-queueing/nack-delay-milliseconds" )
    @NumericRange( min = "0", max = "60000" )
    public static final ValueProperty PROP_NACK_DELAY =
            new ValueProperty( TYPE, "NackDelay" ); //$NON-NLS-1$
            
    /**
     * Returns the delay (in milliseconds) of the first packet gap 
     * notification. The notification delay shall always be less than the 
     * re-transmission deferral (the amount of time that a receiver will wait 
     * for a missing packet before assuming that the packet is lost).
     *
     * @return delay (in milliseconds) of the first packet gap notification
     */
    
    Value<Integer> getNackDelay();
    
    /**
     * Sets the value of the NackDelay property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setNackDelay( String value );
    
    /**
     * Sets the value of the NackDelay property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setNackDelay( Integer value );
    
    // *** BurstModeMaximumPackets ***
    
    /** BurstModeMaximumPackets property definition */
    @Type( base = Integer.class )
    @NamedValues( 
        arbitraryValueLabel = "maximum packets", 
        defaultArbitraryValue = "16", 
        namedValues = 
            {
                @NamedValue( value = "0", label = "no limit" )
            } )
    @Label( standard = "maximum packets" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "burst-mode/maximum-packets" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/burst-mode/maximum-packets" )
    @NumericRange( min = "0", max = "65535" )
    @Enabler( 
        impl = CoherenceVersionEnabler.class, 
        params = "3.5]" )
    public static final ValueProperty PROP_BURST_MODE_MAXIMUM_PACKETS =
            new ValueProperty( TYPE, "BurstModeMaximumPackets" ); //$NON-NLS-1$
            
    /**
     * Returns the maximum number of packets that the sender should be allowed 
     * to transmit before waiting for the PauseMilliseconds duration.
     *
     * @return maximum number of packets that the sender should be allowed to 
     * transmit before waiting for the PauseMilliseconds duration
     */
    
    Value<Integer> getBurstModeMaximumPackets();
    
    /**
     * Sets the value of the BurstModeMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setBurstModeMaximumPackets( String value );
    
    /**
     * Sets the value of the BurstModeMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setBurstModeMaximumPackets( Integer value );
    
    // *** BurstModePauseMilliseconds ***
    
    /** BurstModePauseMilliseconds property definition */
    @Type( base = Integer.class )
    @Label( standard = "pause (msec)" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "burst-mode/pause-milliseconds" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/burst-mode/pause-milliseconds" )
    @NumericRange( min = "0", max = "60000" )
    @Enabler( 
        impl = CoherenceVersionEnabler.class, 
        params = "3.5]" )
    public static final ValueProperty PROP_BURST_MODE_PAUSE_MILLISECONDS =
            new ValueProperty( TYPE, "BurstModePauseMilliseconds" ); //$NON-NLS-1$
            
    /**
     * Returns the number of milliseconds that the publisher should wait 
     * after sending a burst.
     *
     * @return number of milliseconds that the publisher should wait after 
     * sending a burst
     */
    
    Value<Integer> getBurstModePauseMilliseconds();
    
    /**
     * Sets the value of the BurstModePauseMilliseconds property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setBurstModePauseMilliseconds( String value );
    
    /**
     * Sets the value of the BurstModePauseMilliseconds property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setBurstModePauseMilliseconds( Integer value );
    
    // *** TrafficJamMaximumPackets ***
    
    /** TrafficJamMaximumPackets property definition */
    @Type( base = Integer.class )
    @NamedValues( 
        arbitraryValueLabel = "maximum packets", 
        defaultArbitraryValue = "8192", 
        namedValues = 
            {
                @NamedValue( value = "0", label = "no limit" )
            } )
    @Label( standard = "maximum packets" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "traffic-jam/maximum-packets" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/traffic-jam/maximum-packets" )
    @NumericRange( min = "0", max = "65535" )
    public static final ValueProperty PROP_TRAFFIC_JAM_MAXIMUM_PACKETS =
            new ValueProperty( TYPE, "TrafficJamMaximumPackets" ); //$NON-NLS-1$
            
    /**
     * Returns the maximum number of packets that can be in the resend queue 
     * waiting for acknowledgment. Upon reaching this number, the publisher 
     * will wait until the queue is reduced before any new packets can be 
     * queued for resend or initial delivery.
     *
     * @return maximum number of packets that can be in the resend queue 
     * waiting for acknowledgment
     */
    
    Value<Integer> getTrafficJamMaximumPackets();
    
    /**
     * Sets the value of the TrafficJamMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setTrafficJamMaximumPackets( String value );
    
    /**
     * Sets the value of the TrafficJamMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setTrafficJamMaximumPackets( Integer value );
    
    // *** TrafficJamPauseMilliseconds ***
    
    /** TrafficJamPauseMilliseconds property definition */
    @Type( base = Integer.class )
    @Label( standard = "pause (msec)" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "traffic-jam/pause-milliseconds" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/traffic-jam/pause-milliseconds" )
    @NumericRange( min = "0", max = "60000" )
    public static final ValueProperty PROP_TRAFFIC_JAM_PAUSE_MILLISECONDS =
            new ValueProperty( TYPE, "TrafficJamPauseMilliseconds" ); //$NON-NLS-1$
            
    /**
     * Returns the number of milliseconds to pause before resuming packet 
     * transmission.
     *
     * @return number of milliseconds to pause before resuming packet 
     * transmission
     */
    
    Value<Integer> getTrafficJamPauseMilliseconds();
    
    /**
     * Sets the value of the TrafficJamPauseMilliseconds property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setTrafficJamPauseMilliseconds( String value );
    
    /**
     * Sets the value of the TrafficJamPauseMilliseconds property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setTrafficJamPauseMilliseconds( Integer value );
    
    // *** PacketBufferMaximumPackets ***
    
    /** PacketBufferMaximumPackets property definition */
    @Type( base = Integer.class )
    @Label( standard = "maximum packets" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "packet-buffer/maximum-packets" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/packet-buffer/maximum-packets" )
    @NumericRange( min = "1" )
    public static final ValueProperty PROP_PACKET_BUFFER_MAXIMUM_PACKETS =
            new ValueProperty( TYPE, "PacketBufferMaximumPackets" ); //$NON-NLS-1$
            
    /**
     * Returns the number of packets that can optimistically be outgoing 
     * before delivery confirmation is required.
     *
     * @return number of packets that can optimistically be outgoing before 
     * delivery confirmation is required
     */
    
    Value<Integer> getPacketBufferMaximumPackets();
    
    /**
     * Sets the value of the PacketBufferMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketBufferMaximumPackets( String value );
    
    /**
     * Sets the value of the PacketBufferMaximumPackets property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPacketBufferMaximumPackets( Integer value );
    
    // *** Priority ***
    
    /** Priority property definition */
    @Type( base = Integer.class )
    @Label( standard = "priority" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "priority" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/priority" )
    @NumericRange( min = "1", max = "10" )
    public static final ValueProperty PROP_PRIORITY =
            new ValueProperty( TYPE, "Priority" ); //$NON-NLS-1$
            
    /**
     * Returns the thread priority for the daemon threads used by the packet 
     * publisher.
     *
     * @return thread priority for the daemon threads used by the packet 
     * publisher
     */
    
    Value<Integer> getPriority();
    
    /**
     * Sets the value of the Priority property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPriority( String value );
    
    /**
     * Sets the value of the Priority property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setPriority( Integer value );
    
    // *** Enabled ***
    
    /** Enabled property definition */
    @Type( base = Boolean.class )
    @Label( standard = "enable TCMP clustering" )
    @ValuePropertyCustomBinding(
        impl = OverrideValuePropertyCustomBinding.class, 
        params = "enabled" )
    @DefaultValueProvider(
        impl = OverrideDefaultValueProvider.class, 
        params = "cluster-config/packet-publisher/enabled" )
    public static final ValueProperty PROP_ENABLED =
            new ValueProperty( TYPE, "Enabled" ); //$NON-NLS-1$
            
    /**
     * Returns whether the Datagram Socket based packet publisher has been 
     * explicitly enabled or disabled.
     *
     * @return whether the Datagram Socket based packet publisher has been 
     * explicitly enabled or disabled
     */
    
    Value<Boolean> getEnabled();
    
    /**
     * Sets the value of the Enabled property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setEnabled( String value );
    
    /**
     * Sets the value of the Enabled property.
     *
     * @param value the new value or null to clear the property
     */
    
    void setEnabled( Boolean value );
    
}
