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
	public void initializeFromOperationDefinition(DataControl a0, OperationDefinition a1) { if (a0 != null) { setDataControlName(a0.getId()); setInstanceName("data." + a0.getId() + ".dataProvider"); } setAttribute("DataControl", a0); setAttribute("NamedDefinition", a1); setMethodName(a1.getName()); setParameters(null); for (Object p : a1.getOperationParameters()) if (p instanceof VariableDefinition) addParameter(((VariableDefinition) p).getName(), ((VariableDefinition) p).getJavaTypeString(), null); }
	/** The ADF action codes of the names the Action attribute holds; a number there is the code itself. */
	private static final java.util.Map<String, Integer> ACTIONS = new java.util.HashMap<>();
	static {
		String[] codes = ("execute 0 find 1 iteratorExecute 2 iteratorFind 3 next 10 previous 11 first 12 last 13 nextSet 14 previousSet 15 reset 20"
			+ " removeCurrentRow 30 createInsertRow 40 createRow 41 createWithParams 42 createTempWithParams 43 executeWithParams 95 setCurrentRowWithKey 96"
			+ " setCurrentRowWithKeyValue 98 removeRowWithKey 99 commitTransaction 100 rollbackTransaction 101 resetState 102 invokeMethod 999").split(" ");
		for (int i = 0; i < codes.length; i += 2) ACTIONS.put(codes[i], Integer.valueOf(codes[i + 1]));
	}
	public int getAction() { String a = str("Action"); return a == null || a.isEmpty() ? 0 : ACTIONS.containsKey(a) ? ACTIONS.get(a) : Integer.parseInt(a.trim()); }
	public void setAction(int a0) { String n = String.valueOf(a0); for (java.util.Map.Entry<String, Integer> e : ACTIONS.entrySet()) if (e.getValue() == a0) n = e.getKey(); setAttribute("Action", n); }
	public boolean isRequiresUpdateModel() { return bool("RequiresUpdateModel"); }
	public void setRequiresUpdateModel(boolean a0) { setAttribute("RequiresUpdateModel", String.valueOf(a0)); }
	public void setDataControlName(String a0) { setAttribute("DataControl", a0); }
	public void setInstanceName(Object a0) { setAttribute("InstanceName", a0); }
	public void setMethodName(Object a0) { setAttribute("MethodName", a0); }
	public void setParameterName(int a0, String a1) { getParameters().get(a0).setName(a1); }
	public void setParameterValue(String a0, Object a1) { for (JboNamedData d : getParameters()) if (d.getName().equals(a0)) { d.setValue(a1); return; } addParameter(a0, null, a1); }
	/** null: the parameters and their elements removed. */
	public void setParameters(Object a0) {
		for (JboNamedData d : getParameters()) removeChild(d.getElement());
		getParameters().clear();
		setAttribute("Parameters", a0);
	}
	public void setReturnName(Object a0) { setAttribute("ReturnName", a0); }
}
