/*
 * One node definition of a hierarchical control, itself a value binding. It names a type binding
 * and a view definition, and carries an attributes object and its accessor names as a plain array.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ICtrlHierTypeBinding extends ICtrlValue {

	public String getTypebindingName();

	public void setTypebindingName(String name);

	public String getViewDefName();

	public void setViewDefName(String name);

	public ICtrlHierTypeBindingAttributes getAttributes();

	public void setAttributes(ICtrlHierTypeBindingAttributes attributes);

	/**
	 * Accessor names are held as a String array, not an EMF list, so callers replace the whole
	 * array through the setter.
	 */
	public String[] getAccessorNamesArray();

	public void setAccessorNamesArray(String[] accessorNames);
}
