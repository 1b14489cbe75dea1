/*
 * Maps a source activity to an ordered list of control flow cases, each naming its own target. The
 * source id reuses ActivityIdBinding, the binding IActivity uses for its own id, here given
 * "from-activity-id" as its parameter.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.ActivityIdBinding;
import oracle.eclipse.tools.adf.controller.model.internal.ActivityReferenceResolver;
import oracle.eclipse.tools.adf.controller.model.internal.AvailableActivitiesService;
import oracle.eclipse.tools.adf.controller.model.internal.IdValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Control flow rule for mapping activity, outcome and target activity
 *
 */
public interface IControlFlowRule extends Element
{
    ElementType TYPE = new ElementType( IControlFlowRule.class );

    /**
     * Required reference stored as an id; MustExist flags ids with no matching activity.
     * IdValidator, also attached to IActivity's own id, runs next to the resolver and
     * AvailableActivitiesService.
     */
    @Reference( target = IActivity.class )
    @CustomXmlValueBinding(impl=ActivityIdBinding.class,params="from-activity-id")
    @Label( standard = "from activity" )
    @MustExist
    @Required
    @Services(
    {@Service( impl = ActivityReferenceResolver.class ),
     @Service( impl = AvailableActivitiesService.class ),
     @Service( impl = IdValidator.class)
    })    
    @Documentation(
        content = "The id for the activity where the control flow originated"
    )
    ValueProperty PROP_FROM_ACTIVITY = new ValueProperty( TYPE, "FromActivity" );

    /**
     * Each control-flow-case child element becomes one IControlFlowCase entry, in XML order.
     */
    @Type(base=IControlFlowCase.class)
    @Documentation( 
        content = "Defines possible control flows originating at the from-activity-id of the control flow rule.[pbr/]" +
    "[b]From Outcome[/b][pbr/]Limit the application of a control flow case to the specified outcome.[pbr/]" +
    "[b]To Activity[/b][pbr/]Specifies the ID of an activity that is the target of the control flow case." )
    @XmlListBinding(mappings={@XmlListBinding.Mapping(element="control-flow-case",type=IControlFlowCase.class)})

    ListProperty PROP_CONTROL_FLOW_CASES = new ListProperty( TYPE, "ControlFlowCases" );

    ReferenceValue<String, IActivity> getFromActivity();
    
    void setFromActivity( String fromActivityId );
    
    ElementList<IControlFlowCase> getControlFlowCases();
}
