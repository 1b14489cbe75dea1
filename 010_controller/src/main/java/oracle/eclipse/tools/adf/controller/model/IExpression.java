/*
 * Base element whose single Expression value is the text content of its own XML element. Subtypes
 * derive a property from this constant to change only the label, documentation or enablement.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Base type for the content of an element that's an EL expression
 *
 */
public interface IExpression extends Element
{
    ElementType TYPE = new ElementType( IExpression.class );

    /**
     * The empty path means no child element: the expression is the element's text.
     */
    @XmlBinding(path="")
    @Label(standard="expression")
    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, "Expression" );

    Value<String> getExpression();
    
    void setExpression( String exp );
    
}
