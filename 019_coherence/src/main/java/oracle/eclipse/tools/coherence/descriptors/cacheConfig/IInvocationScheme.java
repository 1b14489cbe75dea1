/*
 * Models an invocation scheme from a cache configuration as a Sapphire element. Each static
 * property constant, together with its annotations, sets how one setting is bound to the scheme's
 * XML, how it is labelled and range-checked, and which service supplies its default. Most scalar
 * settings come in pairs: a typed property, and a companion "Param" property that goes through the
 * same custom binding and element name with an extra "true" flag. The time settings add a third
 * unit property with a "false" flag. Defaults are mostly resolved by SchemeRefDefaultValueProvider
 * from a cluster-config path, and the getters and setters below are the typed accessors Sapphire
 * matches to these constants by name.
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
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.VersionCompatibility;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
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
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Extends the caching scheme and thread-count range contracts, so the properties declared here are
 * added to the ones those interfaces already define.
 */
public interface IInvocationScheme extends ICachingScheme, IThreadCountRange
{
    /**
     * Declared before every property constant because each of them passes TYPE to its constructor,
     * and Java initialises interface fields in textual order.
     */
    ElementType TYPE = new ElementType( IInvocationScheme.class );
    
    // *** ServiceName ***
    
    @XmlBinding( path = "service-name" )
    @Label( standard = "service" )
    @Service
    (
        impl = OverrideValuesProvider.class,
        params =
        {
            @Param( name = "parentPath", value = "cluster-config/services" ),
            @Param( name = "attributePath", value = "id" ),
            @Param( name = "valuePath", value = "service-type" ),
            @Param( name = "severity", value = "ok" )
        }
    )
    @Documentation
    (
        content = "Specifies the service name configuration info."
    )
    ValueProperty PROP_SERVICE_NAME = new ValueProperty( TYPE, "ServiceName" );
    
    /**
     * Reads the value held in the service-name element. OverrideValuesProvider is given the
     * cluster-config/services parent path, the id attribute path, the service-type value path and
     * an "ok" severity. If that part of the cluster configuration changes shape, these string
     * parameters must change with it, because nothing checks them at compile time.
     */
    Value<String> getServiceName();
    /**
     * Plain String setter. No type, range or enablement is declared for ServiceName, so no
     * conversion or limit applies to it here.
     */
    void setServiceName(String value);
    
    // *** Serializer35 ***
    
    @Type( base = ISerializer35.class )
    @XmlBinding( path = "serializer" )
    @Documentation
    (
        content = "Specifies the class configuration info for a com.tangosol.io.Serializer implementation."
    )
    @VersionCompatibility( "3.5]" )
    ImpliedElementProperty PROP_SERIALIZER35 = new ImpliedElementProperty( TYPE, "Serializer35" );
    
    /**
     * Being an implied element property, this getter returns the child element itself rather than
     * a handle, so callers need no create step. It binds the same serializer element as
     * PROP_SERIALIZER, and the version annotations on the two constants decide which one applies.
     */
    ISerializer35 getSerializer35();
    
    // *** Serializer ***
    
    @Type
    (
        base = IModelElementBase.class,
        possible = 
        {
            ISerializerName.class,
            ISerializerInstance.class
        }
    )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Since( "3.6" )
    @Label( standard = "serializer" )
    @XmlElementBinding
    (
        path = "serializer",
        mappings = 
        {
            @Mapping( element = "$$ANY", type = ISerializerName.class ),
            @Mapping( element = "instance", type = ISerializerInstance.class )
        }
    )  
    ElementProperty PROP_SERIALIZER = new ElementProperty( TYPE, "Serializer" );
    
    /**
     * Returns a handle because the serializer element can hold either of two types.
     * TextAndElementBinding, guided by the mapping table, uses ISerializerName for the "$$ANY" key
     * and ISerializerInstance for an instance child. Callers must test the content's type before
     * casting to either subtype.
     */
    ElementHandle<IModelElementBase> getSerializer();
    
