/* Stand-in for the vendor's ADF design-time library (CtrlHierTypeBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlHierTypeBinding extends BaseElementObject {
	public void addOrSetAttrNameAndBinds(String attrName, String binds) { }
	public String[] getAccessorNames() { return strs("AccessorNames"); }
	public String[] getAccessorNamesArray() { return strs("AccessorNamesArray"); }
	public String[] getAttrNames() { return strs("AttrNames"); }
	public String getViewDefName() { return str("ViewDefName"); }
	public void setAttrNames(String[] value) { setAttribute("AttrNames", value); }
	public Object setAttrNamesAndBinds(String[] attrNames, String[] binds) { return null; }
	public void setTypebindingName(String value) { setAttribute("TypebindingName", value); }
	public String setViewDefName(String value) { setAttribute("ViewDefName", value); return null; }
}
