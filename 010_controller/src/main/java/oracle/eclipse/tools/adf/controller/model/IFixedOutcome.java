/*
 * Method call outcome variant whose fixed outcome string is the text of its own element.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Subtype of method-call possible outcome
 *
 */
@Label( standard = "fixed outcome" )
public interface IFixedOutcome extends IMethodCallOutcome
{
    ElementType TYPE = new ElementType( IFixedOutcome.class );

    /**
     * The empty path binds to the element's text. This is a separate FixedOutcome property, not
     * one derived from IExpression.PROP_EXPRESSION.
     */
    @Label( standard = "fixed outcome" )
    @XmlBinding( path = "" )
    ValueProperty PROP_FIXED_OUTCOME = new ValueProperty( TYPE, "FixedOutcome" );

    Value<String> getFixedOutcome();

    void setFixedOutcome( String outcome );

}
