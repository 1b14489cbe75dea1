package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A QuickStart category {@link QuickStartCategory} or layout {@link QuickStartLayout} represented as an instance of a flow item.
 * A category item will possibly have many child layout items.
 */
public class QuickStartFlowItem extends FlowItem {

    /**
     * Exactly one of _category or _layout is non-null, depending on which constructor was used.
     */
    private final QuickStartCategory _category;
    private final QuickStartLayout _layout;
    /**
     * Built lazily on the first getChildren call and then reused, so later changes to the
     * category's layouts are not seen.
     */
    private List<FlowItem> _children;

    /**
     * Construct a quickstart category flow item.
     * @param category the category
     */
    QuickStartFlowItem(QuickStartCategory category) {
        // The category display text is used as both the label and the description.
        super(category.getDisplayText(), category.getDisplayText(), category.getGraphic());
        _category = category;
        _layout = null;
    }

    /**
     * Construct a quickstart layout flow item.
     * @param layout the layout
     */
    QuickStartFlowItem(QuickStartLayout layout) {
        // Layout items get an empty label, and their description is the layout display text.
        super("", layout.getDescription(), layout.getGraphic());
        _category = null;
        _layout = layout;
    }

    public List<? extends FlowItem> getChildren() {
        // Not synchronized, so it is meant to be used from a single thread.
        if (_children != null) {
            return _children;
        } else {
            if (_category != null) {
                // Category has many child layouts.
                _children = new ArrayList<>();
                for (QuickStartLayout l : _category.getLayouts()) {
                    _children.add(new QuickStartFlowItem(l));
                }
                return _children;
            } else {
                // Layout itself has no children.
                return Collections.emptyList();
            }
        }
    }

    /**
     * Get the quickstart layout or null if this flow item represents a category.
     * @return the quickstart layout
     */
    public QuickStartLayout getLayout() {
        return _layout;
    }
}
