package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.RouterOutcomeService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/*******************************************************************************
 * <p>
 * A single router case that evaluates an EL expression that evaluates to true or false and specifies 
 * an outcome that represents the next control flow loop in the task flow.
 * </p>
 * 
 *
 ******************************************************************************/
public interface IRouterCase extends Element
{
    /**
     * Each case serializes as one "case" element inside its router.
     */
    public ElementType TYPE = new ElementType( IRouterCase.class );

    /**
     * Both expression and outcome are required, so a case missing either one fails validation.
     */
    @XmlBinding ( path = "expression" )
    @Label ( standard = "expression" )
    @Required
    ValueProperty PROP_EXPRESSION = new ValueProperty( TYPE, "Expression" );
    
    Value< String > getExpression();
    void setExpression( String value );
    
    /**
     * RouterOutcomeService is attached to this property and is also shared with the default
     * outcome, so changes to it affect both properties.
     */
    @XmlBinding ( path = "outcome" )
    @Label ( standard = "outcome" )
    @Service ( impl = RouterOutcomeService.class )
    @Required
    ValueProperty PROP_OUTCOME = new ValueProperty( TYPE, "Outcome" );
    
    Value< String > getOutcome();
    void setOutcome( String value );
}
