package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of an an operation parameter associated with an operation
 * 
 */
public interface IParameterDefinition extends IAttributeDefinition {

	
	/**
	 * Marks a parameter that carries an accessor rather than a plain value.
	 */
	public boolean isAccessor();
	public void setAccessor(boolean value);
	

}
