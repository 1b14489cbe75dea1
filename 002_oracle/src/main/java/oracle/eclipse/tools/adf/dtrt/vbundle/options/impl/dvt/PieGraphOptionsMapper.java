/*
 * Turns the pie graph choices held in an IPieGraphOptionsModel into PieGraphOptions, then adjusts
 * the XML produced from them. initModel sets the starting model state, and validateModel checks
 * that the series and groups lists hold the data items the chosen layout needs. updateOptions
 * writes the options that depend on the layout, and postProcess inserts pie-specific child tags
 * into the generated graph element. Both updateOptions and postProcess act on the layout only for
 * a CREATE operation that has a presentation layout; otherwise they go straight to the shared base
 * behaviour. A PieGraphOptionsWrapper exposes the pattern options as ICommonGraphOptions so the
 * base class can set the common parts.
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
import oracle.adfdt.view.dvt.binding.pattern.graph.PieGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.PieLabel;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PieGraphOptionsMapper extends GraphOptionsMapper<PieGraphOptions> {

    public PieGraphOptionsMapper(BindOperationType opType, Widget<PieGraphOptions> widget,
            CreatorParams<PieGraphOptions> params, IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }

    /**
     * The cast relies on the model being the one built by createModel below; any other
     * IGraphOptionsModel would raise ClassCastException here.
     */
    @Override
    public IPieGraphOptionsModel getModel() {
        return (IPieGraphOptionsModel) super.getModel();
    }

    /**
     * Supplies the pie-specific model type that getModel casts to, so the two must stay in step.
     */
    @Override
    protected IPieGraphOptionsModel createModel(GraphType type, ICreatorPresentation creatorPresentation,
            List<AttributeDefinition> attrDefs) {
        return new PieGraphOptionsModel(type, creatorPresentation, attrDefs);
    }

    /**
     * postProcess compares this value's toString with the root element's local name, so it must
     * match the generated graph tag name.
     */
    @Override
    protected GraphType getType() {
        return GraphType.PIE;
    }

    /**
     * Calls the base first so that, for CREATE and any other non-EDIT operation, false replaces
     * whatever the base put into dataOnSeries, while EDIT keeps the loaded value.
     */
    @Override
    protected void initModel(IGraphOptionsModel model) {
        super.initModel(model);

        // Outside of EDIT, default dataOnSeries to false
        //
        if (getBindingContextType() != BindOperationType.EDIT) {
            model.setDataOnSeries(false);
        }
    }

    /**
     * Returns null when the model is acceptable, otherwise an ERROR status for the first check
     * that fails, with the list's display label bound into the message through NLS.
     * Name-value-pair models skip every check, and multi pie/ring layouts follow different rules
     * from the other layouts.
     */
    @Override
    public IStatus validateModel() {
        // Perform multi attribute validation
        //
        if (getModel().isNameValuePair()) {
            return null;
        }

        if (getModel().isMultiPieRing()) {
            String dataEdgeLabel = null;
            String nonDataEdgeLabel = null;
            List<EdgeItemContext> dataPointEdge = null;
            List<EdgeItemContext> nonDataPointEdge = null;

            IPresentationLayout layout = getModel().getPresentationLayout();
            // Which list must carry the numeric data follows dataOnSeries, and the labels swap
            // with the lists so each message names the list that failed. For example, with
            // dataOnSeries true the series list is checked for data items, and an empty groups
            // list is reported under the multi-pie or multi-ring groups label.
            if (getModel().isDataOnSeries()) {
                // Data on Series list
                dataEdgeLabel = GraphOptionsResources.pieGraph_seriesLabel;
                dataPointEdge = getModel().getSeriesItemContexts();

                // Non-Data on Groups list
                nonDataEdgeLabel = getMultiPieRingGroupsLabel(layout);
                nonDataPointEdge = getModel().getGroupsItemContexts();
            }
            else {
                // Data on Groups list
                dataEdgeLabel = getMultiPieRingGroupsLabel(layout);
                dataPointEdge = getModel().getGroupsItemContexts();

                // Non-Data on Series list
                nonDataEdgeLabel = GraphOptionsResources.pieGraph_seriesLabel;
                nonDataPointEdge = getModel().getSeriesItemContexts();
            }

            // The data list is accepted or rejected by edgeHasDataItemCount with a count of 1, and
            // the error names that list's label.
            if (!edgeHasDataItemCount(dataPointEdge, 1)) {
                String message = GraphOptionsResources.error_missingNumericDataPoint;
                message = NLS.bind(message, dataEdgeLabel);
                return new Status(Status.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
            }

            // The non-data list only has to be non-empty; the kinds of its items are not checked.
            if (nonDataPointEdge.size() == 0) {
                String message = GraphOptionsResources.error_missingAttribute;
                message = NLS.bind(message, nonDataEdgeLabel);
                return new Status(Status.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
            }
        }
        else {
            // Groups list
            if (!hasSingleDataItem(getModel().getGroupsItemContexts())) {
                String message = GraphOptionsResources.error_missingSingleNumericDataPoint;
                String param = GraphOptionsResources.pieGraph_groupsLabel;
                // Ring layouts report the same error under the ring groups label instead of the
                // pie one.
                if (getModel().isRingTypeGraph()) {
                    param = GraphOptionsResources.ringGraph_groupsLabel;
                }
                message = NLS.bind(message, param);
                return new Status(Status.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
            }

            // Series list
            if (getModel().getSeriesItemContexts().size() == 0) {
                String message = GraphOptionsResources.error_missingAttribute;
                String param = GraphOptionsResources.pieGraph_seriesLabel;
                message = NLS.bind(message, param);
                return new Status(Status.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
            }

            // PieRingBar
            if (getModel().isPieRingBar() && !validForPieRingBar(getModel().getGroupsItemContexts())) {
                String message = GraphOptionsResources.error_missingPieRingBarSegments;
                return new Status(Status.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
            }
        }
        return null;
    }

    /**
     * Picks the groups label for multi-layout messages, switching to the ring wording when the
     * given layout is a ring type.
     */
    private String getMultiPieRingGroupsLabel(IPresentationLayout layout) {
        String param = GraphOptionsResources.multiPieGraph_groupsLabel;
        if (OepeGraphUtils.isRingTypeGraph(layout)) {
            param = GraphOptionsResources.multiRingGraph_groupsLabel;
        }
        return param;
    }

    /**
     * Counts items that are numeric and not treated as text, and returns true only for a count of
     * exactly one. Example: a numeric amount, a text name and a numeric code marked treat-as-text
     * give a count of 1 and pass; two plain numeric items give 2 and fail. Null or empty lists
     * fail at once.
     */
    private static boolean hasSingleDataItem(List<EdgeItemContext> edge) {
        if (edge == null || edge.size() < 1) {
            return false;
        }
        int count = 0;
        for (EdgeItemContext item : edge) {
            if (item.isNumeric() && !item.isTreatAsText()) {
                count++;
            }
        }

        if (count == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as it finds an item that is text, or numeric but treated as text.
     * Example: [numeric, text] returns true and [numeric, numeric] returns false; null or empty
     * lists return false.
     */
    private static boolean validForPieRingBar(List<EdgeItemContext> edge) {
        if (edge == null || edge.size() < 1) {
            return false;
        }

        // Valid when at least one item is not a numeric data item
        for (EdgeItemContext item : edge) {
            if (!(item.isNumeric() && !item.isTreatAsText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For CREATE with a layout, copies the layout's variation into the graph subtype, then sets
     * the pie label and the extended properties the quick layout calls for. A quick layout that
     * matches none of the five constants only gets the subtype. update with the wrapper runs in
     * every case and comes after these settings, so it works on options that already carry them.
     */
    @Override
    public void updateOptions() {
        PieGraphOptions options = getPatternOptions();

        IPresentationLayout layout = getModel().getPresentationLayout();
        if (getBindingContextType() == BindOperationType.CREATE && layout != null) {
            // Set graph sub type based on chosen layout (variation)
            //
            options.setGraphSubType(layout.getVariationType());

            // Create binding options based on quick layout
            //
            String quickLayout = layout.getQuickLayout();
            // pie1 shows the pie label only, and pie2 also sets all four text elements. pie3 hides
            // the label and puts the legend on top. pie4 hides it, puts the legend at the bottom
            // and centres the title and subtitle. pie5 shows it, with a bottom legend and a
            // centred title.
            if (quickLayout.equals(QUICKLAYOUT_PIE1)) {
                // pie1_default
                addPieLabel(options, true);
            }
            else if (quickLayout.equals(QUICKLAYOUT_PIE2)) {
                // pie2_all_titles
                addPieLabel(options, true);
                configurePieQuickLayout2(options);
            }
            else if (quickLayout.equals(QUICKLAYOUT_PIE3)) {
                // pie3_no_pieLabel
                addPieLabel(options, false);
                configurePieQuickLayout3(options);
            }
            else if (quickLayout.equals(QUICKLAYOUT_PIE4)) {
                // pie4_old_titles
                addPieLabel(options, false);
                configurePieQuickLayout4(options);
            }
            else if (quickLayout.equals(QUICKLAYOUT_PIE5)) {
                // pie5_old_titles_sliceLabel
                addPieLabel(options, true);
                configurePieQuickLayout5(options);
            }
        }
        update(getCommonGraphOptions());
    }

    /**
     * Always installs a new PieLabel, replacing any label already in the extended properties;
     * rendered decides whether it shows.
     */
    private static void addPieLabel(PieGraphOptions options, boolean rendered) {
        PieLabel label = new PieLabel();
        label.setRendered(rendered);
        options.getExtendedProperties().setPieLabel(label);
    }

    /**
     * Sets text for the legend title, footnote, subtitle and title from resources, leaving
     * alignment and legend placement untouched.
     */
    private void configurePieQuickLayout2(PieGraphOptions options) {
        // pie2_all_titles
        //
        LegendTitle legendTitle = new LegendTitle();
        legendTitle.setText(GraphOptionsResources.quickLayout_legendTitle);
        options.getExtendedProperties().setLegendTitle(legendTitle);

        GraphFootnote graphFootnote = new GraphFootnote();
        graphFootnote.setText(GraphOptionsResources.quickLayout_graphFootnote);
        options.getExtendedProperties().setGraphFootnote(graphFootnote);

        GraphSubtitle graphSubtitle = new GraphSubtitle();
        graphSubtitle.setText(GraphOptionsResources.quickLayout_graphSubtitle);
        options.getExtendedProperties().setGraphSubtitle(graphSubtitle);

        GraphTitle graphTitle = new GraphTitle();
        graphTitle.setText(GraphOptionsResources.quickLayout_graphTitle);
        options.getExtendedProperties().setGraphTitle(graphTitle);
    }

    /**
     * Only moves the legend to the top; no titles are set for this layout.
     */
    private void configurePieQuickLayout3(PieGraphOptions options) {
        // pie3_no_pieLabel
        //
        LegendArea legendArea = new LegendArea();
        legendArea.setPosition("LAP_TOP"); //$NON-NLS-1$
        options.getExtendedProperties().setLegendArea(legendArea);
    }

    /**
     * Bottom legend plus a centred subtitle and title; unlike pie2, no legend title or footnote is
     * set.
     */
    private void configurePieQuickLayout4(PieGraphOptions options) {
        // pie4_old_titles
        //
        LegendArea legendArea = new LegendArea();
        legendArea.setPosition("LAP_BOTTOM"); //$NON-NLS-1$
        options.getExtendedProperties().setLegendArea(legendArea);

        GraphSubtitle graphSubtitle = new GraphSubtitle();
        graphSubtitle.setHorizontalAlignment("CENTER"); //$NON-NLS-1$
        graphSubtitle.setText(GraphOptionsResources.quickLayout_graphSubtitle);
        options.getExtendedProperties().setGraphSubtitle(graphSubtitle);

        GraphTitle graphTitle = new GraphTitle();
        graphTitle.setHorizontalAlignment("CENTER"); //$NON-NLS-1$
        graphTitle.setText(GraphOptionsResources.quickLayout_graphTitle);
        options.getExtendedProperties().setGraphTitle(graphTitle);
    }

    /**
     * Same as pie4 but without the subtitle.
     */
    private void configurePieQuickLayout5(PieGraphOptions options) {
        // pie5_old_titles_sliceLabel
        //
        LegendArea legendArea = new LegendArea();
        legendArea.setPosition("LAP_BOTTOM"); //$NON-NLS-1$
        options.getExtendedProperties().setLegendArea(legendArea);

        GraphTitle graphTitle = new GraphTitle();
        graphTitle.setHorizontalAlignment("CENTER"); //$NON-NLS-1$
        graphTitle.setText(GraphOptionsResources.quickLayout_graphTitle);
        options.getExtendedProperties().setGraphTitle(graphTitle);
    }

    /**
     * Stops without calling the base when there is no single bind root or when its local name
     * differs from the pie type name, so such roots get no post-processing at all. For CREATE with
     * a layout, each add call returns the element the next tag is placed relative to. This keeps
     * background, graphPieFrame, seriesSet and, when supported, y1Axis in that order.
     */
    @Override
    public void postProcess(Node node) {
        Element graphElement = getSingleBindRoot(node);
        if (graphElement == null || !getType().toString().equals(graphElement.getLocalName())) {
            return;
        }

        IPresentationLayout layout = getModel().getPresentationLayout();
        if (getBindingContextType() == BindOperationType.CREATE && layout != null) {
            // Create special tags according to chosen layout (variation)

            // Add background tag
            Element refChild = addBackgroundTag(graphElement);

            // Add graphPieFrame tag
            refChild = addTag(graphElement, PIEFRAME_TAG_NAME, refChild);

            // Add seriesSet tag
            refChild = addSeriesSetTag(graphElement, refChild);

            // Add y1Axis tag (if pie has y1Axis)
            if (OepeGraphUtils.isPieY1AxisSupported(layout.getVariationType())) {
                // y1Axis is added only for variations that OepeGraphUtils reports as supporting
                // it; the sliceLabel placement that follows does not use the chained refChild, so
                // it is unaffected either way.
                refChild = addTag(graphElement, "y1Axis", refChild); //$NON-NLS-1$
            }

            // Add sliceLabel tag before pieLabel or as last child
            refChild = addSliceLabelTag(graphElement);

            // Configure based on quickLayout
            String quickLayout = layout.getQuickLayout();
            // From here refChild holds the new sliceLabel, which pie5 uses to put slice directly
            // before it. pie2 has no branch, so beyond the tags added above its generated element
            // stays as it is.
            if (quickLayout.equals(QUICKLAYOUT_PIE1)) {
                updateLegendAreaAutomaticPlacementAttr(graphElement);
            }
            else if (quickLayout.equals(QUICKLAYOUT_PIE3)) {
                updateLegendAreaAutomaticPlacementAttr(graphElement);
            }
            else if (quickLayout.equals(QUICKLAYOUT_PIE4)) {
                // pie4 and pie5 set customLayout to CL_NONE on the root before updating legend
                // placement.
                graphElement.setAttribute("customLayout", "CL_NONE"); //$NON-NLS-1$ //$NON-NLS-2$

                updateLegendAreaAutomaticPlacementAttr(graphElement);
            }
            else if (quickLayout.equals(QUICKLAYOUT_PIE5)) {
                graphElement.setAttribute("customLayout", "CL_NONE"); //$NON-NLS-1$ //$NON-NLS-2$

                updateLegendAreaAutomaticPlacementAttr(graphElement);

                // Insert slice before the sliceLabel tag
                addSliceTag(graphElement, refChild);
            }
        }
        super.postProcess(node);
    }

    /**
     * getElementsByTagNameNS searches all descendants, not only direct children. sliceLabel goes
     * right before pieLabel when exactly one pieLabel is found; with none or several it is
     * appended last. The new element is returned so the caller can place slice in front of it.
     */
    private Element addSliceLabelTag(Element graph) {
        Document doc = graph.getOwnerDocument();

        // Create sliceLabel tag
        Element sliceLabel = doc.createElementNS("http://xmlns.oracle.com/dss/adf/faces", SLICELABEL_TAG_NAME); //$NON-NLS-1$

        // But first, find pieLabel (if any)
        Element pieLabel = null;
        NodeList children = graph.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", PIELABEL_TAG_NAME); //$NON-NLS-1$
        if (children.getLength() == 1) {
            pieLabel = (Element) children.item(0);
        }

        if (pieLabel == null) {
            // Append as last child
            graph.appendChild(sliceLabel);
        }
        else {
            // Insert before pieLabel
            graph.insertBefore(sliceLabel, pieLabel);
        }
        return sliceLabel;
    }

    /**
     * Adds slice with labelPosition LP_INSIDE only when no slice exists anywhere under the graph,
     * so a second run does not add another; a null refChild means append as last child.
     */
    private void addSliceTag(Element graph, Element refChild) {
        Document doc = graph.getOwnerDocument();

        // Create slice tag and set labelPosition attribute
        Element slice = doc.createElementNS("http://xmlns.oracle.com/dss/adf/faces", SLICE_TAG_NAME); //$NON-NLS-1$
        slice.setAttribute(LABELPOSITION_ATTR_NAME, LABELPOSITION_INSIDE);

        // But first, see if one is already there
        NodeList children = graph.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", SLICE_TAG_NAME); //$NON-NLS-1$
        if (children == null || children.getLength() == 0) {
            if (refChild == null) {
                // Append as last child
                graph.appendChild(slice);
            }
            else {
                // Insert before refChild
                graph.insertBefore(slice, refChild);
            }
        }
    }

    /**
     * Quick layout names compared against IPresentationLayout.getQuickLayout in updateOptions and
     * postProcess.
     */
    private static final String QUICKLAYOUT_PIE1 = "pie1_default"; //$NON-NLS-1$
    private static final String QUICKLAYOUT_PIE2 = "pie2_all_titles"; //$NON-NLS-1$
    private static final String QUICKLAYOUT_PIE3 = "pie3_no_pieLabel"; //$NON-NLS-1$
    private static final String QUICKLAYOUT_PIE4 = "pie4_old_titles"; //$NON-NLS-1$
    private static final String QUICKLAYOUT_PIE5 = "pie5_old_titles_sliceLabel"; //$NON-NLS-1$

    /**
     * Attribute and value written on the slice tag for pie5.
     */
    private static final String LABELPOSITION_ATTR_NAME = "labelPosition"; //$NON-NLS-1$
    private static final String LABELPOSITION_INSIDE = "LP_INSIDE"; //$NON-NLS-1$

    /**
     * Local names of the tags that postProcess creates or searches for.
     */
    private static final String PIEFRAME_TAG_NAME = "graphPieFrame"; //$NON-NLS-1$
    private static final String PIELABEL_TAG_NAME = "pieLabel"; //$NON-NLS-1$
    private static final String SLICE_TAG_NAME = "slice"; //$NON-NLS-1$
    private static final String SLICELABEL_TAG_NAME = "sliceLabel"; //$NON-NLS-1$

    /**
     * Builds a new wrapper over the current pattern options on each call; the wrapper holds a
     * reference, not a copy, so its setters change those options directly.
     */
    @Override
    protected ICommonGraphOptions getCommonGraphOptions() {
        return new PieGraphOptionsWrapper(getPatternOptions());
    }

    /**
     * Adapts PieGraphOptions to ICommonGraphOptions: type, subtype, binding options and row
     * selection go to the options object, while titles, footnote and legend settings go to its
     * extended properties.
     */
    private static class PieGraphOptionsWrapper implements ICommonGraphOptions {
        private final PieGraphOptions _graphOptions;

        PieGraphOptionsWrapper(PieGraphOptions graphOptions) {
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
    }
}
