package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of an accessor associated with a data control
 * 
 */
public interface IAccessorDefinition extends IAttributeDefinition {


	/**
	 * True when the accessor yields a collection rather than a single structure; read together
	 * with the scalar-collection flag.
	 */
	public boolean isCollection();
	public void setCollection(boolean value);
	
	public boolean isScalarCollection();
	public void setScalarCollection(boolean value);
	
	public IStructureDefinition getStructure();
	public void setStructure(IStructureDefinition value);
	
	/**
	 * Element structure for collection accessors, kept apart from getStructure.
	 */
	public IStructureDefinition getCollectionStructure();
	public void setCollectionStructure(IStructureDefinition value);
	
	public IAccessorDefinition getParentAccessor();
	public void setParentAccessor(IAccessorDefinition value);

}
