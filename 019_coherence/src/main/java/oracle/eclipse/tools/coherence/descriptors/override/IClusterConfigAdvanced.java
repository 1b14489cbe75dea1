/*
 * Declares the Sapphire model for advanced cluster settings: nested elements for the packet
 * publisher, message handlers, authorized hosts, quorum policy, service guardian and journaling,
 * plus scalar values for the TCP ring listener, shutdown listener and packet speaker. Scalar
 * values are read and written by custom XML value bindings given a path relative to this element.
 * Their defaults come from provider services given the same setting under a cluster-config prefix.
 * Numeric ranges, enablement expressions and version markers constrain which values are accepted
 * or editable. Each value has a getter and two setters, one taking text and one taking a typed
 * value.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ShutdownEnabledCustomBinding;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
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
 * <p>
 * The cluster-config-advanced allows you to configure it's elements and overwrite not exposed values
 * </p>
 *
 */
public interface IClusterConfigAdvanced extends Element
{

    /**
     * TYPE must be declared before the descriptors below, since they are constructed with it and
     * static fields initialise in order.
     */
    ElementType TYPE = new ElementType( IClusterConfigAdvanced.class );

    // *** Sub elements ***

    @Type( base = IPacketPublisher.class )
    @XmlBinding( path = "packet-publisher" )
    public ImpliedElementProperty PROP_PACKET_PUBLISHER = new ImpliedElementProperty(
        TYPE, "PacketPublisher" );

    /**
     * Bound to the packet-publisher child as an implied element.
     */
    public IPacketPublisher getPacketPublisher();

    @Type( base = IIncomingMessageHandler.class )
    @XmlBinding( path = "incoming-message-handler" )
    public ImpliedElementProperty PROP_INCOMING_MESSAGE_HANDLER = new ImpliedElementProperty(
        TYPE, "IncomingMessageHandler" );

    /**
     * Bound to the incoming-message-handler child as an implied element.
     */
    public IIncomingMessageHandler getIncomingMessageHandler();

    @Type( base = IOutgoingMessageHandler.class )
    @XmlBinding( path = "outgoing-message-handler" )
    public ImpliedElementProperty PROP_OUTGOING_MESSAGE_HANDLER = new ImpliedElementProperty(
        TYPE, "OutgoingMessageHandler" );

    /**
     * Bound to the outgoing-message-handler child as an implied element.
     */
    public IOutgoingMessageHandler getOutgoingMessageHandler();

    @Type( base = IAuthorizedHosts.class )
    @XmlBinding( path = "authorized-hosts" )
    public ImpliedElementProperty PROP_AUTHORIZED_HOSTS = new ImpliedElementProperty(
        TYPE, "AuthorizedHosts" );

    /**
     * Bound to the authorized-hosts child as an implied element.
     */
    public IAuthorizedHosts getAuthorizedHosts();

    // *** Primitive properties ***

    @Type( base = Boolean.class )
    @Label( standard = "enable TCP ring listener" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "tcp-ring-listener/enabled" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/tcp-ring-listener/enabled" ) )
    @Documentation( content = "Specifies whether the tcp ring listener should be enabled to defect node failures faster." )
    public ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" );

    /**
     * The binding path tcp-ring-listener/enabled is relative to this element, which IClusterConfig
     * maps onto the cluster-config node itself. The default provider is handed the full
     * cluster-config/tcp-ring-listener/enabled path instead, so the two strings must be edited
     * together for every property below that follows this pattern.
     */
    public Value<Boolean> getEnabled();

    /**
     * The text overload stores the raw string, which lets a value the Boolean type cannot parse
     * still be written to the XML.
     */
    public void setEnabled( final String value );

    public void setEnabled( final Boolean value );

    @Type( base = Integer.class )
    @Label( standard = "maximum socket closed exceptions" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "tcp-ring-listener/maximum-socket-closed-exceptions" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/tcp-ring-listener/maximum-socket-closed-exceptions" ) )
    @NumericRange( min = "1" )
    @Enablement( expr = "${ Enabled }" )
    @VersionCompatibility( "3.5]" )
    @Documentation( content = "Specifies the maximum number of tcp ring listener exceptions that will be tolerated before a particular member is considered really gone and is removed from the cluster." )
    public ValueProperty PROP_MAXIMUM_SOCKET_CLOSED_EXCEPTIONS = new ValueProperty( TYPE,
        "MaximumSocketClosedExceptions" );

    public Value<Integer> getMaximumSocketClosedExceptions();

    public void setMaximumSocketClosedExceptions( final String value );

    public void setMaximumSocketClosedExceptions( final Integer value );

    @Type( base = BigDecimal.class )
    @Label( standard = "IP timeout" )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {
        "tcp-ring-listener/ip-timeout", "true", "15s" } )
    @Service( impl = NumberWithUnitDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/tcp-ring-listener/ip-timeout" ),
        @Param( name = "isNumber", value = "true" ),
        @Param( name = "default", value = "15s" ) } )
    @NumericRange( min = "0" )
    @Since( "3.6" )
    @Documentation( content = "Specifies the timeout to use for determining that a machine hosting cluster members has become unreachable, and that those cluster members should be removed. The value should be high enough to insulate against allowable temporary network outages." )
    public ValueProperty PROP_IP_TIMEOUT = new ValueProperty( TYPE, "IpTimeout" );

