package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.view.util.ADFUtil;

// task flow data
public class TaskFlowData
{
    // relative path of task flow
    private String location;
    // task flow
    private ITaskFlow taskFlow;

    // constructor
    public TaskFlowData (String location)
    {
        this.location = location;
    }

    // set task flow
    public void setTaskFlow (ITaskFlow taskFlow)
    {
        this.taskFlow = taskFlow;
    }

    // get task flow
    public ITaskFlow getTaskFlow()
    {
        return this.taskFlow;
    }

    // check if this task flow is an empty unbounded task flow
    public boolean isEmptyTaskFlow()
    {
        // The task flow is null until setTaskFlow is called.
        return ADFUtil.isEmptyUnboundedTaskFlow(this.taskFlow);
    }

    // generate string representation of task flow descriptor,
    // used with task flow descriptor jsp include
    public String getTaskFlowDescriptorString()
    {
        // Combines the location given at construction with the current task flow.
        return ADFUtil.computeTaskFlowDescriptorString(location, taskFlow);
    }
}
