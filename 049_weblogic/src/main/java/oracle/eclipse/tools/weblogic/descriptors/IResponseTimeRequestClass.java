/*
 * Models a response time request class as a scheduling guideline with an integer goal in a goal-ms
 * child element.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A response time request class. (response-time-request-class)
 */
public interface IResponseTimeRequestClass

    extends ISchedulingGuideline

{
    ElementType TYPE = new ElementType( IResponseTimeRequestClass.class );

    // *** GoalMs ***

    @Label( standard = "goal (ms)" )
    @Type( base = Integer.class )
    @XmlBinding( path = "goal-ms" )

    ValueProperty PROP_GOAL_MS = new ValueProperty( TYPE, "GoalMs" ); //$NON-NLS-1$

    /**
     * The goal is a whole number of milliseconds; no annotation here limits its range.
     */
    Value<Integer> getGoalMs();
    void setGoalMs( String value );
    void setGoalMs( Integer value );
}
