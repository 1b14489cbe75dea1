/*
 * Models the identity-asserter element under security-config as a Sapphire type built on
 * IInstanceBase. The class-name, class-factory-name and method-name properties are redeclared here
 * so each one is bound to XML through OverrideValuePropertyCustomBinding, which is passed the
 * matching element name. Each also takes its default from OverrideDefaultValueProvider, which is
 * passed that element's full path under security-config/identity-asserter. The class name is
 * further limited to a class assignable to com.tangosol.net.security.IdentityAsserter and carries
 * user-facing documentation.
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

public interface ISecurityIdentityAsserter extends IInstanceBase
{
    /**
     * Created first because every property constant below takes it as its owner; interface fields
     * initialize in textual order.
     */
    ElementType TYPE = new ElementType( ISecurityIdentityAsserter.class );

    // *** ClassName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-name")
    @Service( impl = OverrideDefaultValueProvider.class, params =
    {
        @Service.Param( name = "path", value = "security-config/identity-asserter/class-name" )
    } )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.security.IdentityAsserter" )
    @Documentation
    (
        content = "Specify the class that implements the com.tangosol.net.security.IdentityAsserter interface which will be called to validate an identity token in order to establish a user's identity."
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

    // *** ClassFactoryName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-factory-name")
    @Service( impl = OverrideDefaultValueProvider.class, params =
    {
        @Service.Param( name = "path", value = "security-config/identity-asserter/class-factory-name" )
    } )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );

    // *** MethodName ***

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = "method-name")
    @Services
    (
        {
            // Method name groups two services with @Services: MethodValuesProvider with no
            // parameters, and the default-value provider pointing at
            // security-config/identity-asserter/method-name. Class name and class factory name
            // carry only the default-value provider.
            @Service( impl = MethodValuesProvider.class ),
            @Service( impl = OverrideDefaultValueProvider.class, params =
            {
                @Service.Param( name = "path", value = "security-config/identity-asserter/method-name" )
            } )
        }
    )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );
}
