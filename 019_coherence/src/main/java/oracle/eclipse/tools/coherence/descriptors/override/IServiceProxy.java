/*
 * Describes, as an Eclipse Sapphire model element, the settings of a proxy service. It draws
 * timeout properties from IServiceTimeout and task timeout properties from IServiceTaskTimeout,
 * re-declaring them against TYPE so this type can add its own defaults, enablement and
 * documentation. Each property registers ListItemDefaultValueProvider with a path to
 * init-params/init-param(N)/param-value, with N running from 1 to 18 in declaration order. This
 * numbering is separate from other service types, so Serializer is init-param(7) here but
 * init-param(2) in the optimistic cache. ThreadCount gates the two task properties, which are
 * enabled only while its value is above zero.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaType;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.java.JavaTypeName;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * Label for the element; the third parent, IServiceTaskTimeout, is absent from the optimistic
 * cache and brings the task hung threshold and task timeout properties.
 */
@Label( standard = "proxy service" )
public interface IServiceProxy extends IService, IServiceTimeout, IServiceTaskTimeout
{

	/**
	 * Owner passed to every ValueProperty below, including the re-declared base properties, so
	 * their refinements belong to this type.
	 */
	ElementType TYPE = new ElementType(IServiceProxy.class);

	// *** AcceptorConfig ***
	@Label( standard = "acceptor config" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(1)/param-value")
	})
	public ValueProperty PROP_ACCEPTOR_CONFIG = new ValueProperty(TYPE, "AcceptorConfig");

	/**
	 * Free-text value with no range or type constraint declared; its default path points at
	 * init-param(1).
	 */
	public Value<String> getAcceptorConfig();

	public void setAcceptorConfig( String acceptorConfig );

	// *** ProxyConfig ***
	@Label( standard = "proxy config" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(2)/param-value")
	})
	public ValueProperty PROP_PROXY_CONFIG = new ValueProperty(TYPE, "ProxyConfig");

	/**
	 * Like AcceptorConfig, a plain string, bound to init-param(2).
	 */
	public Value<String> getProxyConfig();

	public void setProxyConfig( String proxyConfig );

	// *** ThreadCount ***
	@Type(base = Integer.class)
	@Label( standard = "thread count" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(3)/param-value")
	})
	@NumericRange(min = "0")
	@Documentation(content = "Specifies the number of daemon threads to be used by the proxy service.[pbr/]If zero, all "
			+ "relevant tasks are performed on the service thread.")
	public ValueProperty PROP_THREAD_COUNT = new ValueProperty(TYPE, "ThreadCount");

	/**
	 * Count of daemon threads, at least 0; the task hung threshold and task timeout read it in
	 * their enablement expression, so a value of 0, meaning tasks run on the service thread,
	 * disables both.
	 */
	public Value<Integer> getThreadCount();

	public void setThreadCount( Integer threadCount );

	/**
	 * String overload that stores raw text, such as "4" typed into a field; the Integer base type
	 * governs how it is read back through getThreadCount.
	 */
	public void setThreadCount( String threadCount );

	// *** TaskHungThreshold ***
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(4)/param-value")
	})
	@Enablement(expr = "${ThreadCount > 0}")
	@org.eclipse.sapphire.modeling.annotations.Documentation(content = "The default time before a thread is reported as hung by proxy services.")
	ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty(TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD);
	/**
	 * Unit half of the task hung threshold, re-declared without annotations, so it takes neither
	 * the init-param(4) binding nor the ThreadCount enablement given to the value property above
	 * it.
	 */
	ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty(TYPE,
			IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD_UNIT);

	// *** TaskTimeout ***
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(5)/param-value")
	})
	@Enablement(expr = "${ThreadCount > 0}")
	@org.eclipse.sapphire.modeling.annotations.Documentation(content = "The default server execution timeout proxy services.")
	ValueProperty PROP_TASK_TIMEOUT = new ValueProperty(TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT);
	/**
	 * Same pattern for the task timeout: the value above is bound to init-param(5) and enabled
	 * only when ThreadCount > 0, so it is disabled at 0 and enabled at 1, while this unit property
	 * carries no such annotation.
	 */
	ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty(TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT_UNIT);

	// *** RequestTimeout ***
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(6)/param-value")
	})
	@org.eclipse.sapphire.modeling.annotations.Documentation(content = "The default client request timeout for proxy services.")
	ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty(TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT);
	/**
	 * Request timeout unit, again without annotations; the value property is the sixth init-param
	 * and is not tied to ThreadCount.
	 */
	ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty(TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT);

	// *** Serializer ***
	@Label( standard = "serializer" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(7)/param-value")
	})
	public ValueProperty PROP_SERIALIZER = new ValueProperty(TYPE, "Serializer");

	/**
	 * Property name Serializer pairs with these accessors by Sapphire's naming; its default path
	 * is init-param(7).
	 */
	public Value<String> getSerializer();

	public void setSerializer( String serializer );

	// *** GuardianTimeout ***
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(8)/param-value")
	})
	@org.eclipse.sapphire.modeling.annotations.Documentation(content = "Specifies the guardian timeout value to use for guarding the service and any dependant "
			+ "threads. An explicitly specified timeout of 0 will prevent the service (and any dependant threads) from being "
			+ "guarded.")
	ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty(TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT);
	/**
	 * Guardian timeout unit, re-declared bare; the value above is init-param(8) and documents that
	 * an explicit 0 turns guarding off.
	 */
	ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty(TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT);

	// *** ServiceFailurePolicy (since 3.6) ***
	@Label( standard = "service failure policy" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(9)/param-value")
	})
	@Since("3.6")
	public ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty(TYPE, "ServiceFailurePolicy");

	/**
	 * Free-text failure policy from init-param(9), flagged by Since as a 3.6 setting.
	 */
	public Value<String> getServiceFailurePolicy();

	public void setServiceFailurePolicy( String policy );

	// *** MemberListenerClassName (since 3.6) ***
	@Type(base = JavaTypeName.class)
	@Reference(target = JavaType.class)
	@Label( standard = "member listener class" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(10)/param-value")
	})
	@Since("3.6")
	@JavaTypeConstraint(kind = { JavaTypeKind.CLASS }, type = "com.tangosol.net.MemberListener")
	@MustExist
	public ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty(TYPE, "MemberListenerClassName");

	/**
	 * Reference from class name to Java type, constrained to a class of type
	 * com.tangosol.net.MemberListener that must exist; bound to init-param(10).
	 */
	public ReferenceValue<JavaTypeName, JavaType> getMemberListenerClassName();

	public void setMemberListenerClassName( String memberListenerClassName );

	/**
	 * JavaTypeName overload of the String setter above.
	 */
	public void setMemberListenerClassName( JavaTypeName memberListenerClassName );

	// *** PartitionedQuorumPolicyScheme (since 3.6) ***
	@Label( standard = "partitioned quorum policy scheme" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(11)/param-value")
	})
	@Since("3.6")
	public ValueProperty PROP_PARTITIONED_QUORUM_POLICY_SCHEME = new ValueProperty(TYPE,
			"PartitionedQuorumPolicyScheme");

	/**
	 * Quorum policy scheme name as plain text from init-param(11), Since 3.6.
	 */
	public Value<String> getPartitionedQuorumPolicyScheme();

	public void setPartitionedQuorumPolicyScheme( String partitionedQuorumPolicyScheme );

	// *** LoadBalancer (since 3.7) ***
	@Label( standard = "load balancer" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(12)/param-value")
	})
	@Since("3.7")
	public ValueProperty PROP_LOAD_BALANCER = new ValueProperty(TYPE, "LoadBalancer");

	/**
	 * Load balancer from init-param(12), the only property here marked Since 3.7.
	 */
	public Value<String> getLoadBalancer();

	public void setLoadBalancer( String loadBalancer );

	// *** ServicePriority (since 12.1.2) ***
	@Type(base = Integer.class)
	@Label( standard = "service priority" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(13)/param-value")
	})
	@NumericRange(min = "1", max = "10")
	@Since("12.1.2")
	public ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty(TYPE, "ServicePriority");

	/**
	 * Integer priority limited to 1 through 10, from init-param(13); the worker and event
	 * dispatcher priorities below share the same range and Since 12.1.2.
	 */
	public Value<Integer> getServicePriority();

	public void setServicePriority( Integer servicePriorityc );

	public void setServicePriority( String servicePriorityc );

	// *** WorkerPriority (since 12.1.2) ***
	@Type(base = Integer.class)
	@Label( standard = "worker priority" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(14)/param-value")
	})
	@NumericRange(min = "1", max = "10")
	@Since("12.1.2")
	public ValueProperty PROP_WORKER_PRIORITY = new ValueProperty(TYPE, "WorkerPriority");

	/**
	 * Worker priority, init-param(14), range 1 to 10 as with service priority.
	 */
	public Value<Integer> getWorkerPriority();

	public void setWorkerPriority( Integer WorkerPriority );

	public void setWorkerPriority( String WorkerPriority );

	// *** EventDispatcherPriority (since 12.1.2) ***
	@Type(base = Integer.class)
	@Label( standard = "event dispatcher priority" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(15)/param-value")
	})
	@NumericRange(min = "1", max = "10")
	@Since("12.1.2")
	public ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty(TYPE, "EventDispatcherPriority");

	/**
	 * Event dispatcher priority, init-param(15), also 1 to 10.
	 */
	public Value<Integer> getEventDispatcherPriority();

	public void setEventDispatcherPriority( Integer eventDispatcherPriority );

	public void setEventDispatcherPriority( String eventDispatcherPriority );

	// *** ReliableTransport (since 12.1.2) ***
	@Label( standard = "reliable transport" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(16)/param-value")
	})
	@Since("12.1.2")
	public ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty(TYPE, "ReliableTransport");

	/**
	 * Plain-text transport setting from init-param(16).
	 */
	public Value<String> getReliableTransport();

	public void setReliableTransport( String reliableTransport );

	// *** ThreadCountMax (since 12.1.2) ***
	@Type(base = Integer.class)
	@Label( standard = "maximum thread count" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(17)/param-value")
	})
	@NumericRange(min = "0")
	@Since("12.1.2")
	public ValueProperty PROP_THREAD_COUNT_MAX = new ValueProperty(TYPE, "ThreadCountMax");

	/**
	 * Maximum thread count from init-param(17), an Integer with a floor of 0 and no ceiling.
	 */
	public Value<Integer> getThreadCountMax();

	public void setThreadCountMax( Integer threadCountMax );

	public void setThreadCountMax( String threadCountMax );

	// *** ThreadCountMin (since 12.1.2) ***
	@Type(base = Integer.class)
	@Label( standard = "minimum thread count" )
	@Service(impl = ListItemDefaultValueProvider.class, params = {
		@Service.Param(name = "path", value = "init-params/init-param(18)/param-value")
	})
	@NumericRange(min = "0")
	@Since("12.1.2")
	public ValueProperty PROP_THREAD_COUNT_MIN = new ValueProperty(TYPE, "ThreadCountMin");

	/**
	 * Minimum thread count from init-param(18), the last index; it also allows 0 with no upper
	 * limit.
	 */
	public Value<Integer> getThreadCountMin();

	public void setThreadCountMin( Integer threadCountMin );

	public void setThreadCountMin( String threadCountMin );
}
