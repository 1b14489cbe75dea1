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
 * Member listener of a clustered service, notified of members joining and leaving. Only the class-name constraint differs from the base instance properties.
 */
@Label( standard = "member listener" )
public interface IMemberListener extends IInstanceBase, IModelElementBase
{
    ElementType TYPE = new ElementType( IMemberListener.class );

    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.MemberListener" )
    @Documentation( content = "Specifies the class that implements the com.tangosol.net.MemberListener interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
