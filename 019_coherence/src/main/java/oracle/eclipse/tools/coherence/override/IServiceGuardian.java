/*
 * Models the service-guardian element of a cluster override: a timeout, a service failure policy,
 * and the pieces of a custom failure-policy instance. Most properties go through
 * OverrideValuePropertyCustomBinding with a path under service-guardian. When unset, they take a
 * default from OverrideDefaultValueProvider, which reads the matching path under
 * cluster-config/service-guardian. The class name, factory, method and init params inherited from
 * IInstance are redeclared so that they live under service-failure-policy/instance.
 * ServiceFailurePolicy and Options both pass service-failure-policy to their bindings, but each
 * uses a different binding class and enum type.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.ServiceFailurePolicy36CustomBinding;
import oracle.eclipse.tools.coherence.override.internal.ServiceFailurePolicyDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.ServiceFailurePolicyPropertyCustomBinding;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.EnabledByEnumProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NamedValues.NamedValue;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

/**
 * Roots the generated XML binding at service-guardian, so a params value such as
 * timeout-milliseconds pairs with the default path
 * cluster-config/service-guardian/timeout-milliseconds.
 */
@GenerateXmlBinding( elementPath = "service-guardian" )
public interface IServiceGuardian extends IInstance
{
    /**
     * Element type that every property constant below is created against, including the redeclared
     * IInstance ones.
     */
    ModelElementType TYPE = new ModelElementType( IServiceGuardian.class );

    // *** Timeout ***

    @Type( base = Integer.class )
    @NamedValues
    (
        arbitraryValueLabel = "timeout (msecs)",
        defaultArbitraryValue = "65000",
        namedValues =
        {
            @NamedValue
            (
                value = "0", label = "disable service guardian"
            )
        }
    )
    @Label( standard = "timeout" )
    @ValuePropertyCustomBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "timeout-milliseconds"
    )
    @DefaultValueProvider
    (
        impl = OverrideDefaultValueProvider.class,
        params = "cluster-config/service-guardian/timeout-milliseconds"
    )
    @NumericRange( min = "0" )
    ValueProperty PROP_TIMEOUT = new ValueProperty( TYPE, "Timeout" );

    /**
     * Timeout in milliseconds with a minimum of 0. The value 0 is offered as the named choice that
     * disables the guardian, and any other number is an arbitrary timeout that starts at 65000.
     * For example, 30000 is accepted, while -5 fails the range check.
     */
    Value<Integer> getTimeout();

    /**
     * Text overload of the setter for input that arrives as a string; the Integer overload below
     * sets the same Timeout property.
     */
    void setTimeout( String value );

    void setTimeout( Integer value );

    // *** ServiceFailurePolicy ***

    @Type( base = ServiceFailurePolicy.class )
    @Label( standard = "service failure policy" )
    @ValuePropertyCustomBinding
    (
        impl = ServiceFailurePolicyPropertyCustomBinding.class,
        params = "service-failure-policy"
    )
    @DefaultValueProvider
    (
        impl = ServiceFailurePolicyDefaultValueProvider.class,
        params = "cluster-config/service-guardian/service-failure-policy"
    )
    ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );

    /**
     * Policy enum bound through ServiceFailurePolicyPropertyCustomBinding, with its default read
     * from cluster-config/service-guardian/service-failure-policy. Choosing the classname value is
     * what enables ServiceFailurePolicyClassName.
     */
    Value<ServiceFailurePolicy> getServiceFailurePolicy();

    void setServiceFailurePolicy( String value );

    void setServiceFailurePolicy( ServiceFailurePolicy value );

    // *** ServiceFailurePolicyClassName ***

    @Type( base = JavaTypeName.class )
    @Label( standard = "class name" )
    @ValuePropertyCustomBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "service-failure-policy/class-name"
    )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.net.ServiceFailurePolicy"
    )
    @MustExist
    @EnabledByEnumProperty
    (
        property = "ServiceFailurePolicy",
        values = { "classname" }
    )
    ValueProperty PROP_SERVICE_FAILURE_POLICY_CLASS_NAME = new ValueProperty( TYPE, "ServiceFailurePolicyClassName" );

    /**
     * Enabled only while ServiceFailurePolicy is classname. The value must name an existing class
     * that satisfies the com.tangosol.net.ServiceFailurePolicy constraint. It is stored at
     * service-failure-policy/class-name, which is a different path from PROP_CLASS_NAME at
     * service-failure-policy/instance/class-name.
     */
    Value<JavaTypeName> getServiceFailurePolicyClassName();

    void setServiceFailurePolicyClassName( String value );

    // *** Options ***

    @Type( base = ServiceFailurePolicy36.class )
    @Label( standard = "service failure policy" )
    @ValuePropertyCustomBinding
    (
        impl = ServiceFailurePolicy36CustomBinding.class,
        params = "service-failure-policy"
    )
    @DefaultValue( "exit-cluster" )
    ValueProperty PROP_OPTIONS = new ValueProperty( TYPE, "Options" );

    /**
     * Second policy property, typed by ServiceFailurePolicy36 and bound through
     * ServiceFailurePolicy36CustomBinding with the same service-failure-policy parameter. Its
     * default is the fixed value exit-cluster, with no cluster-config lookup.
     */
    Value<ServiceFailurePolicy36> getOptions();

    void setOptions( String value );

    void setOptions( ServiceFailurePolicy36 value );

    // *** ClassName ***

    @ValuePropertyCustomBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "service-failure-policy/instance/class-name"
    )
    @DefaultValueProvider
    (
        impl = OverrideDefaultValueProvider.class,
        params = "cluster-config/service-guardian/service-failure-policy/class-name"
    )
    @JavaTypeConstraints
    (
        kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ServiceFailurePolicy"
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstance.PROP_CLASS_NAME );

    // *** ClassFactoryName ***

    @ValuePropertyCustomBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "service-failure-policy/instance/class-factory-name"
    )
    @DefaultValueProvider
    (
        impl = OverrideDefaultValueProvider.class,
        params = "cluster-config/service-guardian/service-failure-policy/class-factory-name"
    )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstance.PROP_CLASS_FACTORY_NAME );

    // *** MethodName ***

    @ValuePropertyCustomBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "service-failure-policy/instance/method-name"
    )
    @DefaultValueProvider
    (
        impl = OverrideDefaultValueProvider.class,
        params = "cluster-config/service-guardian/service-failure-policy/method-name"
    )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstance.PROP_METHOD_NAME );

    // *** InitParams ***

    @ListPropertyXmlBinding
    (
        path = "service-failure-policy/instance/init-params",
        mappings = 
        {
            @ListPropertyXmlBindingMapping
            (
                element = "init-param",
                type = IInitParam.class
            )
        }
    )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstance.PROP_INIT_PARAMS );

}
