/*
 * Models the identity-transformer child of security-config, mirroring the asserter by redeclaring
 * the IInstance properties against this type. Class name, class factory name and method name are
 * stored by OverrideValuePropertyCustomBinding under their element names. Defaults come from
 * OverrideDefaultValueProvider at paths under security-config/identity-transformer. The class name
 * is constrained to classes of type com.tangosol.net.security.IdentityTransformer. Init params are
 * stored as init-param elements inside init-params, each an IInitParam.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

/**
 * No elementPath is given, because ISecurityConfig binds this type at identity-transformer;
 * IRemovable lets that child be removed.
 */
@GenerateXmlBinding
public interface ISecurityIdentityTransformer

    extends IInstance, IRemovable

{
    /**
     * Redeclared properties pass this TYPE with the inherited IInstance property, so the bindings
     * and the transformer class constraint here apply to this type only.
     */
    ModelElementType TYPE = new ModelElementType( ISecurityIdentityTransformer.class );

    // *** InstanceOptions ***

    ValueProperty PROP_INSTANCE_OPTIONS = new ValueProperty( TYPE, IInstance.PROP_INSTANCE_OPTIONS );

    // *** ClassName ***

    @ValuePropertyCustomBinding
    (
        impl   = OverrideValuePropertyCustomBinding.class,

        params = "class-name"
    )

    @DefaultValueProvider
    (
        impl   = OverrideDefaultValueProvider.class,

        params = "security-config/identity-transformer/class-name"
    )

    @JavaTypeConstraints(

        kind = JavaTypeKind.CLASS,

        type = "com.tangosol.net.security.IdentityTransformer"

    )

    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstance.PROP_CLASS_NAME );

    // *** ClassFactoryName ***

    @ValuePropertyCustomBinding
    (
        impl   = OverrideValuePropertyCustomBinding.class,

        params = "class-factory-name"
    )

    @DefaultValueProvider
    (
        impl   = OverrideDefaultValueProvider.class,

        params = "security-config/identity-transformer/class-factory-name"
    )

    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstance.PROP_CLASS_FACTORY_NAME );

    // *** MethodName ***

    @ValuePropertyCustomBinding
    (
        impl   = OverrideValuePropertyCustomBinding.class,

        params = "method-name"
    )

    @DefaultValueProvider
    (
        impl   = OverrideDefaultValueProvider.class,

        params = "security-config/identity-transformer/method-name"
    )

    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstance.PROP_METHOD_NAME );

    // *** InitParams ***

    @ListPropertyXmlBinding
    (
        path            = "init-params",

        mappings        =
        {
            @ListPropertyXmlBindingMapping
            (
                element = "init-param",

                type    = IInitParam.class
            )
        }
    )

    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstance.PROP_INIT_PARAMS );

}
