/*
 * Models the advanced cluster settings of an override document. It has nested elements for the
 * packet publisher, message handlers, authorized hosts, quorum policy and service guardian, plus
 * scalar settings for the TCP ring listener, shutdown listener and packet speaker. Most scalars
 * use the same scheme as the other override types: a relative binding plus a default looked up
 * under cluster-config. Some properties depend on one another: the socket-closed-exceptions limit
 * is enabled only while the ring listener is enabled, and the IP timeout is split into a number
 * and a unit that share one XML element. Three properties also carry a CoherenceVersionEnabler
 * with bracketed bounds.
 */
package oracle.eclipse.tools.coherence.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.ShutdownEnabledCustomBinding;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.EnabledByBooleanProperty;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NamedValues.NamedValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

/**
 * The binding paths below start at tcp-ring-listener, shutdown-listener or packet-speaker, while
 * the matching default paths add a cluster-config prefix. These values are therefore located
 * relative to the cluster-config element rather than to a child of it.
 */
@GenerateXmlBinding
public interface IClusterConfigAdvanced extends IModelElementForXml
{
	ModelElementType TYPE = new ModelElementType( IClusterConfigAdvanced.class );

	@Type( base = IPacketPublisher.class )
	ElementProperty PROP_PACKET_PUBLISHER = new ElementProperty( TYPE, "PacketPublisher" );
	IPacketPublisher getPacketPublisher();
	
	@Type( base = IIncomingMessageHandler.class )
	ElementProperty PROP_INCOMING_MESSAGE_HANDLER = new ElementProperty( TYPE, "IncomingMessageHandler" );
	IIncomingMessageHandler getIncomingMessageHandler();
	
	@Type( base = IOutgoingMessageHandler.class )
	ElementProperty PROP_OUTGOING_MESSAGE_HANDLER = new ElementProperty( TYPE, "OutgoingMessageHandler" );
	IOutgoingMessageHandler getOutgoingMessageHandler();
	
	@Type( base = IAuthorizedHosts.class )
	ElementProperty PROP_AUTHORIZED_HOSTS = new ElementProperty( TYPE, "AuthorizedHosts" );
	IAuthorizedHosts getAuthorizedHosts();
	
