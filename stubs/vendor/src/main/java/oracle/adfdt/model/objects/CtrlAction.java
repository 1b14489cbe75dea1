/* Stand-in for the vendor's ADF design-time library (CtrlAction): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.VariableDefinition;
import oracle.jbo.server.util.JboNamedData;

public class CtrlAction extends ControlBinding {
	public NamedDefinition getNamedDefinition() { return (NamedDefinition) value("NamedDefinition"); }
	public String getParameterValue(int a0) { Object v = getParameters().get(a0).getValue(); return v == null ? null : String.valueOf(v); }
	public ArrayList<JboNamedData> getParameters() { return list("JboNamedData"); }
	public void initializeFromOperationDefinition(DataControl a0, OperationDefinition a1) { setAttribute("DataControl", a0); setAttribute("NamedDefinition", a1); if (a0 != null) setDataControlName(a0.getId()); setMethodName(a1.getName()); getParameters().clear(); for (Object p : a1.getOperationParameters()) if (p instanceof VariableDefinition) getParameters().add(new JboNamedData(((VariableDefinition) p).getName(), ((VariableDefinition) p).getJavaTypeString(), null)); }
	public boolean isRequiresUpdateModel() { return bool("RequiresUpdateModel"); }
	public void setRequiresUpdateModel(boolean a0) { setAttribute("RequiresUpdateModel", String.valueOf(a0)); }
	public void setDataControlName(String a0) { setAttribute("DataControlName", a0); }
	public void setInstanceName(Object a0) { setAttribute("InstanceName", a0); }
	public void setMethodName(Object a0) { setAttribute("MethodName", a0); }
	public void setParameterName(int a0, String a1) { getParameters().get(a0).setName(a1); }
	public void setParameterValue(String a0, Object a1) { for (JboNamedData d : getParameters()) if (d.getName().equals(a0)) { d.setValue(a1); return; } getParameters().add(new JboNamedData(a0, null, a1)); }
	public void setParameters(Object a0) { setAttribute("Parameters", a0); }
	public void setReturnName(Object a0) { setAttribute("ReturnName", a0); }
}
