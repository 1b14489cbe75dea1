/*
 * Executable that refers to an action binding, both as an ICtrlAction object and by a binds name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface IActionBindingReference extends Executable
{
	
    ICtrlAction getReferenceActionBinding();
    void setReferenceActionBinding(ICtrlAction value);

    
    String getBindsName();
    void setBindsName(String bindsName);
    
	

} // IActionBindingReference
