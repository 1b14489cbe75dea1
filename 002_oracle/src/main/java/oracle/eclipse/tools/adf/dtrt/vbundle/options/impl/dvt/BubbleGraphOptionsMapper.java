/*
 * Adapts the shared axis-graph binding flow to bubble graphs. It builds a bubble options model,
 * names the graph type, checks that the chosen groups can drive a bubble graph, and exposes the
 * bubble pattern options through the common axis-graph options interface. validateModel reads the
 * model as filled in by the user. getCommonGraphOptions wraps the current pattern options in a
 * fresh adapter on each call, so writes through the adapter land directly on those options.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.BubbleGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.X1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IBubbleGraphOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BubbleGraphOptionsMapper extends AxisGraphOptionsMapper<BubbleGraphOptions> {

    public BubbleGraphOptionsMapper(BindOperationType opType, Widget<BubbleGraphOptions> widget,
            CreatorParams<BubbleGraphOptions> params, IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }

    @Override
    public IBubbleGraphOptionsModel getModel() {
        // Narrows the inherited model to the bubble interface; createModel below is what builds it
        // as a bubble model.
        return (IBubbleGraphOptionsModel)super.getModel();
    }

    @Override
    protected IBubbleGraphOptionsModel createModel(GraphType type,
            ICreatorPresentation creatorPresentation, List<AttributeDefinition> attrDefs) {
        return new BubbleGraphOptionsModel(type, creatorPresentation, attrDefs);
    }

    @Override
    protected GraphType getType() {
        return GraphType.BUBBLE;
    }

    @Override
    protected String getSeriesLabel() {
        return null;
    }

    @Override
    public IStatus validateModel() {
        // The X, Y and size checks apply only when the model is not in name-value pair mode; the
        // duplicate check below runs in both cases.
        if (!getModel().isNameValuePair()) {
            List<EdgeItemContext> groups = getModel().getGroupsItemContexts();

            // Needs at least two groups plus numeric X and Y points. For example, groups made of
            // one text item followed by one numeric item give an X point but no Y point, so this
            // error is returned.
            if (groups == null || 
                    groups.size() < 2 ||
                    getModel().getXAxisDataPoint() == null ||
                    !getModel().getXAxisDataPoint().isNumeric() || 
                    getModel().getYAxisDataPoint() == null || 
                    !getModel().getYAxisDataPoint().isNumeric()) {
                final String message = GraphOptionsResources.error_xyAxisDataPoints;
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
            }
            
            // Reached only when X and Y pass, so a model missing all three reports the axis error,
            // not this one.
            if (getModel().getSize() == null || !getModel().getSize().isNumeric()) {
                final String message = GraphOptionsResources.bubbleGraph_sizeDataError;
                return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
            }
        }

        // With no earlier error, the result of the duplicate-value check is returned as is.
        return getDuplicateValueError();
    }

    @Override
    protected boolean isNonDataItemsOrderedFirst() {
        return true;
    }

    @Override
    protected void addX1Title(ICommonAxisGraphOptions options) {
        // The options argument is not used; the title, with its default text from
        // GraphOptionsResources, is written straight into the pattern options' extended
        // properties.
        final X1Title title = new X1Title();
        title.setText(GraphOptionsResources.quickLayout_x1Title);
        getPatternOptions().getExtendedProperties().setX1Title(title);
    }

    @Override
    protected ICommonAxisGraphOptions getCommonGraphOptions() {
        // A new wrapper per call; it holds no state beyond the options reference.
        return new BubbleGraphOptionsWrapper(getPatternOptions());
    }

    /**
     * Forwards each call to the wrapped bubble options. Type, subtype, binding options and row
     * selection go to the options object itself, while titles, footnote and legend settings go to
     * its extended properties.
     */
    private static class BubbleGraphOptionsWrapper implements ICommonAxisGraphOptions {
        BubbleGraphOptionsWrapper(BubbleGraphOptions graphOptions) {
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
            // Does not apply to Bubble Graph
        }

        @Override
        public void setY1Title(Y1Title y1Title) {
            _graphOptions.getExtendedProperties().setY1Title(y1Title);
        }

        private BubbleGraphOptions _graphOptions;
    }
}
