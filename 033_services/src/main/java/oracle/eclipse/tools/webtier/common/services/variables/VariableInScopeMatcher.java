/*
 * Query matcher that tests whether a variable is in scope at the document position of a structured
 * document context, limited to a list of scopes given at construction; the one-argument
 * constructor uses all four SCOPE values.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

public class VariableInScopeMatcher implements VariableQuery.QueryMatcher
{
  private final IStructuredDocumentContext _context;

  private final List<Variable.SCOPE> _matchScopes;

  private static final List<Variable.SCOPE> AllValidScopes;

  static
  {
    List<Variable.SCOPE> scopes = new ArrayList<Variable.SCOPE>();
    scopes.add(Variable.SCOPE.AT_BEGIN_SCOPE);
    scopes.add(Variable.SCOPE.AT_END_SCOPE);
    scopes.add(Variable.SCOPE.NESTED_SCOPE);
    scopes.add(Variable.SCOPE.NONE_SCOPE);
    AllValidScopes = Collections.unmodifiableList(scopes);
  }

  public VariableInScopeMatcher(IStructuredDocumentContext context,
      List<Variable.SCOPE> matchScopes)
  {
    _context = context;
    _matchScopes = matchScopes;
  }

  public VariableInScopeMatcher(IStructuredDocumentContext context)
  {
    this(context, AllValidScopes);
  }

  public boolean matches(final Variable variable)
  {
    // The scope list must not be null, or this call throws NullPointerException.
    if (_matchScopes.contains(variable.getScope()))
    {
      switch (variable.getScope())
      {
        case AT_BEGIN_SCOPE:
        case AT_END_SCOPE:
        case NESTED_SCOPE:
          // Begin, end and nested scopes defer to the variable's own check at the context's
          // current position, so the context must be non-null for them.
          return variable.isInScope(_context.getDocumentPosition());
        case NONE_SCOPE:
          return false;
      }
      return true;
    }
    return true;
  }
}
