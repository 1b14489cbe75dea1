/*
 * Models one case of a control flow rule: optional from-action, from-outcome and if conditions,
 * plus a required reference to the target activity and a transition type. Each value maps to a
 * child element with the hyphenated name given in its binding. The if and transition values are
 * enabled only for mobile flows, while the target id is resolved to an activity through the
 * attached services.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.ActivityReferenceResolver;
import oracle.eclipse.tools.adf.controller.model.internal.AvailableActivitiesService;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * Nested definition type for a control flow case
 *
 */
public interface IControlFlowCase extends IUiInfoType
{
    ElementType TYPE = new ElementType( IControlFlowCase.class );

    @XmlBinding( path = "from-action" )
    @Label( standard = "from action" )
    ValueProperty PROP_FROM_ACTION = new ValueProperty( TYPE, "FromAction" );

    @XmlBinding( path = "from-outcome" )
    @Label( standard = "from outcome" )
    ValueProperty PROP_FROM_OUTCOME = new ValueProperty( TYPE, "FromOutcome" );

    /**
     * Editable only when the root's TaskFlowType is BoundedMobile or UnboundedMobile; any other
     * flow type disables it.
     */
    @XmlBinding(path = "if")
    @Label(standard = "if")
    @Enablement( expr="${root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'UnboundedMobile'}")
    ValueProperty PROP_IF = new ValueProperty( TYPE, "If" );

    /**
     * Stores the target's id string in to-activity-id. ActivityReferenceResolver turns it into an
     * IActivity, MustExist reports an id that resolves to nothing, and Required reports an empty
     * one. AvailableActivitiesService is attached alongside.
     */
    @Reference(target = IActivity.class)
    @XmlBinding( path = "to-activity-id" )
    @MustExist
    @Required
    @Label( standard = "to activity" )
    @Services({@Service( impl = ActivityReferenceResolver.class ),
        @Service(impl=AvailableActivitiesService.class)
    })
    ValueProperty PROP_TO_ACTIVITY = new ValueProperty( TYPE, "ToActivity" );

    /**
     * Typed by TransitionType and enabled under the same mobile-only condition as If.
     */
    @Type(base=TransitionType.class)
    @Label(standard="transition type")
    @XmlBinding( path = "transition")
    @Enablement( expr="${root().TaskFlowType == 'BoundedMobile' || root().TaskFlowType == 'UnboundedMobile'}")
    ValueProperty PROP_TRANSITION_TYPE = new ValueProperty( TYPE, "TransitionType" );

    
    Value<String> getFromAction();

    void setFromAction( String fromAction );

    Value<String> getFromOutcome();

    void setFromOutcome( String fromOutcome );

    Value<String> getIf();

    void setIf( String expression );

    /**
     * Returns the raw id, which the reference resolver can map to the target IActivity.
     */
    ReferenceValue<String, IActivity> getToActivity();

    void setToActivity( String toActivityId );
    
    Value<TransitionType> getTransitionType();
    
    /**
     * The String overload takes serialized text, while the overload below takes the enum constant.
     */
    void setTransitionType( String type );
    void setTransitionType( TransitionType type );
    
}
