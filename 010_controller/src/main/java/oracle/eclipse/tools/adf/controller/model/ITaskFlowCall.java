/*
 * Models a task flow call activity. As an IActivity, it can be an entry in a task flow's activity
 * list. It adds a train stop and a run-as-dialog child element, each bound to its own XML node and
 * checked by its own validator. Both children are enabled only when the root task flow is Bounded
 * or Template; run-as-dialog also needs RemoteAppUrl to be null.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.RunAsDialogValidator;
import oracle.eclipse.tools.adf.controller.model.internal.TrainStopValidator;

import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Image;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The Image and Label annotations supply this activity's icon and display name. RemoteAppUrl, read
 * by an enablement expression below, is not declared in this interface, so it is resolved on this
 * same element.
 */
@Image( path = "oracle/eclipse/tools/adf/controller/model/tflowcall-16.png" )
@Label( standard = "task flow call" )
@Documentation
(
    content =
        "Use to call an ADF bounded task flow from either an ADF unbounded or bounded task flow. [pbr/]" +
        "There is no depth limit to the number of bounded task flow calls. " +
        "A called ADF bounded task flow can call another ADF bounded task flow, which can call another and so on."
)
public interface ITaskFlowCall extends IActivity, IRunAsDialog, ITaskFlowCallComponent
{
    // Redeclares TYPE for this interface, hiding the TYPE fields of its supertypes. The constants
    // below register against this one.
    ElementType TYPE = new ElementType( ITaskFlowCall.class );

    // *** TrainStop  ***

    @Type( base = ITrainStop.class )
    @Label( standard = "train stop" )
    @XmlBinding( path = "train-stop" )
    @Service( impl = TrainStopValidator.class )
    @Enablement( expr = "${root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template'}" )
    @Documentation( content = "Specify the behavior for a view or task flow call activity that has been identified as a train stop. " +
            "A train represents a progression of related activities that is intended to guide an end user to the completion of a task. " +
            "The end user clicks a series of train stops, each stop linking to a particular web page." )
    ElementProperty PROP_TRAIN_STOP = new ElementProperty( TYPE, "TrainStop" );

    // Handle over the optional "train-stop" child, checked by TrainStopValidator. It is enabled
    // for the same flow types as the task flow's Train property.
    ElementHandle<ITrainStop> getTrainStop();

    // *** RunAsDialog ***

    @Type( base = IRunAsDialog.class )
    @Label( standard = "run as dialog" )
    @XmlBinding( path = "run-as-dialog" )
    @Service( impl = RunAsDialogValidator.class )
    @Enablement( expr = "${ (root().TaskFlowType == 'Bounded' || root().TaskFlowType == 'Template') && RemoteAppUrl == null }" )
    ElementProperty PROP_RUN_AS_DIALOG = new ElementProperty( TYPE, "RunAsDialog" );

    // Handle over the "run-as-dialog" child, typed as IRunAsDialog even though this interface also
    // extends IRunAsDialog. Enablement example: in a Bounded flow with RemoteAppUrl set, the
    // second clause is false, so the property is disabled.
    ElementHandle<IRunAsDialog> getRunAsDialog();
}
