package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.variables.Variable;

/**
 * Interface which can extend the capabilities of DocumentNode and indicate that
 * the document node is responsible for declaring variables
 * 
 */
public interface ITagVariableDeclaringNode {

	/**
	 * Number of variables this node declares; valid indexes for getVariable run from zero to this
	 * count minus one.
	 */
	public int getCountVariables();

	/**
	 * Returns the declared variable at the given index, which must lie within getCountVariables.
	 */
	public Variable getVariable(int index);
}
