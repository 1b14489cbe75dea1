/* Stand-in for the vendor's ADF design-time library (CtrlList): only what the project's callers use. */
package oracle.adfdt.model.objects;

import oracle.binding.meta.DefinitionContainer;

public class CtrlList extends ControlBinding {
	private String[] attrNames;
	private Object listAttrNames;
	private Object listDisplayAttrNames;
	private String listIteratorBindingName;
	private int listOperMode;
	private int mRUCount;
	private Object nullValue;
	private String selectItemValueMode;
	private String serverListBindingName;
	private boolean staticList;
	private Object valueList;
	public String[] getAttrNames() { return attrNames; }
	public DefinitionContainer getAttributeDefinitions() { return null; }
	public String[] getListDisplayAttrNames() { return (String[]) listDisplayAttrNames; }
	public String getListIteratorBindingName() { return listIteratorBindingName; }
	public void setAttrNames(String[] a0) { attrNames = a0; }
	public void setListAttrNames(Object a0) { listAttrNames = a0; }
	public void setListDisplayAttrNames(Object a0) { listDisplayAttrNames = a0; }
	public void setListIteratorBindingName(String a0) { listIteratorBindingName = a0; }
	public void setListOperMode(int a0) { listOperMode = a0; }
	public void setMRUCount(int a0) { mRUCount = a0; }
	public void setMRUValueString(Object a0, Object a1) { }
	public void setNullValue(Object a0) { nullValue = a0; }
	public void setSelectItemValueMode(String a0) { selectItemValueMode = a0; }
	public void setServerListBindingName(String a0) { serverListBindingName = a0; }
	public void setStaticList(boolean a0) { staticList = a0; }
	public Object setSupportsMRU(boolean a0) { return null; }
	public void setValueList(Object a0) { valueList = a0; }
}
