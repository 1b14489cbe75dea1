/*
 * Maps between a graph's stored binding options and the editable graph options model shown on the
 * options pages. getModel lazily builds the model from the bound accessor's attributes, then
 * initModel seeds it from the common options; when editing, it also reads the existing series and
 * groups edges and the bound graph element's legend area. update writes the model back, rebuilding
 * each edge with updateEdge so that the data items land on the series or groups edge according to
 * the dataOnSeries flag. Static helpers add or reuse child elements in the DVT namespace under a
 * graph element.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.model.dvt.binding.common.DataItemDefinition;
import oracle.adf.model.dvt.binding.common.LayerDefinition;
import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.util.BindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.GraphOptionsPageProvider;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Provides the base graph options mapper.
 */
/* package */abstract class GraphOptionsMapper<O extends GraphOptions> extends DefaultOptionsMapper<O> {
    /**
     * Namespace of every graph child element that the DOM helpers below look up or create.
     */
    protected static final String DVT_NS_URI = "http://xmlns.oracle.com/dss/adf/faces"; //$NON-NLS-1$

    /**
     * Attribute names, tag names and attribute values read from or written into graph elements in
     * the DVT namespace.
     */
    protected static final String AUTOMATICPLACEMENT_ATTR_NAME = "automaticPlacement";
    protected static final String AUTOMATICPLACEMENT_NEVER = "AP_NEVER";
    protected static final String BACKGROUND_TAG_NAME = "background";
    protected static final String CUSTOMLAYOUT_ATTR_NAME = "customLayout";
    protected static final String CUSTOMLAYOUT_NONE = "CL_NONE";
    protected static final String HORIZ_ALIGNMENT_CENTER = "CENTER"; //$NON-NLS-1$
    protected static final String LAP_BOTTOM = "LAP_BOTTOM";
    protected static final String LAP_TOP = "LAP_TOP";
    protected static final String LEGENDAREA_TAG_NAME = "legendArea";
    protected static final String POSITION_ATTR_NAME = "position";
    protected static final String QUICKLAYOUT_QL1 = "QL1_default";
    protected static final String RENDERED_ATTR_NAME = "rendered";
    protected static final String SERIES_TAG_NAME = "series";
    protected static final String SERIESSET_TAG_NAME = "seriesSet";
    protected static final String SPECIALEFFECTS_TAG_NAME = "specialEffects";
    protected static final String Y1AXIS_TAG_NAME = "y1Axis";

    /** Value of quick layout attribute if it cannot be determined. */
    private static final String UNKNOWN_QUICK_LAYOUT = "unknown";

    protected static final String THREED_EFFECT = "threeDEffect";

    /**
     * Created lazily by getModel and then kept; it stays null while the bound definition is not an
     * accessor.
     */
    private IGraphOptionsModel _model;

    public GraphOptionsMapper(BindOperationType opType, Widget<O> widget, CreatorParams<O> params, IBindCommand bindCommand) {
        super(opType, widget, params, bindCommand);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper#getModel()
     */
    @Override
    public IGraphOptionsModel getModel() {
        // Built at most once: after a successful build, later calls return the cached model
        // without running initModel again.
        if (_model == null) {
            NamedDefinition namedDef = getDefinition();
            // Only an accessor definition supplies a structure whose attributes feed the model;
            // for anything else, including the null from getDefinition, the model stays null and
            // the next call tries again.
            if (BindingUtil.isAccessorDefinition(namedDef)) {
                AccessorDefinition accessorDef = (AccessorDefinition) namedDef;
                StructureDefinition structureDef = accessorDef.getStructure();
                List<AttributeDefinition> attrDefs = BindingUtil.getAttributeDefinitions(structureDef, false);
                // The model is assigned before initModel runs because initModel reaches
                // getEdgeItemContexts, which calls getModel; with _model already set, that call
                // returns this instance instead of building another one.
                _model = createModel(getType(),
                        CreatorPresentationManager.getInstance().getCreatorPresentation(getType().toString()), attrDefs);
            }
            if (_model != null) {
                initModel(_model);
            }
        }
        return _model;
    }

    /**
     * Hook for subclasses that need a specialised model; the default model rejects a null type in
     * its constructor.
     */
    protected IGraphOptionsModel createModel(GraphType type, ICreatorPresentation creatorPresentation, List<AttributeDefinition> attrDefs) {
        return new GraphOptionsModel(type, creatorPresentation, attrDefs);
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper#createPageProvider()
     */
    @Override
    public ComponentOptionsPageProvider createPageProvider() {
        return new GraphOptionsPageProvider(this);
    }

    /**
     * Graph type used both for the model and, in its string form, as the key for looking up the
     * creator presentation.
     */
    protected abstract GraphType getType();

    /**
     * Supplies the options object that initModel reads from and update writes to.
     */
    protected abstract ICommonGraphOptions getCommonGraphOptions();

    protected void initModel(IGraphOptionsModel model) {
        ICommonGraphOptions options = getCommonGraphOptions();

        // Initialize presentation layout. Unless creating, it is built from the
        // graph sub type in the options with an unknown quick layout.
        IPresentationLayout layout = null;
        if (getBindingContextType() != BindOperationType.CREATE) {
            layout = new PresentationLayout(options.getGraphSubType(), UNKNOWN_QUICK_LAYOUT);
        }
        model.setPresentationLayout(layout);

        // Initialize edge item contexts, and set the flag indicating whether the data
        // is being shown on the series. The dataOnSeries value depends on the groups
        // edge data item contexts having no data items (or if there are no groups
        // edge item contexts at all).
        List<LayerDefinition> series = null;
        List<LayerDefinition> groups = null;
        // Existing edges are read only when editing; for create and any other operation type both
        // lists stay null, and getEdgeItemContexts turns null into an empty list.
        if (getBindingContextType() == BindOperationType.EDIT) {
            GraphBindingOptions graphBindingOptions = options.getBindingOptions();
            if (graphBindingOptions != null) {
                series = graphBindingOptions.getSeriesEdge();
                groups = graphBindingOptions.getGroupsEdge();
            }
        }
        model.setSeriesItemContexts(getEdgeItemContexts(series));
        List<EdgeItemContext> groupsItemCtxts = getEdgeItemContexts(groups);
        model.setGroupsItemContexts(groupsItemCtxts);
        // Worked case: a groups edge holding a rowset data layer with one matched data item yields
        // a context flagged as a data item, so dataOnSeries becomes false and update later writes
        // the data layer on the groups edge.
        model.setDataOnSeries(!contextsIncludeDataItems(groupsItemCtxts));

        // Initialize row selection state.
        model.setRowSelection(options.isRowSelection());

        // Initialize legend area from the single legendArea element of the bound graph, if present.
        if (getBindingContextType() != BindOperationType.CREATE) {
            // Outside create the params must be BinderParams, otherwise this cast throws
            // ClassCastException.
            Node bindRoot = ((BinderParams) getParams()).getBindRoots();
            if (bindRoot != null) {
                Element graphElement = getSingleBindRoot(bindRoot);
                // The resolved element must have the same local name as the options' graph type
                // before its legend area is read.
                if (graphElement != null && graphElement.getLocalName().equals(options.getGraphType())) {
                    NodeList legendAreaElements = graphElement.getElementsByTagNameNS(DVT_NS_URI, LEGENDAREA_TAG_NAME);
                    // getElementsByTagNameNS searches all descendants, so zero or several
                    // legendArea elements leave the options' legend area unchanged.
                    if (legendAreaElements != null && legendAreaElements.getLength() == 1) {
                        Element legendAreaElement = (Element) legendAreaElements.item(0);
                        LegendArea legendArea = new LegendArea();
                        Attr positionAttr = legendAreaElement.getAttributeNode(POSITION_ATTR_NAME);
                        if (positionAttr != null) {
                            legendArea.setPosition(positionAttr.getValue());
                        }
                        Attr renderedAttr = legendAreaElement.getAttributeNode(RENDERED_ATTR_NAME);
                        if (renderedAttr != null) {
                            // Boolean.valueOf yields true only for a case-insensitive "true"; any
                            // other text gives false.
                            legendArea.setRendered(Boolean.valueOf(renderedAttr.getValue()));
                        }
                        options.setLegendArea(legendArea);
                    }
                }
            }
        }
    }

    /**
     * Turns one edge's layer definitions into the model's matching item contexts, in edge order.
     * Each rowset data layer contributes one context per data item, flagged as a data item and not
     * as text, labelled with that item's label. Any other layer contributes one context flagged as
     * text, labelled with the layer's label attribute. Values with no matching context in the
     * model are skipped, and a null edge yields an empty list. The contexts are changed in place,
     * so the objects held by the model change too.
     */
    protected List<EdgeItemContext> getEdgeItemContexts(List<LayerDefinition> edge) {
        List<EdgeItemContext> itemContexts = new ArrayList<EdgeItemContext>();
        if (edge != null) {
            EdgeItemContext itemContext;
            for (LayerDefinition layerDef : edge) {
                if (layerDef instanceof RowsetDataLayerDefinition) {
                    RowsetDataLayerDefinition dataLayerDef = (RowsetDataLayerDefinition) layerDef;
                    for (DataItemDefinition diDef : dataLayerDef.getDataItems()) {
                        itemContext = getModel().findEdgeItemContext(diDef.getValue());
                        if (itemContext != null) {
                            itemContext.setDataItem(true);
                            itemContext.setTreatAsText(false);
                            itemContext.setLabel(diDef.getLabel());
                            itemContexts.add(itemContext);
                        }
                    }
                } else {
                    itemContext = getModel().findEdgeItemContext(layerDef.getValueAttribute());
                    if (itemContext != null) {
                        itemContext.setDataItem(false);
                        itemContext.setTreatAsText(true);
                        itemContext.setLabel(layerDef.getLabelAttribute());
                        itemContexts.add(itemContext);
                    }
                }
            }
        }
        return itemContexts;
    }

    /**
     * Returns the definition behind a DvtCoreProvider model provider, or null for any other
     * provider, which leaves getModel without a model.
     */
    private NamedDefinition getDefinition() {
        ModelProvider modelProvider = getParams().getModelProvider();
        if (modelProvider instanceof DvtCoreProvider) {
            return ((DvtCoreProvider) modelProvider).getDefinition();
        }
        return null;
    }

    /**
     * True as soon as one context is flagged as a data item; null and empty lists give false.
     */
    protected static boolean contextsIncludeDataItems(List<EdgeItemContext> itemContexts) {
        if (itemContexts != null && !itemContexts.isEmpty()) {
            for (EdgeItemContext context : itemContexts) {
                if (context.isDataItem()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts contexts that are numeric and not treated as text, stopping once the count reaches
     * the expected number; a list shorter than that number fails without scanning. Example:
     * expected 2 with [numeric, text, numeric] reaches 2 at the third item and returns true, while
     * [numeric, text] fails the size check. An expected count of zero with an empty list still
     * returns false, since the loop never runs.
     */
    protected static boolean edgeHasDataItemCount(List<EdgeItemContext> edge, int expectedDataItemsCount) {
        if (edge != null && edge.size() >= expectedDataItemsCount) {
            int count = 0;
            for (EdgeItemContext item : edge) {
                if (item.isNumeric() && !item.isTreatAsText()) {
                    if (++count >= expectedDataItemsCount) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Writes the model back into the options, the reverse of initModel: the data layer goes on the
     * series edge when dataOnSeries is true and on the groups edge otherwise, so only one edge is
     * built as a data edge. Without binding options only row selection is saved.
     */
    protected void update(ICommonGraphOptions options) {
        boolean dataOnSeries = getModel().isDataOnSeries();

        GraphBindingOptions graphBindingOptions = options.getBindingOptions();
        if (graphBindingOptions != null) {
            graphBindingOptions.setSeriesEdge(updateEdge(getModel().getSeriesItemContexts(), dataOnSeries));
            graphBindingOptions.setGroupsEdge(updateEdge(getModel().getGroupsItemContexts(), !dataOnSeries));
        }

        // save row selection
        options.setRowSelection(getModel().isRowSelection());
    }

    /**
     * Builds an edge from item contexts. For a data edge, numeric contexts not treated as text are
     * collected into one rowset data layer, and every other context becomes a plain layer in list
     * order. For a non-data edge every context becomes a plain layer. A null or empty list gives
     * an empty edge, while a non-empty data edge always gets the rowset layer even if no context
     * qualified for it.
     */
    protected List<LayerDefinition> updateEdge(List<EdgeItemContext> itemContexts, boolean isDataLayer) {
        List<LayerDefinition> edge = new LinkedList<LayerDefinition>();
        if (itemContexts != null && !itemContexts.isEmpty()) {
            if (isDataLayer) {
                RowsetDataLayerDefinition dataLayerDef = new RowsetDataLayerDefinition();
                String label;
                LayerDefinition layerDef;
                for (EdgeItemContext itemContext : itemContexts) {
                    label = itemContext.getLabel();
                    if (label != null && "__NO_LABEL".equals(label)) {
                        label = "__NO_LABEL";
                    }
                    if (itemContext.isNumeric() && !itemContext.isTreatAsText()) {
                        DataItemDefinition diDef = new DataItemDefinition(itemContext.getName());
                        diDef.setLabel(label);
                        dataLayerDef.addDataItem(diDef);
                    } else {
                        layerDef = new LayerDefinition(itemContext.getName());
                        layerDef.setLabelAttribute(label);
                        edge.add(layerDef);
                    }
                }
                // Subclasses returning true put the data layer after all plain layers; otherwise
                // it goes first when the last context is a plain item and last when it is a data
                // item. Example: [Year as text, Sales numeric] gives [Year, data layer]; [Sales
                // numeric, Region as text] gives [data layer, Region].
                if (isNonDataItemsOrderedFirst()) {
                    edge.add(dataLayerDef);
                } else {
                    EdgeItemContext lastItem = itemContexts.get(itemContexts.size() - 1);
                    if (!lastItem.isNumeric() || lastItem.isTreatAsText()) {
                        edge.add(0, dataLayerDef);
                    } else {
                        edge.add(dataLayerDef);
                    }
                }
            } else {
                String label;
                LayerDefinition layerDef;
                for (EdgeItemContext itemContext : itemContexts) {
                    label = itemContext.getLabel();
                    if (label != null && "__NO_LABEL".equals(label)) {
                        label = "__NO_LABEL";
                    }
                    layerDef = new LayerDefinition(itemContext.getName());
                    layerDef.setLabelAttribute(label);
                    edge.add(layerDef);
                }
            }
        }
        return edge;
    }

    /**
     * Default false; subclasses override it to force the data layer after all plain layers in
     * updateEdge.
     */
    protected boolean isNonDataItemsOrderedFirst() {
        return false;
    }

    /**
     * Replaces the legend area with a new one and sets the legend title, footnote, subtitle and
     * title texts from the translatable quick-layout resources.
     */
    protected static void configureQuickLayout2(ICommonGraphOptions options) {
        // Legend element
        LegendArea legendArea = new LegendArea();
        options.setLegendArea(legendArea);
        LegendTitle legendTitle = new LegendTitle();
        legendTitle.setText(GraphOptionsResources.quickLayout_legendTitle);
        options.setLegendTitle(legendTitle);

        // Footnote element
        GraphFootnote graphFootnote = new GraphFootnote();
        graphFootnote.setText(GraphOptionsResources.quickLayout_graphFootnote);
        options.setGraphFootnote(graphFootnote);

        // Subtitle element
        GraphSubtitle graphSubtitle = new GraphSubtitle();
        graphSubtitle.setText(GraphOptionsResources.quickLayout_graphSubtitle);
        options.setGraphSubtitle(graphSubtitle);

        // Title element
        GraphTitle graphTitle = new GraphTitle();
        graphTitle.setText(GraphOptionsResources.quickLayout_graphTitle);
        options.setGraphTitle(graphTitle);
    }

    /**
     * Returns the graph's background element. When none exists anywhere below the graph, it
     * creates one as the graph's first child, with an empty specialEffects child. With more than
     * one background descendant it returns null and changes nothing.
     */
    protected static Element addBackgroundTag(Element graph) {
        Element background = null;
        NodeList children = graph.getElementsByTagNameNS(DVT_NS_URI, BACKGROUND_TAG_NAME);
        if (children == null || children.getLength() == 0) {
            // create background element
            Document doc = graph.getOwnerDocument();
            background = doc.createElementNS(DVT_NS_URI, BACKGROUND_TAG_NAME);
            Node firstChild = graph.getFirstChild();
            if (firstChild == null) {
                graph.appendChild(background);
            } else {
                graph.insertBefore(background, firstChild);
            }
            // create specialEffects element
            Element specialEffects = doc.createElementNS(DVT_NS_URI, SPECIALEFFECTS_TAG_NAME);
            background.appendChild(specialEffects);
        } else if (children.getLength() == 1) {
            background = (Element) children.item(0);
        }
        return background;
    }

    /**
     * Adds a seriesSet with one series child; when a seriesSet already exists below the graph,
     * addTag returns null and nothing is added or returned.
     */
    protected static Element addSeriesSetTag(Element graph, Element refChild) {
        Element seriesSet = addTag(graph, SERIESSET_TAG_NAME, refChild);
        if (seriesSet != null) {
            addTag(seriesSet, SERIES_TAG_NAME, null);
        }
        return seriesSet;
    }

    /**
     * Creates the tag only when no element of that local name exists anywhere below the parent,
     * and returns it. Otherwise it returns null, so a null result means the tag was already there,
     * not that creation failed.
     */
    protected static Element addTag(Element parent, String localName, Element refChild) {
        Element tag = null;
        NodeList children = parent.getElementsByTagNameNS(DVT_NS_URI, localName);
        if (children == null || children.getLength() == 0) {
            Document doc = parent.getOwnerDocument();
            tag = doc.createElementNS(DVT_NS_URI, localName);
            // The new tag goes directly after refChild; when refChild is null or is the last
            // child, the tag is appended at the end instead.
            if (refChild != null && refChild.getNextSibling() != null) {
                parent.insertBefore(tag, refChild.getNextSibling());
            } else {
                parent.appendChild(tag);
            }
        }
        return tag;
    }

    /**
     * Ensures the graph has a legendArea, appending a new one if none exists below it, and sets
     * its automatic placement to never. With several legendArea descendants no element is chosen
     * and nothing changes.
     */
    protected void updateLegendAreaAutomaticPlacementAttr(Element graph) {
        NodeList children = graph.getElementsByTagNameNS(DVT_NS_URI, LEGENDAREA_TAG_NAME);
        Element legendArea = null;
        if (children == null || children.getLength() == 0) {
            Document doc = graph.getOwnerDocument();
            legendArea = doc.createElementNS(DVT_NS_URI, LEGENDAREA_TAG_NAME);
            graph.appendChild(legendArea);
        } else if (children.getLength() == 1) {
            legendArea = (Element) children.item(0);
        }
        if (legendArea != null) {
            legendArea.setAttribute(AUTOMATICPLACEMENT_ATTR_NAME, AUTOMATICPLACEMENT_NEVER);
        }
    }
}
