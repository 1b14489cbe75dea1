package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of a variable associated with its parent
 * 
 */
public interface IVariableDefinition extends INamedDefinition {


	/**
	 * Java type held as a string, not as a resolved class.
	 */
	public String getJavaTypeString();
	public void setJavaTypeString(String value);

	public IDataControlDefinition getDataControlDefinition();
	public void setDataControlDefinition(IDataControlDefinition value);  
}
