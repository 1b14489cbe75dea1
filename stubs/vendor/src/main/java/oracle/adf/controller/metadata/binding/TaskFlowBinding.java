/* Stand-in for the vendor's ADF model library (TaskFlowBinding): only what the project's callers use. */
package oracle.adf.controller.metadata.binding;

import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.objects.Executable;

public class TaskFlowBinding extends Executable {
	public static final BindingInfo BINDING_INFO = new BindingInfo("taskFlow", TaskFlowBinding.class);
	public Object addInputParameter(String a0, String a1) { return null; }
	public String getTaskFlowId() { return str("TaskFlowId"); }
	public Object setActivation(String a0) { setAttribute("Activation", a0); return null; }
	public Object setInputParametersMap(String a0) { setAttribute("InputParametersMap", a0); return null; }
	public void setTaskFlowId(String a0) { setAttribute("TaskFlowId", a0); }
}
