/*
 * At construction, takes a snapshot of a read cache's variables and then iterates that snapshot.
 * It keeps the variables a query matcher accepts, or all of them when the matcher is null. Each
 * kept variable is also filed in a name index under its name, so callers can look variables up by
 * name as well as walk them in cache order.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VariablesIterator implements Iterator<Variable>
{
  private static final boolean PREVENT_DUPLICATE_VAR_NAME = true;

  private final List<Variable> variables;

  private final Map<String, List<Variable>> nameIndex;

  private final Iterator<Variable> varIter;

  private final IVariablesReadCache cache;

  VariablesIterator(final IVariablesReadCache cache)
  {
    this(cache, null);
  }

  VariablesIterator(final IVariablesReadCache cache,
      final VariableQuery.QueryMatcher matcher)
  {
    super();

    if (cache == null)
      throw new IllegalArgumentException("Cache must not be null.");

    this.cache = cache;
    this.variables = new LinkedList<Variable>();
    nameIndex = new HashMap<String, List<Variable>>();
    filterVars(matcher);

    // The iterator is taken only after filterVars has filled the list. Adding to a LinkedList
    // after taking an iterator would make that iterator throw ConcurrentModificationException.
    this.varIter = this.variables.iterator();
  }

  public boolean hasNext()
  {
    return this.varIter.hasNext();
  }

  public Variable next()
  {
    return this.varIter.next();
  }

  public List<Variable> getVariables()
  {
    return new ArrayList<Variable>(this.variables);
  }

  public Map<String, List<Variable>> getNameIndex()
  {
    // This is a read-only view of the map, but the lists inside it are the live internal ones.
    return Collections.unmodifiableMap(this.nameIndex);
  }
  
  private void filterVars(final VariableQuery.QueryMatcher matcher)
  {
    Iterator<Variable> varIter = this.cache.getVariables().iterator();
    while (varIter.hasNext())
    {
      Variable var = varIter.next();

      addVariable(var, matcher, false);
    }
  }

  private void addVariable(Variable var,
      final VariableQuery.QueryMatcher matcher,
      final boolean preventDupName)
  {
    List<Variable> indexed = nameIndex.get(var.getName());
    // A null matcher accepts the variable outright, and a non-null one decides. When
    // preventDupName is true, an already indexed name blocks the variable in both branches.
    if (matcher == null && (!preventDupName || indexed == null))
    {
      this.variables.add(var);
      indexVar(indexed, var);
    }
    else if (matcher != null && (!preventDupName || indexed == null))
    {
      if (matcher.matches(var))
      {
        this.variables.add(var);
        indexVar(indexed, var);
      }
    }
  }

  private void indexVar(List<Variable> indexed, Variable var)
  {
    List<Variable> variablesList = indexed;
    if (variablesList == null)
    {
      variablesList = new ArrayList<Variable>();
      nameIndex.put(var.getName(), variablesList);
    }
    variablesList.add(var);
  }

  public void remove()
  {
    assert false;
  }
}
