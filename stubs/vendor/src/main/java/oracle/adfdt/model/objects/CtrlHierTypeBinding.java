/* Stand-in for the vendor's ADF design-time library (CtrlHierTypeBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlHierTypeBinding extends BaseElementObject {
	public void addOrSetAttrNameAndBinds(String a0, String a1) { }
	public String[] getAccessorNames() { return strs("AccessorNames"); }
	public String[] getAccessorNamesArray() { return strs("AccessorNamesArray"); }
	public String[] getAttrNames() { return strs("AttrNames"); }
	public String getViewDefName() { return str("ViewDefName"); }
	public void setAttrNames(String[] a0) { setAttribute("AttrNames", a0); }
	public Object setAttrNamesAndBinds(String[] a0, String[] a1) { return null; }
	public void setTypebindingName(String a0) { setAttribute("TypebindingName", a0); }
	public String setViewDefName(String a0) { setAttribute("ViewDefName", a0); return null; }
}
