package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;

/*******************************************************************************
 * <p>
 * Use the router element to evaluate declarative case logic at runtime and route control based on 
 * logic specified in an EL expression. 
 * </p><p>
 * A router has multiple control flows leading from it to different activities. Each router case contains the following elements, which are used to choose the activity to which control is next routed:
 * </p>
 * <ul>
 * <li>expression: an EL expression that evaluates whether the router case should be used.</li>
 * <li>outcome: a value returned by the router activity if the EL expression evaluates to true- for example, <em>toBrowsePage</em>. The outcome is used to determine if control passes to a control flow case, based on the from-outcome specified for the control flow case.</li>
 * </ul>
 * 
 *
 ******************************************************************************/
@Image ( path = "oracle/eclipse/tools/adf/controller/model/router-16.png" )
@Label ( standard = "router" )
@Documentation (
    content =
        "Use to evaluate declarative case logic at runtime and route control based on " +
        "logic specified in an EL expression. [pbr/]" +
        
        "A router has multiple control flows leading from it to different activities. Each router " +
        "case contains the following elements, which are used to choose the activity to which " +
        "control is next routed:[pbr/]" +
        
        "* expression: an EL expression that evaluates whether the router case should be used. " +
        "[pbr/]" +
        
        "* outcome: a value returned by the router activity if the EL expression evaluates to " +
        "true for example, toBrowsePage. The outcome is used to determine if control passes to " +
        "a control flow case,  based on the from-outcome specified for the control flow case. "
)
public interface IRouter extends IActivity, IRouterComponent
{
    // The router has no properties of its own. Its cases and default outcome come from
    // IRouterComponent, so edits there change every router activity.
    public ElementType TYPE = new ElementType( IRouter.class );
}
