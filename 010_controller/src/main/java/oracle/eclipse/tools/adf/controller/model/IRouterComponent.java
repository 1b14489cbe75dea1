/*
 * Describes, as a Sapphire model element, the routing data of a router activity: a list of cases
 * bound to repeated case child elements and a required default outcome bound to default-outcome.
 * Case outcomes on IRouterCase and the default outcome here both get RouterOutcomeService, so a
 * change to that service affects both places. Sapphire builds the implementation from TYPE and the
 * property constants, so accessor names must keep matching the property names.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.RouterOutcomeService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/*******************************************************************************
 * <p>
 * The router component defined for a router activity that specifies its router case logic and 
 * default control flow case.
 * </p>
 * 
 *
 ******************************************************************************/
public interface IRouterComponent extends Element
{
    /**
     * Must be created before the property constants below, because each of them takes it as its
     * owning type.
     */
    public ElementType TYPE = new ElementType( IRouterComponent.class );

    /**
     * Each case child element in the XML becomes one IRouterCase entry, in document order. An
     * empty list is allowed because the property carries no Required annotation, and the
     * documented behaviour then falls back to the default outcome.
     */
    @Type ( base = IRouterCase.class )
    @XmlListBinding ( mappings = @XmlListBinding.Mapping( element = "case", type = IRouterCase.class ) )
    @Documentation ( 
        content =
            "[b]Expression[/b][pbr/]Enter an EL expression evaluating to either true or false, for example, " +
            "#{user.role==\"employee\"}[pbr/]" +
            
            "[b]Outcome[/b][pbr/]Enter a value that will be returned by the router activity " +
            "if its corresponding expression evaluates to true. [pbr/]" +
            
            "If the [b]outcome[/b] matches a from-outcome on a control flow case, control passes " +
            "to the activity that the control flow case points to. If none of the cases for the " +
            "router activity evaluates true, or if no cases are specified, the control flow case " +
            "specified in the default outcome field (if any) is used. "
    )
    ListProperty PROP_CASES = new ListProperty( TYPE, "Cases" );
    
    ElementList< IRouterCase > getCases();
    
    /**
     * Required, so validation reports an absent or empty default-outcome element. The same service
     * is attached here as on IRouterCase.PROP_OUTCOME.
     */
    @XmlBinding ( path = "default-outcome" )
    @Label ( standard = "default outcome" )
    @Service ( impl = RouterOutcomeService.class )
    @Required
    @Documentation ( 
        content = 
            "Enter a value that will be returned by the router activity if none of the EL expressions " +
            "specified in the router expression field evaluates to true, or if no router cases are " +
            "specified. [pbr/]The [b]default-outcome[/b] should specify a case already defined for the router. How? " +
            "Control flow goes to the case whose outcome matches default-outcome whenever the router returns " +
            "an outcome that is not handled by any of its other cases."
    )
    ValueProperty PROP_DEFAULT_OUTCOME = new ValueProperty( TYPE, "DefaultOutcome" );
    
    Value< String > getDefaultOutcome();
    void setDefaultOutcome( String value );
}
