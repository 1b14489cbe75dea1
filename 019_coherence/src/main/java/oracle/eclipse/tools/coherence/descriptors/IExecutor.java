/*
 * Narrows the generic instance definition to executors by redeclaring its class-name property for
 * this type.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Executor of the SSL socket provider, given as an instance definition.
 */
@Label( standard = "executor" )
public interface IExecutor extends IInstanceBase
{
    ElementType TYPE = new ElementType( IExecutor.class );

    /**
     * Derived from the inherited class-name property, so it keeps that property's name. The
     * constraint accepts only a concrete class assignable to java.util.concurrent.Executor.
     */
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "java.util.concurrent.Executor" )
    @Documentation( content = "Specifies the class that implements the java.util.concurrent.Executor interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
