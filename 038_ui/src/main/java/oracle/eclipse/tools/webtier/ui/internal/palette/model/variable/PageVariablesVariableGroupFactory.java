/*
 * Decides whether a variable belongs in the page-variables group of the palette, and supplies that
 * group's label. isFactoryFor accepts any variable that is not a ManagedBeanExternalVariable and
 * whose runtime class name matches none of four listed class names. getVariableGroupName returns
 * one fixed localized label.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.ManagedBeanExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

public class PageVariablesVariableGroupFactory implements
		IVariableGroupFactory
{
    /**
     * The four class names are compared with variable.getClass().getName(), so nested classes use
     * their binary '$' form, and a subclass of a listed class does not match.
     */
    private static final String SECURITY_CONTEXT_CLASS =
        "oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable$MobileSecurityContextVariable";
    
    private static final String DEVICE_SCOPE_CLASS =
        "oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable$MobileDeviceScopeVariable";
    
    private static final String BINDINGS_VARIABLE_CLASS =
        "oracle.eclipse.tools.adf.view.variables.BindingsVariable";
    
    private static final String FEATURE_SCOPE_CLASS =
        "oracle.eclipse.tools.adf.view.variables.amx.AbstractMobileContextStaticVariable$MobileFeatureScopeVariable";
    
    public PageVariablesVariableGroupFactory() {
    }
    
	@Override
	public boolean isFactoryFor(Variable variable) {
        if (!(variable instanceof ManagedBeanExternalVariable))
        {
            // The runtime class name must differ from all four names before the variable is
            // accepted as a page variable.
            if (!SECURITY_CONTEXT_CLASS.equals(variable.getClass().getName()) &&
                !DEVICE_SCOPE_CLASS.equals(variable.getClass().getName()) &&
                !BINDINGS_VARIABLE_CLASS.equals(variable.getClass().getName()) &&
                !FEATURE_SCOPE_CLASS.equals(variable.getClass().getName())
            )
            return true;
        }
        return false;
    }

	@Override
	public String getVariableGroupName(Variable variable) {
        // The argument is ignored, so every accepted variable lands in the same group.
        return Messages.VariablesTreeContentProvider_GroupLabel_PageVars;
    }

}
