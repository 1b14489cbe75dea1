/*
 * Holds a type binding's attribute items in an EMF list, and declares applyChangesToDtrt, which
 * takes no arguments and returns nothing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import org.eclipse.emf.common.util.EList;

public interface ICtrlHierTypeBindingAttributes extends IBaseObject {

	public EList<ICtrlHierAttributeItem> getItems();

	public void applyChangesToDtrt();
}
