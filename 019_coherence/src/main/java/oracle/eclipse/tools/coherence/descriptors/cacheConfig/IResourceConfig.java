/*
 * Declares the model element for a resource config given by class name. Its class-name property
 * comes from IInstanceBase.PROP_CLASS_NAME with a Java type constraint added, so the named type
 * must be a class of type javax.ws.rs.core.Application.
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
 * JAX-RS application of an HTTP acceptor's resource-config. Only the class-name constraint differs from the base instance properties.
 */
@Label( standard = "resource config" )
public interface IResourceConfig extends IInstanceBase, IModelElementBase
{
    /**
     * Owning element type of this interface. The refined PROP_CLASS_NAME below is created against
     * it.
     */
    ElementType TYPE = new ElementType( IResourceConfig.class );

    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "javax.ws.rs.core.Application" )
    @Documentation( content = "Specifies the class that implements the javax.ws.rs.core.Application interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
