package oracle.eclipse.tools.adf.controller.ui.actionhandler;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.SapphireCondition;

/**
 * Condition that holds when the part's model element is an activity that lives
 * inside a task flow file.
 * 
 */
public class TaskFlowActionCondition extends SapphireCondition

{
    /**
     * Evaluated against the part's current model element, so the result follows whatever element
     * the part holds when the condition is checked.
     */
    @Override
    protected boolean evaluate()
    {
        // Only activities that belong to a task flow file satisfy the condition
        final Element element = getPart().getModelElement();
        boolean ret = false;

        if (element instanceof IActivity)
        {
            // A non-null nearest task flow file is all that counts; the cast only narrows the
            // static type.
            ITaskFlowFile tfRoot = element.nearest(ITaskFlowFile.class);
            ret = tfRoot != null;
        }

        return ret;
    }
}
