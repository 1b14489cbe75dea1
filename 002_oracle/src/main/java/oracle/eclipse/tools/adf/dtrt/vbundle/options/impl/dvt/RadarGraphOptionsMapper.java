/*
 * Maps radar graph options onto RadarGraphOptions through the axis-graph base class. It supplies
 * the RADAR type and the radar series label, and hands the base a wrapper that exposes the pattern
 * options as ICommonAxisGraphOptions. After binding, postProcess removes the threeDEffect
 * attribute from the generated graph element and then lets the base finish processing. The wrapper
 * passes most settings straight through but ignores the O1 and Y1 axis titles.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.RadarGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RadarGraphOptionsMapper extends AxisGraphOptionsMapper<RadarGraphOptions> {

    public RadarGraphOptionsMapper(BindOperationType opType, Widget<RadarGraphOptions> widget,
            CreatorParams<RadarGraphOptions> params, IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }

    @Override
    protected GraphType getType() {
        return GraphType.RADAR;
    }

    /**
     * Radar-specific series label handed to the base class through this override.
     */
    @Override
    protected String getSeriesLabel() {
        return GraphOptionsResources.radarGraph_seriesLabel;
    }

    /**
     * Returns a fresh wrapper over the current pattern options on each call; its setters write
     * straight into those options.
     */
    @Override
    protected ICommonAxisGraphOptions getCommonGraphOptions() {
        return new RadarGraphOptionsWrapper(getPatternOptions());
    }

    /**
     * Unlike the pie mapper, there is no operation-type or element-name check: any single bind
     * root loses threeDEffect, and removeAttribute has no effect when the attribute is absent.
     * This runs before the base postProcess, so the base sees the element without the attribute.
     */
    @Override
    public void postProcess(Node node) {
        // Remove the threeDEffect attribute
        Element graphElement = getSingleBindRoot(node);
        if (graphElement != null) {
            graphElement.removeAttribute("threeDEffect"); //$NON-NLS-1$
        }

        super.postProcess(node);
    }

    /**
     * Forwards type, subtype, binding options and row selection to RadarGraphOptions, and titles,
     * footnote and legend settings to its extended properties.
     */
    private static class RadarGraphOptionsWrapper implements ICommonAxisGraphOptions {
        private final RadarGraphOptions _graphOptions;

        RadarGraphOptionsWrapper(RadarGraphOptions graphOptions) {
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

        /**
         * Left empty, so an O1 title passed in is dropped and never reaches the options.
         */
        @Override
        public void setO1Title(O1Title o1Title) {
            // Not supported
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

        /**
         * Left empty like setO1Title, so a Y1 title is discarded as well.
         */
        @Override
        public void setY1Title(Y1Title y1Title) {
            // Not supported
        }
    }
}
