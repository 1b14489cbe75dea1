package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

/**
 * This group factory places managed bean external variables
 * into the managed beans variable group.
 * 
 */
public class ManagedBeansVariableGroupFactory implements IVariableGroupFactory{

	/* Javadoc inherited */
	public boolean isFactoryFor(Variable elementType) {
		// Only ManagedBeanExternalVariable instances are handled. Null gives false, because
		// instanceof is false for null.
		return (Object) elementType instanceof ManagedBeanExternalVariable;
	}
	
	/* Javadoc inherited */	
	public String getVariableGroupName(Variable var) {
		// The variable is not inspected; isFactoryFor has already limited which variables reach
		// this method.
		return Messages.VariablesTreeContentProvider_GroupLabel_ManagedBeans;
	}
}
