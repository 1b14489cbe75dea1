/*
 * Declares the model element for the authorizer setting in the override descriptor. It redeclares
 * the four properties inherited from the instance base against this element's own TYPE. The three
 * value properties each get a custom XML binding to a named child element and a default provider
 * keyed to a path under security-config/authorizer. All four are marked as available since the
 * same version.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;
import oracle.eclipse.tools.coherence.descriptors.internal.MethodValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Service.Param;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

public interface IAuthorizer extends IInstanceBase
{
    /**
     * TYPE must stay above the properties, because each property constructor receives it and
     * interface fields initialize in textual order.
     */
    ElementType TYPE = new ElementType( IAuthorizer.class );

    /**
     * The binding maps this value to the class-name child element, and the type constraint limits
     * choices to classes implementing the Authorizer interface.
     */
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = {"class-name"} )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "security-config/authorizer/class-name" ) )
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.security.Authorizer" )
    @Since( "12.1.2" )
    @Documentation( content = "Specify the class that implements the com.tangosol.net.security.Authorizer interface which represents an environment-specific facility for authorizing callers to perform actions described by the corresponding permission objects." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = {"class-factory-name"} )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "security-config/authorizer/class-factory-name" ) )
    @Since( "12.1.2" )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );

    /**
     * Two services share this property: MethodValuesProvider offers candidate method names, while
     * the default provider supplies a default from its path.
     */
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = {"method-name"} )
    @Services
    (
        {
            @Service( impl = MethodValuesProvider.class ),
            @Service( impl = OverrideDefaultValueProvider.class, params = @Param( name = "path", value = "security-config/authorizer/method-name" ) )
        }
    )
    @Since( "12.1.2" )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );

    /**
     * Unlike the three value properties, this list gets no custom binding or default provider
     * here.
     */
    @Since( "12.1.2" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstanceBase.PROP_INIT_PARAMS );

}
