/*
 * An action binding that also carries the name of a class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface ICtrlMethodAction extends ICtrlAction
{
	public String getClassName();

	public void setClassName(String className);
}
