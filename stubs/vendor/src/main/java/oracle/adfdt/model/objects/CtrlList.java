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
	public void setAttrNames(String[] value) { setAttribute("AttrNames", value); }
	public void setListAttrNames(Object value) { setAttribute("ListAttrNames", value); }
	public void setListDisplayAttrNames(Object value) { setAttribute("ListDisplayAttrNames", value); }
	public void setListIteratorBindingName(String value) { setAttribute("ListIteratorBindingName", value); }
	public void setListOperMode(int value) { setAttribute("ListOperMode", value); }
	public void setMRUCount(int value) { setAttribute("MRUCount", value); }
	public void setMRUValueString(Object a0, Object a1) { }
	public void setNullValue(Object value) { setAttribute("NullValue", value); }
	public void setSelectItemValueMode(String value) { setAttribute("SelectItemValueMode", value); }
	public void setServerListBindingName(String value) { setAttribute("ServerListBindingName", value); }
	public void setStaticList(boolean value) { setAttribute("StaticList", value); }
	public Object setSupportsMRU(boolean value) { setAttribute("SupportsMRU", value); return null; }
	public void setValueList(Object value) { setAttribute("ValueList", value); }
}
