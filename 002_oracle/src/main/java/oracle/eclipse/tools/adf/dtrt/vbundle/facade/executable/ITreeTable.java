/*
 * A hierarchical control that adds one no-argument call, setDefaultControlClass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ITreeTable extends ICtrlHier
{
	public void setDefaultControlClass();
}
