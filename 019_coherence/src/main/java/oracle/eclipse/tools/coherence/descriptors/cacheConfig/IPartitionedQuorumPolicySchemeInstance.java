/*
 * Declares the model element for a custom partitioned quorum policy given by class name. It takes
 * the class-name property of IInstanceBase and narrows it with a Java type constraint, so the
 * chosen type must be a class of type com.tangosol.net.ActionPolicy.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;
import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Custom partitioned quorum policy. Only the class-name constraint differs from the base instance properties.
 */
@Label( standard = "custom quorum policy" )
public interface IPartitionedQuorumPolicySchemeInstance extends IInstanceBase, IModelElementBase
{
    /**
     * Owning element type. PROP_CLASS_NAME is built against it, so it must come first in the
     * interface.
     */
    ElementType TYPE = new ElementType( IPartitionedQuorumPolicySchemeInstance.class );

    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ActionPolicy" )
    @Documentation( content = "Specifies the class that implements the com.tangosol.net.ActionPolicy interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
