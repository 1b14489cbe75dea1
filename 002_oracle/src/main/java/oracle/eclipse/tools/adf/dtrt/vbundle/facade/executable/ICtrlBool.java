/*
 * A static list control with an added boolean value property.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ICtrlBool extends IStaticListCtrl
{
	public boolean isBoolValue();

	public void setBoolValue(boolean boolValue);
}
