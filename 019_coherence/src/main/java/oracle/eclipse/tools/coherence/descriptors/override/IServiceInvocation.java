/*
 * Models an invocation service: a service plus thread count, task, request and guardian timeouts,
 * serializer, failure policy, member listener, three priorities and reliable transport. Each
 * property takes its default from ListItemDefaultValueProvider, given the path
 * init-params/init-param(n)/param-value. The index n runs from 1 for ThreadCount to 12 for
 * ReliableTransport, so that number fixes each property's position among the init parameters.
 * Timeout properties inherited from IServiceTimeout and IServiceTaskTimeout are re-declared here
 * to attach those paths, documentation and enablement, and the task settings depend on
 * ThreadCount.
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
 * Invocation service. Tasks are performed on the service thread or, if a thread count is set, on a thread pool.
 *
 */

@Label( standard = "invocation service" )
public interface IServiceInvocation extends IService, IServiceTimeout, IServiceTaskTimeout
{
    /**
     * Must precede the property constants, which are all built with it. Inherited timeout
     * properties re-registered against it take the annotations added in this type.
     */
    ElementType TYPE = new ElementType( IServiceInvocation.class );
    // *** ThreadCount ***

    @Type( base = Integer.class )
    @Label( standard = "thread count" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(1)/param-value" ) )
    @NumericRange( min = "0" )
    @Documentation( content = "Specifies the number of daemon threads to be used by the invocation service.[pbr/]If zero, all relevant tasks are performed on the service thread." )
    ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );

    /**
     * ThreadCount sits at init-param(1). The range has min 0 and no max, so -1 is reported. Zero
     * is valid and disables the task settings below.
     */
    Value<Integer> getThreadCount();

    /**
     * String form stores raw text and leaves the number and range checks to validation.
     */
    void setThreadCount( String threadCount );

    /**
     * Typed setter for the same value.
     */
    void setThreadCount( Integer threadCount );

