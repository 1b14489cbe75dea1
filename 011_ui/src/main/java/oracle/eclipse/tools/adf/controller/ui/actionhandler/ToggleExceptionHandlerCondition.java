/*
 * Enables the exception handler toggle only for an activity inside a task flow file of the
 * bounded, template or unbounded type. Mobile task flow types, and elements that are not
 * activities, leave the toggle disabled.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.SapphireCondition;

/**
 * ToggleExceptionHandlerCondition enables/disables the task flow exception handler customHandler when a task flow
 * activity in the editor is loaded.
 * 
 */
public class ToggleExceptionHandlerCondition extends SapphireCondition {

    @Override
    protected boolean evaluate() {
        boolean ret = false;
        Element element = this.getPart().getModelElement();
        if (element instanceof IActivity) {
            ITaskFlowFile tfRoot = element.nearest(ITaskFlowFile.class);
            // An activity with no enclosing task flow file has no type to check, so the result
            // stays false.
            if (tfRoot != null) {
                TaskFlowType tfType = tfRoot.getTaskFlowType().content();
                ret = (tfType == TaskFlowType.Bounded) || (tfType == TaskFlowType.Template) ||
                    (tfType == TaskFlowType.Unbounded);
            }
        }
        return ret;
    }
}
