/* Stand-in for the vendor's ADF model library (TaskFlowBinding): only what the project's callers use. Its element is a
 * taskFlow of the task flow binding namespace, as the project's page definition readers find it. */
package oracle.adf.controller.metadata.binding;

import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.objects.Executable;

public class TaskFlowBinding extends Executable {
	public static final BindingInfo BINDING_INFO = new BindingInfo("taskFlow", TaskFlowBinding.class);
	public String getNameSpaceUrl() { return "http://xmlns.oracle.com/adf/controller/binding"; }
	public Object addInputParameter(String name, String value) { return null; }
	public String getTaskFlowId() { return str("taskFlowId"); }
	public Object setActivation(String value) { setAttribute("activation", value); return null; }
	public Object setInputParametersMap(String value) { setAttribute("inputParametersMap", value); return null; }
	public void setTaskFlowId(String value) { setAttribute("taskFlowId", value); }
}
