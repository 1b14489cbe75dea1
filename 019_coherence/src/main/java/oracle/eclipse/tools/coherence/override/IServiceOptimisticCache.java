/*
 * Models an optimistic cache service with the request and guardian timeouts from IServiceTimeout,
 * plus a serializer, failure policy and member listener. Defaults come from
 * ListItemDefaultValueProvider at init-param(1) through init-param(5), in this order: request
 * timeout, serializer, guardian timeout, failure policy, member listener. The order matches
 * IServiceInvocation from its RequestTimeout onward, but each index is three lower because there
 * are no thread-count or task properties here. For example, the serializer uses init-param(2) here
 * and init-param(5) there.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

@GenerateStub
@Label( standard = "optimistic cache" )
public interface IServiceOptimisticCache extends IService, IServiceTimeout
{
    /**
     * Element type that the redeclared timeout properties and the new properties are created
     * against.
     */
    ModelElementType TYPE = new ModelElementType( IServiceOptimisticCache.class );

    // *** RequestTimeout ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(1)/param-value"
    )
    ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT );

    /**
     * Redeclared with no extra annotations, so unlike RequestTimeout it has no init-param index of
     * its own.
     */
    ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT );

    // *** Serializer ***

    @Label( standard = "serializer" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(2)/param-value"
    )
    ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

    /**
     * Serializer kept as free text, with its default from init-param(2).
     */
    Value<String> getSerializer();

    void setSerializer( String value );

    // *** GuardianTimeout ***

    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(3)/param-value"
    )
    ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT );

    /**
     * Redeclared without annotations, so unlike GuardianTimeout at init-param(3) it has no
     * init-param default here.
     */
    ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT );

    // *** ServiceFailurePolicy ***

    @Label( standard = "service failure policy" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(4)/param-value"
    )
    @Enabler
    (
        impl = CoherenceVersionEnabler.class, params = "[3.6"
    )
    ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );

    /**
     * Failure policy held as free text, with its default from init-param(4). It is enabled through
     * CoherenceVersionEnabler with the parameter "[3.6".
     */
    Value<String> getServiceFailurePolicy();

    void setServiceFailurePolicy( String value );

    // *** MemberListenerClassName ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "member listener class name" )
    @DefaultValueProvider
    (
        impl = ListItemDefaultValueProvider.class,
        params = "init-params/init-param(5)/param-value"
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
     * init-param(5). It shares the enabler and parameter used by ServiceFailurePolicy.
     */
    Value<JavaTypeName> getMemberListenerClassName();

    void setMemberListenerClassName( String value );

}
