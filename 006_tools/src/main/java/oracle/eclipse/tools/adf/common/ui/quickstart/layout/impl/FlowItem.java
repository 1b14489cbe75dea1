package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

/**
 * Represents a description of data in the form of a flow item.
 */
@SuppressWarnings("nls")
public class FlowItem {

    /**
     * Holds the image path, which is what getImagePath returns.
     */
    private final String _icon;
    private final String _label;
    private final String _description;

    /**
     * Construct a flow item
     * @param label     the flowitem label
     * @param description   the description of the layout data this item represents
     * @param icon      the flowitem icon
     */
    public FlowItem(String label, String description, String icon) {
        // The arguments come in the order label, description, icon; the fields are only assigned
        // in a different order.
        _icon = icon;
        _description = description;
        _label = label;
    }

    /**
     * Get the flowitem image path
     * @return  the flowitem image path
     */
    public String getImagePath() {
        return _icon;
    }

    /**
     * Get the flowitem label
     * @return  the flowitem label
     */
    public String getLabel() {
        return _label;
    }

    /**
     * Get the layout description
     * @return the layout description
     */
    public String getDescription() {
        return _description;
    }
}
