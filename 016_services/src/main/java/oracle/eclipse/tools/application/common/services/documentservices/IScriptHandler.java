package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

/**
 * Implemented by the scripting services of the document binder/editor service
 */
public interface IScriptHandler extends IDocumentScriptingHandler {

	/**
	 * Produces a text representation of the value reference expression.
	 * Generally, used to display
	 *
	 * @param reference
	 * @return
	 */
	public String computeExpression(ValueReference reference);

	/**
	 * Produces a text representation of the method reference expression.
	 * Generally, used to display
	 *
	 * @param reference
	 * @return
	 */
	public String computeExpression(MethodReference reference);

}
