/*
 * Condition that is true when the task flow tied to the part's model element is not a template.
 * The task flow is the element itself, the task flow of a root file element, or the nearest
 * enclosing task flow. Through SapphireModelCondition, a change to /TaskFlowType re-evaluates it.
 */
package oracle.eclipse.tools.adf.controller.ui.editor.internal;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;

import org.eclipse.sapphire.Element;

/**
 * Condition evaluating in true if the current task flow is
 * a regular task flow and not a task flow template.
 */
public class NonTemplateTaskFlowCondition extends SapphireModelCondition {

    @Override
    protected boolean evaluate() {
        Element model = getPart().getModelElement();
        ITaskFlow taskFlow = null;
        if (model instanceof ITaskFlow)
            taskFlow = (ITaskFlow) model;
        else if (model instanceof ITaskFlowFile)
            taskFlow = ((ITaskFlowFile) model).getTaskFlow();
        else
            taskFlow = model.nearest(ITaskFlow.class);
        return !TaskFlowUtil.isTaskFlowTemplate(taskFlow);
    }

    @Override
    public List<String> getDependencies() {
        // Returning a non-empty list makes the base class attach a listener on this path, so
        // changing the task flow type updates the condition state.
        return Collections.singletonList("/TaskFlowType");
    }

}
