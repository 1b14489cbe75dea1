package oracle.eclipse.tools.webtier.common.services.documentservices;

/**
 * A single executable data binding operation.
 */
public interface IDocumentDataBinding {
	
	/**
	 * Executes the databinder.
	 * 
	 * @return the execution status
	 */
	boolean execute();
}
