/*
 * Models a data control structure as a named definition that splits its members by kind into five
 * definition containers, for attributes, accessors, operations, constructor operations and
 * criteria, each searchable by name via find.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of a structure associated with a data control
 * 
 */
public interface IStructureDefinition extends INamedDefinition {

	public IDefinitionContainer getAttributeDefinitions();
	public void setAttributeDefinitions(IDefinitionContainer value);
	
	public IDefinitionContainer getAccessorDefinitions();
	public void setAccessorDefinitions(IDefinitionContainer value);
	
	public IDefinitionContainer getOperationDefinitions();
	public void setOperationDefinitions(IDefinitionContainer value);
	
	public IDefinitionContainer getConstructorOperationDefinitions();
	public void setConstructorOperationDefinitions(IDefinitionContainer value);
	
	public IDefinitionContainer getCriteriaDefinitions();
	public void setCriteriaDefinitions(IDefinitionContainer value);
	
	/**
	 * Link to a data control definition, which itself refers to a structure through getStructure
	 * and setStructure.
	 */
	public IDataControlDefinition getDataControlDefinition();
	public void setDataControlDefinition(IDataControlDefinition value);
}
