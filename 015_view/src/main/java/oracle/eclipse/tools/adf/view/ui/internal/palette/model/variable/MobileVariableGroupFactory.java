package oracle.eclipse.tools.adf.view.ui.internal.palette.model.variable;

import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableGroupFactory;

/**
 * An instance of this class will prepare and produce the ADF Mobile variable
 * group: the mobile context variables deviceScope, securityContext and
 * featureScope.
 */
public class MobileVariableGroupFactory implements IVariableGroupFactory {
	@Override
	public boolean isFactoryFor(Variable var) {
		return var instanceof AbstractMobileContextStaticVariable;
	}

	@Override
	public String getVariableGroupName(Variable var) {
		return Messages.VariablesTreeContentProvider_GroupLabel_AdfMobile;
	}

}
