package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.List;

/**
 * Base class for list diff strategies. 
 *
 */
public abstract class ListDiffStrategy<SOURCETYPE> {
    /**
     * Calculate changes that need to be made to the list model from the current
     * source values.
     *  
     * @param sourceValues
     * @param currentList
     * @return diff between current list state and source. 
     */
    public abstract SimpleListDiff<AttributeRowValue> calculate(List<SOURCETYPE> sourceValues, List<AttributeRowValue> currentList);
    
    /**
     * Common code for trimming the values of the new list: entries of the old list
     * beyond the size of the new list are recorded as removed.
     * @param newList
     * @param oldList
     * @param diff
     */
    protected void trimNewList(List<AttributeRowValue> newList, List<AttributeRowValue> oldList, SimpleListDiff<AttributeRowValue> diff) {
        // A null old list, as on the first calculation, records no removals.
        if (oldList != null) {
            if (oldList.size() > newList.size()) {
                // Each removal is recorded at its old position, in falling order. With an old size
                // of 5 and a new size of 3, indexes 4 and 3 are removed.
                for (int i = oldList.size() - 1; i >= newList.size(); i--) {
                    diff.removed(oldList.get(i), i);
                }
            }
        }
    }
    
    
}
