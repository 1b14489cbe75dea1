/*
 * Specializes IExpression for the method called when a task flow is cleaned up.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Task flow finalizer
 *
 */
public interface IFinalizer extends IExpression
{
    ElementType TYPE = new ElementType( IFinalizer.class );

    /**
     * Enabled for Bounded, BoundedMobile and Template flows; any other TaskFlowType, such as
     * Unbounded, disables it.
     */
    @Label(standard="finalizer")
    @Enablement(expr="${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'Template'}")
    @Documentation(
        content = "Specifies a Java method to call to clean up after a task flow."
    )
    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, IExpression.PROP_EXPRESSION );

}
