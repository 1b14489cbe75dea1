/*
 * Enables the task flow breakpoint action only for an activity inside a task flow file of the
 * bounded, template or unbounded type. Activities in mobile task flow types, and elements that are
 * not activities, leave the action disabled.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.SapphireCondition;

/**
 * TaskFlowBreakpointActionCondition enables/disables the task flow breakpoint action when a task flow activity in the
 * editor is selected.
 *
 */
public class TaskFlowBreakpointActionCondition extends SapphireCondition {

    @Override
    protected boolean evaluate() {
        Element element = this.getPart().getModelElement();
        boolean ret = false;
        if (element instanceof IActivity) {
            // An activity outside any task flow file has no type to check, so the result stays
            // false.
            ITaskFlowFile tfRoot = element.nearest(ITaskFlowFile.class);
            if (tfRoot != null) {
                TaskFlowType tfType = tfRoot.getTaskFlowType().content();
                ret = (tfType == TaskFlowType.Bounded) || (tfType == TaskFlowType.Template) ||
                    (tfType == TaskFlowType.Unbounded);
            }
        }
        return ret;
    }

}
