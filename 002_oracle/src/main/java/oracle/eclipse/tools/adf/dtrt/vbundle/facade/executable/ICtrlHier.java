/*
 * A value binding for hierarchical controls. It offers untyped type bindings in a raw ArrayList,
 * and beside them a typed EMF list of ICtrlHierTypeBinding node definitions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

public interface ICtrlHier extends ICtrlValue
{
	public String getCustomDialogToolTipText();

	public void setCustomDialogToolTipText(String customDialogToolTipText);

	public ArrayList getTypeBindings();

	public void setTypeBindings(ArrayList bindings);
	
	public EList<ICtrlHierTypeBinding> getNodeDefinitions();
}
