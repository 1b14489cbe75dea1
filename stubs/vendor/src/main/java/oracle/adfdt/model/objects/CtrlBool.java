/* Stand-in for the vendor's ADF design-time library (CtrlBool): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlBool extends CtrlValue {
	private String[] attrNames;
	private String serverListBindingName;
	private boolean staticList;
	private String[] valueList;
	public void getServerListBindingName() { }
	public String[] getValueList() { return valueList; }
	public void setAttrNames(String[] a0) { attrNames = a0; }
	public void setServerListBindingName(String a0) { serverListBindingName = a0; }
	public void setStaticList(boolean a0) { staticList = a0; }
	public void setValueList(String[] a0) { valueList = a0; }
}
