/*
 * Models the replicated-scheme part of a cache configuration as a Sapphire element type. Each
 * setting is a property constant built on TYPE, with getters and setters that the annotations on
 * that constant bind to XML, default and validate. Most tuning values come in pairs: a typed
 * property and a String twin ending in Param, bound through the same ParamTypeCustomBinding key
 * plus an extra "true" argument. Timeouts are split three ways (a BigDecimal number, a TimeUnit
 * unit defaulting to ms, and Param text) over one element name. Defaults come from
 * SchemeRefDefaultValueProvider, which reads a cluster-config path and names the same property of
 * replicated schemes in dependsOn. Two serializer properties, Serializer35 and Serializer, both
 * bind the serializer path.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitCluster;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitProcess;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyInstance;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyLogging;
import oracle.eclipse.tools.coherence.override.LeaseGranularity;
import oracle.eclipse.tools.coherence.descriptors.TimeUnit;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.NumberWithUnitPropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.OverrideValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ParamTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.SchemeRefDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberUnitEnabler;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;
import oracle.eclipse.tools.coherence.descriptors.override.ReliableTransport;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

/**
 * Adds the replicated-scheme settings to ICachingScheme. Every property constant below passes TYPE
 * to its constructor, so TYPE must already be set when they are built. That holds because
 * interface fields initialize in textual order and TYPE is declared first.
 */
public interface IReplicatedScheme extends ICachingScheme
{
    /**
     * The element type handed to every property constructor in this interface, linking each
     * ValueProperty, ElementProperty and ImpliedElementProperty to it.
     */
    ElementType TYPE = new ElementType( IReplicatedScheme.class );

    // *** ServiceName ***

    @XmlBinding( path = "service-name" )
    @Label( standard = "service" )
    @Service( impl = OverrideValuesProvider.class, params = { @Param( name = "parentPath", value = "cluster-config/services" ),
        @Param( name = "attributePath", value = "id" ), @Param( name = "valuePath", value = "service-type" ),
        @Param( name = "severity", value = "ok" ) } )
    @Documentation( content = "Specifies the name of the service which manages caches created from this scheme." )
    ValueProperty PROP_SERVICE_NAME = new ValueProperty( TYPE, "ServiceName" );

    // ========== property: ServiceName ==========

    Value<String> getServiceName();

    /**
     * Stores the service name as plain text. OverrideValuesProvider is set up to read entries
     * under cluster-config/services, using their id attribute and service-type value, with
     * severity given as ok.
     */
    void setServiceName( final String value );

    // *** Serializer35 ***

    @Type( base = ISerializer35.class )
    @XmlBinding( path = "serializer" )
    @Documentation( content = "Specifies the class configuration info for a com.tangosol.io.Serializer implementation." )
    ImpliedElementProperty PROP_SERIALIZER35 = new ImpliedElementProperty( TYPE, "Serializer35" );

    // ========== property: Serializer35 ==========

    ISerializer35 getSerializer35();

    // Serializer
    
    @Type( base = IModelElementBase.class, possible = { ISerializerName.class, ISerializerInstance.class } )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Since("3.6")
    @Label( standard = "serializer" )
    @XmlElementBinding( path = "serializer", mappings = { @Mapping( element = "$$ANY", type = ISerializerName.class ),
        @Mapping( element = "instance", type = ISerializerInstance.class ), } )
    ElementProperty PROP_SERIALIZER = new ElementProperty( TYPE, "Serializer" );

    // ========== property: Serializer ==========

    ElementHandle<IModelElementBase> getSerializer();
    
    // *** StandardLease ***

