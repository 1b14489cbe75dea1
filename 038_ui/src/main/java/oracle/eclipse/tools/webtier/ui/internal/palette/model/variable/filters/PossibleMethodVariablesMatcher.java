/*
 * Narrows PossibleVariablesMatcher for method bindings by rejecting variables of primitive or
 * resource-bundle type before applying the inherited binding-time rules.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;

/**
 * A Matcher tailored for Methods Variables list
 * 
 */
public class PossibleMethodVariablesMatcher extends
		PossibleVariablesMatcher 
{

	public PossibleMethodVariablesMatcher(final boolean acceptsEarlyBoundVariable,
										  final boolean acceptsLateBoundVariable,
										  final boolean acceptsJspExpression) {
		super (acceptsEarlyBoundVariable, acceptsLateBoundVariable, acceptsJspExpression);
	}

	@Override
	public boolean matches(final Variable variable) {
		// A variable with a null type skips both extra checks and is decided by the inherited
		// rules alone.
		final DataType type = variable.getType();
		if (type != null) {
			if (type.isPrimitiveType())
				return false;
			
			if (type instanceof JavaResourceBundleDataType) {
				return false;
			}
			
		}
		return super.matches(variable);
	}
		
	
	
}
