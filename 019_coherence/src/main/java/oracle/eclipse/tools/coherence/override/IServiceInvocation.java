/*
 * Describes an invocation service that adds thread count, serializer, failure policy and member
 * listener to the timeout and task-timeout properties it inherits. Every value property except the
 * four unit properties gets its default from ListItemDefaultValueProvider, pointed at a
 * param-value under an indexed init-param. The indexes run from 1 to 8 in declaration order, so
 * adding or moving a property means renumbering the paths after it. The four task properties are
 * enabled through ServiceThreadCountEnabler. The policy and listener properties are enabled
 * through CoherenceVersionEnabler with the parameter "[3.6".
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.ServiceThreadCountEnabler;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

@GenerateStub
@Label( standard = "invocation service" )
public interface IServiceInvocation extends IService, IServiceTimeout, IServiceTaskTimeout
{
    /**
     * Element type that both the new properties and the redeclared inherited ones are created
     * against.
     */
    ModelElementType TYPE = new ModelElementType( IServiceInvocation.class );

    // *** ThreadCount ***

    @Type( base = Integer.class )
    @Label( standard = "thread count" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(1)/param-value"
    )
    @NumericRange( min = "0" )
    ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );

    /**
     * Integer with a minimum of 0, whose default comes from init-param(1). The task hung-threshold
     * and task-timeout properties and their units are gated by ServiceThreadCountEnabler rather
     * than by a direct property reference.
     */
    Value<Integer> getThreadCount();

    /**
     * Text overload of the setter; the Integer overload below sets the same ThreadCount property.
     */
    void setThreadCount( String value );

    void setThreadCount( Integer value );

    // *** TaskHungThreshold ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(2)/param-value"
    )
    @Enabler( impl = ServiceThreadCountEnabler.class )
    ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD );

    // *** TaskHungThresholdUnit ***

    @Enabler( impl = ServiceThreadCountEnabler.class )
    ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD_UNIT );

    // *** TaskTimeout ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(3)/param-value"
    )
    @Enabler( impl = ServiceThreadCountEnabler.class )
    ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT );

    // *** TaskTimeoutUnit ***

    @Enabler( impl = ServiceThreadCountEnabler.class )
    ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT_UNIT );

    // *** RequestTimeout ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(4)/param-value"
    )
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT );

    /**
     * Redeclared against this TYPE with no extra annotations. Unlike RequestTimeout, which reads
     * init-param(4), it is given no init-param default here.
     */
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT );

    // *** Serializer ***

    @Label( standard = "serializer" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(5)/param-value"
    )
    ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

    /**
     * Serializer kept as plain text, with its default read from init-param(5).
     */
    Value<String> getSerializer();

    void setSerializer( String value );

    // *** GuardianTimeout ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(6)/param-value"
    )
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT );

    /**
     * Redeclared with no extra annotations, so unlike GuardianTimeout at init-param(6) it has no
     * init-param default of its own.
     */
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT );

    // *** ServiceFailurePolicy ***

    @Label( standard = "service failure policy" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(7)/param-value"
    )
    @Enabler
    (
        impl = CoherenceVersionEnabler.class, params = "[3.6"
    )
    ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );

    /**
     * Failure policy held as free text rather than an enum, with its default from init-param(7).
     * It is enabled through CoherenceVersionEnabler with "[3.6".
     */
    Value<String> getServiceFailurePolicy();

    void setServiceFailurePolicy( String value );

    // *** MemberListenerClassName ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "member listener class name" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(8)/param-value"
    )
    @Enabler
    (
        impl = CoherenceVersionEnabler.class, params = "[3.6"
    )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.net.MemberListener"
    )
    ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "MemberListenerClassName" );

    /**
     * Class name constrained to com.tangosol.net.MemberListener, with its default from
     * init-param(8). It uses the same version enabler and parameter as ServiceFailurePolicy.
     */
    Value<JavaTypeName> getMemberListenerClassName();

    void setMemberListenerClassName( String value );

}
