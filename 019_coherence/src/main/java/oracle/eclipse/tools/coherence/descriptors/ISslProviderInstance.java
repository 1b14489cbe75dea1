/*
 * SSL provider alternative built on the instance definition. Extending the common alternative base
 * lets it be chosen as a possible type of an element property.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * SSL security provider given as an instance definition; only the class constraint is narrowed.
 */
@Label( standard = "instance" )
public interface ISslProviderInstance extends IInstanceBase, IModelElementBase
{
    ElementType TYPE = new ElementType( ISslProviderInstance.class );

    /**
     * The class-name property is redeclared for this type so the constraint can require a concrete
     * class assignable to java.security.Provider.
     */
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "java.security.Provider" )
    @Documentation( content = "Specifies the class that implements the java.security.Provider interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
