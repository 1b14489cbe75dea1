/*
 * Holds an accessor name and a folder label as two plain string properties of a base element.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ICtrlHierTypeAccessor extends IBaseElementObject {

	public String getAccName();

	public void setAccName(String value);

	public String getFolderLabel();

	public void setFolderLabel(String value);
}
