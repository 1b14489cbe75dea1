/*
 * Filters query variables by source position: a variable whose scope is among the chosen scopes
 * passes only if it is in scope at the offset taken from the model context, and every other
 * variable passes.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.EnumSet;

import org.eclipse.jst.jsf.context.IModelContext;

public class VariableInScopeMatcher implements VariableQuery.QueryMatcher {

	private final IModelContext _context;
	
	private final EnumSet<Variable.SCOPE> _matchScopes;
	
	private final static EnumSet<Variable.SCOPE> AllValidScopes = EnumSet.of(Variable.SCOPE.AT_BEGIN_SCOPE, Variable.SCOPE.AT_END_SCOPE, 
			Variable.SCOPE.NESTED_SCOPE, Variable.SCOPE.NONE_SCOPE);
	
	public VariableInScopeMatcher(
			IModelContext context,
			EnumSet<Variable.SCOPE> matchScopes) {
		super();
		this._context = context;
		this._matchScopes = matchScopes;
	}
	
	public VariableInScopeMatcher(IModelContext context){
		this(context, AllValidScopes);
	}

	
	@Override
	public boolean matches(Variable variable) {
		// A scope outside the chosen set is not checked, so the variable passes.
		if (_matchScopes.contains(variable.getScope()) == false) {
			return true;
		}
		
		switch (variable.getScope()) {
		case AT_BEGIN_SCOPE:
		case AT_END_SCOPE:
		case NESTED_SCOPE:
			return variable.isInScope(SymbolUtil.getOffset(_context));
		}
		
		// NONE_SCOPE, though in the default set, has no position check and passes here.
		return true;
	}
}
