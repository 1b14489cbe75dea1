package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of an attribute associated with a data control
 * 
 */
public interface IAttributeDefinition extends IVariableDefinition {


	/**
	 * When set, the attribute is exposed for reading only.
	 */
	public boolean isReadOnly();
	public void setReadOnly(boolean value);
	
	public boolean isKey();
	public void setKey(boolean value);
	
	
	/**
	 * Source type kept as plain text, separate from the Java type string inherited from the
	 * variable definition.
	 */
	public String getSourceTypeString();
	public void setSourceTypeString(String value);
}