	@Type( base = Boolean.class )
	@Label( standard = "enable TCP ring listener" )
	@ValuePropertyCustomBinding( 
	    impl = OverrideValuePropertyCustomBinding.class,
	    params = { "tcp-ring-listener/enabled" } 
	)
	@DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/tcp-ring-listener/enabled" } 
    )
	ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" );
	Value<Boolean> getEnabled();
	void setEnabled( String value );
	void setEnabled( Boolean value );

	/**
	 * This property is enabled only when Enabled is true and the version enabler accepts its bound
	 * 3.5]. The IP timeout pair uses [3.6 instead, so the two sets carry opposite-facing bounds.
	 * The value must be at least 1, with no upper limit.
	 */
	@Type( base = Integer.class )
	@Label( standard = "maximum socket closed exceptions" )
    @ValuePropertyCustomBinding( 
        impl = OverrideValuePropertyCustomBinding.class,
        params = { "tcp-ring-listener/maximum-socket-closed-exceptions" } 
    )
	@DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/tcp-ring-listener/maximum-socket-closed-exceptions" } 
    )
	@NumericRange( min = "1" )
    @EnabledByBooleanProperty( "Enabled" )
	@Enabler( impl = CoherenceVersionEnabler.class, params = "3.5]" )
	ValueProperty PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS = new ValueProperty( TYPE, "MaximumSocketClosedExceptions" );
	Value<Integer> getMaximumSocketClosedExceptions();
	void setMaximumSocketClosedExceptions( String value );
	void setMaximumSocketClosedExceptions( Integer value );

	/**
	 * The number half and the unit half of the IP timeout bind to the same
	 * tcp-ring-listener/ip-timeout element, which holds one combined text such as 15s. The second
	 * parameter is true for this BigDecimal half and false for the unit half, and 15s is passed to
	 * both. Keep the path and the 15s value identical in all four annotations of the pair.
	 */
	@Type( base = BigDecimal.class )
	@Label( standard = "IP timeout" )
    @ValuePropertyCustomBinding( 
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "tcp-ring-listener/ip-timeout", "true", "15s" } 
    )
	@DefaultValueProvider( 
        impl = NumberWithUnitDefaultValueProvider.class, 
        params = { "cluster-config/tcp-ring-listener/ip-timeout", "true", "15s" } 
    )
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
	ValueProperty PROP_IP_TIMEOUT = new ValueProperty( TYPE, "IpTimeout" );
	Value<BigDecimal> getIpTimeout();
	void setIpTimeout( String value );
	void setIpTimeout( BigDecimal value );

	/**
	 * RefreshUnit supplies the allowed unit values. Changing only this property's path or default
	 * would leave the two halves describing different elements.
	 */
	@Type( base = RefreshUnit.class )
	@Label( standard = "IP timeout unit" )
    @ValuePropertyCustomBinding( 
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "tcp-ring-listener/ip-timeout", "false", "15s" } 
    )
	@DefaultValueProvider( 
        impl = NumberWithUnitDefaultValueProvider.class, 
        params = { "cluster-config/tcp-ring-listener/ip-timeout", "false", "15s" } 
    )
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
	ValueProperty PROP_IP_TIMEOUT_UNIT = new ValueProperty( TYPE, "IpTimeoutUnit" );
    Value<RefreshUnit> getIpTimeoutUnit();
    void setIpTimeoutUnit( String value );
    void setIpTimeoutUnit( RefreshUnit value );
    
	/**
	 * The listen backlog has a lower bound of 1 and no upper bound.
	 */
	@Type( base = Integer.class )
	@Label( standard = "listen backlog" )
    @ValuePropertyCustomBinding( 
        impl = OverrideValuePropertyCustomBinding.class,
        params = { "tcp-ring-listener/listen-backlog" } 
    )
	@DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/tcp-ring-listener/listen-backlog" } 
    )
	@NumericRange( min = "1" )
	ValueProperty PROP_LISTEN_BACKLOG = new ValueProperty( TYPE, "ListenBacklog" );
    Value<Integer> getListenBacklog();
    void setListenBacklog( String value );
    void setListenBacklog( Integer value );

	/**
	 * This is the ring-listener priority, checked to the inclusive range 1..10 like the other
	 * priorities in this model.
	 */
	@Type( base = Integer.class )
	@Label( standard = "priority" )
    @ValuePropertyCustomBinding( 
        impl = OverrideValuePropertyCustomBinding.class,
        params = { "tcp-ring-listener/priority" } 
    )
	@DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/tcp-ring-listener/priority" } 
    )
    @NumericRange( min = "1", max = "10" )
    ValueProperty PROP_PRIORITY = new ValueProperty( TYPE, "Priority" );
    Value<Integer> getPriority();
    void setPriority( String value );
    void setPriority( Integer value );

    /**
     * Unlike its neighbours, this property binds through ShutdownEnabledCustomBinding, with values
     * typed as ShutdownEnabled. Its default still comes from the shared override provider at
     * cluster-config/shutdown-listener/enabled.
     */
    @Type( base = ShutdownEnabled.class )
    @Label( standard = "enabled" )
    @ValuePropertyCustomBinding( 
        impl = ShutdownEnabledCustomBinding.class,
        params = { "shutdown-listener/enabled" } 
    )
    @DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/shutdown-listener/enabled" } 
    )
    ValueProperty PROP_SHUTDOWN_ENABLED = new ValueProperty( TYPE, "ShutdownEnabled" );
    Value<ShutdownEnabled> getShutdownEnabled();
    void setShutdownEnabled( String value );
    void setShutdownEnabled( ShutdownEnabled value );

	@Type( base = Integer.class )
	@NamedValues
	(
		arbitraryValueLabel = "volume threshold",
	    defaultArbitraryValue = "32",
	    namedValues = { @NamedValue( value = "0", label = "always use the speaker" ) }
	)
	@Label( standard = "volume threshold (minimum packets)" )
    @ValuePropertyCustomBinding( 
        impl = OverrideValuePropertyCustomBinding.class,
        params = { "packet-speaker/volume-threshold/minimum-packets" } 
    )
	@DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/packet-speaker/volume-threshold/minimum-packets" } 
    )
	@DefaultValue( "32" )
	@NumericRange( min = "0" )
	ValueProperty PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS = new ValueProperty( TYPE, "VolumeThresholdMinimumPockets" );
    Value<Integer> getVolumeThresholdMinimumPockets();
    void setVolumeThresholdMinimumPockets( String value );
    void setVolumeThresholdMinimumPockets( Integer value );

	/**
	 * The packet speaker priority has the same 1..10 range as the ring-listener priority but binds
	 * to packet-speaker/priority.
	 */
	@Type( base = Integer.class )
	@Label( standard = "priority" )
    @ValuePropertyCustomBinding( 
        impl = OverrideValuePropertyCustomBinding.class,
        params = { "packet-speaker/priority" } 
    )
	@DefaultValueProvider( 
        impl = OverrideDefaultValueProvider.class, 
        params = { "cluster-config/packet-speaker/priority" } 
    )
	@NumericRange( min = "1", max = "10" )
    ValueProperty PROP_PACKET_SPEAKER_PRIORITY = new ValueProperty( TYPE, "PacketSpeakerPriority" );
    Value<Integer> getPacketSpeakerPriority();
    void setPacketSpeakerPriority( String value );
    void setPacketSpeakerPriority( Integer value );
	
	/**
	 * The quorum policy and the service guardian are nested element types with their own bindings.
	 */
	@Type( base = IClusterQuorumPolicy.class )
	ElementProperty PROP_CLUSTER_QUORUM_POLICY = new ElementProperty( TYPE, "ClusterQuorumPolicy" );
	IClusterQuorumPolicy getClusterQuorumPolicy();
	
	@Type( base = IServiceGuardian.class )
	ElementProperty PROP_SERVICE_GUARDIAN = new ElementProperty( TYPE, "ServiceGuardian" );
	IServiceGuardian getServiceGuardian();
}
