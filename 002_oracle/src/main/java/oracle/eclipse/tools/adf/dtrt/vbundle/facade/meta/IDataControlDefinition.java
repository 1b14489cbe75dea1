package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

/**
 * This interface is a Vbundle properties file definition of a data control
 * 
 */
public interface IDataControlDefinition extends INamedDefinition {


	/**
	 * Root structure describing everything the data control exposes.
	 */
	public IStructureDefinition getStructure();
	public void setStructure(IStructureDefinition value);


}
