package oracle.eclipse.tools.webtier.common.services.documentservices;

import oracle.eclipse.tools.webtier.common.services.variables.MethodReference;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;

/**
 * Turns value and method references into expression text framed by this handler's prefix and
 * suffix.
 */
public interface IScriptHandler extends IDocumentScriptingHandler {


	/**
	 * Formats the value reference into an expression in the scripting language
	 * recognized by this technology
	 * 
	 * @param valueRef - the value to be formatted
	 * @return the String value expression of the reference as understood by this handler
	 */
	public abstract String computeExpression(ValueReference valueRef);

	/**
	 * Formats the method reference into an expression in the scripting language
	 * recognized by this technology
	 * 
	 * @param methodRef - the method to be formatted
	 * @return the String value expression of the reference as understood by this handler
	 */
	public abstract String computeExpression(MethodReference methodRef);
	
}
