/* Stand-in for the vendor's ADF design-time library (CtrlAction): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.jbo.server.util.JboNamedData;

public class CtrlAction extends ControlBinding {
	private String dataControlName;
	private Object instanceName;
	private Object methodName;
	private Object parameters;
	private Object returnName;
	public NamedDefinition getNamedDefinition() { return null; }
	public String getParameterValue(int a0) { return null; }
	public ArrayList<JboNamedData> getParameters() { return (ArrayList<JboNamedData>) parameters; }
	public void initializeFromOperationDefinition(DataControl a0, OperationDefinition a1) { }
	public void setDataControlName(String a0) { dataControlName = a0; }
	public void setInstanceName(Object a0) { instanceName = a0; }
	public void setMethodName(Object a0) { methodName = a0; }
	public void setParameterName(int a0, String a1) { }
	public void setParameterValue(String a0, Object a1) { }
	public void setParameters(Object a0) { parameters = a0; }
	public void setReturnName(Object a0) { returnName = a0; }
}