    // *** TaskHungThreshold ***

    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(2)/param-value" ) )
    @Enablement( expr = "${ ThreadCount > 0 }" )
    @Documentation( content = "Specifies the amount of time in milliseconds that a task can execute before it is considered \"hung\". Note: a posted task that has not yet started is never considered as hung. This attribute is applied only if the Thread pool is used (the \"thread-count\" value is positive)." )
    ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD );

    /**
     * The hung threshold sits at init-param(2). Both the threshold and its unit are enabled only
     * while ThreadCount > 0: with 0 both are disabled, with 4 both can be edited.
     */
    @Enablement( expr = "${ ThreadCount > 0 }" )
    ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD_UNIT );

    // *** TaskTimeout ***

    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(3)/param-value" ) )
    @Enablement( expr = "${ ThreadCount > 0 }" )
    @Documentation( content = "Specifies the default timeout value in milliseconds for tasks that can be timed-out (e.g. implement the com.tangosol.net.PriorityTask interface), but don't explicitly specify the task execution timeout value. The task execution time is measured on the server side and does not include the time spent waiting in a service backlog queue before being started. This attribute is applied only if the thread pool is used (the \"thread-count\" value is positive)." )
    ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT );

    /**
     * Task timeout at init-param(3) follows the same ThreadCount > 0 rule as the hung threshold,
     * for the value and its unit alike.
     */
    @Enablement( expr = "${ ThreadCount > 0 }" )
    ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT_UNIT );

    // *** RequestTimeout ***

    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(4)/param-value" ) )
    @Documentation( content = "Specifies the default timeout value in milliseconds for requests that can time-out (e.g. implement the com.tangosol.net.PriorityTask interface), but don't explicitly specify the request timeout value. The request time is measured on the client side as the time elapsed from the moment a request is sent for execution to the corresponding server node(s) and includes the following: [ol][li]The time it takes to deliver the request to an executing node (server).[/li][li]The interval between the time the task is received and placed into a service queue until the execution starts.[/li][li]The task execution time.[/li][li]The time it takes to deliver a result back to the client.[/li][/ol]" )
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT );

    /**
     * Request timeout at init-param(4) has no enablement condition, so it stays editable when
     * ThreadCount is 0. Its unit is re-declared without added annotations.
     */
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT );

    // *** Serializer ***

    @Label( standard = "serializer" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(5)/param-value" ) )
    ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

    /**
     * Plain string at init-param(5); nothing in this type checks its content.
     */
    Value<String> getSerializer();

    void setSerializer( String serializer );

    // *** GuardianTimeout ***

    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(6)/param-value" ) )
    @Documentation( content = "Specifies the guardian timeout value to use for guarding the service and any dependant threads. An explicitly specified timeout of 0 will prevent the service (and any dependant threads) from being guarded." )
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT );

    /**
     * Guardian timeout at init-param(6) also has no enablement condition, and its unit is
     * re-declared without added annotations.
     */
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT );

    // *** ServiceFailurePolicy ***

    @Label( standard = "service failure policy" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(7)/param-value" ) )
    @Since( "3.6" )
    ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );

    Value<String> getServiceFailurePolicy();

    void setServiceFailurePolicy( String serviceFailurePolicy );

    // *** MemberListenerClassName ***

    @Type( base = JavaTypeName.class )
    @Reference( target = JavaType.class )
    @Label( standard = "member listener class" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(8)/param-value" ) )
    @Since( "3.6" )
    @JavaTypeConstraint( kind = { JavaTypeKind.CLASS }, type = "com.tangosol.net.MemberListener" )
    @MustExist
    ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "MemberListenerClassName" );

    ReferenceValue<JavaTypeName, JavaType> getMemberListenerClassName();

    /**
     * The String form allows a name that does not resolve yet; validation reports it.
     */
    void setMemberListenerClassName( String memberListenerClassName );

    /**
     * Same property set from an already parsed type name.
     */
    void setMemberListenerClassName( JavaTypeName memberListenerClassName );

    // *** ServicePriority ***

    @Type( base = Integer.class )
    @Label( standard = "service priority" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(9)/param-value" ) )
    @NumericRange( min = "1", max = "10" )
    @Since( "12.1.2" )
    ValueProperty PROP_SERVICE_PRIORITY = new ValueProperty( TYPE, "ServicePriority" );

    /**
     * Service priority at init-param(9) has the range 1 to 10, so 0 and 11 are reported while 1
     * and 10 are valid.
     */
    Value<Integer> getServicePriority();

    /**
     * Raw text is kept so that range and number checks can report it.
     */
    void setServicePriority( String servicePriority );

    /**
     * Typed setter for the same priority.
     */
    void setServicePriority( Integer servicePriority );

    // *** EventDispatcherPriority ***

    @Type( base = Integer.class )
    @Label( standard = "event dispatcher priority" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(10)/param-value" ) )
    @NumericRange( min = "1", max = "10" )
    @Since( "12.1.2" )
    ValueProperty PROP_EVENT_DISPATCHER_PRIORITY = new ValueProperty( TYPE, "EventDispatcherPriority" );

    /**
     * Event dispatcher priority sits at init-param(10) with the same 1 to 10 range.
     */
    Value<Integer> getEventDispatcherPriority();

    /**
     * Raw text form; validation reports values outside 1 to 10.
     */
    void setEventDispatcherPriority( String eventDispatcherPriority );

    /**
     * Typed setter for the same priority.
     */
    void setEventDispatcherPriority( Integer eventDispatcherPriority );

    // *** WorkerPriority ***

    @Type( base = Integer.class )
    @Label( standard = "worker priority" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(11)/param-value" ) )
    @NumericRange( min = "1", max = "10" )
    @Since( "12.1.2" )
    ValueProperty PROP_WORKER_PRIORITY = new ValueProperty( TYPE, "WorkerPriority" );

    /**
     * Worker priority sits at init-param(11) with the same 1 to 10 range.
     */
    Value<Integer> getWorkerPriority();

    /**
     * Raw text form; validation reports values outside 1 to 10.
     */
    void setWorkerPriority( String workerPriority );

    /**
     * Typed setter for the same priority.
     */
    void setWorkerPriority( Integer workerPriority );

    // *** ReliableTransport ***

    @Label( standard = "reliable transport" )
    @Service( impl = ListItemDefaultValueProvider.class, params = @Service.Param( name = "path", value = "init-params/init-param(12)/param-value" ) )
    @Since( "12.1.2" )
    ValueProperty PROP_RELIABLE_TRANSPORT = new ValueProperty( TYPE, "ReliableTransport" );

    /**
     * Last position used, init-param(12). The value is free text with no list of possible values.
     */
    Value<String> getReliableTransport();

    void setReliableTransport( String reliableTransport );
}
