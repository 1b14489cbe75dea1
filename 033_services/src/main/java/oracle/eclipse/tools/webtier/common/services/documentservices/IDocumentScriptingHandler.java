package oracle.eclipse.tools.webtier.common.services.documentservices;

/**
 * The Interface IDocumentScriptingHandler.
 */
public interface IDocumentScriptingHandler {

	/**
	 * @return the script prefix for this handler
	 */
	public abstract String getScriptPrefix();

	/**
	 * @return the script suffix for this handler
	 */
	public abstract String getScriptSuffix();
}
