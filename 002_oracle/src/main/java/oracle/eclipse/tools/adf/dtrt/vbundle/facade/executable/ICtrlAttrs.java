/*
 * Extends the value binding with a single string property, a tooltip text for a custom dialog.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ICtrlAttrs extends ICtrlValue
{
	public String getCustomDialogToolTipText();

	public void setCustomDialogToolTipText(String customDialogToolTipText);
}
