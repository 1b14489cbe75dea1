/*
 * Models the task flow return activity. It redeclares the inherited activity ID so that
 * TaskFlowReturnIdChangeListener is attached to it, and adds one implied outcome child bound to
 * the outcome element.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowReturnIdChangeListener;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Image( path = "oracle/eclipse/tools/adf/controller/model/return-16.png" )
@Label( standard = "task flow return" )
@Documentation( content =
    "Use to identify the point in the application control flow where a called ADF " +
    "bounded task flow completes and sends control flow back to the calling task " +
    "flow. You can use the task flow return activity only within an ADF bounded " +
    "task flow." )
public interface ITaskFlowReturn extends IActivity
{
    ElementType TYPE = new ElementType( ITaskFlowReturn.class );

    /**
     * The redeclaration keeps the IActivity definition of the ID and adds the listener, so each
     * change to this activity's ID reaches it. Other activity types do not get this listener from
     * this declaration.
     */
    @Listeners( TaskFlowReturnIdChangeListener.class )
    ValueProperty PROP_ACTIVITY_ID = new ValueProperty( TYPE, IActivity.PROP_ACTIVITY_ID );

    /**
     * The property is implied, so this returns an IOutcome object even when the XML has no outcome
     * element yet.
     */
    IOutcome getOutcome();

// *** Outcome ***

    @Type( base = IOutcome.class )
    @Label( standard = "outcome" )
    @XmlBinding( path = "outcome" )
    public ImpliedElementProperty PROP_OUTCOME = new ImpliedElementProperty( TYPE, "Outcome" );
}
