/* Stand-in for the vendor's ADF design-time library (CtrlHierTypeBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class CtrlHierTypeBinding extends BaseElementObject {
	private String[] attrNames;
	private String typebindingName;
	public void addOrSetAttrNameAndBinds(String a0, String a1) { }
	public Element findChild(String a0, String a1) { return null; }
	public Object getAccessorNames() { return null; }
	public String[] getAccessorNamesArray() { return new String[0]; }
	public String[] getAttrNames() { return attrNames; }
	public String getViewDefName() { return null; }
	public void setAttrNames(String[] a0) { attrNames = a0; }
	public Object setAttrNamesAndBinds(String[] a0, String[] a1) { return null; }
	public void setTypebindingName(String a0) { typebindingName = a0; }
	public String setViewDefName(String a0) { return null; }
}
