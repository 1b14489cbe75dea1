/*
 * Builds a data binding list diff from explicit records: callers record removals and additions
 * with positions, and getDifferences hands them back in the order they were recorded. Callers must
 * therefore record entries in the order they are to be applied. The resulting list is separate
 * state, created empty by newList and filled by the caller, and getNewList returns null until
 * newList has been called.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.list.ListDiff;
import org.eclipse.core.databinding.observable.list.ListDiffEntry;

/**
 * Simple implementation of ListDiff built from explicitly recorded additions and removals.
 * 
 *
 * @param <T> element type
 */
public class SimpleListDiff<T> extends ListDiff {
    
    private List<T> newList;

    /**
     * Kept in call order; entries are not sorted or merged, so duplicate records each produce
     * their own entry.
     */
    private List<ListDiffEntry> differences = new ArrayList<ListDiffEntry>();
    
    public void removed(T removedItem, int position) {
        differences.add(new MyListDiffEntry(position, false, removedItem));
    }
    
    public void added(T addedItem, int position) {
        differences.add(new MyListDiffEntry(position, true, addedItem));
    }
    
    
    @Override
    public ListDiffEntry[] getDifferences() {
        // Returns a fresh array on each call, so callers can't change the recorded entries through
        // it.
        return differences.toArray(new ListDiffEntry[differences.size()]);
    }

    public List<T> getNewList() {
        return newList;
    }

    /**
     * Immutable entry holding the position, direction and element given when it was recorded.
     */
    private static class MyListDiffEntry extends ListDiffEntry {
        private final int position;
        private final boolean isAdd;
        private final Object element;

        public MyListDiffEntry(int position, boolean isAdd, Object element) {
            super();
            this.position = position;
            this.isAdd = isAdd;
            this.element = element;
        }

        @Override
        public int getPosition() {
            return position;
        }
        
        @Override
        public boolean isAddition() {
            return isAdd;
        }
        @Override
        public Object getElement() {
            return element;
        }
        
    }

    /**
     * Replaces any earlier list with a new empty one of the given initial capacity. The caller
     * fills the returned list, and getNewList then returns it.
     */
    public List<T> newList(int length) {
        this.newList = new ArrayList<T>(length);
        return newList;
    }

};