    /**
     * BigDecimal allows fractional amounts such as 1.5, and the minimum of 0 permits a zero
     * timeout. The binding parameters are the ip-timeout path, the flag true and the default 15s.
     */
    public Value<BigDecimal> getIpTimeout();

    public void setIpTimeout( final String value );

    public void setIpTimeout( final BigDecimal value );

    @Type( base = TimeUnit.class )
    @Label( standard = "IP timeout unit" )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = {
        "tcp-ring-listener/ip-timeout", "false", "15s" } )
    @Since( "3.6" )
    @Services( { @Service( impl = NumberWithUnitDefaultValueProvider.class, params = {
                     @Param( name = "path", value = "cluster-config/tcp-ring-listener/ip-timeout" ),
                     @Param( name = "isNumber", value = "false" ),
                     @Param( name = "default", value = "15s" ) } ),
                 @Service( impl = NumberUnitEnabler.class, params = @Param( name = "property", value = "IpTimeout" ) ) } )
    public ValueProperty PROP_IP_TIMEOUT_UNIT = new ValueProperty( TYPE, "IpTimeoutUnit" );

    /**
     * This unit property binds the same ip-timeout path as IpTimeout and differs only in its flag,
     * false instead of true. The default 15s appears four times across the two properties and must
     * stay identical in each. NumberUnitEnabler is pointed at IpTimeout by name, so renaming that
     * property also requires changing this parameter.
     */
    public Value<TimeUnit> getIpTimeoutUnit();

    public void setIpTimeoutUnit( final String value );

    public void setIpTimeoutUnit( final TimeUnit value );

    @Type( base = Integer.class )
    @Label( standard = "IP attempts" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "tcp-ring-listener/ip-attempts" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/tcp-ring-listener/ip-attempts" ) )
    @NumericRange( min = "1" )
    @Since( "3.6" )
    public ValueProperty PROP_IP_ATTEMPTS = new ValueProperty( TYPE, "IpAttempts" );

    /**
     * At least one attempt is required; available since 3.6.
     */
    public Value<Integer> getIpAttempts();

    public void setIpAttempts( final String value );

    public void setIpAttempts( final Integer value );

    @Type( base = Integer.class )
    @Label( standard = "listen backlog" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "tcp-ring-listener/listen-backlog" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/tcp-ring-listener/listen-backlog" ) )
    @NumericRange( min = "1" )
    @Since( "3.6" )
    @Documentation( content = "Specifies the size of the TCP/IP server socket backlog queue." )
    public ValueProperty PROP_LISTEN_BACKLOG = new ValueProperty( TYPE, "ListenBacklog" );

    /**
     * The backlog size must be at least 1.
     */
    public Value<Integer> getListenBacklog();

    public void setListenBacklog( final String value );

    public void setListenBacklog( final Integer value );

    @Type( base = Integer.class )
    @Label( standard = "priority" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "tcp-ring-listener/priority" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/tcp-ring-listener/priority" ) )
    @NumericRange( min = "1", max = "10" )
    @Documentation( content = "Specifies a priority of the tcp ring listener execution thread." )
    public ValueProperty PROP_PRIORITY = new ValueProperty( TYPE, "Priority" );

    /**
     * The 1 to 10 range matches the span of Java thread priorities, from Thread.MIN_PRIORITY to
     * Thread.MAX_PRIORITY.
     */
    public Value<Integer> getPriority();

    public void setPriority( final String value );

    public void setPriority( final Integer value );

    @Type( base = ShutdownEnabled.class )
    @Label( standard = "enabled" )
    @CustomXmlValueBinding( impl = ShutdownEnabledCustomBinding.class, params = "shutdown-listener/enabled" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/shutdown-listener/enabled" ) )
    @Documentation( content = "Specifies the type of action to take upon an external JVM shutdown. [pbr/]Legal Values:[ul][li]none: perform no explicit shutdown actions[/li][li]force: perform \"hard-stop\" the node by calling Cluster.stop()[/li][li]graceful: perform a \"normal\" shutdown by calling Cluster.shutdown()[/li][/ul]" )
    public ValueProperty PROP_SHUTDOWN_ENABLED = new ValueProperty( TYPE,
        "ShutdownEnabled" );

    /**
     * Uses its own ShutdownEnabledCustomBinding on shutdown-listener/enabled instead of the
     * generic override binding, yet still takes its default from the shared
     * OverrideDefaultValueProvider.
     */
    public Value<ShutdownEnabled> getShutdownEnabled();

    public void setShutdownEnabled( final String value );

    public void setShutdownEnabled( final ShutdownEnabled value );

    @Type( base = Integer.class )
    @NamedValues( namedValues={ @NamedValue( value = "0", label = "always use the speaker") },
            arbitraryValueLabel="volume threshold",
            defaultArbitraryValue="32")
    @Label( standard = "volume threshold (minimum packets)" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-speaker/volume-threshold/minimum-packets" )
    @Service( impl = OverrideDefaultValueProvider.class, params = { @Param( name = "path", value = "cluster-config/packet-speaker/volume-threshold/minimum-packets" ),
        @Param( name = "default", value = "32" ) } )
    @NumericRange(min="0")
    @Documentation( content = "Specifies the packet load which must be present for the speaker to be activated.")
    public ValueProperty PROP_VOLUME_THRESHOLD_MINIMUM_POCKETS = new ValueProperty( TYPE,
        "VolumeThresholdMinimumPockets" );

    /**
     * The value 0 is shown as the named choice "always use the speaker". Any other non-negative
     * number counts as an arbitrary volume threshold, so entering 50 displays as a threshold of
     * 50. The value 32 is both the arbitrary value offered first and the default passed to the
     * provider.
     */
    public Value<Integer> getVolumeThresholdMinimumPockets();

    /**
     * Accepts the raw text, so a value outside the numeric range can still be stored and is left
     * to validation.
     */
    public void setVolumeThresholdMinimumPockets( final String value );

    public void setVolumeThresholdMinimumPockets( final Integer value );

    @Type( base = Integer.class )
    @Label( standard = "priority" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-speaker/priority" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-speaker/priority" ) )
    @NumericRange( min = "1", max = "10" )
    @Documentation( content = "Specifies a priority of the packet speaker execution thread." )
    public ValueProperty PROP_PACKET_SPEAKER_PRIORITY = new ValueProperty( TYPE,
        "PacketSpeakerPriority" );

    /**
     * Thread priority for the packet speaker, kept within 1 to 10 like the ring listener priority.
     */
    public Value<Integer> getPacketSpeakerPriority();

    public void setPacketSpeakerPriority( final String value );

    public void setPacketSpeakerPriority( final Integer value );

    @Type( base = Boolean.class )
    @Label( standard = "enabled" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "packet-speaker/enabled" )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "cluster-config/packet-speaker/enabled" ) )
    @Since( "12.1.2" )
    public ValueProperty PROP_PACKET_SPEAKER_ENABLED = new ValueProperty( TYPE,
        "PacketSpeakerEnabled" );

    /**
     * Shares the packet-speaker parent with the volume threshold and priority but applies only
     * from 12.1.2 onward.
     */
    public Value<Boolean> getPacketSpeakerEnabled();

    public void setPacketSpeakerEnabled( final String value );

    public void setPacketSpeakerEnabled( final Boolean value );

    @XmlBinding( path = "cluster-quorum-policy" )
    @Type( base = IClusterQuorumPolicy.class )
    @Since( "3.6" )
    public ImpliedElementProperty PROP_CLUSTER_QUORUM_POLICY = new ImpliedElementProperty(
        TYPE, "ClusterQuorumPolicy" );

    /**
     * Implied element for cluster-quorum-policy, limited to versions from 3.6 onward.
     */
    public IClusterQuorumPolicy getClusterQuorumPolicy();

    @XmlBinding( path = "service-guardian" )
    @Type( base = IServiceGuardian.class )
    public ImpliedElementProperty PROP_SERVICE_GUARDIAN = new ImpliedElementProperty(
        TYPE, "ServiceGuardian" );

    /**
     * Implied element for service-guardian, with no version marker.
     */
    public IServiceGuardian getServiceGuardian();

    @XmlBinding( path = "journaling-config" )
    @Type( base = IJournalingConfig.class )
    @Since( "3.7" )
    public ImpliedElementProperty PROP_JOURNALING_CONFIG = new ImpliedElementProperty(
        TYPE, "JournalingConfig" );

    /**
     * Implied element for journaling-config, limited to versions from 3.7 onward.
     */
    public IJournalingConfig getJournalingConfig();

}
