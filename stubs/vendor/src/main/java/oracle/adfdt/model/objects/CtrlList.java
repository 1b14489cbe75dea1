/* Stand-in for the vendor's ADF design-time library (CtrlList): a list binding, an attribute binding whose value is chosen from a list. */
package oracle.adfdt.model.objects;

import oracle.binding.meta.DefinitionContainer;

public class CtrlList extends CtrlAttrs {
	public String[] getAttrNames() { return strs("AttrNames"); }
	public DefinitionContainer getAttributeDefinitions() { return (DefinitionContainer) value("AttributeDefinitions"); }
	public String[] getListAttrNames() { String[] names = strs("ListAttrNames"); return names.length == 0 && isMultiSelect() ? getAttrNames() : names; }
	public String[] getListDisplayAttrNames() { return strs("ListDisplayAttrNames"); }
	public String getListIteratorBindingName() { String name = str("ListIteratorBindingName"); return name == null && isMultiSelect() ? getIterBindingName() : name; }
	/** A multiple selection list (ListOperMode 2) chooses among the rows of its own iterator, by its own attributes. */
	private boolean isMultiSelect() { String mode = str("ListOperMode"); return "2".equals(mode) || "multiSelect".equals(mode); }
	/** The list binding of the model the list takes its values from; an empty name is none. */
	public String getServerListBindingName() { String s = str("ServerListBindingName"); return s == null || s.isEmpty() ? null : s; }
	public void setAttrNames(String[] a0) { setAttribute("AttrNames", a0); }
	public void setListAttrNames(Object a0) { setAttribute("ListAttrNames", a0); }
	public void setListDisplayAttrNames(Object a0) { setAttribute("ListDisplayAttrNames", a0); }
	public void setListIteratorBindingName(String a0) { setAttribute("ListIteratorBindingName", a0); }
	public void setListOperMode(int a0) { setAttribute("ListOperMode", a0); }
	public void setMRUCount(int a0) { setAttribute("MRUCount", a0); }
	public void setMRUValueString(Object a0, Object a1) { }
	public void setNullValue(Object a0) { setAttribute("NullValue", a0); }
	public void setSelectItemValueMode(String a0) { setAttribute("SelectItemValueMode", a0); }
	public void setServerListBindingName(String a0) { setAttribute("ServerListBindingName", a0); }
	public void setStaticList(boolean a0) { setAttribute("StaticList", a0); }
	public Object setSupportsMRU(boolean a0) { setAttribute("SupportsMRU", a0); return null; }
	public void setValueList(Object a0) { setAttribute("ValueList", a0); }
}
