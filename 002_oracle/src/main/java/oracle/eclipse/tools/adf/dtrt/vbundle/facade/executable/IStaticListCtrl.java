/*
 * A subtype of the list control that declares no members of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface IStaticListCtrl extends ICtrlList
{
	
}
