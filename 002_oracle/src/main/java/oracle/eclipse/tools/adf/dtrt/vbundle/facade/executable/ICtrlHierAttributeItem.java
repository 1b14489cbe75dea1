/*
 * Pairs an attribute name with a binds string, as the items listed by
 * ICtrlHierTypeBindingAttributes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ICtrlHierAttributeItem extends IBaseElementObject {

	public String getAttrName();

	public void setAttrName(String value);

	public String getBinds();

	public void setBinds(String value);
}
