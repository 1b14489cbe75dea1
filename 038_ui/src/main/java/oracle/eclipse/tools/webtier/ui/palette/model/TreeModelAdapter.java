package oracle.eclipse.tools.webtier.ui.palette.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Listeners and filters are kept in copy-on-write lists, so they can be added or removed while a
 * notification or a filter pass is running.
 */
public abstract class TreeModelAdapter implements ModelAdapter {
    private List<ModelAdapterListener> listenerList = new CopyOnWriteArrayList<ModelAdapterListener>();
    private ILabelProvider _labelProvider = null;
    private List<IFilter> _filters = new CopyOnWriteArrayList<IFilter>();

    public TreeModelAdapter(ILabelProvider labelProvider) {
        _labelProvider = labelProvider;
    }

    @Override
    public void addListener(ModelAdapterListener listener) {
        // A listener is registered at most once, so it gets one call per change.
        if (!listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    public ILabelProvider getLabelProvider() {
        return _labelProvider;
    }

    @Override
    public void removeListener(ModelAdapterListener listener) {
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }

    @Override
    public void firePropertyChanged(Object notifier, String property) {
        // Notifies a snapshot taken here, so listeners added or removed during this round do not
        // change who is called now.
        List<ModelAdapterListener> list = new ArrayList<ModelAdapterListener>();
        list.addAll(listenerList);
        for (ModelAdapterListener listener : list) {
            listener.propertyChanged(notifier, property);
        }
    }

    @Override
    public Object getProperty(Object modelObject, String propertyName) {
        // An unknown property name yields null. A null name throws a NullPointerException.
        Object result = null;
        if (propertyName.equals("CHILDREN_PROPERTY")) {
            result = getChildren(modelObject);
        } else if (propertyName.equals("LABEL_PROPERTY")) {
            result = getLabel(modelObject);
        } else if (propertyName.equals("IMAGE_PROPERTY")) {
            result = getImage(modelObject);
        } else if (propertyName.equals("TOOLTIP_PROPERTY")) {
            result = getToolTipText(modelObject);
        } else if (propertyName.equals("READONLY_PROPERTY")) {
            // The result is autoboxed to a Boolean.
            result = isReadonly(modelObject);
        }

        return result;
    }

    abstract protected List<DesignPaletteEntry> getChildren(Object modelObject);

    abstract protected Image getImage(Object modelObject);

    abstract protected String getLabel(Object modelObject);

    /**
     * Get the tool tip text. Just return<code> null </code> if shouldn't have a
     * tool tip
     * 
     * @param model
     *            the model object
     * @return the tool tip text, or <code>null</code>
     */
    protected String getToolTipText(Object model) {
        if (model instanceof PaletteTreeItem) {
            PaletteTreeItem item = (PaletteTreeItem) model;
            return item.getToolTipText();
        }
        return null;
    }

    abstract protected boolean isReadonly(Object modelObject);

    abstract public Object getRoot();

    /**
     * Returns the same array when there is nothing to filter, and returns null for null children.
     */
    protected Object[] doFilter(Object parent, Object[] children) {
        if (children == null) {
            return children;
        }

        PaletteTreeFilter ptFilter = getPaletteTreeFilter();

        // If there are no filters or the filter text is "", simply return all
        // the children
        if (_filters.size() == 0
                && (ptFilter == null || !ptFilter.shouldFilter())) {
            return children;
        }
        // keep only the children accepted by every filter
        List<Object> filtered = new ArrayList<Object>();
        outer: for (int i = 0; i < children.length; i++) {
            for (IFilter filter : _filters) {
                if (!filter.select(children[i])) {
                    continue outer;
                }
            }
            filtered.add(children[i]);
        }

        // If filtering heavy weighted trees, we do an additional filtering step
        // to found the leaf
        // hit and prune the branch if nothing can be found.
        if (ptFilter != null && ptFilter.shouldFilter()) {
            // Text filtering starts at level 0. It then searches below each kept child for a
            // matching label.
            List<Object> ptFiltered = ptFilter.filter(parent, filtered, 0);
            return ptFiltered.toArray(new Object[ptFiltered.size()]);
        } else {
            return filtered.toArray(new Object[filtered.size()]);
        }

    }

    abstract public PaletteTreeFilter getPaletteTreeFilter();

    /**
     * Apply filter text.
     * 
     * @param filterText
     *            - the filter text will be applied to the palette tree viewer.
     */
    public void setPaletteTreeFilterText(String filterText) {
        // The palette tree filter must not be null here. Setting the text also clears that
        // filter's cached results.
        getPaletteTreeFilter().setFilterString(filterText);
    }

    public void addFilter(IFilter filter) {
        // Add filter to the list
        _filters.add(filter);
        clearPaletteTreeFilterCache();
    }

    public void removeFilter(IFilter filter) {
        // remove filter
        _filters.remove(filter);
        clearPaletteTreeFilterCache();
    }

    private void clearPaletteTreeFilterCache() {
        PaletteTreeFilter ptFilter = getPaletteTreeFilter();
        if (ptFilter != null) {
            ptFilter.cache.clear();
        }
    }

    /**
     * Keeps the entries whose label contains the filter text, or which have a
     * matching descendant within STOP_RECURSING levels.
     */
    public static class PaletteTreeFilter {

        private static final String EMPTY_STRING = ""; //$NON-NLS-1$

        /**
         * Highest level that is still searched. A filter call at level 5 returns an empty list, so
         * a match is found at most four levels below the level-0 children.
         */
        private static final int STOP_RECURSING = 4;

        private ILabelProvider _labelProvider;
        private ITreeContentProvider _contentProvider;

        private String _filterString = EMPTY_STRING;

        public PaletteTreeFilter(final ILabelProvider labelProvider,
                final ITreeContentProvider contentProvider) {
            _labelProvider = labelProvider;
            _contentProvider = contentProvider;
        }

        public void setFilterString(String filterString) {
            if (filterString == null) {
                this._filterString = EMPTY_STRING;
            } else {
                // Surrounding blanks are trimmed, so "  tab " filters like "tab" and
                // whitespace-only text turns filtering off.
                this._filterString = filterString.trim();
            }
            // clear the existing cache
            cache.clear();
        }

        public boolean shouldFilter() {
            return !_filterString.equals(EMPTY_STRING);
        }

        /**
         * cache of entries parents to children post-filtering
         */
        private Map<Object, List<Object>> cache = new HashMap<Object, List<Object>>(
                1024);

        /**
         * @param parent
         * @param children
         * @param level
         * @return the filtered collection
         */
        public List<Object> filter(Object parent, List<Object> children, int level)
        {
            if (parent == null)
            {
                return Collections.emptyList();
            }
            // Bounds the descent into deep trees. Without it, every descendant would be fetched
            // from the content provider.
            if (level > STOP_RECURSING)
            {
                return Collections.emptyList();
            }

            List<Object> cached = cache.get(parent);
            if (cached != null)
            {
                return cached;
            }

            List<Object> selected = new ArrayList<Object>();
            for (Object child : children)
            {
                if (select(parent, child, level))
                {
                    selected.add(child);
                }
            }
            cache.put(parent, selected);
            return selected;
        }

        private boolean select(final Object parent, final Object child, final int level)
        {
            return isElementVisible(child, level);
        }

        private Object[] EMPTY = new Object[0];
        /**
         * Check whether an entry leaf matches.
         * 
         * @param entry
         *            the entry to check
         * @return <code>true</code> if any of the elements makes the filter to
         *         accept the entry.
         */
        private boolean isElementVisible(Object entry, int level) {
            // A matching entry is kept without looking at its children.
            if (isLeafMatch(entry)) {
                return true;
            }
            Object[] children = _contentProvider.getChildren(entry);
            if (children == null)
            {
                // A null child array is treated as having no children.
                children = EMPTY;
            }

            // only filter children if there are fewer than STOP_RECURSING recursion levels
            // starting from 1
            if (filter(entry, Arrays.asList(children), level + 1).size() > 0) {
                return true;
            }
            return false;
        }

        private boolean isLeafMatch(Object entry)
        {
            String label = _labelProvider.getText(entry);
            label = (label == null ? EMPTY_STRING : label);
            // Case-insensitive substring match, e.g. "tab" matches "dataTable". A null label never
            // matches non-empty text.
            if (label.toLowerCase().indexOf(_filterString.toLowerCase()) >= 0) {
                return true;
            }
            return false;
        }
    }
}
