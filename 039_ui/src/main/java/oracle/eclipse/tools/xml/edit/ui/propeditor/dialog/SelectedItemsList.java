/*
 * Keeps the tree paths chosen in a shuttle dialog as an observable list typed to TreePath,
 * applying the dialog's move and remove callbacks one path at a time.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.observable.list.WritableList;
import org.eclipse.jface.viewers.TreePath;

/**
 * A writable list that is maintained by an implementation of
 * {@link IShuttleListener}.
 * 
 */
/* package */final class SelectedItemsList extends WritableList implements ShuttleDialog.IShuttleListener<TreePath> {

    public SelectedItemsList() {
        super(new ArrayList(), TreePath.class);
    }

    public void removeItemsFromSelected(final List<TreePath> itemsToBeRemoved) {
        for (final TreePath treePath : itemsToBeRemoved) {
            // Paths not present are skipped, so removing an unknown or already removed path does
            // nothing.
            if (contains(treePath)) {
                remove(treePath);
            }
        }
    }

    public void moveItemsToSelected(final List<TreePath> selected) {
        for (final TreePath treePath : selected) {
            // The contains check means a path moved twice is added only once by this method.
            if (!contains(treePath)) {
                add(treePath);
            }
        }
    }
}