    @Type( base = Integer.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "standard-lease-milliseconds" )
    @Label( standard = "standard lease (ms)" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/services/service(1)/init-params/init-param(1)/param-value" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/StandardLease" )
    } )
    @Documentation( content = "Specifies the duration of the standard lease in milliseconds. When a " +
    		"lease has aged past this number of milliseconds, the lock is automatically released. Set " +
    		"this value to zero to specify a lease that never expires. The purpose of this " +
    		"setting is to avoid deadlocks or blocks caused by stuck threads; the value should be set " +
    		"higher than the longest expected lock duration (for example, higher than a transaction " +
    		"timeout). It's also recommended to set this value higher than " +
    		"packet-delivery/timeout-milliseconds value. " )
    ValueProperty PROP_STANDARD_LEASE = new ValueProperty( TYPE, "StandardLease" );

    // ========== property: StandardLease ==========

    /** replicated-scheme/init-params/init-param[1]/param-value */
    Value<Integer> getStandardLease();

    void setStandardLease( final String value );

    /**
     * Typed overload of the same property. Both setters go through ParamTypeCustomBinding under
     * the key standard-lease-milliseconds.
     */
    void setStandardLease( final Integer value );
    
    
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "standard-lease-milliseconds", "true" } )
    ValueProperty PROP_STANDARD_LEASE_PARAM = new ValueProperty( TYPE, "StandardLeaseParam" );

    // ========== property: StandardLeaseParam ==========

    Value<String> getStandardLeaseParam();

    void setStandardLeaseParam( final String value );

    // *** LeaseGranularity ***
    @Type( base = LeaseGranularity.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "lease-granularity" )
    @Label( standard = "lease granularity" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/services/service(1)/init-params/init-param(2)/param-value" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/LeaseGranularity" )
    } )
    @Documentation( content = "Specifies the lease ownership granularity." +
    		"[pbr/]Legal values are: [ul]" +
    		"[li]thread: locks are held by a thread that obtained them and can only be " +
    		"released by that thread.[/li]" +
    		"[li]member: locks are held by a cluster node and any thread running on the cluster " +
    		"node that obtained the lock can release it.[/li][/ul]" )
    ValueProperty PROP_LEASE_GRANULARITY = new ValueProperty( TYPE, "LeaseGranularity" );

    // ========== property: LeaseGranularity ==========

    /** replicated-scheme/init-params/init-param[2]/param-value */
    Value<LeaseGranularity> getLeaseGranularity();

    /**
     * Text overload, read back through getLeaseGranularity as the LeaseGranularity enum. The
     * default comes from init-param(2) of the first cluster-config service, the position right
     * after StandardLease's init-param(1).
     */
    void setLeaseGranularity( final String value );

    /**
     * Typed overload taking the enum directly, bound under the lease-granularity key like the text
     * overload.
     */
    void setLeaseGranularity( final LeaseGranularity value );
    
    
    /**
     * Text twin of LeaseGranularity: same lease-granularity key with the extra "true" argument,
     * and no enum type, so any text is kept as entered.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "lease-granularity", "true" } )
    ValueProperty PROP_LEASE_GRANULARITY_PARAM = new ValueProperty( TYPE, "LeaseGranularityParam" );

    // ========== property: LeaseGranularityParam ==========

    Value<String> getLeaseGranularityParam();

    /**
     * Sets the lease-granularity twin. No default-value provider is attached to it, unlike the
     * typed property.
     */
    void setLeaseGranularityParam( final String value );

    // *** RequestTimeout ***

    @Type( base = BigDecimal.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout",
        "true" } )
    @Label( standard = "request timeout" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/services/service(1)/init-params/init-param(4)/param-value" ),
        @Param( name = "default", value = "true" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/RequestTimeout" )
    } )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the maximum amount of time a client waits for a response " +
    		"before abandoning the original request. The request time is measured on the client " +
    		"side as the time elapsed from the moment a request is sent for execution to the " +
    		"corresponding server node(s) and includes the following:" +
    		"[ul]" +
    		"[li]the time it takes to deliver the request to an executing node (server) [/li]" +
    		"[li]the interval between the time the task is received and placed into a service " +
    		"queue until the execution starts [/li]" +
    		"[li]the task execution time [/li]" +
    		"[li]the time it takes to deliver a result back to the client [/li][/ul]" )
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, "RequestTimeout" );

    // ========== property: RequestTimeout ==========

    /** replicated-scheme/init-params/init-param[4]/param-value */
    Value<BigDecimal> getRequestTimeout();

    /**
     * Text overload for the number half of request-timeout. NumericRange sets min 0 and no max, so
     * -1 fails the range check while 0 or any larger value passes.
     */
    void setRequestTimeout( final String value );

    /**
     * Typed overload. BigDecimal also holds fractional amounts such as 1.5, not just whole
     * numbers.
     */
    void setRequestTimeout( final BigDecimal value );

    // *** RequestTimeoutUnit ***

    @Type( base = TimeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout",
        "false" } )
    @DefaultValue( text = "ms" )
    @Services( { @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/services/service(1)/init-params/init-param(4)/param-value" ),
        @Param( name = "default", value = "false" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/RequestTimeoutUnit" )
    } ), @Service( impl = NumberUnitEnabler.class, params = @Param( name = "property", value = "RequestTimeout" ) ) } )
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, "RequestTimeoutUnit" );

    // ========== property: RequestTimeoutUnit ==========

    /** replicated-scheme/init-params/init-param[4]/param-value */
    Value<TimeUnit> getRequestTimeoutUnit();

    /**
     * Unit half of request-timeout. It uses the same binding class and element name as
     * RequestTimeout, with "false" as the second argument where the number has "true". The
     * provider follows the same pattern: both read init-param(4), with default set to true for the
     * number and false for the unit.
     */
    void setRequestTimeoutUnit( final String value );

    /**
     * Typed overload. With no unit set, the DefaultValue text ms applies. The second service,
     * NumberUnitEnabler, is linked to RequestTimeout through its property param.
     */
    void setRequestTimeoutUnit( final TimeUnit value );

    // *** RequestTimeoutParam ***

    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout",
        "true", "true" } )
    ValueProperty PROP_REQUEST_TIMEOUT_PARAM = new ValueProperty( TYPE, "RequestTimeoutParam" );

    // ========== property: RequestTimeoutParam ==========

    Value<String> getRequestTimeoutParam();

    /**
     * Third view of the request-timeout element, marked by a third "true" argument after the
     * number's two. It is a plain String with no range or default-value service.
     */
    void setRequestTimeoutParam( final String value );

    // *** GuardianTimeout ***

    @Type( base = BigDecimal.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "guardian-timeout", "true" } )
    @Label( standard = "guardian timeout" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/service-guardian/timeout-milliseconds" ),
        @Param( name = "default", value = "true" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/GuardianTimeout" )
    } )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the the guardian timeout value to use for guarding the service and any dependant threads." )
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, "GuardianTimeout" );

    // ========== property: GuardianTimeout ==========

    Value<BigDecimal> getGuardianTimeout();

    /**
     * Text overload for the guardian timeout number. Unlike RequestTimeout, its default is read
     * from cluster-config/service-guardian/timeout-milliseconds rather than from a service
     * init-param.
     */
    void setGuardianTimeout( final String value );

    /**
     * Typed overload, held to min 0 by NumericRange just as RequestTimeout is.
     */
    void setGuardianTimeout( final BigDecimal value );

    // *** GuardianTimeoutUnit ***

    @Type( base = TimeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "guardian-timeout", "false" } )
    @DefaultValue( text = "ms" )
    @Services( { @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/service-guardian/timeout-milliseconds" ),
        @Param( name = "default", value = "false" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/GuardianTimeoutUnit" )
    } ), @Service( impl = NumberUnitEnabler.class, params = @Param( name = "property", value = "GuardianTimeout" ) ) } )
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, "GuardianTimeoutUnit" );

    // ========== property: GuardianTimeoutUnit ==========

    Value<TimeUnit> getGuardianTimeoutUnit();

    /**
     * Unit half of guardian-timeout, built like RequestTimeoutUnit: a "false" binding flag,
     * DefaultValue ms, the same timeout-milliseconds path with default false, and
     * NumberUnitEnabler pointed at GuardianTimeout.
     */
    void setGuardianTimeoutUnit( final String value );

    /**
     * Typed overload taking a TimeUnit directly.
     */
    void setGuardianTimeoutUnit( final TimeUnit value );

    // *** GuardianTimeoutParam ***

    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "guardian-timeout",
        "true", "true" } )
    ValueProperty PROP_GUARDIAN_TIMEOUT_PARAM = new ValueProperty( TYPE, "GuardianTimeoutParam" );

    // ========== property: GuardianTimeoutParam ==========

    Value<String> getGuardianTimeoutParam();

    /**
     * Sets the third, text-only view of guardian-timeout, selected by the trailing "true", "true"
     * binding arguments.
     */
    void setGuardianTimeoutParam( final String value );

    // Service Failure Policy
    
    @Type( base = IModelElementBase.class, possible = {
        IServiceFailurePolicyExitProcess.class,
        IServiceFailurePolicyExitCluster.class,
        IServiceFailurePolicyLogging.class,
        IServiceFailurePolicyInstance.class
    } )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Since("3.6")
    @Label( standard = "service failure policy" )
    @XmlElementBinding( path = "service-failure-policy", mappings = { 
        @Mapping( element = "$$exit-process", type = IServiceFailurePolicyExitProcess.class ),
        @Mapping( element = "$$exit-cluster", type = IServiceFailurePolicyExitCluster.class ),
        @Mapping( element = "$$logging", type = IServiceFailurePolicyLogging.class ),
        @Mapping( element = "instance", type = IServiceFailurePolicyInstance.class ),
    } )
    ElementProperty PROP_SERVICE_FAILURE_POLICY = new ElementProperty( TYPE, "ServiceFailurePolicy" );

    // ========== property: ServiceFailurePolicy ==========

    ElementHandle<IModelElementBase> getServiceFailurePolicy();

    // *** MemberListener ***

    @Type( base = IMemberListener.class )
    @XmlBinding( path = "member-listener" )
    @Since("3.6")
    ElementProperty PROP_MEMBER_LISTENER = new ElementProperty( TYPE, "MemberListener" );

    // ========== property: MemberListener ==========

    ElementHandle<IMemberListener> getMemberListener();

    // *** BackingMapSchemeInline ***

    @Type( base = IBackingMapSchemeInline.class )
    @XmlBinding( path = "backing-map-scheme" )
    ImpliedElementProperty PROP_BACKING_MAP_SCHEME_INLINE = new ImpliedElementProperty( TYPE, "BackingMapSchemeInline" );

    // ========== property: BackingMapSchemeInline ==========

    IBackingMapSchemeInline getBackingMapSchemeInline();

    // *** Listener ***

    @Type( base = IListener.class )
    @XmlBinding( path = "listener/class-scheme" )
    ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );

    // ========== property: Listener ==========

    IListener getListener();

    // *** Autostart ***

    @Type( base = Boolean.class )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "autostart" )
    @Label( standard = "autostart" )
    @DefaultValue(text = "false")
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/Autostart" )
    } )
    @Documentation( content = "Specifies whether or not the cache services associated with the cache " +
    		"scheme should be automatically started at a cluster node." )
    ValueProperty PROP_AUTOSTART = new ValueProperty( TYPE, "Autostart" );

    // ========== property: Autostart ==========

    Value<Boolean> getAutostart();

    /**
     * Text overload. Unlike the other defaulted properties here, Autostart's provider receives
     * only dependsOn and no path, and its fallback of false is declared directly through
     * DefaultValue.
     */
    void setAutostart( final String value );

    /**
     * Typed Boolean overload, bound under the autostart key.
     */
    void setAutostart( final Boolean value );
    
    /**
     * Text twin of Autostart: same autostart key plus the "true" argument, untyped and without the
     * false default.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "autostart", "true" } )
    ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty( TYPE, "AutostartParam" );

    // ========== property: AutostartParam ==========

    Value<String> getAutostartParam();

    /**
     * Sets the autostart twin's raw text.
     */
    void setAutostartParam( final String value );
    
    
    // ServicePriority
    
    @Type( base = Integer.class )
    @Label( standard = "service priority" )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "service-priority" )
    @NumericRange( min = "1", max = "10" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/services/service(1)/init-params/init-param(9)/param-value" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/ServicePriority" )
    } )
    @Since("12.1.2")
    @Documentation(content = "specifies the priority for the service thread.")
    ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty( TYPE, "ServicePriority" );

    /**
     * Service thread priority, limited by NumericRange to 1 through 10, so 0 or 11 fails the range
     * check. When unset, the default comes from init-param(9) of the first cluster-config service.
     */
    Value<Integer> getServicePriority();

    /**
     * Text overload; the text is read back as Integer and range-checked.
     */
    void setServicePriority( final String value );

    /**
     * Typed overload, subject to the same 1 to 10 range.
     */
    void setServicePriority( final Integer value );
    
    /**
     * Text twin of ServicePriority: service-priority key plus "true", with no range or provider.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "service-priority", "true" } )
    ValueProperty PROP_SERVICE_PRIORITY_PARAM = new ValueProperty( TYPE, "ServicePriorityParam" );

    /**
     * Returns the priority twin as text, outside the 1 to 10 check.
     */
    Value<String> getServicePriorityParam();

    /**
     * Sets the priority twin's text.
     */
    void setServicePriorityParam( final String value );
    
    
    // EventDispatcherPriority
    
    @Type( base = Integer.class )
    @Label( standard = "event dispatcher priority" )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "event-dispatcher-priority" )
    @NumericRange( min = "1", max = "10" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/services/service(1)/init-params/init-param(10)/param-value" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/EventDispatcherPriority" )
    } )
    @Since("12.1.2")
    @Documentation(content = "specifies the priority for the event dispatcher thread for each service.")
    ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty( TYPE, "EventDispatcherPriority" );

    /**
     * Event dispatcher thread priority, also limited to 1 through 10. Its default is read from
     * init-param(10), the entry after ServicePriority's init-param(9).
     */
    Value<Integer> getEventDispatcherPriority();

    /**
     * Text overload; the text is read back as Integer.
     */
    void setEventDispatcherPriority( final String value );

    /**
     * Typed overload within the same 1 to 10 range.
     */
    void setEventDispatcherPriority( final Integer value );
    
    /**
     * Text twin bound under event-dispatcher-priority with the "true" argument.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "event-dispatcher-priority", "true" } )
    ValueProperty PROP_EVENT_DISPATCHER_PRIORITY_PARAM = new ValueProperty( TYPE, "EventDispatcherPriorityParam" );

    /**
     * Returns the dispatcher priority twin's text.
     */
    Value<String> getEventDispatcherPriorityParam();

    /**
     * Sets the dispatcher priority twin's text.
     */
    void setEventDispatcherPriorityParam( final String value );
    
    
    // ReliableTransport
    
    @Type( base = ReliableTransport.class )
    @Label( standard = "reliable transport" )
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "reliable-transport" )
    @DefaultValue( text = "datagram" )
    @Service( impl = SchemeRefDefaultValueProvider.class, params = {
        @Param( name = "path", value = "cluster-config/unicast-listener/reliable-transport" ),
        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IReplicatedScheme]/ReliableTransport" )
    } )
    @Since("12.1.2")
    @Documentation( content = "Contains the name of the transport used by the TCMP for reliable " +
    		"point-to-point communications." )
    ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty( TYPE, "ReliableTransport" );

    /**
     * Typed as the ReliableTransport enum with DefaultValue datagram. Its provider reads
     * cluster-config/unicast-listener/reliable-transport, a cluster-level entry rather than a
     * service init-param.
     */
    Value<ReliableTransport> getReliableTransport();

    /**
     * Text overload, read back as the enum.
     */
    void setReliableTransport( final String value );

    /**
     * Typed overload taking the enum value.
     */
    void setReliableTransport( final ReliableTransport value );
    
    /**
     * Text twin bound under reliable-transport with the "true" argument.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "reliable-transport", "true" } )
    ValueProperty PROP_RELIABLE_TRANSPORT_PARAM = new ValueProperty( TYPE, "ReliableTransportParam" );

    /**
     * Returns the transport twin's text.
     */
    Value<String> getReliableTransportParam();

    /**
     * Sets the transport twin's text.
     */
    void setReliableTransportParam( final String value );
    
    
    // ScopeName
    
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = "scope-name" )
    @Label( standard = "scope" )
    @Since("12.1.2")
    @Documentation( content = "The scope-name element contains the scope name for this " +
    		"configuration. The scope name is typically added to the service name (as a prefix) for" +
    		" all services generated by a cache factory.  Scope may be used to isolate services " +
    		"indicated in this cache configuration from services created by cache factories with " +
    		"other configurations, thus avoiding unintended joining of services with similar names " +
    		"from different configurations." )
    ValueProperty PROP_SCOPE_NAME = new ValueProperty( TYPE, "ScopeName" );

    Value<String> getScopeName();

    /**
     * Writes the scope name through ParamTypeCustomBinding under the scope-name key.
     */
    void setScopeName( final String value );

    /**
     * Twin of ScopeName. Both are Strings, so the "true" argument is the only thing that sets them
     * apart.
     */
    @CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "scope-name", "true" } )
    ValueProperty PROP_SCOPE_NAME_PARAM = new ValueProperty( TYPE, "ScopeNameParam" );

    /**
     * Returns the scope-name twin's text.
     */
    Value<String> getScopeNameParam();

    /**
     * Sets the scope-name twin's text.
     */
    void setScopeNameParam( final String value );
}
