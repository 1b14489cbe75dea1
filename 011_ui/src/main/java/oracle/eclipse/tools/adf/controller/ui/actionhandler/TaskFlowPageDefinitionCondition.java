/*
 * Enables the page definition action only when the selected element is an activity inside a task
 * flow file whose task flow context exists and accepts the activity as a bound source. The
 * handler's run applies the same bound-source test.
 */
package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.SapphireCondition;

/**
 * TaskFlowPageDefinitionCondition enables/disables the page definition action for a task flow activity that can be
 * a bound source activity.
 *
 */
public class TaskFlowPageDefinitionCondition extends SapphireCondition {

    @Override
    protected boolean evaluate() {
        boolean ret = false;
        Element element = this.getPart().getModelElement();
        if (element instanceof IActivity) {
            ITaskFlowFile tfRoot = element.nearest(ITaskFlowFile.class);
            if (tfRoot != null) {
                ITaskFlowContext context = tfRoot.getTaskFlowContext();
                // Without a context the bound-source check cannot be made, so the action stays
                // disabled.
                if (context != null)
                    ret = context.isValidBoundSourceActivity(element);
            }
        }
        return ret;
    }

}
