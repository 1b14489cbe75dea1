/* Stand-in for the vendor's ADF design-time library (CtrlAction): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.VariableDefinition;
import oracle.jbo.server.util.JboNamedData;

public class CtrlAction extends ControlBinding {
	public NamedDefinition getNamedDefinition() { return (NamedDefinition) value("NamedDefinition"); }
	public String getParameterValue(int index) { Object v = getParameters().get(index).getValue(); return v == null ? null : String.valueOf(v); }
	/** The parameters: those set, else the NamedData child elements read. */
	public ArrayList<JboNamedData> getParameters() {
		ArrayList<JboNamedData> l = list("JboNamedData");
		if (l.isEmpty() && getElement() != null)
			for (org.w3c.dom.Node n = getElement().getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof org.w3c.dom.Element && "NamedData".equals(n.getLocalName())) l.add(new JboNamedData(null, null, null, (org.w3c.dom.Element) n));
		return l;
	}
	/** A parameter added, written as a NamedData child element. */
	private void addParameter(String name, String type, Object value) {
		getParameters().add(new JboNamedData(name, type, value, getElement() != null ? createAndAddElement(getNameSpaceUrl(), "NamedData") : null));
	}
	public void initializeFromOperationDefinition(DataControl dataControl, OperationDefinition operation) { if (dataControl != null) { setDataControlName(dataControl.getId()); setInstanceName("data." + dataControl.getId() + ".dataProvider"); } setAttribute("DataControl", dataControl); setAttribute("NamedDefinition", operation); setMethodName(operation.getName()); setParameters(null); for (Object p : operation.getOperationParameters()) if (p instanceof VariableDefinition) addParameter(((VariableDefinition) p).getName(), ((VariableDefinition) p).getJavaTypeString(), null); }
	/** The ADF action codes of the names the Action attribute holds; a number there is the code itself. */
	private static final java.util.Map<String, Integer> ACTIONS = new java.util.HashMap<>();
	static {
		String[] codes = ("execute 0 find 1 iteratorExecute 2 iteratorFind 3 next 10 previous 11 first 12 last 13 nextSet 14 previousSet 15 reset 20"
			+ " removeCurrentRow 30 createInsertRow 40 createRow 41 createWithParams 42 createTempWithParams 43 executeWithParams 95 setCurrentRowWithKey 96"
			+ " setCurrentRowWithKeyValue 98 removeRowWithKey 99 commitTransaction 100 rollbackTransaction 101 resetState 102 invokeMethod 999").split(" ");
		for (int i = 0; i < codes.length; i += 2) ACTIONS.put(codes[i], Integer.valueOf(codes[i + 1]));
	}
	public int getAction() { String a = str("Action"); return a == null || a.isEmpty() ? 0 : ACTIONS.containsKey(a) ? ACTIONS.get(a) : Integer.parseInt(a.trim()); }
	public void setAction(int value) { String n = String.valueOf(value); for (java.util.Map.Entry<String, Integer> e : ACTIONS.entrySet()) if (e.getValue() == value) n = e.getKey(); setAttribute("Action", n); }
	public boolean isRequiresUpdateModel() { return bool("RequiresUpdateModel"); }
	public void setRequiresUpdateModel(boolean value) { setAttribute("RequiresUpdateModel", String.valueOf(value)); }
	public void setDataControlName(String value) { setAttribute("DataControl", value); }
	public void setInstanceName(Object value) { setAttribute("InstanceName", value); }
	public void setMethodName(Object value) { setAttribute("MethodName", value); }
	public void setParameterName(int index, String name) { getParameters().get(index).setName(name); }
	public void setParameterValue(String name, Object value) { for (JboNamedData d : getParameters()) if (d.getName().equals(name)) { d.setValue(value); return; } addParameter(name, null, value); }
	/** null: the parameters and their elements removed. */
	public void setParameters(Object parameters) {
		for (JboNamedData d : getParameters()) removeChild(d.getElement());
		getParameters().clear();
		setAttribute("Parameters", parameters);
	}
	public void setReturnName(Object value) { setAttribute("ReturnName", value); }
}
