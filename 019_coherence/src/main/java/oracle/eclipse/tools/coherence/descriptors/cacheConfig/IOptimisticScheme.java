/*
 * Models an optimistic caching scheme for a Sapphire cache-configuration editor. Most settings
 * come as a group of two or three properties bound to one XML element name through
 * NumberWithUnitPropertyCustomBinding or ParamTypeCustomBinding. Each group has a typed value, a
 * unit where there is one, and a String Param form, told apart by the flags passed after the
 * element name. Many values register SchemeRefDefaultValueProvider with a dependsOn path that
 * selects this same property on IOptimisticScheme entries of CachingSchemes. Some of these also
 * give a cluster-config path to read a default from. Element-valued settings use ElementHandle for
 * optional children and implied properties for children that always exist.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import java.math.BigDecimal;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitCluster;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitProcess;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyInstance;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyLogging;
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
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

@SuppressWarnings( "deprecation" )
public interface IOptimisticScheme extends ICachingScheme
{
	/**
	 * Must precede every property field, since each one passes TYPE as its owner and interface
	 * fields initialize in textual order.
	 */
	ElementType TYPE = new ElementType( IOptimisticScheme.class );

	// *** ServiceName ***

	@XmlBinding( path = "service-name" )
	@Label( standard = "service" )
	@Service( impl = OverrideValuesProvider.class, params = { @Service.Param( name = "parentPath", value = "cluster-config/services" ),
			@Service.Param( name = "attributePath", value = "id" ), @Service.Param( name = "valuePath", value = "service-type" ),
			@Service.Param( name = "severity", value = "ok" ) } )
	@Documentation( content = "Specifies the name of the service which manages caches created from this scheme." )
	ValueProperty PROP_SERVICE_NAME = new ValueProperty( TYPE, "ServiceName" );

	Value<String> getServiceName();

	void setServiceName( String value );

	// *** Serializer35 ***

	@Type( base = ISerializer35.class )
	@XmlBinding( path = "serializer" )
	@Documentation( content = "Specifies the class configuration info for a com.tangosol.io.Serializer implementation." )
	@VersionCompatibility( value = "3.5]" )
	ImpliedElementProperty PROP_SERIALIZER35 = new ImpliedElementProperty( TYPE, "Serializer35" );

	/**
	 * Implied, so the returned element always exists. It binds the serializer element only under
	 * the version constraint 3.5], while getSerializer covers the same element from 3.6 on.
	 */
	ISerializer35 getSerializer35();

	// *** Serializer ***

	@Type( base = IModelElementBase.class, possible = { ISerializerName.class, ISerializerInstance.class } )
	@CustomXmlElementBinding( impl = TextAndElementBinding.class )
	@Since( value = "3.6" )
	@Label( standard = "serializer" )
	@XmlElementBinding( path = "serializer", mappings = { @XmlElementBinding.Mapping( element = "$$ANY", type = ISerializerName.class ),
			@XmlElementBinding.Mapping( element = "instance", type = ISerializerInstance.class ) } )
	ElementProperty PROP_SERIALIZER = new ElementProperty( TYPE, "Serializer" );

	/**
	 * Resolves the serializer element through TextAndElementBinding: the $$ANY mapping gives
	 * ISerializerName and an instance child gives ISerializerInstance. The handle holds no element
	 * when neither is configured.
	 */
	ElementHandle<IModelElementBase> getSerializer();

	// *** RequestTimeout ***

	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout", "true" } )
	@Label( standard = "request timeout" )
	@Service( impl = SchemeRefDefaultValueProvider.class, params = {
			@Service.Param( name = "path", value = "cluster-config/services/service(2)/init-params/init-param(1)/param-value" ),
			@Service.Param( name = "default", value = "true" ),
			@Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/RequestTimeout" ) } )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the maximum amount of time a client waits for a response before abandoning the original request. The request time"
			+ " is measured on the client side as the time elapsed from the moment a request is sent for execution to the corresponding"
			+ " server node(s) and includes the following:[ul]" + "[li]the time it takes to deliver the request to an executing node (server) [/li]"
			+ "[li]the interval between the time the task is received and placed into a service queue until the execution starts [/li]"
			+ "[li]the task execution time [/li]" + "[li]the time it takes to deliver a result back to the client [/li]" + "[/ul]" )
	ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, "RequestTimeout" );

	/**
	 * Number half of request-timeout. It is a BigDecimal, so a fraction such as 1.5 is kept, and
	 * its minimum is 0. Its default comes from the first init-param of service(2) in
	 * cluster-config, with default flag true where the unit uses false.
	 */
	Value<BigDecimal> getRequestTimeout();

	/**
	 * Stores text that may not parse as a BigDecimal; the BigDecimal overload sets the same
	 * property from a typed value.
	 */
	void setRequestTimeout( String value );

	void setRequestTimeout( BigDecimal value );

	// *** RequestTimeoutUnit ***

	@Type( base = TimeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout", "false" } )
	@DefaultValue( text = "ms" )
	@Services( {
			// Uses the same cluster-config path as RequestTimeout but with default false, so
			// number and unit draw on one source and the flag tells them apart. The second service
			// ties this unit to RequestTimeout.
			@Service( impl = SchemeRefDefaultValueProvider.class, params = {
					@Service.Param( name = "path", value = "cluster-config/services/service(2)/init-params/init-param(1)/param-value" ),
					@Service.Param( name = "default", value = "false" ),
					@Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/RequestTimeoutUnit" ) } ),
			@Service( impl = NumberUnitEnabler.class, params = { @org.eclipse.sapphire.modeling.annotations.Service.Param( name = "property", value = "RequestTimeout" ) } ) } )
	ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, "RequestTimeoutUnit" );

	/**
	 * Carries the default text ms; for example, a RequestTimeout of 30 with no stored unit pairs
	 * with ms.
	 */
	Value<TimeUnit> getRequestTimeoutUnit();

	void setRequestTimeoutUnit( String value );

	void setRequestTimeoutUnit( TimeUnit value );

	// *** RequestTimeoutParam ***

	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout", "true", "true" } )
	ValueProperty PROP_REQUEST_TIMEOUT_PARAM = new ValueProperty( TYPE, "RequestTimeoutParam" );

	Value<String> getRequestTimeoutParam();

	void setRequestTimeoutParam( String value );

	// *** GuardianTimeout ***

	@Type( base = BigDecimal.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "guardian-timeout", "true" } )
	@Label( standard = "guardian timeout" )
	@Service( impl = SchemeRefDefaultValueProvider.class, params = {
			@Service.Param( name = "path", value = "cluster-config/service-guardian/timeout-milliseconds" ), @Service.Param( name = "default", value = "true" ),
			@Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/GuardianTimeout" ) } )
	@NumericRange( min = "0" )
	@Documentation( content = "Specifies the the guardian timeout value to use for guarding the service and "
			+ "any dependant threads." )
	ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, "GuardianTimeout" );

	/**
	 * Guardian timeout number: a BigDecimal with minimum 0, defaulting from
	 * cluster-config/service-guardian/timeout-milliseconds.
	 */
	Value<BigDecimal> getGuardianTimeout();

	void setGuardianTimeout( String value );

	void setGuardianTimeout( BigDecimal value );

	// *** GuardianTimeoutUnit ***

	@Type( base = TimeUnit.class )
	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "guardian-timeout", "false" } )
	@DefaultValue( text = "ms" )
	@Services( {
			// Pairs with GuardianTimeout on the same timeout-milliseconds path, with default false
			// in place of true, and adds NumberUnitEnabler for GuardianTimeout. Its own default
			// text is ms.
			@Service( impl = SchemeRefDefaultValueProvider.class, params = {
					@Service.Param( name = "path", value = "cluster-config/service-guardian/timeout-milliseconds" ),
					@Service.Param( name = "default", value = "false" ),
					@Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/GuardianTimeoutUnit" ) } ),
			@Service( impl = NumberUnitEnabler.class, params = { @org.eclipse.sapphire.modeling.annotations.Service.Param( name = "property", value = "GuardianTimeout" ) } ) } )
	ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, "GuardianTimeoutUnit" );

	Value<TimeUnit> getGuardianTimeoutUnit();

	void setGuardianTimeoutUnit( String value );

	void setGuardianTimeoutUnit( TimeUnit value );

	// *** GuardianTimeoutParam ***

	@CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "guardian-timeout", "true", "true" } )
	ValueProperty PROP_GUARDIAN_TIMEOUT_PARAM = new ValueProperty( TYPE, "GuardianTimeoutParam" );

	/**
	 * Unparsed text form of guardian-timeout, bound with the extra third flag.
	 */
	Value<String> getGuardianTimeoutParam();

	void setGuardianTimeoutParam( String value );

	// *** ServiceFailurePolicy ***

	@Type( base = IModelElementBase.class, possible = { IServiceFailurePolicyExitProcess.class, IServiceFailurePolicyExitCluster.class, IServiceFailurePolicyLogging.class,
			IServiceFailurePolicyInstance.class } )
	@CustomXmlElementBinding( impl = TextAndElementBinding.class )
	@Since( value = "3.6" )
	@Label( standard = "service failure policy" )
	@XmlElementBinding( path = "service-failure-policy", mappings = { @XmlElementBinding.Mapping( element = "$$exit-process", type = IServiceFailurePolicyExitProcess.class ),
			@XmlElementBinding.Mapping( element = "$$exit-cluster", type = IServiceFailurePolicyExitCluster.class ),
			@XmlElementBinding.Mapping( element = "$$logging", type = IServiceFailurePolicyLogging.class ),
			@XmlElementBinding.Mapping( element = "instance", type = IServiceFailurePolicyInstance.class ), } )
	ElementProperty PROP_SERVICE_FAILURE_POLICY = new ElementProperty( TYPE, "ServiceFailurePolicy" );

	/**
	 * Holds at most one of four policy types, chosen by the mapping entries. Exit-process,
	 * exit-cluster and logging are mapped with a $$ prefix, and an instance child gives
	 * IServiceFailurePolicyInstance. Available since 3.6.
	 */
	ElementHandle<IModelElementBase> getServiceFailurePolicy();

	// *** MemberListener ***

	@Type( base = IMemberListener.class )
	@XmlBinding( path = "member-listener" )
	@Since( value = "3.6" )
	ElementProperty PROP_MEMBER_LISTENER = new ElementProperty( TYPE, "MemberListener" );

	/**
	 * Optional child bound to member-listener from version 3.6; unlike the implied properties, its
	 * handle can be empty.
	 */
	ElementHandle<IMemberListener> getMemberListener();

	// *** BackingMapSchemeInline ***

	@Type( base = IBackingMapSchemeInline.class )
	@XmlBinding( path = "backing-map-scheme" )
	ImpliedElementProperty PROP_BACKING_MAP_SCHEME_INLINE = new ImpliedElementProperty( TYPE, "BackingMapSchemeInline" );

	/**
	 * Implied, so the backing-map-scheme element is exposed as an always-present child and
	 * returned directly, without a handle.
	 */
	IBackingMapSchemeInline getBackingMapSchemeInline();

	// *** Listener ***

	@Type( base = IListener.class )
	@XmlBinding( path = "listener/class-scheme" )
	ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );

	/**
	 * Bound two levels deep, to class-scheme inside listener.
	 */
	IListener getListener();

	// *** Autostart ***

	@Type( base = Boolean.class )
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "autostart" } )
	@Label( standard = "autostart" )
	@DefaultValue( text = "false" )
	@Service( impl = SchemeRefDefaultValueProvider.class, params = { @org.eclipse.sapphire.modeling.annotations.Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/Autostart" ) } )
	@Documentation( content = "Specifies whether or not the cache services associated with the cache scheme should be automatically started at a cluster node." )
	ValueProperty PROP_AUTOSTART = new ValueProperty( TYPE, "Autostart" );

	/**
	 * Boolean read through ParamTypeCustomBinding with just the element name, with default text
	 * false. Its provider gives only dependsOn and no cluster-config path.
	 */
	Value<Boolean> getAutostart();

	void setAutostart( String value );

	void setAutostart( Boolean value );

	// *** AutostartParam ***

	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "autostart", "true" } )
	ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty( TYPE, "AutostartParam" );

	/**
	 * Same autostart element with a second flag true, exposing the value as plain text.
	 */
	Value<String> getAutostartParam();

	void setAutostartParam( String value );

	// *** ServicePriority ***

	@Type( base = Integer.class )
	@Label( standard = "service priority" )
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "service-priority" } )
	@NumericRange( min = "1", max = "10" )
	@Service( impl = SchemeRefDefaultValueProvider.class, params = {
			@Service.Param( name = "path", value = "cluster-config/services/service(2)/init-params/init-param(6)/param-value" ),
			@Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/ServicePriority" ) } )
	@Since( value = "12.1.2" )
	@Documentation( content = "specifies the priority for the service thread." )
	ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty( TYPE, "ServicePriority" );

	Value<Integer> getServicePriority();

	void setServicePriority( String value );

	void setServicePriority( Integer value );

	// *** ServicePriorityParam ***

	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "service-priority", "true" } )
	ValueProperty PROP_SERVICE_PRIORITY_PARAM = new ValueProperty( TYPE, "ServicePriorityParam" );

	/**
	 * Text form of service-priority, bound with the second flag true.
	 */
	Value<String> getServicePriorityParam();

	void setServicePriorityParam( String value );

	// *** EventDispatcherPriority ***

	@Type( base = Integer.class )
	@Label( standard = "event dispatcher priority" )
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "event-dispatcher-priority" } )
	@NumericRange( min = "1", max = "10" )
	@DefaultValue( text = "10" )
	@Service( impl = SchemeRefDefaultValueProvider.class, params = { @org.eclipse.sapphire.modeling.annotations.Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/EventDispatcherPriority" ) } )
	@Since( value = "12.1.2" )
	@Documentation( content = "specifies the priority for the event dispatcher thread for each service." )
	ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty( TYPE, "EventDispatcherPriority" );

	/**
	 * Also limited to 1 through 10, with default text 10, the top of that range; the provider sets
	 * only dependsOn.
	 */
	Value<Integer> getEventDispatcherPriority();

	void setEventDispatcherPriority( String value );

	void setEventDispatcherPriority( Integer value );

	// *** EventDispatcherPriorityParam ***

	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "event-dispatcher-priority", "true" } )
	ValueProperty PROP_EVENT_DISPATCHER_PRIORITY_PARAM = new ValueProperty( TYPE, "EventDispatcherPriorityParam" );

	/**
	 * Text form of event-dispatcher-priority, second flag true.
	 */
	Value<String> getEventDispatcherPriorityParam();

	void setEventDispatcherPriorityParam( String value );

	// *** ReliableTransport ***

	@Type( base = ReliableTransport.class )
	@Label( standard = "reliable transport" )
	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "reliable-transport" } )
	@DefaultValue( text = "datagram" )
	@Service( impl = SchemeRefDefaultValueProvider.class, params = {
			@org.eclipse.sapphire.modeling.annotations.Service.Param( name = "path", value = "cluster-config/unicast-listener/reliable-transport" ),
			@org.eclipse.sapphire.modeling.annotations.Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IOptimisticScheme]/ReliableTransport" ) } )
	@Since( value = "12.1.2" )
	@Documentation( content = "Contains the name of the transport used by the TCMP for reliable "
			+ "point-to-point communications." )
	ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty( TYPE, "ReliableTransport" );

	/**
	 * Typed as the ReliableTransport enum, with default text datagram and a provider reading
	 * cluster-config/unicast-listener/reliable-transport.
	 */
	Value<ReliableTransport> getReliableTransport();

	/**
	 * Accepts text that may name no ReliableTransport constant; the enum overload sets a typed
	 * value.
	 */
	void setReliableTransport( String value );

	void setReliableTransport( ReliableTransport value );

	// *** ReliableTransportParam ***

	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "reliable-transport", "true" } )
	ValueProperty PROP_RELIABLE_TRANSPORT_PARAM = new ValueProperty( TYPE, "ReliableTransportParam" );

	/**
	 * Text form of reliable-transport, second flag true.
	 */
	Value<String> getReliableTransportParam();

	void setReliableTransportParam( String value );

	// *** ScopeName ***

	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "scope-name" } )
	@Label( standard = "scope" )
	@Since( value = "12.1.2" )
	@Documentation( content = "The scope-name element contains the scope name for this configuration. "
			+ "The scope name is typically added to the service name (as a prefix) "
			+ "for all services generated by a cache factory. " + " Scope may be used to isolate "
			+ "services indicated in this cache configuration from services created by cache "
			+ "factories with other configurations, thus avoiding unintended joining of services "
			+ "with similar names from different configurations." )
	ValueProperty PROP_SCOPE_NAME = new ValueProperty( TYPE, "ScopeName" );

	Value<String> getScopeName();

	void setScopeName( String value );

	// *** ScopeNameParam ***

	@CustomXmlValueBinding( impl = ParamTypeCustomBinding.class, params = { "scope-name", "true" } )
	ValueProperty PROP_SCOPE_NAME_PARAM = new ValueProperty( TYPE, "ScopeNameParam" );

	Value<String> getScopeNameParam();

	void setScopeNameParam( String value );
}
