/* Stand-in for the vendor's ADF design-time library (CtrlBool): a button binding, a list binding with a static list of two values; only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlBool extends CtrlList {
	public String[] getValueList() { return strs("ValueList"); }
	public void setAttrNames(String[] value) { setAttribute("AttrNames", value); }
	public void setServerListBindingName(String value) { setAttribute("ServerListBindingName", value); }
	public void setStaticList(boolean value) { setAttribute("StaticList", value); }
	public void setValueList(String[] value) { setAttribute("ValueList", value); }
}
