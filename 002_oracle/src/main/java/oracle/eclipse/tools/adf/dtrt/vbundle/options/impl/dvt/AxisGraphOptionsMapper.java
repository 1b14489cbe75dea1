/*
 * Base for mappers of graphs with category and value axes. It validates the graph model, fills
 * quick-layout titles and legend settings into the options, and inserts layout tags into the bound
 * graph element. validateModel checks each edge with a small state machine over numeric and
 * non-numeric items, then the data-point count on the data edge, then duplicate names across both
 * edges. updateOptions configures from the presentation layout when creating, or when no subtype
 * is stored yet, and then calls update. After binding, postProcess adds background, plot area,
 * series set and axis tags in sequence and applies per-layout tweaks, while subclasses supply
 * graph type, series label and the options adapter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract class AxisGraphOptionsMapper<O extends GraphOptions> extends GraphOptionsMapper<O> {
  
  /**
   * Tag name of the plot-area element that postProcess inserts right after the background tag.
   */
  protected static final String PLOTAREA_TAG_NAME = "graphPlotArea";
  
  /**
   * Quick-layout identifiers compared with IPresentationLayout.getQuickLayout(). In
   * configureGraph, a layout matching none of them, such as "QL1_default", gets only its subtype
   * set.
   */
  private static final String QUICKLAYOUT_QL2 = "QL2_all_titles";
  private static final String QUICKLAYOUT_QL3 = "QL3_old_titles";
  private static final String QUICKLAYOUT_QL4 = "QL4_new_titles";
  private static final String QUICKLAYOUT_QL5 = "QL5_no_gridlines";

  private static final String O1AXIS_TAG_NAME = "o1Axis";
  
  private static final String TICKSTYLE_ATTR_NAME = "tickStyle";
  private static final String TICKSTYLE_GS_NONE = "GS_NONE";
  private static final String X1AXIS_TAG_NAME = "x1Axis";
  private static final String Y2AXIS_TAG_NAME = "y2Axis";
  private static final String Y1MAJORTICK_TAG_NAME = "y1MajorTick";
  
  /**
   * States of the edge-validation machine in validateItem. Values 5 and 6 are the two error
   * states, and validateEdge stops at either one, so they are never passed back into validateItem.
   */
  private static final int VALIDATE_STATE_START = 0;
  private static final int VALIDATE_STATE_NON_NUMERIC = 1;
  private static final int VALIDATE_STATE_NUMERIC = 2;
  private static final int VALIDATE_STATE_NON_NUMERIC_NUMERIC = 3;
  private static final int VALIDATE_STATE_NUMERIC_NON_NUMERIC = 4;
  private static final int VALIDATE_STATE_ERROR_SPLIT_EDGE = 5;
  private static final int VALIDATE_STATE_ERROR_SPLIT_EDGES = 6;

  /**
   * Item kinds fed to the machine. A numeric item still counts as non-numeric when it is null or
   * flagged treat-as-text.
   */
  private static final int VALIDATE_OP_NON_NUMERIC = 0;
  private static final int VALIDATE_OP_NUMERIC = 1;


  public AxisGraphOptionsMapper(BindOperationType opType, Widget<O> widget,
                                    CreatorParams<O> params,
                                    IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }

  @Override
  public IStatus validateModel() {
    // Checks run in order and return at the first error: edge shape, then data-point count, then
    // duplicate names. A null result means the model is valid.
    IStatus status = validateSeriesAndGroups( getModel());
    if (status!=null && status.getSeverity() == IStatus.ERROR)
      return status;

    // The data edge is whichever edge holds the numeric values, and its label goes into the count
    // message, e.g. the area series label when data is on series.
    boolean dataIsOnSeries = getModel().isDataOnSeries();
    String dataEdgeLabel = null;
    List<EdgeItemContext> dataPointEdge = null;
    if (dataIsOnSeries) {
      dataEdgeLabel = getSeriesLabel();
      dataPointEdge = getModel().getSeriesItemContexts();
    } else
    {
      dataEdgeLabel = getGroupsLabel();
      dataPointEdge = getModel().getGroupsItemContexts();
    }

    IPresentationLayout layout = getModel().getPresentationLayout();
    // Dual-Y layouts pass a required count of 2 for the data edge, all other layouts 1;
    // edgeHasDataItemCount decides which items count.
    if (OepeGraphUtils.isDualYGraph(layout)) {
      if (!edgeHasDataItemCount(dataPointEdge, 2)) {
        String message = GraphOptionsResources.error_missingDualYNumericDataPoints;
        message = NLS.bind(message, dataEdgeLabel);
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
      }
    } else if (!edgeHasDataItemCount(dataPointEdge, 1)) {
      String message = GraphOptionsResources.error_missingNumericDataPoint;
      message = NLS.bind(message, dataEdgeLabel);
      return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
    }
    return getDuplicateValueError();
  }

  private IStatus validateSeriesAndGroups(IGraphOptionsModel graphModel) {
    boolean dataOnSeries = graphModel.isDataOnSeries();
    // The groups edge is the data edge exactly when data is not on series, so exactly one of the
    // two checks runs with dataEdge true.
    IStatus status = validateEdge(graphModel.getSeriesItemContexts(), dataOnSeries);
    if (status != null && status.getSeverity() == IStatus.ERROR) 
      return status;
    return validateEdge(graphModel.getGroupsItemContexts(), !dataOnSeries);
  }

  /**
   * 
   * NOTE: There are many paths through the state machine.  We have only two potential
   * error states: Split Data Point Edge and Split Edge.
   * 
   * @return an error status, or <code>null</code> if the edge is valid
   */
  private IStatus validateEdge(List<EdgeItemContext> edgeItemContexts, boolean dataEdge) {

    // A null or empty edge imposes no constraint.
    if (edgeItemContexts==null || edgeItemContexts.isEmpty()) 
      return null;
    
    
    String message = null;
    int validationState = VALIDATE_STATE_START;
    for (EdgeItemContext item : edgeItemContexts) {
      // Trace for a data edge: [text, number, text, number] goes START, NON_NUMERIC,
      // NON_NUMERIC_NUMERIC, NUMERIC_NON_NUMERIC, then SPLIT_EDGE and fails. By contrast, [text,
      // number, number, text] ends in NUMERIC_NON_NUMERIC and passes.
      validationState = validateItem(validationState, item, dataEdge);
      if (validationState == VALIDATE_STATE_ERROR_SPLIT_EDGE) {
          message = GraphOptionsResources.error_intermingledDataEdge;
          return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
      }
      if (validationState == VALIDATE_STATE_ERROR_SPLIT_EDGES) {
          message = GraphOptionsResources.error_dataPointsOnMultipleEdges;
          return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
      }
    }
    return null;
  }

  /**
   * Returns the next state for one item. On a non-data edge the first numeric item leads to
   * SPLIT_EDGES, because numbers belong to the data edge. On the data edge, numeric items must
   * form one unbroken run, with text allowed before and after it. States without a case, including
   * both error states, come back unchanged.
   */
  protected int validateItem(int validationState, EdgeItemContext itemAccess, boolean dataEdge) {
    int itemKind = VALIDATE_OP_NON_NUMERIC;
    if (itemAccess!=null && itemAccess.isNumeric() && !itemAccess.isTreatAsText()) 
      itemKind = VALIDATE_OP_NUMERIC;
    
    switch (validationState) {
    case VALIDATE_STATE_START:
      if (itemKind == VALIDATE_OP_NON_NUMERIC)
        validationState = VALIDATE_STATE_NON_NUMERIC;
      else if (itemKind == VALIDATE_OP_NUMERIC) {
        validationState = VALIDATE_STATE_NUMERIC;
        if (!dataEdge) 
          validationState = VALIDATE_STATE_ERROR_SPLIT_EDGES;
      }
      break;
    
    case VALIDATE_STATE_NON_NUMERIC:
      if (itemKind == VALIDATE_OP_NUMERIC) {
        validationState = VALIDATE_STATE_NON_NUMERIC_NUMERIC;
        if (!dataEdge) 
          validationState = VALIDATE_STATE_ERROR_SPLIT_EDGES;
      }
      break;

    case VALIDATE_STATE_NON_NUMERIC_NUMERIC:
      if (itemKind == VALIDATE_OP_NON_NUMERIC)
        validationState = VALIDATE_STATE_NUMERIC_NON_NUMERIC;
      break;

    case VALIDATE_STATE_NUMERIC:
      if (itemKind == VALIDATE_OP_NON_NUMERIC)
        validationState = VALIDATE_STATE_NUMERIC_NON_NUMERIC;
      break;
    
    case VALIDATE_STATE_NUMERIC_NON_NUMERIC:
      if (itemKind == VALIDATE_OP_NUMERIC) {
        validationState = VALIDATE_STATE_ERROR_SPLIT_EDGE;
        if (!dataEdge) 
          validationState = VALIDATE_STATE_ERROR_SPLIT_EDGES;
      }
      break;
    }

    return validationState;
  }

  protected IStatus getDuplicateValueError() {
    // Names from groups and then series share one set, so a repeat within one edge or across both
    // fails. For example, groups [Year] with series [Sales, Year] reports "Year", the first repeat
    // met.
    List<EdgeItemContext> allItems = new ArrayList<EdgeItemContext>(getModel().getGroupsItemContexts());
    allItems.addAll(getModel().getSeriesItemContexts());
    HashSet<String> itemSet = new HashSet<String>();
    for (EdgeItemContext item : allItems) {
      if (itemSet.contains(item.getName())) {
        String message = GraphOptionsResources.error_duplicateValue;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", NLS.bind(message, item.getName()));
      }
      itemSet.add(item.getName());
    }
    return null;
  }
  
  protected abstract String getSeriesLabel();

  protected String getGroupsLabel() {
    // Label for the groups edge, used in count messages when data is on groups; subclasses may
    // override it.
    return GraphOptionsResources.axisGraph_groupsLabel;
  }

  @Override
  public void updateOptions() {
    ICommonAxisGraphOptions commonOptions = getCommonGraphOptions();
    
    // A create configures from the layout every time. An edit reconfigures only when no subtype is
    // stored, so an edited graph keeps its earlier titles and legend settings.
    if (getBindingContextType() == BindOperationType.CREATE)
      configureGraph();
    else if (commonOptions.getGraphSubType() == null) 
      configureGraph();
    
    // update runs in both cases, after any configuration step.
    update(commonOptions);
  }

  private void configureGraph() {
    // This method obtains its own wrapper. With a null layout nothing is changed, not even the
    // subtype.
    ICommonAxisGraphOptions commonOptions = getCommonGraphOptions();
    IPresentationLayout layout = getModel().getPresentationLayout();

    if (layout != null) {
      commonOptions.setGraphSubType(layout.getVariationType());
      String quickLayout = layout.getQuickLayout();
      // QL2 runs the superclass configureQuickLayout2 and then adds axis titles. It adds an O1
      // title where the subtype supports an O1 axis and otherwise the X1 title, which is a no-op
      // here, plus a Y1 title. Radar subtypes skip both the O1 and Y1 titles.
      if (quickLayout.equals(QUICKLAYOUT_QL2)) {
        configureQuickLayout2(commonOptions);
        if (OepeGraphUtils.isO1AxisSupported(layout.getVariationType())) {
          if (!OepeGraphUtils.isRadarGraph(layout.getVariationType()))
            addO1Title(commonOptions);
        } else {
          addX1Title(commonOptions);
        }
        if (!OepeGraphUtils.isRadarGraph(layout.getVariationType()))
          addY1Title(commonOptions);
      } else if (quickLayout.equals(QUICKLAYOUT_QL3)) {
        configureAxisQuickLayout3(commonOptions);
      } else if (quickLayout.equals(QUICKLAYOUT_QL4)) {
        configureAxisQuickLayout4(commonOptions);
      } else if (quickLayout.equals(QUICKLAYOUT_QL5)) {
        configureAxisQuickLayout5(commonOptions);
      }
    }
  }

  protected abstract ICommonAxisGraphOptions getCommonGraphOptions();

  protected void addO1Title(ICommonAxisGraphOptions options) {
    O1Title title = new O1Title();
    title.setText(GraphOptionsResources.quickLayout_o1Title);
    options.setO1Title(title);
  }

  /**
   * The title hooks are protected so subclasses can replace them; this one does nothing unless
   * overridden.
   */
  protected void addX1Title(ICommonAxisGraphOptions options) {
    // Default implementation is a no-op
  }

  protected void addY1Title(ICommonAxisGraphOptions options) {
    Y1Title title = new Y1Title();
    title.setText(GraphOptionsResources.quickLayout_y1Title);
    options.setY1Title(title);
  }

  /**
   * QL3 puts the legend at the bottom with its own title and adds a centered subtitle and title.
   */
  private static void configureAxisQuickLayout3(ICommonAxisGraphOptions options) {
    LegendArea legendArea = new LegendArea();
    legendArea.setPosition("LAP_BOTTOM");
    options.setLegendArea(legendArea);
    LegendTitle legendTitle = new LegendTitle();
    legendTitle.setText(GraphOptionsResources.quickLayout_legendTitle);
    options.setLegendTitle(legendTitle);
    GraphSubtitle graphSubtitle = new GraphSubtitle();
    graphSubtitle.setHorizontalAlignment("CENTER");
    graphSubtitle.setText(GraphOptionsResources.quickLayout_graphSubtitle);
    options.setGraphSubtitle(graphSubtitle);
    GraphTitle graphTitle = new GraphTitle();
    graphTitle.setHorizontalAlignment("CENTER");
    graphTitle.setText(GraphOptionsResources.quickLayout_graphTitle);
    options.setGraphTitle(graphTitle);
  }

  /**
   * QL4 puts the legend on top and adds subtitle and title, leaving their alignment unset.
   */
  private static void configureAxisQuickLayout4(ICommonAxisGraphOptions options) {
    LegendArea legendArea = new LegendArea();
    legendArea.setPosition("LAP_TOP");
    options.setLegendArea(legendArea);
    GraphSubtitle graphSubtitle = new GraphSubtitle();
    graphSubtitle.setText(GraphOptionsResources.quickLayout_graphSubtitle);
    options.setGraphSubtitle(graphSubtitle);
    GraphTitle graphTitle = new GraphTitle();
    graphTitle.setText(GraphOptionsResources.quickLayout_graphTitle);
    options.setGraphTitle(graphTitle);
  }

  /**
   * QL5 still stores a legend-area entry but marks it not rendered; postProcess adds the matching
   * Y1 tick element.
   */
  private static void configureAxisQuickLayout5(ICommonAxisGraphOptions options) {
    LegendArea legendArea = new LegendArea();
    legendArea.setRendered(false);
    options.setLegendArea(legendArea);
  }

  public void postProcess(Node node) {
    // Nothing happens when no single bind root is found. The same holds when its local name
    // differs from getType(), and in that case super.postProcess is skipped too.
    Element graphElement = getSingleBindRoot(node);
    if (graphElement == null)
      return;

    if (getType().toString().equals(graphElement.getLocalName())) {
      IPresentationLayout layout = getModel().getPresentationLayout();
      if (getBindingContextType() == BindOperationType.CREATE && layout!=null) {
        // Each helper's return value is passed as the reference for the next insertion, which
        // keeps background, plot area, series set and axis tags in that order.
        Element refChild = addBackgroundTag(graphElement);
        refChild = addTag(graphElement, PLOTAREA_TAG_NAME, refChild);
        refChild = addSeriesSetTag(graphElement, refChild);
        refChild = addAxisTags(layout.getVariationType(), graphElement, refChild);
        /* Add layout-specific tags at the appropriate location */
        String quickLayout = layout.getQuickLayout();
        // QL1, QL2 and QL4 get the legend auto-placement update. QL3 first turns off the custom
        // layout, and QL5 adds the Y1 major tick element instead.
        if (quickLayout.equals("QL1_default") || quickLayout.equals(QUICKLAYOUT_QL2) || quickLayout.equals(QUICKLAYOUT_QL4)) {
          updateLegendAreaAutomaticPlacementAttr(graphElement);
        } else if (quickLayout.equals(QUICKLAYOUT_QL3)) {
          graphElement.setAttribute("customLayout", "CL_NONE");
          updateLegendAreaAutomaticPlacementAttr(graphElement);
        } else if (quickLayout.equals(QUICKLAYOUT_QL5)) {
          addAxisQuickLayout5(graphElement);
        }
      }
      // This step also runs for edits, once the element matches the graph type.
      super.postProcess(node);
    }
  }

  /**
   * Adds o1Axis or x1Axis, then y1Axis, then y2Axis for dual-Y subtypes, each one relative to the
   * previous. It returns the last tag added so callers can keep inserting after it. For example, a
   * dual-Y subtype with O1 support yields o1Axis, y1Axis, y2Axis.
   */
  protected Element addAxisTags(String graphSubType, Element graph, Element refChild) {
    Element nextRefChild;
    if (OepeGraphUtils.isO1AxisSupported(graphSubType))
      nextRefChild = addTag(graph, O1AXIS_TAG_NAME, refChild);
    else
      nextRefChild = addTag(graph, X1AXIS_TAG_NAME, refChild);
    nextRefChild = addTag(graph, "y1Axis", nextRefChild);
    if (OepeGraphUtils.isDualYGraph(graphSubType))
      nextRefChild = addTag(graph, Y2AXIS_TAG_NAME, nextRefChild);
    return nextRefChild;
  }

  /**
   * Builds a y1MajorTick element with tick style GS_NONE in the faces namespace.
   * getElementsByTagNameNS searches all descendants of the graph. When exactly one legendArea is
   * found and it has a following sibling, the new tag goes right after it; otherwise it is
   * appended at the end of the graph.
   */
  private void addAxisQuickLayout5(Element graph) {
    Document doc = graph.getOwnerDocument();
    Element newTag = doc.createElementNS("http://xmlns.oracle.com/dss/adf/faces", Y1MAJORTICK_TAG_NAME);
    newTag.setAttribute(TICKSTYLE_ATTR_NAME, TICKSTYLE_GS_NONE);

    Element legendArea = null;
    NodeList children = graph.getElementsByTagNameNS("http://xmlns.oracle.com/dss/adf/faces", "legendArea");
    if (children.getLength() == 1) {
      legendArea = (Element)children.item(0);
    }
    if (legendArea != null && legendArea.getNextSibling() != null) {
      graph.insertBefore(newTag, legendArea.getNextSibling());
    } else {
      graph.appendChild(newTag);
    }
  }

}
