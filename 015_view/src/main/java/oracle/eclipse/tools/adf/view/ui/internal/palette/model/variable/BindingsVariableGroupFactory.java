/*
 * Groups bindings variables in the variables palette tree. A variable is claimed by this factory
 * only when it is a BindingsVariable, and every claimed variable gets the same fixed group label
 * from the localized messages.
 */
package oracle.eclipse.tools.adf.view.ui.internal.palette.model.variable;

import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableGroupFactory;

/**
 * An instance of this class will prepare and produce a bindings variable
 * group.
 */
public class BindingsVariableGroupFactory implements IVariableGroupFactory {
	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.
	 * IVariableGroupFactory#isFactoryFor(oracle.eclipse.tools.application.common.services.variables.Variable)
	 */
	@Override
	public boolean isFactoryFor(Variable var) {
		return (var instanceof BindingsVariable);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.
	 * IVariableGroupFactory#getVariableGroupName(oracle.eclipse.tools.application.common.services.variables.Variable)
	 */
	@Override
	public String getVariableGroupName(Variable var) {
		// The variable argument is not consulted, so all bindings variables fall under one group
		// with this name.
		return Messages.VariablesTreeContentProvider_GroupLabel_ADFBindings;
	}

}
