/*
 * Describes an address provider as an instance element whose class-name property accepts only
 * classes implementing com.tangosol.net.AddressProvider.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "address provider" )
public interface IAddressProviderInstance
    
    extends IInstanceBase
    
{
    /**
     * Type that the redeclared class-name property below is bound to. That property takes
     * IInstanceBase.PROP_CLASS_NAME as its base and adds the type constraint and documentation.
     */
    ElementType TYPE = new ElementType( IAddressProviderInstance.class );
    
    // *** ClassName ***
    
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.AddressProvider" )
    @Documentation( content = "Specifies the class that implements the com.tangosol.net.AddressProvider interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
    
}
