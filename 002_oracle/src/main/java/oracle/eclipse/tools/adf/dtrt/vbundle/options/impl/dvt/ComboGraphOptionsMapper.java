/*
 * Adapts the shared axis-graph binding flow to combo graphs by supplying the graph type, a series
 * label and an adapter over the combo pattern options; everything else comes from the inherited
 * mapper. The adapter forwards calls to the current pattern options, so settings made through it
 * change those options directly.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.ComboGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;

public class ComboGraphOptionsMapper extends AxisGraphOptionsMapper<ComboGraphOptions> {

    public ComboGraphOptionsMapper(BindOperationType opType, Widget<ComboGraphOptions> widget,
            CreatorParams<ComboGraphOptions> params, IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }

    @Override
    protected GraphType getType() {
        return GraphType.COMBO;
    }

    @Override
    protected String getSeriesLabel() {
        // Unlike the bubble mapper, which returns null, combo graphs take a series label from
        // GraphOptionsResources.
        return GraphOptionsResources.comboGraph_seriesLabel;
    }

    @Override
    protected ICommonAxisGraphOptions getCommonGraphOptions() {
        // A new wrapper per call over whatever pattern options the mapper currently holds.
        return new ComboGraphOptionsWrapper(getPatternOptions());
    }

    /**
     * Forwards each call to the wrapped combo options. Type, subtype, binding options and row
     * selection go to the options object, while titles, footnote and legend settings go to its
     * extended properties.
     */
    private static class ComboGraphOptionsWrapper implements ICommonAxisGraphOptions {
        ComboGraphOptionsWrapper(ComboGraphOptions graphOptions) {
            _graphOptions = graphOptions;
        }

        @Override
        public String getGraphType() {
            return _graphOptions.getGraphType();
        }

        @Override
        public String getGraphSubType() {
            return _graphOptions.getGraphSubType();
        }

        @Override
        public void setGraphSubType(String graphSubType) {
            _graphOptions.setGraphSubType(graphSubType);
        }

        @Override
        public GraphBindingOptions getBindingOptions() {
            return _graphOptions.getBindingOptions();
        }

        @Override
        public void setRowSelection(boolean rowSelection) {
            _graphOptions.setRowSelection(rowSelection);
        }

        @Override
        public boolean isRowSelection() {
            return _graphOptions.isRowSelection();
        }

        @Override
        public void setGraphFootnote(GraphFootnote graphFootnote) {
            _graphOptions.getExtendedProperties().setGraphFootnote(graphFootnote);
        }

        @Override
        public void setGraphSubtitle(GraphSubtitle graphSubtitle) {
            _graphOptions.getExtendedProperties().setGraphSubtitle(graphSubtitle);
        }

        @Override
        public void setGraphTitle(GraphTitle graphTitle) {
            _graphOptions.getExtendedProperties().setGraphTitle(graphTitle);
        }

        @Override
        public void setLegendArea(LegendArea legendArea) {
            _graphOptions.getExtendedProperties().setLegendArea(legendArea);
        }

        @Override
        public void setLegendTitle(LegendTitle legendTitle) {
            _graphOptions.getExtendedProperties().setLegendTitle(legendTitle);
        }

        @Override
        public void setO1Title(O1Title o1Title) {
            // Unlike the bubble adapter, which ignores this title, combo graphs store the O1
            // title.
            _graphOptions.getExtendedProperties().setO1Title(o1Title);
        }

        @Override
        public void setY1Title(Y1Title y1Title) {
            _graphOptions.getExtendedProperties().setY1Title(y1Title);
        }

        /**
         * Set once at construction; the adapter holds no other state.
         */
        private final ComboGraphOptions _graphOptions;
    }
}
