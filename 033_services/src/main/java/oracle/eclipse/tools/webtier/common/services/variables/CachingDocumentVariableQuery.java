package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * An impl of {@link VariableQuery} which find all {@link Variable} objects 
 * known to the {@link VariablesController} and  associated with the the {@link IDocument}
 * that this  query is constructed with.
 * 
 * <p>
 * The implemenation differs from its superclass by adding caching for efficency.
 * The cache used here is the {@link #_variables} list
 * </p>
 */
public  class CachingDocumentVariableQuery extends DocumentVariableQuery
{
    /**
     *  The list of existing {@link Variable}s
     */
    private List<Variable> _variables;
    
    /**
     * index of name to {@link Variable} on for all the
     * variables in this collection.
     */
    private Map<String, List<Variable>>  _nameIndex;
    /**
     * @param document
     * @param offset
     */
    public CachingDocumentVariableQuery (IDocument document, int offset)
    {
        super(document, offset);
    }

    
   

    @Override
    public List<Variable> findVariable (QueryMatcher matcher)
    {
        // get the list of existing variables. the list is created here if its not already
        // been created
        if (_variables == null)
        {
            // The cache is filled lazily on the first query after construction or reset, so the
            // variables reflect the document state at that moment.
            refreshVariables ();
        }
        List<Variable> foundVars = new ArrayList<Variable> ();
        
        // if the matcher supports optimizagtion based on name
        if (matcher instanceof NameOptimizedQueryMatcher)
        {
            // Name-optimized matchers get the name index directly and never walk the full list;
            // foundVars is left unused on this path.
            return ((NameOptimizedQueryMatcher)matcher).getMatches (_nameIndex);            
        }
        // compare each variable present in the list and add to a temp list
        for (Variable var : _variables)
        {
            if (matcher.matches (var))
            {
                foundVars.add (var);
            }
        }
        return foundVars;
    }    
    
    public void reset ()
    {
        // Both fields are cleared together so the next findVariable reloads them as a matching
        // pair.
        _variables = null;
        _nameIndex = null;
    }    
        
    private void refreshVariables()
    {
        VariablesIterator iterator = VariablesController.getInstance()
                                                        .iterator(getDocument().getFile(),
                                                                  isWorkingCopy());
        // The list and the name index come from the same iterator, keeping name lookups consistent
        // with full scans.
        _variables = iterator.getVariables();
        _nameIndex = iterator.getNameIndex();
    }


    @Override
    public void setOffset (int offset)
    {
        // The cache is dropped before the offset changes, so later queries never return variables
        // computed for an earlier offset.
        reset();
        internalSetOffset (offset);
    }
}