    // *** ThreadCount ***
    
    @Type(base = Integer.class)
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "thread-count")
    @Label(standard = "thread count")
    @Service
    (
	    impl = SchemeRefDefaultValueProvider.class, 
	    params = 
        {
	        @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(1)/param-value"), 
	        @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/ThreadCount")
	    }
	)
    @Documentation
    (
        content = "Specifies the number of daemon threads. If zero, all relevant tasks are performed on the service thread." +
        		"If negative, tasks are performed on the caller's thread where possible."
    )
	ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );

    Value<Integer> getThreadCount();
    /**
     * String overload for text input. It writes the same ThreadCount property as the Integer
     * overload below.
     */
    void setThreadCount(String value);
    /**
     * Typed overload that writes an Integer directly. It shares storage with the String form
     * above.
     */
    void setThreadCount(Integer value);

   
    // *** ThreadCount Param ***
    
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params={"thread-count", "true"})
	ValueProperty PROP_THREAD_COUNT_PARAM = new ValueProperty( TYPE, "ThreadCountParam" );

    Value<String> getThreadCountParam();
    /**
     * Writes the Param view as raw text. No numeric range or enablement guards this property.
     */
    void setThreadCountParam(String value);
    
    

    // *** TaskHungThreshold ***
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"task-hung-threshold", "true"})
    @Label(standard = "task hung threshold")
    @NumericRange(min = "0")
    @Service
    (
	    impl = SchemeRefDefaultValueProvider.class, 
	    params = 
        {
	        @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(2)/param-value"), 
	        @Param(name="default", value="true"),
	        @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/TaskHungThreshold")
	    }
	)
    @Enablement(expr = "${ThreadCount > 0}")
    @Documentation
    (
        content = "Specifies the amount of time that a request can execute on a service worker thread before it is considered as \"hung\"."
    )
	ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, "TaskHungThreshold" );

    Value<BigDecimal> getTaskHungThreshold();
    /**
     * String overload for text input, writing the same property as the BigDecimal form.
     */
    void setTaskHungThreshold(String value);
    /**
     * BigDecimal overload. Decimal thresholds such as 1.5 are representable because the base type
     * is not an integer.
     */
    void setTaskHungThreshold(BigDecimal value);

    // *** TaskHungThreshold Unit ***
    
    @Type( base = TimeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "task-hung-threshold", "false" } )
    @DefaultValue( text = "ms" )
    @Services
    ( {
        // This provider reads the same init-param(2) path as TaskHungThreshold but with default
        // set to "false", matching the "false" flag of this unit's binding. The second service,
        // NumberUnitEnabler, is tied to TaskHungThreshold only by the string in its property
        // parameter. Renaming that property therefore requires editing this string too.
        @Service
        ( 
    	    impl = SchemeRefDefaultValueProvider.class, 
    	    params = 
    	    {
    	        @Param( name = "path", value = "cluster-config/services/service(4)/init-params/init-param(2)/param-value" ),
    	        @Param( name = "default", value = "false" ),
    	        @Param( name = "dependsOn", value = "/CachingSchemes[#type=IInvocationScheme]/TaskHungThresholdUnit" )
    	    }
        ),
        @Service
        ( 
    	    impl = NumberUnitEnabler.class, 
    	    params = @Param(name = "property", value = "TaskHungThreshold" ) 
    	)
    } )
    @Enablement( expr = "${ThreadCount > 0}" )
    @Since( "3.7.1" )
    ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, "TaskHungThresholdUnit" );

    Value<TimeUnit> getTaskHungThresholdUnit();
    void setTaskHungThresholdUnit( String value );
    /**
     * Typed form of the unit setter, taking a TimeUnit constant.
     */
    void setTaskHungThresholdUnit( TimeUnit value );

    // *** TaskHungThreshold Param ***
    
	@CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"task-hung-threshold", "true", "true"})
	ValueProperty PROP_TASK_HUNG_THRESHOLD_PARAM = new ValueProperty( TYPE, "TaskHungThresholdParam" );

    /**
     * Third binding of task-hung-threshold, using the flags "true" and "true". It is
     * String-valued, with no range, enablement or default service attached.
     */
    Value<String> getTaskHungThresholdParam();
    /**
     * Writes the Param view of the threshold as text.
     */
    void setTaskHungThresholdParam(String value);

    // *** TaskTimeout ***

    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"task-timeout", "true"})
    @Label(standard = "task timeout")
    @NumericRange(min = "0")
    @Service
    (
	    impl = SchemeRefDefaultValueProvider.class, 
	    params = 
        {
	        @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(3)/param-value"), 
	        @Param(name="default", value="true"),
	        @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/TaskTimeout")
	    }
	)
    @Enablement(expr = "${ThreadCount > 0}")
    @Documentation
    (
        content = "Specifies the timeout value for requests executing on the service worker threads."
    )
    ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, "TaskTimeout" );
    
    /**
     * Same layout as TaskHungThreshold, but on the task-timeout name with its default at
     * init-param(3). It is enabled only when ThreadCount > 0 and carries a minimum of 0.
     */
    Value<BigDecimal> getTaskTimeout();
    /**
     * String overload, writing the same TaskTimeout property as the BigDecimal overload.
     */
    void setTaskTimeout(String value);
    /**
     * BigDecimal overload for typed input.
     */
    void setTaskTimeout(BigDecimal value);

    // *** TaskTimeout Unit ***

    @Type( base = TimeUnit.class )
    @DefaultValue( text = "ms" )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "task-timeout", "false" } )
    @Services
    ( {
        // Reads init-param(3) with default set to "false", as the number property does with
        // "true". NumberUnitEnabler names TaskTimeout by plain string, so the two properties must
        // keep matching names.
        @Service
        ( 
            impl = SchemeRefDefaultValueProvider.class, 
            params = 
            {
                @Param( name = "path", value = "cluster-config/services/service(4)/init-params/init-param(3)/param-value" ),
                @Param( name = "default", value = "false" ),
                @Param( name = "dependsOn", value = "/CachingSchemes[#type=IInvocationScheme]/TaskTimeoutUnit" )
            }
        ),
        @Service
        ( 
            impl = NumberUnitEnabler.class, 
            params = @Param(name = "property", value = "TaskTimeout" ) 
        )
    } )
    @Enablement( expr = "${ThreadCount > 0}" )
    @Since( "3.7.1" )
    ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, "TaskTimeoutUnit" );

    Value<TimeUnit> getTaskTimeoutUnit();
    /**
     * Text form of the unit setter.
     */
    void setTaskTimeoutUnit( String value );
    /**
     * Typed form of the unit setter.
     */
    void setTaskTimeoutUnit( TimeUnit value );
    
    // *** TaskTimeout Param ***
    
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"task-timeout", "true", "true"})
    ValueProperty PROP_TASK_TIMEOUT_PARAM = new ValueProperty( TYPE, "TaskTimeoutParam" );
    
    /**
     * Param view of task-timeout, using the "true", "true" flags. It is untyped and has no range
     * or enablement.
     */
    Value<String> getTaskTimeoutParam();
    /**
     * Writes the task-timeout Param view as text.
     */
    void setTaskTimeoutParam(String value);

    // *** RequestTimeout ***

    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"request-timeout", "true"})
    @Label(standard = "request timeout")
    @Service
    (
	    impl = SchemeRefDefaultValueProvider.class, 
	    params = 
        {
	        @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(4)/param-value"), 
	        @Param(name="default", value="true"),
	        @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/RequestTimeout")
	    }
	)
    @NumericRange(min = "0")
    @Documentation
    (
        content = "Specifies the maximum amount of time a client waits for a " +
        		"response before abandoning the original request. The request time " +
        		"is measured on the client side as the time elapsed from the moment a " +
        		"request is sent for execution to the corresponding server node(s) and " +
        		"includes the following:" +
        		"[ul]" +
        		"[li]the time it takes to deliver the request to an executing node (server) [/li]" +
        		"[li]the interval between the time the task is received and placed into a " +
        		"service queue until the execution starts [/li]" +
        		"[li]the task execution time [/li]" +
        		"[li]the time it takes to deliver a result back to the client [/li]" +
        		"[/ul]"
    )
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, "RequestTimeout" );

    Value<BigDecimal> getRequestTimeout();
    /**
     * String overload for the request timeout.
     */
    void setRequestTimeout(String value);
    /**
     * BigDecimal overload for the request timeout.
     */
    void setRequestTimeout(BigDecimal value);

    // *** RequestTimeout Unit ***

    @Type( base = TimeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "request-timeout", "false" } )
    @DefaultValue( text = "ms" )
    @Services
    ( {
        // Resolves the unit's default from the same init-param(4) path, with default set to
        // "false". NumberUnitEnabler links this unit to RequestTimeout by name.
        @Service
        ( 
            impl = SchemeRefDefaultValueProvider.class, 
            params = 
            {
    	            @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(4)/param-value"), 
    	            @Param(name="default", value="false"),
    	            @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/RequestTimeoutUnit")
    	        }
        ),
        @Service
        ( 
            impl = NumberUnitEnabler.class, 
            params = @Param(name = "property", value = "RequestTimeout" ) 
        )
    } )
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, "RequestTimeoutUnit" );

    Value<TimeUnit> getRequestTimeoutUnit();
    /**
     * Text form of the unit setter.
     */
    void setRequestTimeoutUnit( String value );
    /**
     * Typed form of the unit setter.
     */
    void setRequestTimeoutUnit( TimeUnit value );
    
    // *** RequestTimeout Param ***
    
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"request-timeout", "true", "true"})
    ValueProperty PROP_REQUEST_TIMEOUT_PARAM = new ValueProperty( TYPE, "RequestTimeoutParam" );
    
    /**
     * Param view of request-timeout, using the "true", "true" flags.
     */
    Value<String> getRequestTimeoutParam();
    /**
     * Writes the request-timeout Param view as text.
     */
    void setRequestTimeoutParam(String value);

    // *** GuardianTimeout ***
    
    @Type(base = BigDecimal.class)
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"guardian-timeout", "true"})
    @Label(standard = "guardian timeout")
    @Service
    (
	    impl = SchemeRefDefaultValueProvider.class, 
	    params = 
        {
	        @Param(name="path", value="cluster-config/service-guardian/timeout-milliseconds"), 
	        @Param(name="default", value="true"),
	        @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/GuardianTimeout")
	    }
	)
    @NumericRange(min = "0")
    @Documentation
    (
        content = "Specifies the the guardian timeout value to use for guarding the service and any dependant threads."
    )
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, "GuardianTimeout" );

    /**
     * Its default comes from cluster-config/service-guardian/timeout-milliseconds, a single
     * element outside the per-service init-params that the other timings read. There is no
     * enablement, and the minimum is 0.
     */
    Value<BigDecimal> getGuardianTimeout();
    /**
     * String overload for the guardian timeout.
     */
    void setGuardianTimeout(String value);
    /**
     * BigDecimal overload for the guardian timeout.
     */
    void setGuardianTimeout(BigDecimal value);

    // *** GuardianTimeout Unit ***

    @Type( base = TimeUnit.class )
    @CustomXmlValueBinding( impl = NumberWithUnitPropertyCustomBinding.class, params = { "guardian-timeout", "false" } )
    @DefaultValue( text = "ms" )
    @Services
    ( {
        // Reads the same service-guardian path as GuardianTimeout, but with default set to
        // "false". NumberUnitEnabler binds this unit to GuardianTimeout by name.
        @Service
        ( 
            impl = SchemeRefDefaultValueProvider.class, 
            params = 
            {
    	            @Param(name="path", value="cluster-config/service-guardian/timeout-milliseconds"), 
    	            @Param(name="default", value="false"),
    	            @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/GuardianTimeoutUnit")
    	        }
        ),
        @Service
        ( 
            impl = NumberUnitEnabler.class, 
            params = @Param(name = "property", value = "GuardianTimeout" ) 
        )
    } )
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, "GuardianTimeoutUnit" );

    Value<TimeUnit> getGuardianTimeoutUnit();
    /**
     * Text form of the unit setter.
     */
    void setGuardianTimeoutUnit( String value );
    /**
     * Typed form of the unit setter.
     */
    void setGuardianTimeoutUnit( TimeUnit value );
    
    // *** GuardianTimeout Param ***
    
    @CustomXmlValueBinding(impl = NumberWithUnitPropertyCustomBinding.class, params={"guardian-timeout", "true", "true"})
    ValueProperty PROP_GUARDIAN_TIMEOUT_PARAM = new ValueProperty( TYPE, "GuardianTimeoutParam" );
    
    /**
     * Param view of guardian-timeout, using the "true", "true" flags.
     */
    Value<String> getGuardianTimeoutParam();
    /**
     * Writes the guardian-timeout Param view as text.
     */
    void setGuardianTimeoutParam(String value);

    // *** ServiceFailurePolicy ***
    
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
    @Since( "3.6" )
    @Label( standard = "service failure policy" )
    @XmlElementBinding
    (
        path = "service-failure-policy",
        mappings = 
        {
            @Mapping( element = "$$exit-process", type = IServiceFailurePolicyExitProcess.class ),
            @Mapping( element = "$$exit-cluster", type = IServiceFailurePolicyExitCluster.class ),
            @Mapping( element = "$$logging", type = IServiceFailurePolicyLogging.class ),
            @Mapping( element = "instance", type = IServiceFailurePolicyInstance.class )
        }
    )  
    ElementProperty PROP_SERVICE_FAILURE_POLICY = new ElementProperty( TYPE, "ServiceFailurePolicy" );
    
    /**
     * The handle can hold any of four types. Three are mapped from the "$$exit-process",
     * "$$exit-cluster" and "$$logging" keys, and IServiceFailurePolicyInstance is mapped from an
     * instance child element. TextAndElementBinding selects among them, as it does for the
     * serializer, so callers must check the content's type before casting.
     */
    ElementHandle<IModelElementBase> getServiceFailurePolicy();
    
	// *** MemberListener ***

	@Type(base = IMemberListener.class)
	@XmlBinding(path = "member-listener")
	@Since("3.6")
	ElementProperty PROP_MEMBER_LISTENER = new ElementProperty( TYPE, "MemberListener" );

	/**
	 * Bound with a plain XmlBinding to member-listener and a single type, with no custom binding
	 * or default provider. The handle's content is created and read like any ordinary child
	 * element.
	 */
	ElementHandle<IMemberListener> getMemberListener();
	
	// *** Autostart ***
	
	@Type(base = Boolean.class)
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "autostart")
	@Label(standard = "autostart")
	@DefaultValue(text = "false")
	@Service
	(
	    impl = SchemeRefDefaultValueProvider.class,
	    params = @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/Autostart")
	)
    @Documentation
    (
        content = "Specifies whether or not the cache services associated with " +
        		"the cache scheme should be automatically started at a cluster node."
    )
	ValueProperty PROP_AUTOSTART = new ValueProperty( TYPE, "Autostart" );

	Value<Boolean> getAutostart();
	void setAutostart( String value );
	/**
	 * Boolean overload.
	 */
	void setAutostart( Boolean value );

    // *** Param Autostart ***
	
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params={"autostart", "true"})
    ValueProperty PROP_AUTOSTART_PARAM = new ValueProperty( TYPE, "AutostartParam" );

    /**
     * Param view of autostart, with the extra "true" flag. It is a String with no default.
     */
    Value<String> getAutostartParam();
    /**
     * Writes the autostart Param view as text.
     */
    void setAutostartParam(String value);

    
	// *** ServicePriority ***

	@Type(base = Integer.class)
	@Label(standard = "service priority")
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "service-priority")
	@NumericRange(min = "1", max = "10")
	@Service
	(
	    impl = SchemeRefDefaultValueProvider.class,
	    params = 
	    {
	    	    @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(9)/param-value"),
	    	    @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/ServicePriority")
	    }
	)
	@Since("12.1.2")
    @Documentation
    (
        content = "specifies the priority for the service thread."
    )
	ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty( TYPE, "ServicePriority" );

	Value<Integer> getServicePriority();
	/**
	 * String overload for the service priority.
	 */
	void setServicePriority( String value );
	/**
	 * Integer overload for the service priority.
	 */
	void setServicePriority( Integer value );

    // *** Param ServicePriority ***
	
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params={"service-priority", "true"})
    ValueProperty PROP_SERVICE_PRIORITY_PARAM = new ValueProperty( TYPE, "ServicePriorityParam" );

    /**
     * Param view of service-priority. It has no range check, unlike the typed property.
     */
    Value<String> getServicePriorityParam();
    /**
     * Writes the service-priority Param view as text.
     */
    void setServicePriorityParam(String value);

    
	// *** EventDispatcherPriority ***

	@Type(base = Integer.class)
	@Label(standard = "event dispatcher priority")
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "event-dispatcher-priority")
	@NumericRange(min = "1", max = "10")
	@Service
	(
	    impl = SchemeRefDefaultValueProvider.class,
	    params = 
	    {
	    	    @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(10)/param-value"),
	    	    @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/EventDispatcherPriority")
	    	}
	)
	@Since("12.1.2")
    @Documentation
    (
        content = "specifies the priority for the event dispatcher thread for each " +
        		"service."
    )
	ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty( TYPE, "EventDispatcherPriority" );

	/**
	 * Uses the same 1 through 10 range as the service priority, with its default at
	 * init-param(10).
	 */
	Value<Integer> getEventDispatcherPriority();
	/**
	 * String overload for the event dispatcher priority.
	 */
	void setEventDispatcherPriority( String value );
	/**
	 * Integer overload for the event dispatcher priority.
	 */
	void setEventDispatcherPriority( Integer value );

    // *** EventDispatcherPriority Param ***
	
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params={"event-dispatcher-priority", "true"})
    ValueProperty PROP_EVENT_DISPATCHER_PRIORITY_PARAM = new ValueProperty( TYPE, "EventDispatcherPriorityParam" );

    /**
     * Param view of event-dispatcher-priority, with the extra "true" flag.
     */
    Value<String> getEventDispatcherPriorityParam();
    /**
     * Writes the event-dispatcher-priority Param view as text.
     */
    void setEventDispatcherPriorityParam(String value);

    
	// *** ReliableTransport ***

	@Type(base = ReliableTransport.class)
	@Label(standard = "reliable transport")
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "reliable-transport")
	@Service
	(
	    impl = SchemeRefDefaultValueProvider.class,
	    params = 
	    {
	        @Param(name="path", value="cluster-config/unicast-listener/reliable-transport"),
	        @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/ReliableTransport")
	    }
	)
	@Since("12.1.2")
    @Documentation
    (
        content = "Contains the name of the transport used by the TCMP for reliable " +
        		"point-to-point communications."
    )
	ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty( TYPE, "ReliableTransport" );

	/**
	 * Typed by ReliableTransport, with its default taken from
	 * cluster-config/unicast-listener/reliable-transport rather than from a service init-param.
	 */
	Value<ReliableTransport> getReliableTransport();
	/**
	 * String overload, interpreted against the ReliableTransport type.
	 */
	void setReliableTransport( String value );
	/**
	 * Typed overload, taking a ReliableTransport value.
	 */
	void setReliableTransport( ReliableTransport value );

    // *** ReliableTransport Param ***
	
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params={"reliable-transport", "true"})
    ValueProperty PROP_RELIABLE_TRANSPORT_PARAM = new ValueProperty( TYPE, "ReliableTransportParam" );

    /**
     * Param view of reliable-transport. It holds raw text, with no ReliableTransport typing.
     */
    Value<String> getReliableTransportParam();
    /**
     * Writes the reliable-transport Param view as text.
     */
    void setReliableTransportParam(String value);
    
	
	// *** WorkerPriority ***

	@Type(base = Integer.class)
	@Label(standard = "worker priority")
	@CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "worker-priority")
	@NumericRange(min = "1", max = "10")
	@Service
	(
	    impl = SchemeRefDefaultValueProvider.class,
	    params = 
	    {
    	        @Param(name="path", value="cluster-config/services/service(4)/init-params/init-param(11)/param-value"),
    	        @Param(name="dependsOn", value="/CachingSchemes[#type=IInvocationScheme]/WorkerPriority")
    	    }
	)
	@Since("12.1.2")
    @Documentation
    (
        content = "specifies the priority for the worker threads."
    )
	ValueProperty PROP_WORKER_PRIORITY = new ValueProperty( TYPE, "WorkerPriority" );

	/**
	 * Range 1 through 10, with its default at init-param(11). It is the third priority setting,
	 * alongside the service and event dispatcher priorities.
	 */
	Value<Integer> getWorkerPriority();
	/**
	 * String overload for the worker priority.
	 */
	void setWorkerPriority( String value );
	/**
	 * Integer overload for the worker priority.
	 */
	void setWorkerPriority( Integer value );

    // *** WorkerPriority Param ***
	
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params={"worker-priority", "true"})
    ValueProperty PROP_WORKER_PRIORITY_PARAM = new ValueProperty( TYPE, "WorkerPriorityParam" );

    /**
     * Param view of worker-priority, with the extra "true" flag.
     */
    Value<String> getWorkerPriorityParam();
    /**
     * Writes the worker-priority Param view as text.
     */
    void setWorkerPriorityParam(String value);
    
	// *** Interceptors ***

	@Type(base = IInterceptor.class)
	@XmlListBinding(path = "interceptors", mappings = { @XmlListBinding.Mapping(element = "interceptor", type = IInterceptor.class)})
	@Since("12.1.2")
    @Label(standard="interceptors")
	ListProperty PROP_INTERCEPTORS = new ListProperty( TYPE, "Interceptors" );

	/**
	 * The only list property here. Each interceptor element inside the interceptors wrapper is
	 * mapped to one IInterceptor entry.
	 */
	ElementList<IInterceptor> getInterceptors();

	// *** ScopeName ***
	
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params = "scope-name")
    @Label(standard = "scope")
    @Since("12.1.2")
    @Documentation
    (
        content = "The scope-name element contains the scope name for this " +
        		"configuration. The scope name is typically added to the service name " +
        		"(as a prefix) for all services generated by a cache factory.  Scope " +
        		"may be used to isolate services indicated in this cache " +
        		"configuration from services created by cache factories with other " +
        		"configurations, thus avoiding unintended joining of services with " +
        		"similar names from different configurations."
    )
    ValueProperty PROP_SCOPE_NAME = new ValueProperty( TYPE, "ScopeName" );

    Value<String> getScopeName();
    /**
     * Writes the scope name as text. No range or enablement applies.
     */
    void setScopeName(String value);

    // *** Param ScopeName ***
	
    @CustomXmlValueBinding(impl = ParamTypeCustomBinding.class, params={"scope-name", "true"})
    ValueProperty PROP_SCOPE_NAME_PARAM = new ValueProperty( TYPE, "ScopeNameParam" );

    /**
     * Param view of scope-name, with the extra "true" flag.
     */
    Value<String> getScopeNameParam();
    /**
     * Writes the scope-name Param view as text.
     */
    void setScopeNameParam(String value);
	
}
