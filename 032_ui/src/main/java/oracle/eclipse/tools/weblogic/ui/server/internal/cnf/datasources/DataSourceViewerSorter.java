/*
 * Sorts viewer elements so that any DataSourceRoot falls in category -10, ahead of elements in the
 * default category 0.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.datasources;

import oracle.eclipse.tools.weblogic.server.datasource.DataSourceRoot;

import org.eclipse.jface.viewers.ViewerSorter;

public class DataSourceViewerSorter extends ViewerSorter {

    public int category(Object element) {
        if (element instanceof DataSourceRoot) {
            return -10;
        }

        return super.category(element);
    }
}
