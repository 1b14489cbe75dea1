/*
 * Document variable query that loads its variables and name index once and reuses them for later
 * queries. findVariable loads the data on first use. A name-optimised matcher is answered from the
 * index, and any other matcher from a linear scan. reset and setOffset discard the loaded data, so
 * the next query loads it again.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * Variable query for document that stores a copy of the variables
 * for query rather having to re-query the many times.
 */
public class CachingDocumentVariableQuery extends DocumentVariableQuery
{

  /**
   * Null until the first query, and null again after reset.
   */
  private List<Variable> _variables;
  
  /**
   * Maps a name to its variables. It is loaded together with _variables, so the two are always
   * null together.
   */
  private Map<String,List<Variable>> _nameIndex;
  
  public CachingDocumentVariableQuery(IDocument document, int offset)
  {
    super(document, offset);
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.application.common.services.variables.VariableQuery#findVariable(oracle.eclipse.tools.application.common.services.variables.VariableQuery.QueryMatcher)
   */
  @Override
  public List<Variable> findVariable(QueryMatcher matcher)
  {
    // Lazy load, so building the query costs nothing until it is used.
    if (_variables == null)
      refreshVariables();
    
    List<Variable> foundVars = new ArrayList<Variable>();
    
    if (matcher instanceof NameOptimizedQueryMatcher)
    {
      // Returns the matcher's own result; the foundVars list made above goes unused on this path.
      return ((NameOptimizedQueryMatcher) matcher).getMatches(_nameIndex);
    }
    else
    {
      for (Variable var : _variables)
        if (matcher.matches(var))
        {
          foundVars.add(var);
        }
    }
    
    return foundVars;
  }
  
  public void reset()
  {
    _variables = null;
    _nameIndex = null;
  }

  private void refreshVariables()
  {
    // Data comes from the controller for this document's file, as a working copy or not according
    // to isWorkingCopy.
    VariablesIterator iterator = VariablesController.getInstance().iterator(getDocument().getFile(), isWorkingCopy());
    _variables = iterator.getVariables();
    _nameIndex = iterator.getNameIndex();
  }

  /**
   * @see oracle.eclipse.tools.application.common.services.variables.DocumentVariableQuery#setOffset(int)
   */
  @Override
  public void setOffset(int offset){
    // Drops the loaded data before moving the offset, so the next findVariable loads the variables
    // again.
    this.reset();
    this.internalSetOffset( offset );    
  }
}
