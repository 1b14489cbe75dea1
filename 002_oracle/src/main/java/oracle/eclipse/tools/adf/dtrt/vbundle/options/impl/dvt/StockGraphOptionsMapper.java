/*
 * Maps stock graph binding options between the binding pattern and an editable stock model. The
 * mapper supplies the STOCK graph type, builds a StockGraphOptionsModel and checks that every
 * field the chosen stock subtype needs is filled. Before the inherited post-processing runs, it
 * removes the threeDEffect attribute from the generated graph element. A private wrapper lets the
 * shared axis-graph code read and write StockGraphOptions through ICommonAxisGraphOptions, and it
 * sends title and legend settings to the extended properties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.StockGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IStockGraphOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StockGraphOptionsMapper extends AxisGraphOptionsMapper<StockGraphOptions> {

    public StockGraphOptionsMapper(final BindOperationType opType,
                                   final Widget<StockGraphOptions> widget,
                                   final CreatorParams<StockGraphOptions> params,
                                   final IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }

    @Override
    public IStockGraphOptionsModel getModel() {
        // The cast relies on createModel below, which returns a StockGraphOptionsModel.
        return (IStockGraphOptionsModel)super.getModel();
    }

    @Override
    protected IStockGraphOptionsModel createModel(final GraphType type,
                                                  final ICreatorPresentation creatorPresentation,
                                                  final List<AttributeDefinition> attrDefs) {
        return new StockGraphOptionsModel(type, creatorPresentation, attrDefs);
    }

    @Override
    protected GraphType getType() {
        return GraphType.STOCK;
    }

    @Override
    protected String getSeriesLabel() {
        // Stock graphs have no series label; the model keeps its columns on groups, and the stock
        // item is the only series entry.
        return null;
    }

    /**
     * Returns an error status when the model is not a name-value pair and a needed field is empty;
     * otherwise returns null. Stock and time are always needed. Open, high, low, close and volume
     * are needed only when the current subtype requires them, so for STOCK_CANDLE a missing high
     * is not flagged.
     */
    @Override
    public IStatus validateModel() {
        // @formatter:off
        if (!getModel().isNameValuePair()
            && (getModel().getStock() == null
                || getModel().getTime() == null
                || (getModel().requiresOpen()
                    && getModel().getOpen() == null)
                || (getModel().requiresHigh()
                    && getModel().getHigh() == null)
                || (getModel().requiresLow()
                    && getModel().getLow() == null)
                || (getModel().requiresClose()
                    && getModel().getClose() == null)
                || (getModel().requiresVolume()
                    && getModel().getVolume() == null))) {
        // @formatter:on
            return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102",
                              GraphOptionsResources.stockGraph_validationError);
        }
        return null;
    }

    @Override
    protected boolean isNonDataItemsOrderedFirst() {
        // Puts non-data items first, which matches the model's group list, where the time item
        // precedes the price and volume columns.
        return true;
    }

    @Override
    protected ICommonAxisGraphOptions getCommonGraphOptions() {
        // Returns a new wrapper on each call. The wrapper keeps a reference to the pattern
        // options, so writes made through it land on those options.
        return new StockGraphOptionsWrapper(getPatternOptions());
    }

    @Override
    public void postProcess(final Node node) {
        // If there is no single bind root, nothing is removed, but the inherited post-processing
        // still runs afterwards.
        Element graphElement = getSingleBindRoot(node);
        if (graphElement != null) {
            graphElement.removeAttribute("threeDEffect");
        }
        super.postProcess(node);
    }

    /**
     * Type, subtype, binding options and row selection pass straight through. Title, subtitle,
     * footnote, legend and axis titles are written to the extended properties rather than to the
     * options themselves.
     */
    private static class StockGraphOptionsWrapper implements ICommonAxisGraphOptions {

        private StockGraphOptions _graphOptions;

        StockGraphOptionsWrapper(final StockGraphOptions graphOptions) {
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
        public void setGraphSubType(final String graphSubType) {
            _graphOptions.setGraphSubType(graphSubType);
        }

        @Override
        public GraphBindingOptions getBindingOptions() {
            return _graphOptions.getBindingOptions();
        }

        @Override
        public void setRowSelection(final boolean rowSelection) {
            _graphOptions.setRowSelection(rowSelection);
        }

        @Override
        public boolean isRowSelection() {
            return _graphOptions.isRowSelection();
        }

        @Override
        public void setGraphFootnote(final GraphFootnote graphFootnote) {
            _graphOptions.getExtendedProperties().setGraphFootnote(graphFootnote);
        }

        @Override
        public void setGraphSubtitle(final GraphSubtitle graphSubtitle) {
            _graphOptions.getExtendedProperties().setGraphSubtitle(graphSubtitle);
        }

        @Override
        public void setGraphTitle(final GraphTitle graphTitle) {
            _graphOptions.getExtendedProperties().setGraphTitle(graphTitle);
        }

        @Override
        public void setLegendArea(final LegendArea legendArea) {
            _graphOptions.getExtendedProperties().setLegendArea(legendArea);
        }

        @Override
        public void setLegendTitle(final LegendTitle legendTitle) {
            _graphOptions.getExtendedProperties().setLegendTitle(legendTitle);
        }

        @Override
        public void setO1Title(final O1Title o1Title) {
            _graphOptions.getExtendedProperties().setO1Title(o1Title);
        }

        @Override
        public void setY1Title(final Y1Title y1Title) {
            _graphOptions.getExtendedProperties().setY1Title(y1Title);
        }

    }

}
