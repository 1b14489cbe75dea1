/*
 * Defines the root model of a task flow document in Sapphire. Root element handling is delegated
 * to TaskFlowRootElementController, and the persisted TaskFlowType is read and written through
 * TaskFlowTypeBinding. The single task flow beneath the root is an implied child element. A
 * second, transient type value lives only in memory and is not written to XML. Sapphire does not
 * generate the task flow context methods; it forwards them to TaskFlowMethods.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowBinding;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowMethods;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowRootElementController;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowTypeBinding;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.Transient;
import org.eclipse.sapphire.TransientProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlRootBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

@CustomXmlRootBinding( TaskFlowRootElementController.class )
public interface ITaskFlowFile extends Element
{
    ElementType TYPE = new ElementType( ITaskFlowFile.class );

    // *** TaskFlowType ***

    @Type( base = TaskFlowType.class )
    @CustomXmlValueBinding( impl = TaskFlowTypeBinding.class )
    ValueProperty PROP_TASK_FLOW_TYPE = new ValueProperty( TYPE, "TaskFlowType" );

    /**
     * Two setters let callers pass either the enum constant or its text form, which Sapphire
     * converts to a TaskFlowType.
     */
    Value< TaskFlowType > getTaskFlowType();
    void setTaskFlowType( final TaskFlowType value );
    void setTaskFlowType( final String value );

    // *** TransientTaskFlowType ***

    @Type( base = TaskFlowType.class )
    TransientProperty PROP_TRANSIENT_TASK_FLOW_TYPE = new TransientProperty( TYPE, "TransientTaskFlowType" );

    /**
     * A transient value is held only in memory, so it is not saved with the file and starts unset
     * after a reload.
     */
    Transient< TaskFlowType > getTransientTaskFlowType();
    void setTransientTaskFlowType( final TaskFlowType value );

    // *** TaskFlow ***

    @Type( base = ITaskFlow.class )
    @CustomXmlElementBinding( impl = TaskFlowBinding.class )
    ImpliedElementProperty PROP_TASK_FLOW = new ImpliedElementProperty( TYPE, "TaskFlow" );

    /**
     * Because the property is implied, the getter returns the task flow element itself rather than
     * a handle that could be empty.
     */
    ITaskFlow getTaskFlow();

    // *** DT_RT Context ***

    @DelegateImplementation( TaskFlowMethods.class )
    ITaskFlowContext getTaskFlowContext();

    /**
     * Like getTaskFlowContext, this is forwarded to TaskFlowMethods, which decides what disposal
     * releases and what a later getTaskFlowContext call returns.
     */
    @DelegateImplementation( TaskFlowMethods.class )
    void disposeTaskFlowContext();
}
