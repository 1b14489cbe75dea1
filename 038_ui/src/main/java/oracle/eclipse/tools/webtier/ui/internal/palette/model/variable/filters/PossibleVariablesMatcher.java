/*
 * Accepts or rejects a Variable by its kind and resolution time, using three flags fixed at
 * construction.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters;

import oracle.eclipse.tools.application.common.services.variables.ImplicitVariable;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.ScriptingVariable;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.util.AbstractMatcher;

/**
 * A class for matching possible variables
 * 
 */
public class PossibleVariablesMatcher extends AbstractMatcher<Variable>
{
    private final boolean _acceptsEarlyBoundVariable;
    private final boolean _acceptsLateBoundVariable;
    private final boolean _acceptsJspExpression;

    public PossibleVariablesMatcher( final boolean acceptsEarlyBoundVariable,
                                    final boolean acceptsLateBoundVariable,
                                    final boolean acceptsJspExpression )
    {
        _acceptsEarlyBoundVariable = acceptsEarlyBoundVariable;
        _acceptsLateBoundVariable = acceptsLateBoundVariable;
        _acceptsJspExpression = acceptsJspExpression;
    }

    @Override
    public boolean matches( final Variable variable ) {
        // Implicit variables are rejected before any flag is consulted, even if they are also
        // scripting variables.
        if (variable instanceof ImplicitVariable)
        {
            return false;
        }
        // Scripting variables depend only on the JSP-expression flag, whatever their resolution
        // time.
        if( variable instanceof ScriptingVariable )
            return _acceptsJspExpression;

        final ResolutionTime rt = variable.getResolutionType();
        // A variable with no resolution time is never accepted.
        if( rt == null )
            return false;

        switch( rt )
        {
            case PAGE_COMPILE:
                return _acceptsEarlyBoundVariable;
            case PAGE_RUN:
                return _acceptsLateBoundVariable;
            // Accepted when either binding flag is set. For example, with early true and late
            // false, PAGE_COMPILE gives true, PAGE_RUN gives false and PAGE_RUN_OR_COMPILE gives
            // true.
            case PAGE_RUN_OR_COMPILE:
                if( _acceptsEarlyBoundVariable || _acceptsLateBoundVariable )
                    return true;
                break;
            // Any other resolution time falls through to the final rejection.
            default:
                break;
        }

        return false;
    }

}
