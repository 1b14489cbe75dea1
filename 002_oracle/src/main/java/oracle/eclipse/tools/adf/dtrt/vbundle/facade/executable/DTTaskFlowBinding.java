/*
 * Executable binding to a task flow: holds its id, an activation setting as a string and as
 * ActivationOptions, and an active value.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface DTTaskFlowBinding extends Executable 
{	

    String getTaskFlowId();
    void setTaskFlowId( String value );

	String getActivation();
	void setActivation( String value );

	ActivationOptions getActivationEnum();
	void setActivationEnum( ActivationOptions value );

	String getActive();
	void setActive( String value );



} // DTTaskFlowBinding
