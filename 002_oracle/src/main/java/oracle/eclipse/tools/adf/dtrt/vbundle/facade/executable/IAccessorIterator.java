/*
 * Iterator binding tied to a master iterator, held both by name as a string and as an
 * IteratorBinding object, plus a bean class name and custom-dialog tooltip text.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface IAccessorIterator extends IteratorBinding 
{
	
	String getMasterIteratorBinding();
	void setMasterIteratorBinding(String value);

    IteratorBinding getMasterIterator();
    void setMasterIterator(IteratorBinding value);

    String getBeanClass();
    void setBeanClass(String beanClass);
	
	String getCustomDialogToolTipText();

	void setCustomDialogToolTipText(String customDialogToolTipText);

} // IAccessorIterator
