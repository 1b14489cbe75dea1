/*
 * Models the identity-transformer element under security-config as a Sapphire type built on
 * IInstanceBase. The class-name, class-factory-name and method-name properties are redeclared here
 * so each one is bound to XML through OverrideValuePropertyCustomBinding, which is passed the
 * matching element name. Each also takes its default from OverrideDefaultValueProvider, which is
 * passed that element's full path under security-config/identity-transformer. The class name is
 * further limited to a class assignable to com.tangosol.net.security.IdentityTransformer and
 * carries user-facing documentation.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;
import oracle.eclipse.tools.coherence.descriptors.internal.MethodValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface ISecurityIdentityTransformer extends IInstanceBase
{
    /**
     * Created first because every property constant below takes it as its owner; interface fields
     * initialize in textual order.
     */
    ElementType TYPE = new ElementType( ISecurityIdentityTransformer.class );

    // *** ClassName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-name" )
    @Service( impl = OverrideDefaultValueProvider.class, params =
    {
        @Service.Param( name = "path", value = "security-config/identity-transformer/class-name" )
    } )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.security.IdentityTransformer" )
    @Documentation
    (
        content = "Specifies the class that implements the com.tangosol.net.security.IdentityTransformer interface which will be called to transforms a Subject to a token that asserts identity."
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

    // *** ClassFactoryName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-factory-name" )
    @Service( impl = OverrideDefaultValueProvider.class, params =
    {
        @Service.Param( name = "path", value = "security-config/identity-transformer/class-factory-name" )
    } )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );

    // *** MethodName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "method-name" )
    @Services
    (
        {
            // Method name groups two services with @Services: MethodValuesProvider with no
            // parameters, and the default-value provider pointing at
            // security-config/identity-transformer/method-name. Class name and class factory name
            // carry only the default-value provider.
            @Service( impl = MethodValuesProvider.class ),
            @Service( impl = OverrideDefaultValueProvider.class, params =
            {
                @Service.Param( name = "path", value = "security-config/identity-transformer/method-name" )
            } )
        }
    )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );
}
