package oracle.eclipse.tools.webtier.jsf.ui.search;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.search.ui.text.AbstractTextSearchResult;

/**
 * The files of a JSF variable search result: those that still have matches.
 */
public class JSFELContentProvider implements IStructuredContentProvider {

    private static final Object[] NONE = new Object[0];

    private StructuredViewer viewer;
    private AbstractTextSearchResult result;

    public Object[] getElements(final Object inputElement) {
        return result == null ? NONE : result.getElements();
    }

    public void inputChanged(final Viewer v, final Object oldInput, final Object newInput) {
        viewer = v instanceof StructuredViewer ? (StructuredViewer) v : null;
        result = newInput instanceof AbstractTextSearchResult ? (AbstractTextSearchResult) newInput : null;
    }

    /** The files whose matches changed: added, dropped or updated, by showing the result again. */
    public void elementsChanged(final Object[] updatedElements) {
        refresh();
    }

    public void clear() {
        refresh();
    }

    public void refresh() {
        if (viewer != null) {
            viewer.refresh();
        }
    }

    public void dispose() {
        viewer = null;
        result = null;
    }
}
