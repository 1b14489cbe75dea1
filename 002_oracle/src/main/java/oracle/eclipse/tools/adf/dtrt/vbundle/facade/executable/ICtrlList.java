/*
 * Declares the accessors of a list control built on the attribute binding. These cover static
 * value and label arrays, integer list mode and null-value flag settings, MRU count, id and value
 * string, and a delimiter. They also cover the names and objects of the list's source iterator,
 * VO, server list binding, data control and attributes. Attribute names are kept both as string
 * arrays, such as getListAttrNames, and as typed EMF lists of definitions, such as
 * getListAttributes; the interface does not say how the two are kept in step.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;

import org.eclipse.emf.common.util.EList;

public interface ICtrlList extends ICtrlAttrs
{
	public String[] getValueList();

	public void setValueList(String[] valueList);

	public String[] getLabelList();

	public void setLabelList(String[] labelList);

	public int getListOperMode();

	public void setListOperMode(int listOperMode);

	public int getNullValueFlag();

	public void setNullValueFlag(int nullValueFlag);

	public boolean isStaticList();

	public void setStaticList(boolean staticList);

	public int getMRUCount();

	public void setMRUCount(int mruCount);

	public int getComboDisplayAttributeCount();

	public void setComboDisplayAttributeCount(int comboDisplayAttributeCount);

	public String getDelimiter();

	public void setDelimiter(String delimiter);

	public String getMRUId();

	public void setMRUId(String mruId);

	public String getMRUValueString();

	public void setMRUValueString(String mruValueString);

	public String getListIteratorBindingName();

	public void setListIteratorBindingName(String listIteratorBindingName);

	public String getListVOName();

	public void setListVOName(String listVOName);
	
	public String[] getListAttrNames();
	
	public void setListAttrNames(String[] listAttrNames);
	
	public String[] getListDisplayAttrNames();
	
	public void setListDisplayAttrNames(String[] listDisplayAttrNames);

	public String getServerListBindingName();

	public void setServerListBindingName(String serverListBindingName);
	
	public EList<INamedDefinition> getListAttributes();
	
	public EList<INamedDefinition> getListDisplayAttributes();
	
	/**
	 * The list iterator is exposed both by name, through getListIteratorBindingName with a setter,
	 * and as an IteratorBinding object that has no setter here.
	 */
	public IteratorBinding getListIteratorBinding();
	
	public IDataControlObject getListSourceBinding();
	
	public void setListSourceBinding(IDataControlObject listSourceBinding);
	
	public IDataControl getListDataControl();
	
	public void setListDataControl(IDataControl listDataControl);
}
