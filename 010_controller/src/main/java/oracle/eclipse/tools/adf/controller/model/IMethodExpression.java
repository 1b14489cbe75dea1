/*
 * Refines the inherited expression property for a method call's method. It keeps the storage of
 * IExpression's expression but is labeled method. It is marked @Required, so an empty method
 * expression is reported.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;

public interface IMethodExpression extends IExpression {
    ElementType TYPE = new ElementType( IMethodExpression.class );

    // *** Expression ***

    @Label( standard = "method" )
    @Required
    @Documentation( content = "An EL expression for a method on a managed bean, for example #{bindings.addItemstoCart.execute}. " )

    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, IExpression.PROP_EXPRESSION );
    

}
