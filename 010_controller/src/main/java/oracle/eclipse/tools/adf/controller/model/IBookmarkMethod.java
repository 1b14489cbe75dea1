/*
 * Specializes IExpression for the bookmark method. It reuses the Expression property so the value
 * still binds to the element's own text, and changes only the label and documentation.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 *  Bookmark method expression
 *
 */
public interface IBookmarkMethod extends IExpression
{
    ElementType TYPE = new ElementType( IBookmarkMethod.class );

    /**
     * Built from IExpression.PROP_EXPRESSION, so the empty-path XML binding and the getter and
     * setter of the base type carry over.
     */
    @Label(standard="method")
    @Documentation( 
            content = "The name of a method that will be invoked after the ADF Controller updates the application " +
"model with submitted URL parameter values and before rendering the view. The method can be used " + 
"to get more information about the parameter, for example, a customer id. You can also use the " + 
"method to retrieve additional information based on URL Parameter key values."
    )
    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, IExpression.PROP_EXPRESSION );
}
