package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data structure for paths between two ValueReferences.
 *
 */
public class ValueReferencePath {

  /**
   * a special value reference path that represents no path exists
   * between two value references.
   */
  public static final ValueReferencePath NO_PATH = new ValueReferencePath();
    
    /**
     * The caller's list is held as is; later changes to it show through this path and its
     * hashCode.
     */
    private final List<ValueReference> _path;
    private final ValueReference _fromReference;
    private final ValueReference _toReference;
    
    /**
     * Constructor
     *
     * @param path a list of ValueReferences which represents a path between a 
     * 'fromReference' and a 'toReference'. Path may be empty.
     * @param fromReference the 'from value reference' of a value reference path
     * @param toReference the 'to value reference' of a value reference path
     */
    public ValueReferencePath(final List<ValueReference> path,
            final ValueReference fromReference,
            final ValueReference toReference) {
        if( path == null || fromReference == null || toReference == null)
        {
          throw new NullPointerException("Args must not be null");
        }
        
        _path = path;
        _fromReference = fromReference;
        _toReference = toReference;
    }
    
    /**
     * Sentinel instance; its endpoints are built from null and compare by ValueReference equality.
     */
    private ValueReferencePath() {
        _path = Collections.<ValueReference>emptyList();
        _fromReference = new ValueReference(null);
        _toReference = new ValueReference(null);
    }

    /**
     * Get a path between the "from reference" of this path and the "to 
     * reference" of this path. The "from reference" and the "to reference" are
     * not included in the returned path.
     * 
     * @see #getFullPath()
     * @return intermediate value references on the path between the variable
     *         being searched for and the actual variable referenced by the EL
     *         or JSF expression. Note: this list may be empty.
     */
    public final List<ValueReference> getIntermediatePath() {
        return _path;
    }  
    
    /**
     * Get a path between the "from reference" of this path and the "to 
     * reference" of this path. The "from reference" and the "to reference" are
     * included in the returned path.
     * 
     * @see #getIntermediatePath()
     * @return the value references on the path, starting with the "from
     *         reference" and ending with the "to reference" (added only when
     *         it differs from the "from reference").
     */
    public final List<ValueReference> getFullPath(){
    	List<ValueReference> result = new ArrayList<ValueReference>(_path.size() + 2);
    	result.add(_fromReference);
    	result.addAll(_path);
    	// Keeps a zero-length path (from equals to) from listing the same reference twice.
    	if (!_fromReference.equals(_toReference)) {
    		result.add(_toReference);
    	}
    	
    	return result;
    }
    
    /**
     * Get the 'from' reference of a value reference path
     *
     * @return a value reference
     */
    public final ValueReference getFromReference() {
        return _fromReference;
    }
    
    /**
     * Get the 'to' reference of a value reference path
     *
     * @return a value reference
     */
    public final ValueReference getToReference() {
        return _toReference;
    }
    
    @Override
    public boolean equals(final Object obj) 
    {
        // Object.equals is identity, so this is only a fast path for the same instance.
        if( super.equals(obj) )
        {
            return true;
        }
        if( !(obj instanceof ValueReferencePath) )
        {
            return false;
        }
        final ValueReferencePath otherPath = (ValueReferencePath) obj;
        if( _fromReference.equals(otherPath._fromReference) &&
            _toReference.equals(otherPath._toReference) &&
            _path.equals(otherPath._path) 
            )
        {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() 
    {
        // XOR means swapping from and to gives the same hash; equality still tells them apart.
        return _fromReference.hashCode() ^ _toReference.hashCode() ^ 
               _path.hashCode();
    }
    
}
