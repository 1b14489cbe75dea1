package oracle.eclipse.tools.webtier.common.services.documentservices;

import oracle.eclipse.tools.webtier.common.services.variables.Variable;

/**
 * Variables declaring tag must implement this interface.
 * allows us to get the variables declared by the tag.
 */
public interface ITagVariableDeclaringNode {

	/**
	 * @return the number of variable declared
	 */
	int getCountVariables();
	
	/**
	 * @param var
	 * @return the variable at index
	 */
	Variable getVariable(int var);
}
