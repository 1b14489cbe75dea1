/*
 * Models one data control operation as a named definition: parameters sit in a container
 * searchable by name via find or walked via iterator, and the return value is a parameter
 * definition subtype.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of an operation associated with a data control
 * 
 */
public interface IOperationDefinition extends INamedDefinition {
 
	public IDefinitionContainer getOperationParameters();
	public void setOperationParameters(IDefinitionContainer value);

	public IOperationReturnDefinition getOperationReturnType();
	public void setOperationReturnType(IOperationReturnDefinition value);

   public int getOperationId();
   public void setOperationId(int value);

	public IDataControlDefinition getDataControlDefinition();
	public void setDataControlDefinition(IDataControlDefinition value);  
	
	/**
	 * Static, method and constructor are separate flags, each with its own getter and setter.
	 */
	public boolean isStatic();
	public void setStatic(boolean value);
	
	public boolean isMethod();
	public void setMethod(boolean value);
	
	public boolean isConstructor();
	public void setConstructor(boolean value);


}
