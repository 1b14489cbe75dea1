/*
 * Specializes the edge attribute panel for axis-based graphs. It takes its series label, groups
 * label and swap button text from a static table keyed by graph type. Six types are listed: area,
 * bar, combo, horizontal bar, line and radar. Each getter looks up the model's current type, so
 * that type has to be one of these keys; for any other type the map returns null.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.widgets.Composite;

public class AxisGraphAttributeSelectionComposite
    extends AttributeSelectionComposite<IGraphOptionsModel> {
    
    /**
     * Filled once in the static block and only read after that, by the three text getters.
     */
    private static final Map<GraphType, UIText> UI_TEXT = new HashMap<GraphType, UIText>();
    static {
        UI_TEXT.put(GraphType.AREA, new UIText(Messages.AreaGraphOptionsPage_seriesEdgeLabel,
                                               Messages.GraphOptionsPage_groupsEdgeLabel,
                                               Messages.AreaGraphOptionsPage_swapDataItemsButton));
        UI_TEXT.put(GraphType.BAR, new UIText(Messages.BarGraphOptionsPage_seriesEdgeLabel,
                                              Messages.GraphOptionsPage_groupsEdgeLabel,
                                              Messages.BarGraphOptionsPage_swapDataItemsButton));
        UI_TEXT.put(GraphType.COMBO, new UIText(Messages.ComboGraphOptionsPage_seriesEdgeLabel,
                                                Messages.GraphOptionsPage_groupsEdgeLabel,
                                                Messages.ComboGraphOptionsPage_swapDataItemsButton));
        // Horizontal bar reuses the bar series label but has its own groups label and swap text.
        UI_TEXT.put(GraphType.HORIZ_BAR, 
                new UIText(Messages.BarGraphOptionsPage_seriesEdgeLabel,
                           Messages.HorizBarGraphOptionsPage_groupsEdgeLabel,
                           Messages.HorizBarGraphOptionsPage_swapDataItemsButton));
        UI_TEXT.put(GraphType.LINE, new UIText(Messages.LineGraphOptionsPage_seriesEdgeLabel,
                                               Messages.GraphOptionsPage_groupsEdgeLabel,
                                               Messages.LineGraphOptionsPage_swapDataItemsButton));
        UI_TEXT.put(GraphType.RADAR, new UIText(Messages.RadarGraphOptionsPage_seriesEdgeLabel,
                                               Messages.GraphOptionsPage_groupsEdgeLabel,
                                               Messages.RadarGraphOptionsPage_swapDataItemsButton));
    }
    
    public AxisGraphAttributeSelectionComposite(Composite parent, int style, IGraphOptionsModel model) {
        super(parent, style, model);
    }

    /** {@inheritDoc} */
    @Override
    protected String getSeriesEdgeLabelText() {
        // Runs during the base constructor; it works there because UI_TEXT is static and already
        // filled, while the subclass's instance fields are not yet set.
        return UI_TEXT.get(getModel().getType()).getSeriesEdgeText();
    }

    /** {@inheritDoc} */
    @Override
    protected String getGroupsEdgeLabelText() {
        return UI_TEXT.get(getModel().getType()).getGroupsEdgeText();
    }

    /**
     * Called only when the model supports swapping, because the base class creates the swap button
     * only in that case.
     */
    protected String getSwapButtonText() {
        return UI_TEXT.get(getModel().getType()).getSwapButtonText();
    }
    
    /**
     * Immutable holder of the three texts for one graph type.
     */
    private static class UIText {
        private final String _seriesEdgeText;
        private final String _groupsEdgeText;
        private final String _swapButtonText;
        
        public UIText(String seriesEdgeText, String groupsEdgeText, String swapButtonText) {
            _seriesEdgeText = seriesEdgeText;
            _groupsEdgeText = groupsEdgeText;
            _swapButtonText = swapButtonText;
        }

        public String getSeriesEdgeText() {
            return _seriesEdgeText;
        }

        public String getGroupsEdgeText() {
            return _groupsEdgeText;
        }

        public String getSwapButtonText() {
            return _swapButtonText;
        }
    }
}
