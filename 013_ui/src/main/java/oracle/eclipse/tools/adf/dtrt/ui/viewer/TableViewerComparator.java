/*
 * Sorts a TableViewer by the column whose header was last clicked, comparing the text shown in
 * that column. The comparator binds to its viewer lazily: on the first compare call with a new
 * viewer it moves its header-click and table-dispose listeners onto that viewer's table. A header
 * click updates the table's sort column and direction, then refreshes the viewer, which calls
 * compare again. compare reads the sort column and direction from the table, fetches each
 * element's text for that column, and orders the text, reversed for descending.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class TableViewerComparator extends DTRTViewerComparator implements
        IDisposable {
    /**
     * The viewer whose table currently carries this comparator's listeners, or null before the
     * first compare call and after dispose.
     */
    private TableViewer tableViewer;
    private SelectionListener selectionListener;
    private DisposeListener disposeListener;

    public TableViewerComparator() {
        // Clicking the current sort column flips its direction; clicking another column makes it
        // the sort column in ascending order. For example, sorted by the file column ascending, a
        // click on the location column sorts by location ascending and a second click makes it
        // descending.
        selectionListener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (isValidTableViewer() && e.widget instanceof TableColumn) {
                    TableColumn tableColumn = (TableColumn) e.widget;
                    final Table table = tableColumn.getParent();
                    if (tableColumn.equals(table.getSortColumn())) {
                        table.setSortDirection(table.getSortDirection() == SWT.UP ? SWT.DOWN
                                : SWT.UP);
                    } else {
                        table.setSortColumn(tableColumn);
                        table.setSortDirection(SWT.UP);
                    }
                    tableViewer.refresh();
                }
            }
        };

        // When the table is disposed the comparator detaches itself and drops its references.
        disposeListener = new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                dispose();
            }
        };
    }

    /**
     * The listeners are removed while tableViewer and both listener fields are still set, because
     * handleTableViewer needs all three.
     */
    public void dispose() {
        handleTableViewer(false);
        tableViewer = null;
        disposeListener = null;
        selectionListener = null;
    }

    public int compare(Viewer viewer, Object e1, Object e2) {
        // Rebinds only when a different viewer calls in: the old table loses the listeners, then
        // the new one gains them if it is a TableViewer. Repeated calls from the same viewer skip
        // this.
        if (tableViewer != viewer) {
            handleTableViewer(false);
            if (viewer instanceof TableViewer) {
                tableViewer = (TableViewer) viewer;
                handleTableViewer(true);
            }
        }
        if (isValidTableViewer()) {
            final Table table = tableViewer.getTable();
            TableColumn[] tableColumns = table.getColumns();
            // A table with no columns falls through to the superclass comparison of the raw
            // elements.
            if (tableColumns.length > 0) {
                TableColumn sortTableColumn = table.getSortColumn();
                int index = DTRTUtil.indexOf(tableColumns, sortTableColumn);
                // With no sort column yet, the first column is used and stored on the table, and a
                // missing direction becomes ascending, so the header shows an indicator from the
                // first sort on.
                if (index < 0) {
                    index = 0;
                    table.setSortColumn(tableColumns[index]);
                }
                if (table.getSortDirection() == SWT.NONE) {
                    table.setSortDirection(SWT.UP);
                }
                
                // Both strings start as this literal; the identity checks below tell whether any
                // label provider replaced them.
                String s1 = "null";
                String s2 = s1;
                final CellLabelProvider labelProvider = tableViewer.getLabelProvider(index);
                // First tries the column's own label provider as a plain ILabelProvider.
                if (labelProvider instanceof ILabelProvider) {
                    final ILabelProvider lp = (ILabelProvider) labelProvider;
                    s1 = lp.getText(e1);
                    s2 = lp.getText(e2);
                }

                // If no column label provider supplied text, the viewer's ITableLabelProvider is
                // asked for the sort column's text.
                if (s1 == "null") {
                    final IBaseLabelProvider labelProvider1 = tableViewer.getLabelProvider();
                    if (labelProvider1 instanceof ITableLabelProvider) {
                        ITableLabelProvider tableLabelProvider= (ITableLabelProvider) labelProvider1;
                        s1 = tableLabelProvider.getColumnText(e1, index);
                        s2 = tableLabelProvider.getColumnText(e2, index);
                    }
                }

                // Swapping the arguments reverses the order: with direction DOWN, "a" and "b" are
                // compared as ("b", "a").
                if (s1 != "null") {
                    return table.getSortDirection() == SWT.UP ?
                            super.compare(viewer, s1, s2) :
                            super.compare(viewer, s2, s1);
                }
            }
        }
        return super.compare(viewer, e1, e2);
    }
    
    /**
     * Valid means the viewer is set, its table is not disposed and it has at least one column.
     */
    private boolean isValidTableViewer() {
        if (tableViewer != null &&
            DTRTUIUtil.isNotDisposed(tableViewer.getTable()) &&
            tableViewer.getTable().getColumnCount() > 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Adds or removes both listeners on the current table and on every column that exists at call
     * time. It does nothing while the viewer is invalid, and it skips listeners already nulled by
     * dispose.
     */
    private void handleTableViewer(boolean addListeners) {
        if (isValidTableViewer()) {
            if (disposeListener != null) {
                if (addListeners) {
                    tableViewer.getTable().addDisposeListener(disposeListener);
                } else {
                    tableViewer.getTable().removeDisposeListener(disposeListener);
                }
            }
            if (selectionListener != null) {
                TableColumn[] tableColumns = tableViewer.getTable().getColumns();
                for (int i = 0; i < tableColumns.length; i++) {
                    if (addListeners) {
                        tableColumns[i].addSelectionListener(selectionListener);
                    } else {
                        tableColumns[i].removeSelectionListener(selectionListener);
                    }
                }
            }
        }
    }
}
