/*
 * Tells whether it handles a variable and, if so, names that variable's group.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.Variable;

public interface IVariableGroupFactory
{

    boolean isFactoryFor (Variable var);

    String getVariableGroupName (Variable var);

}
