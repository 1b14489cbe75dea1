/* Stand-in for the vendor's ADF model library (TaskFlowBinding): only what the project's callers use. */
package oracle.adf.controller.metadata.binding;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.Executable;

public class TaskFlowBinding extends ControlBinding implements Executable {
	private String taskFlowId;
	public String getTaskFlowId() { return taskFlowId; }
	public Object setActivation(String a0) { return null; }
	public Object setInputParametersMap(String a0) { return null; }
	public void setTaskFlowId(String a0) { taskFlowId = a0; }
}
