/*
 * Extends both the instance definition and the common alternative base, so the distributed
 * scheme's failure-policy property can offer it as a possible type, mapped from an instance child
 * element.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Service failure policy given as an instance definition; only the class constraint is narrowed.
 */
@Label( standard = "instance" )
public interface IServiceFailurePolicyInstance extends IInstanceBase, IModelElementBase
{
    ElementType TYPE = new ElementType( IServiceFailurePolicyInstance.class );

    /**
     * The class must be a concrete class assignable to com.tangosol.net.ServiceFailurePolicy.
     */
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ServiceFailurePolicy" )
    @Documentation( content = "Specifies the class that implements the com.tangosol.net.ServiceFailurePolicy interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
