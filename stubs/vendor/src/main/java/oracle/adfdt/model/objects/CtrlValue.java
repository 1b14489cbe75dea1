/* Stand-in for the vendor's ADF design-time library (CtrlValue): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class CtrlValue extends ControlBinding {
	public String[] getAttrNames() { return strs("AttrNames"); }
	public String getName() { return str("Name"); }
	/** A binding read from its file keeps its names as the Items of its AttrNames element; a new one writes the AttrNames attribute. */
	public void setAttrNames(String[] attrNames) {
		org.w3c.dom.Element items = findChild(null, "AttrNames");
		if (items == null) {
			setAttribute("AttrNames", attrNames);
			return;
		}
		while (items.hasChildNodes()) items.removeChild(items.getFirstChild());
		for (String name : attrNames) ((org.w3c.dom.Element) items.appendChild(createElement(items.getNamespaceURI(), "Item"))).setAttribute("Value", name);
	}
}
