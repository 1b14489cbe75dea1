/*
 * An iterator binding that adds a bean class name, a tooltip text, and a read-only link to an
 * action binding.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface IMethodIteratorBinding extends IteratorBinding
{
	public String getBeanClassName();

	public void setBeanClassName(String beanClassName);

	public String getCustomDialogToolTipText();

	public void setCustomDialogToolTipText(String customDialogToolTipText);

	public ICtrlAction getMethodAction();
}
