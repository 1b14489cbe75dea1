/* Stand-in for the vendor's ADF design-time library (CtrlBool): a button binding, a list binding with a static list of two values; only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlBool extends CtrlList {
	public String[] getValueList() { return strs("ValueList"); }
	public void setAttrNames(String[] a0) { setAttribute("AttrNames", a0); }
	public void setServerListBindingName(String a0) { setAttribute("ServerListBindingName", a0); }
	public void setStaticList(boolean a0) { setAttribute("StaticList", a0); }
	public void setValueList(String[] a0) { setAttribute("ValueList", a0); }
}
