/*
 * Models the settings of a proxy scheme in a cache configuration document as a Sapphire element
 * type, and says how each setting maps onto XML. Each setting is a static property constant. Its
 * annotations choose the value type, XML binding, default, enablement and validation, and it comes
 * with getter and setter methods that Sapphire supplies for the TYPE declared below. Most scalar
 * settings pair a typed property with a String "Param" property, bound to the same XML element
 * name through the same binding class plus an extra "true" argument. Timeouts add a third
 * property, the time unit. Many defaults come from SchemeRefDefaultValueProvider reading a
 * cluster-config path, with dependsOn naming the same property across every IProxyScheme in
 * CachingSchemes.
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
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ThreadCountTypeCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.ThreadCountValidator;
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
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

public interface IProxyScheme extends ICachingScheme, IThreadCountRange
{
    /**
     * Must stay above every property constant. Interface fields are initialised in textual order,
     * and each property constructor receives TYPE, so a property declared earlier would be built
     * with a null type.
     */
    ElementType TYPE = new ElementType( IProxyScheme.class );

    // *** ServiceName ***

    @Label( standard = "service" )
    @XmlBinding( path = "service-name" )
    @Documentation( content = "Specifies the service name configuration info." )
    @Service
    (
        impl = OverrideValuesProvider.class,
        params =
        {
            @Service.Param( name = "parentPath", value = "cluster-config/services" ),
            @Service.Param( name = "attributePath", value = "id" ),
            @Service.Param( name = "valuePath", value = "service-type" ),
            @Service.Param( name = "severity", value = "ok" )
        }
    )
    ValueProperty PROP_SERVICE_NAME = new ValueProperty( TYPE, "ServiceName" );

    /**
     * ServiceName binds straight to the service-name child through a plain XmlBinding, with no
     * custom binding. Its OverrideValuesProvider service takes four parameters
     * (cluster-config/services as parent, id as attribute, service-type as value, severity ok)
     * that together describe a single lookup, so they should be changed together.
     */
    Value<String> getServiceName();
    /**
     * Writes the service-name text as given. No type, range or default is declared for it.
     */
    void setServiceName( String value );

    // *** ThreadCount ***

    @Type(base = Integer.class)
    @Label( standard = "thread count" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "thread-count"
    )
    @Documentation( content = "Specifies the number of daemon threads. If zero, "
                    +"all relevant tasks are performed on the service thread."
                    +"If negative, tasks are performed on the caller's thread where possible." )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(3)/param-value" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/ThreadCount" )
        }
    )
    ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );

    /**
     * ThreadCount is an Integer read through ParamTypeCustomBinding from the thread-count element.
     * Its default comes from init-param(3) of the cluster-config service path. No NumericRange is
     * set, so zero and negative values pass: per its documentation, zero means the service thread
     * and a negative value means the caller's thread. The timeout properties below are enabled
     * only when ${ThreadCount > 0}, so changing this value switches them on or off.
     */
    Value<Integer> getThreadCount();
    /**
     * The String overload stores the text as entered, while the Integer overload stores a number.
     * Both write the same ThreadCount property.
     */
    void setThreadCount( String value );
    void setThreadCount( Integer value );

    /**
     * ThreadCountParam uses the same binding class and the same thread-count element as
     * ThreadCount, and differs only by the second argument "true". Because it is typed as String,
     * it can hold text that is not an integer. Keep the element name identical in both bindings,
     * or the pair will read different XML.
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "thread-count", "true" }
    )
    ValueProperty PROP_THREAD_COUNT_PARAM = new ValueProperty( TYPE, "ThreadCountParam" );

    /**
     * Returns the raw text of the Param variant. It is not parsed as an Integer.
     */
    Value<String> getThreadCountParam();
    void setThreadCountParam( String value );

    // *** TaskHungThreshold ***

    @Type(base = BigDecimal.class)
    @Label( standard = "task hung threshold" )
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "task-hung-threshold", "true" }
    )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the amount of time that a request "
                    +"can execute on a service worker thread before it is "
                    +"considered as \"hung\"." )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(4)/param-value" ),
            @Service.Param( name = "default", value = "true" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/TaskHungThreshold" )
        }
    )
    @Enablement( expr = "${ThreadCount > 0}" )
    ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, "TaskHungThreshold" );

    /**
     * TaskHungThreshold is the numeric half of a number-with-unit pair bound to
     * task-hung-threshold. The "true" flag here and the "false" flag on the unit property select
     * the two halves of the same element. NumericRange rejects values below 0, and the default
     * comes from init-param(4) with default=true. Enablement traced: ThreadCount 4 gives 4 > 0, so
     * it is enabled; ThreadCount 0 or -1 makes it disabled.
     */
    Value<BigDecimal> getTaskHungThreshold();
    void setTaskHungThreshold( String value );
    void setTaskHungThreshold( BigDecimal value );

    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "task-hung-threshold", "false" }
    )
    @DefaultValue( text = "ms" )
    @Services
    ({
        // Uses the same init-param(4) path as the number, but with default=false. The pair of
        // flags lets one cluster-config value feed both the numeric default and the unit default.
        // The second service, NumberUnitEnabler, is tied to TaskHungThreshold by name, so that
        // name must match the property exactly.
        @Service
        (
            impl = SchemeRefDefaultValueProvider.class,
            params =
            {
                @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(4)/param-value" ),
                @Service.Param( name = "default", value = "false" ),
                @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/TaskHungThresholdUnit" )
            }
        ),
        @Service
        (
            impl = NumberUnitEnabler.class,
            params =
            {
                @Service.Param( name = "property", value = "TaskHungThreshold" )
            }
        )
    })
    @Enablement( expr = "${ThreadCount > 0}" )
    @Since( "3.7.1" )
    ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, "TaskHungThresholdUnit" );

    /**
     * Returns the unit as a TimeUnit. When nothing is stored, the value comes from the default
     * providers or from "ms".
     */
    Value<TimeUnit> getTaskHungThresholdUnit();
    void setTaskHungThresholdUnit( String value );
    void setTaskHungThresholdUnit( TimeUnit value );

    /**
     * TaskHungThresholdParam is bound to task-hung-threshold with the flags "true","true". That
     * third argument is the only thing that separates it from the numeric property, which has only
     * "true".
     */
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "task-hung-threshold", "true", "true" }
    )
    ValueProperty PROP_TASK_HUNG_THRESHOLD_PARAM = new ValueProperty( TYPE, "TaskHungThresholdParam" );

    /**
     * Returns the Param text for task-hung-threshold as a String.
     */
    Value<String> getTaskHungThresholdParam();
    void setTaskHungThresholdParam( String value );

    // *** TaskTimeout ***

    @Type(base = BigDecimal.class)
    @Label( standard = "task timeout" )
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "task-timeout", "true" }
    )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the timeout value for requests "
                    +"executing on the service worker threads." )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(5)/param-value" ),
            @Service.Param( name = "default", value = "true" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/TaskTimeout" )
        }
    )
    @Enablement( expr = "${ThreadCount > 0}" )
    ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, "TaskTimeout" );

    /**
     * TaskTimeout follows the same number/unit/Param layout as TaskHungThreshold, but on the
     * task-timeout element with defaults read from init-param(5). It has min 0 and the same
     * ${ThreadCount > 0} enablement, so it cannot be edited while ThreadCount is 0 or negative.
     */
    Value<BigDecimal> getTaskTimeout();
    void setTaskTimeout( String value );
    void setTaskTimeout( BigDecimal value );

    /**
     * Unit half of task-timeout, defaulting to "ms". Its flag "false" must pair with the "true" on
     * TaskTimeout for both to address the same element.
     */
    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "task-timeout", "false" }
    )
    @DefaultValue( text = "ms" )
    @Services
    ({
        // Reads the same init-param(5) path as TaskTimeout, with default=false, so the unit
        // default is taken from the same source value as the numeric default.
        @Service
        (
            impl = SchemeRefDefaultValueProvider.class,
            params =
            {
                @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(5)/param-value" ),
                @Service.Param( name = "default", value = "false" ),
                @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/TaskTimeoutUnit" )
            }
        ),
        @Service
        (
            impl = NumberUnitEnabler.class,
            params =
            {
                @Service.Param( name = "property", value = "TaskTimeout" )
            }
        )
    })
    @Enablement( expr = "${ThreadCount > 0}" )
    @Since( "3.7.1" )
    ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, "TaskTimeoutUnit" );

    /**
     * Returns the TaskTimeout unit. Both setter overloads write this one property.
     */
    Value<TimeUnit> getTaskTimeoutUnit();
    void setTaskTimeoutUnit( String value );
    void setTaskTimeoutUnit( TimeUnit value );

    /**
     * TaskTimeoutParam uses the three-argument form "task-timeout","true","true", like the other
     * Param companions of number-with-unit settings.
     */
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "task-timeout", "true", "true" }
    )
    ValueProperty PROP_TASK_TIMEOUT_PARAM = new ValueProperty( TYPE, "TaskTimeoutParam" );

    /**
     * Returns the task-timeout Param text as a String.
     */
    Value<String> getTaskTimeoutParam();
    void setTaskTimeoutParam( String value );

    // *** RequestTimeout ***

    @Type(base = BigDecimal.class)
    @Label( standard = "request timeout" )
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "request-timeout", "true" }
    )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(6)/param-value" ),
            @Service.Param( name = "default", value = "true" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/RequestTimeout" )
        }
    )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the maximum amount of time a client "
                    +"waits for a response before abandoning the original "
                    +"request. The request time is measured on the client "
                    +"side as the time elapsed from the moment a request "
                    +"is sent for execution to the corresponding server "
                    +"node(s) and includes the following:"
                    +"[ul]"
                        +"[li]the time it takes to deliver the request to an "
                            +"executing node (server) [/li]"
                        +"[li]the interval between the time the task is "
                            +"received and placed into a service queue "
                            +"until the execution starts [/li]"
                        +"[li]the task execution time [/li]"
                        +"[li]the time it takes to deliver a result back "
                            +"to the client [/li]"
               +"[/ul]" )
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, "RequestTimeout" );

    /**
     * RequestTimeout has no Enablement, unlike the task timeouts, so it stays editable whatever
     * ThreadCount holds. Its defaults come from init-param(6), it must be at least 0, and the
     * request-timeout element is shared with its unit and Param properties.
     */
    Value<BigDecimal> getRequestTimeout();
    void setRequestTimeout( String value );
    void setRequestTimeout( BigDecimal value );

    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "request-timeout", "false" }
    )
    @DefaultValue( text = "ms" )
    @Services
    ({
        // Uses the same init-param(6) path as RequestTimeout, with default=false, so one
        // cluster-config value supplies both halves.
        @Service
        (
            impl = SchemeRefDefaultValueProvider.class,
            params =
            {
                @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(6)/param-value" ),
                @Service.Param( name = "default", value = "false" ),
                @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/RequestTimeoutUnit" )
            }
        ),
        @Service
        (
            impl = NumberUnitEnabler.class,
            params =
            {
                @Service.Param( name = "property", value = "RequestTimeout" )
            }
        )
    })
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, "RequestTimeoutUnit" );

    /**
     * Returns the RequestTimeout unit as a TimeUnit.
     */
    Value<TimeUnit> getRequestTimeoutUnit();
    void setRequestTimeoutUnit( String value );
    void setRequestTimeoutUnit( TimeUnit value );

    /**
     * RequestTimeoutParam takes the three-argument binding on request-timeout.
     */
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "request-timeout", "true", "true" }
    )
    ValueProperty PROP_REQUEST_TIMEOUT_PARAM = new ValueProperty( TYPE, "RequestTimeoutParam" );

    /**
     * Returns the request-timeout Param text as a String.
     */
    Value<String> getRequestTimeoutParam();
    void setRequestTimeoutParam( String value );

    // *** GuardianTimeout ***

    @Type(base = BigDecimal.class)
    @Label( standard = "guardian timeout" )
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "guardian-timeout", "true" }
    )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/service-guardian/timeout-milliseconds" ),
            @Service.Param( name = "default", value = "true" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/GuardianTimeout" )
        }
    )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the the guardian timeout value to use "
                    +"for guarding the service and any dependant threads." )
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, "GuardianTimeout" );

    /**
     * GuardianTimeout takes its default from cluster-config/service-guardian/timeout-milliseconds
     * instead of a per-service init-param. It must be at least 0 and has no ThreadCount
     * enablement.
     */
    Value<BigDecimal> getGuardianTimeout();
    void setGuardianTimeout( String value );
    void setGuardianTimeout( BigDecimal value );

    /**
     * Unit half of guardian-timeout, defaulting to "ms". Its "false" flag pairs with the "true" on
     * GuardianTimeout.
     */
    @Type(base = TimeUnit.class)
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "guardian-timeout", "false" }
    )
    @DefaultValue( text = "ms" )
    @Services
    ({
        // Points at the same service-guardian path as GuardianTimeout, with default=false, so the
        // two defaults come from one value.
        @Service
        (
            impl = SchemeRefDefaultValueProvider.class,
            params =
            {
                @Service.Param( name = "path", value = "cluster-config/service-guardian/timeout-milliseconds" ),
                @Service.Param( name = "default", value = "false" ),
                @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/GuardianTimeoutUnit" )
            }
        ),
        @Service
        (
            impl = NumberUnitEnabler.class,
            params =
            {
                @Service.Param( name = "property", value = "GuardianTimeout" )
            }
        )
    })
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, "GuardianTimeoutUnit" );

    /**
     * Returns the guardian-timeout unit. Both setter overloads write the same property.
     */
    Value<TimeUnit> getGuardianTimeoutUnit();
    void setGuardianTimeoutUnit( String value );
    void setGuardianTimeoutUnit( TimeUnit value );

    /**
     * GuardianTimeoutParam uses the three-argument binding on guardian-timeout.
     */
    @CustomXmlValueBinding
    (
        impl = NumberWithUnitPropertyCustomBinding.class,
        params = { "guardian-timeout", "true", "true" }
    )
    ValueProperty PROP_GUARDIAN_TIMEOUT_PARAM = new ValueProperty( TYPE, "GuardianTimeoutParam" );

    /**
     * Returns the guardian-timeout Param text as a String.
     */
    Value<String> getGuardianTimeoutParam();
    void setGuardianTimeoutParam( String value );

    /**
     * ServiceFailurePolicy holds a single child of one of four declared types inside
     * service-failure-policy. Each mapping pairs an element name with one of those types, and
     * TextAndElementBinding performs the custom XML handling. Adding a policy type means adding it
     * to both the possible list and the mappings; a type listed in only one of them will not
     * round-trip.
     */
    @Type
    (
        base = IModelElementBase.class,
        possible =
        {
            IServiceFailurePolicyExitProcess.class,
            IServiceFailurePolicyExitCluster.class,
            IServiceFailurePolicyLogging.class,
            IServiceFailurePolicyInstance.class
        }
    )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @XmlElementBinding
    (
        path = "service-failure-policy",
        mappings =
        {
            @XmlElementBinding.Mapping
            (
                element = "$$exit-process",
                type = IServiceFailurePolicyExitProcess.class
            ),
            @XmlElementBinding.Mapping
            (
                element = "$$exit-cluster",
                type = IServiceFailurePolicyExitCluster.class
            ),
            @XmlElementBinding.Mapping
            (
                element = "$$logging",
                type = IServiceFailurePolicyLogging.class
            ),
            @XmlElementBinding.Mapping
            (
                element = "instance",
                type = IServiceFailurePolicyInstance.class
            )
        }
    )
    @Label( standard = "service failure policy" )
    @Since( "3.6" )
    ElementProperty PROP_SERVICE_FAILURE_POLICY = new ElementProperty
        (
            TYPE, "ServiceFailurePolicy"
        );

    /**
     * Returns a handle rather than the element. As with any Sapphire ElementHandle, its content is
     * null while no policy is set.
     */
    ElementHandle<IModelElementBase> getServiceFailurePolicy();

    /**
     * MemberListener is a single optional child of type IMemberListener, bound by a plain
     * XmlBinding to member-listener.
     */
    @Type( base = IMemberListener.class )
    @XmlBinding( path = "member-listener" )
    @Since( "3.6" )
    ElementProperty PROP_MEMBER_LISTENER = new ElementProperty
        (
            TYPE, "MemberListener"
        );

    /**
     * Returns the handle for the member-listener child, which may be empty.
     */
    ElementHandle<IMemberListener> getMemberListener();

    /**
     * AcceptorConfig is an optional child bound to acceptor-config with a plain XmlBinding.
     */
    @Type( base = IAcceptorConfig.class )
    @XmlBinding( path = "acceptor-config" )
    @Label( standard = "acceptor config" )
    ElementProperty PROP_ACCEPTOR_CONFIG = new ElementProperty
        (
            TYPE, "AcceptorConfig"
        );

    /**
     * Returns the handle for acceptor-config, whose content is null while the element is absent.
     */
    ElementHandle<IAcceptorConfig> getAcceptorConfig();

    /**
     * ProxyConfig is an implied element property, so Sapphire treats the proxy-config child as
     * always present instead of something created or removed through a handle.
     */
    @Type( base = IProxyConfig.class )
    @XmlBinding( path = "proxy-config" )
    ImpliedElementProperty PROP_PROXY_CONFIG = new ImpliedElementProperty
        (
            TYPE, "ProxyConfig"
        );

    /**
     * Because the property is implied, the getter returns the IProxyConfig element directly, with
     * no handle in between.
     */
    IProxyConfig getProxyConfig();

    /**
     * LoadBalancer follows the same pattern as ServiceFailurePolicy: three possible types inside
     * load-balancer, selected by element-name mappings and handled by TextAndElementBinding. Keep
     * the possible list and the mappings in step when adding a type.
     */
    @Type
    (
        base = IModelElementBase.class,
        possible =
        {
            ILoadBalancerClient.class,
            ILoadBalancerProxy.class,
            ILoadBalancerInstance.class
        }
    )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @XmlElementBinding
    (
        path = "load-balancer",
        mappings =
        {
            @XmlElementBinding.Mapping
            (
                element = "$$client",
                type = ILoadBalancerClient.class
            ),
            @XmlElementBinding.Mapping
            (
                element = "$$proxy",
                type = ILoadBalancerProxy.class
            ),
            @XmlElementBinding.Mapping
            (
                element = "instance",
                type = ILoadBalancerInstance.class
            )
        }
    )
    @Label( standard = "load balancer" )
    @Since( "3.7" )
    ElementProperty PROP_LOAD_BALANCER = new ElementProperty
        (
            TYPE, "LoadBalancer"
        );

    /**
     * Returns the load-balancer handle, typed to the common base, so callers check the actual type
     * of its content.
     */
    ElementHandle<IModelElementBase> getLoadBalancer();

    /**
     * ProxyQuorumPolicyScheme is an optional single child bound to proxy-quorum-policy-scheme.
     */
    @Type( base = IProxyQuorumPolicyScheme.class )
    @XmlBinding( path = "proxy-quorum-policy-scheme" )
    @Since( "3.6" )
    ElementProperty PROP_PROXY_QUORUM_POLICY_SCHEME = new ElementProperty
        (
            TYPE, "ProxyQuorumPolicyScheme"
        );

    /**
     * Returns the handle for the quorum policy child.
     */
    ElementHandle<IProxyQuorumPolicyScheme> getProxyQuorumPolicyScheme();

    // *** AutoStart ***

    @Type(base = Boolean.class)
    @Label( standard = "autostart" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "autostart"
    )
    @DefaultValue( text = "false" )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/Autostart" )
        }
    )
    @Documentation( content = "Specifies whether or not the cache services "
                    +"associated with the cache scheme should be "
                    +"automatically started at a cluster node." )
    ValueProperty PROP_AUTOSTART = new ValueProperty( TYPE, "Autostart" );

    /**
     * Autostart is a Boolean that defaults to "false". Its SchemeRefDefaultValueProvider is given
     * only dependsOn and no path, so it names no cluster-config location. The dependsOn target
     * spells the property "Autostart" exactly as in the constant; that spelling must keep matching
     * the constant.
     */
    Value<Boolean> getAutostart();
    /**
     * String overload for Autostart stores the text as entered; the Boolean overload stores a
     * typed value. Both write the same property.
     */
    void setAutostart( String value );
    void setAutostart( Boolean value );

    /**
     * AutostartParam shares the autostart element with Autostart and is told apart by the "true"
     * argument.
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "autostart", "true" }
    )
    ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty
        (
            TYPE, "AutostartParam"
        );

    /**
     * Returns the autostart Param text as a String.
     */
    Value<String> getAutostartParam();
    void setAutostartParam( String value );

    // *** ServicePriority ***

    @Type(base = Integer.class)
    @Label( standard = "service priority" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "service-priority"
    )
    @NumericRange( min = "1", max = "10" )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(17)/param-value" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/ServicePriority" )
        }
    )
    @Since( "12.1.2" )
    @Documentation( content = "specifies the priority for the service thread." )
    ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty( TYPE, "ServicePriority" );

    /**
     * ServicePriority is limited to 1 through 10 inclusive, so 10 passes while 0 or 11 fails
     * validation. Its default is read from init-param(17).
     */
    Value<Integer> getServicePriority();
    void setServicePriority( String value );
    void setServicePriority( Integer value );

    /**
     * ServicePriorityParam shares the service-priority element and is marked by "true". Being a
     * String, it is not checked against the 1–10 range.
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "service-priority", "true" }
    )
    ValueProperty PROP_SERVICE_PRIORITY_PARAM = new ValueProperty
        (
            TYPE, "ServicePriorityParam"
        );

    /**
     * Returns the service-priority Param text as a String.
     */
    Value<String> getServicePriorityParam();
    void setServicePriorityParam( String value );

    // *** EventDispatcherPriority ***

    @Type(base = Integer.class)
    @Label( standard = "event dispatcher priority" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "event-dispatcher-priority"
    )
    @NumericRange( min = "1", max = "10" )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(18)/param-value" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/EventDispatcherPriority" )
        }
    )
    @Since( "12.1.2" )
    @Documentation( content = "specifies the priority for the event dispatcher "
                              + "thread for each service." )
    ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty
        (
            TYPE, "EventDispatcherPriority"
        );

    /**
     * EventDispatcherPriority has the same 1–10 range as ServicePriority, with its default taken
     * from init-param(18).
     */
    Value<Integer> getEventDispatcherPriority();
    void setEventDispatcherPriority( String value );
    void setEventDispatcherPriority( Integer value );

    /**
     * EventDispatcherPriorityParam shares the event-dispatcher-priority element and is marked by
     * "true".
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "event-dispatcher-priority", "true" }
    )
    ValueProperty PROP_EVENT_DISPATCHER_PRIORITY_PARAM = new ValueProperty
        (
            TYPE, "EventDispatcherPriorityParam"
        );

    /**
     * Returns the event-dispatcher-priority Param text as a String.
     */
    Value<String> getEventDispatcherPriorityParam();
    void setEventDispatcherPriorityParam( String value );

    // *** ReliableTransport ***

    @Type(base = ReliableTransport.class)
    @Label( standard = "reliable transport" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "reliable-transport"
    )
    @DefaultValue( text = "datagram" )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/unicast-listener/reliable-transport" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/ReliableTransport" )
        }
    )
    @Since( "12.1.2" )
    @Documentation( content = "Contains the name of the transport used by the "
                              + "TCMP for reliable point-to-point "
                              + "communications." )
    ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty( TYPE, "ReliableTransport" );

    /**
     * ReliableTransport is typed as the ReliableTransport enum and falls back to "datagram". Its
     * provider reads the default from cluster-config/unicast-listener/reliable-transport rather
     * than from a service init-param.
     */
    Value<ReliableTransport> getReliableTransport();
    void setReliableTransport( String value );
    void setReliableTransport( ReliableTransport value );

    /**
     * ReliableTransportParam shares the reliable-transport element and is marked by "true".
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "reliable-transport", "true" }
    )
    ValueProperty PROP_RELIABLE_TRANSPORT_PARAM = new ValueProperty
        (
            TYPE, "ReliableTransportParam"
        );

    /**
     * Returns the reliable-transport Param text as a String.
     */
    Value<String> getReliableTransportParam();
    void setReliableTransportParam( String value );

    // *** WorkerPriority ***

    @Type(base = Integer.class)
    @Label( standard = "worker priority" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "worker-priority"
    )
    @NumericRange( min = "1", max = "10" )
    @Service
    (
        impl = SchemeRefDefaultValueProvider.class,
        params =
        {
            @Service.Param( name = "path", value = "cluster-config/services/service(7)/init-params/init-param(19)/param-value" ),
            @Service.Param( name = "dependsOn", value = "/CachingSchemes[#type=IProxyScheme]/WorkerPriority" )
        }
    )
    @Since( "12.1.2" )
    @Documentation( content = "specifies the priority for the worker threads." )
    ValueProperty PROP_WORKER_PRIORITY = new ValueProperty( TYPE, "WorkerPriority" );

    /**
     * WorkerPriority is limited to 1 through 10, with its default taken from init-param(19), one
     * index past the event dispatcher priority.
     */
    Value<Integer> getWorkerPriority();
    void setWorkerPriority( String value );
    void setWorkerPriority( Integer value );

    /**
     * WorkerPriorityParam shares the worker-priority element and is marked by "true".
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "worker-priority", "true" }
    )
    ValueProperty PROP_WORKER_PRIORITY_PARAM = new ValueProperty
        (
            TYPE, "WorkerPriorityParam"
        );

    /**
     * Returns the worker-priority Param text as a String.
     */
    Value<String> getWorkerPriorityParam();
    void setWorkerPriorityParam( String value );

    // *** ThreadCountChoice ***

    @Type( base = ThreadCountChoice.class )
    @Label( standard = "thread count" )
    @CustomXmlValueBinding( impl = ThreadCountTypeCustomBinding.class )
    @DefaultValue( text = "THREAD_COUNT" )
    ValueProperty PROP_THREAD_COUNT_CHOICE = new ValueProperty
        (
            TYPE, "ThreadCountChoice"
        );

    /**
     * ThreadCountChoice is an enum value read and written through ThreadCountTypeCustomBinding,
     * which receives no parameters. It defaults to THREAD_COUNT when nothing is stored.
     */
    Value<ThreadCountChoice> getThreadCountChoice();
    void setThreadCountChoice( String value );
    void setThreadCountChoice( ThreadCountChoice value );

    // *** ThreadCountMax ***

    @Type(base = Integer.class)
    @Label( standard = "maximum thread count" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "thread-count-max"
    )
    @Service( impl = ThreadCountValidator.class )
    @NumericRange( min = "0" )
    @Since( "12.1.2" )
    @Documentation( content = "Specifies the maximum number of daemon threads. "
                              + "This element is only applicable to services "
                              + "that support dynamic thread pool sizing." )
    ValueProperty PROP_THREAD_COUNT_MAX = new ValueProperty( TYPE, "ThreadCountMax" );

    /**
     * ThreadCountMax overrides the IThreadCountRange accessor and is bound to thread-count-max. It
     * must be at least 0, has no upper bound, and is also checked by ThreadCountValidator. The
     * same validator is attached to ThreadCountMin, so a change to one can affect the validation
     * of the other.
     */
    @Override
    Value<Integer> getThreadCountMax();

    /**
     * String overload for the maximum thread count; it writes the same property as the Integer
     * overload.
     */
    @Override
    void setThreadCountMax( String value );

    /**
     * Integer overload required by IThreadCountRange.
     */
    @Override
    void setThreadCountMax( Integer value );

    /**
     * ThreadCountMaxParam shares thread-count-max and is marked by "true". It is not seen by
     * ThreadCountValidator.
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "thread-count-max", "true" }
    )
    ValueProperty PROP_THREAD_COUNT_MAX_PARAM = new ValueProperty
        (
            TYPE, "ThreadCountMaxParam"
        );

    /**
     * Returns the thread-count-max Param text as a String.
     */
    Value<String> getThreadCountMaxParam();
    void setThreadCountMaxParam( String value );

    // *** ThreadCountMin ***

    @Type(base = Integer.class)
    @Label( standard = "minimum thread count" )
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "thread-count-min"
    )
    @Service( impl = ThreadCountValidator.class )
    @NumericRange( min = "0" )
    @Since( "12.1.2" )
    @Documentation( content = "Specifies the minimum number of daemon threads. "
                              + "This element is only applicable to services "
                              + "that support dynamic thread pool sizing." )
    ValueProperty PROP_THREAD_COUNT_MIN = new ValueProperty( TYPE, "ThreadCountMin" );

    /**
     * ThreadCountMin mirrors ThreadCountMax on thread-count-min, with the same min 0 and the same
     * ThreadCountValidator.
     */
    @Override
    Value<Integer> getThreadCountMin();

    /**
     * String overload for the minimum thread count, declared in IThreadCountRange.
     */
    @Override
    void setThreadCountMin( String value );

    /**
     * Integer overload for the minimum thread count, declared in IThreadCountRange.
     */
    @Override
    void setThreadCountMin( Integer value );

    /**
     * ThreadCountMinParam shares thread-count-min and is marked by "true".
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "thread-count-min", "true" }
    )
    ValueProperty PROP_THREAD_COUNT_MIN_PARAM = new ValueProperty
        (
            TYPE, "ThreadCountMinParam"
        );

    /**
     * Returns the thread-count-min Param text as a String.
     */
    Value<String> getThreadCountMinParam();
    void setThreadCountMinParam( String value );

    // *** ScopeName ***

    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = "scope-name"
    )
    @Label( standard = "scope" )
    @Since( "12.1.2" )
    @Documentation
    (
        content = "The scope-name element contains the scope name for this "
                  + "configuration. "
                  + "The scope name is typically added to the service name "
                  + "(as a prefix) for all services generated by "
                  + "a cache factory.  Scope may be used to isolate services "
                  + "indicated in this cache configuration from services "
                  + "created by cache factories with other configurations, "
                  + "thus avoiding unintended joining of services with "
                  + "similar names from different configurations."
    )
    ValueProperty PROP_SCOPE_NAME = new ValueProperty( TYPE, "ScopeName" );

    Value<String> getScopeName();
    /**
     * Writes scope-name text unchanged; nothing here validates it.
     */
    void setScopeName( String value );

    /**
     * ScopeNameParam shares the scope-name element and is marked by "true". Both properties are
     * Strings and are told apart only by that argument.
     */
    @CustomXmlValueBinding
    (
        impl = ParamTypeCustomBinding.class,
        params = { "scope-name", "true" }
    )
    ValueProperty PROP_SCOPE_NAME_PARAM = new ValueProperty
        (
            TYPE, "ScopeNameParam"
        );

    /**
     * Returns the scope-name Param text as a String.
     */
    Value<String> getScopeNameParam();
    void setScopeNameParam( String value );
}
