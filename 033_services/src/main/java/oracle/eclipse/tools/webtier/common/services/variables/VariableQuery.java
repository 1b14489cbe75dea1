/*
 * Declares the abstract findVariable query and the matchers passed to it. NameMatcher accepts
 * variables whose names appear in a fixed list. As a name-optimized matcher, it can also gather
 * candidates straight from a name-to-variables map like the index VariablesIterator builds. The
 * two composite classes adapt the generic exclusive and inclusive composites so they can serve as
 * QueryMatcher.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.util.AbstractMatcher;
import oracle.eclipse.tools.common.services.util.ExclusiveCompositeMatcher;
import oracle.eclipse.tools.common.services.util.IMatcher;
import oracle.eclipse.tools.common.services.util.InclusiveCompositeMatcher;

public abstract class VariableQuery
{
  public abstract List<Variable> findVariable(QueryMatcher matcher);

  public interface NameOptimizedQueryMatcher extends QueryMatcher
  {
    /**
     * Returns a set of variables that would meet the code definition of
     * matches(Variable)
     * 
     * <p>
     * <b>Note:</b> this may match more than will exactly match()
     * </p>
     * <p>
     * <b>Return:</b> look up the name in the name cache.
     * </p>
     * 
     * @param variableNameCache
     * @return List of Variables that match based on name.
     */
    public List<Variable> getMatches(
        Map<String, List<Variable>> variableNameCache);
  }

  public interface QueryMatcher extends IMatcher<Variable>
  {
  }

  public static class NameMatcher implements NameOptimizedQueryMatcher
  {
    private final List<String> _names;

    public NameMatcher(final String variableName)
    {
      super();
      _names = Collections.singletonList(variableName);
    }

    public NameMatcher(List<String> variableNameList)
    {
      super();
      // The list is kept as given, not copied, so later changes to it alter what this matcher
      // accepts.
      _names = variableNameList;
    }

    public boolean matches(final Variable variable)
    {
      for (String name : _names)
      {
        // A null entry in the names list throws NullPointerException here, while a variable with a
        // null name simply fails to match.
        if (name.equals(variable.getName()))
        {
          return true;
        }
      }
      return false;
    }

    public List<Variable> getMatches(
        Map<String, List<Variable>> variableNameCache)
    {
      List<Variable> vars = new ArrayList<Variable>();
      for (String name : _names)
      {
        // Listing a name twice adds its variables twice: names [a, a] with a mapped to [v1] yield
        // [v1, v1].
        final List<Variable> matchesNames = variableNameCache.get(name);
        if (matchesNames != null && matchesNames.size() > 0)
        {
          vars.addAll(matchesNames);
        }
      }
      return vars;
    }
  }

  public static class ExclusiveCompositeQueryMatcher extends
      ExclusiveCompositeMatcher<Variable> implements QueryMatcher
  {
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ExclusiveCompositeQueryMatcher(
        final List<? extends IMatcher<Variable>> composeThese)
    {
      // The raw cast lets the wildcard-typed list reach the superclass constructor; the list
      // itself is passed unchanged.
      super((List) composeThese);
    }
  }

  public static class InclusiveCompositeQueryMatcher extends
      InclusiveCompositeMatcher<Variable> implements QueryMatcher
  {
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public InclusiveCompositeQueryMatcher(
        final List<? extends AbstractMatcher<Variable>> composeThese)
    {
      super((List) composeThese);
    }
  }
}
