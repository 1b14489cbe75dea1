/*
 * Maps Pareto graph options: it checks that the model's series edge holds exactly one numeric data
 * point, fills in the pattern options, and adds Pareto-specific child tags to the generated graph
 * element. updateOptions and postProcess do their Pareto-specific work only during a CREATE
 * operation that has a presentation layout. Both then always hand on to the shared axis graph
 * logic, updateOptions through update with a common options wrapper and postProcess through the
 * superclass. Two named quick layouts choose extra preset options. One adds footnote, subtitle,
 * title and O1, Y1 and Y2 axis titles, and the other sets the Y1 major tick style. The wrapper
 * class adapts ParetoGraphOptions to ICommonAxisGraphOptions so the base helpers can set titles
 * without knowing the Pareto type.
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
import oracle.adfdt.view.dvt.binding.pattern.graph.ParetoGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1MajorTick;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y2Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

//-----------------------------------------------------------------------------
/**
 * Implementation of Pareto Graph Options Mapper
 */
public class ParetoGraphOptionsMapper
  extends AxisGraphOptionsMapper<ParetoGraphOptions>
{
  // -------------------------------------------------------------------------
  /**
   * Constructor
   * @param opType         the type of operation
   * @param widget         the DVT widget
   * @param params         the creator parameters
   * @param bindCommand    the bind command
   */
  public ParetoGraphOptionsMapper(BindOperationType opType,
    Widget<ParetoGraphOptions> widget,
    CreatorParams<ParetoGraphOptions> params,
    IBindCommand bindCommand)
  {
    // The arguments pass to the base class as given; all Pareto state lives in the pattern options
    // the base provides.
    super(opType, widget, params, bindCommand);
  }

  // -------------------------------------------------------------------------
  @Override
  protected GraphType getType()
  {
    // getType also supplies the element name that postProcess compares against the bind root, so
    // the two must agree.
    return GraphType.PARETO;
  }

  // -------------------------------------------------------------------------
  @Override
  protected String getSeriesLabel()
  {
    // This label is also bound into the missing data point error message in validateModel.
    return GraphOptionsResources.paretoGraph_seriesLabel;
  }

  // -------------------------------------------------------------------------
  @Override
  public IStatus validateModel()
  {
    // Name/value pair models skip both checks and fall through to the null return.
    if (!getModel().isNameValuePair())
    {
      // Only the first series item context is inspected for type, so the size check further down
      // is what rejects extra entries.
      final List<EdgeItemContext> edge = getModel().getSeriesItemContexts();
      // Rejects a null or empty list, a null first entry, a non-numeric first entry, or one marked
      // to be treated as text. For example, an empty list fails here before get(0) is reached,
      // thanks to short-circuit evaluation.
      if (null == edge || edge.size() < 1 || null == edge.get(0) ||
          !edge.get(0).isNumeric() || edge.get(0).isTreatAsText())
      {
        // The series label fills the message's placeholder through NLS.bind.
        final String message = GraphOptionsResources.error_missingSingleNumericDataPoint;
        final String param = getSeriesLabel();
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", //$NON-NLS-1$
          NLS.bind(message, param));
      }
      // Reached only when the first entry is valid, so this catches lists of two or more; for
      // example, two numeric contexts pass the first check and fail here.
      if (edge.size() != 1)
      {
        final String message =
          "Program Error: too many data points for pareto series edge"; //$NON-NLS-1$
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message); //$NON-NLS-1$
      }
    }
    // Null signals that no problem was found; callers get a Status only for errors.
    return null;
  }

  // -------------------------------------------------------------------------
  @Override
  public void updateOptions()
  {
    // The layout may be null, and in that case only the common update below runs.
    final IPresentationLayout layout = getModel().getPresentationLayout();
    
    // Configure the pattern options for the Pareto Graph
    // Only do this during the CREATE operation
    if (BindOperationType.CREATE == getBindingContextType() && null != layout)
    {
      // The subtype is taken from the layout's variation type before either quick layout preset is
      // applied.
      getPatternOptions().setGraphSubType(layout.getVariationType());
      
      final String quickLayout = layout.getQuickLayout();
      // Any quick layout other than the two named constants adds nothing beyond the subtype.
      if (quickLayout.equals(QUICKLAYOUT_PARETO2))
      {
        configureParetoQuickLayout2();
      }
      else if (quickLayout.equals(QUICKLAYOUT_PARETO3))
      {
        configureParetoQuickLayout3();
      }
    }
    
    // Now apply all common axis graph properties
    update(getCommonGraphOptions());
  }

  // -------------------------------------------------------------------------
  /*
   * Configure Pareto Graph quick layout #2
   */
  private void configureParetoQuickLayout2()
  {
    // Both references point at the same underlying options, so values set through either end up in
    // one object.
    final ParetoGraphOptions options = getPatternOptions();
    final ICommonAxisGraphOptions commonOptions = getCommonGraphOptions();

    GraphFootnote graphFootnote = new GraphFootnote();
    graphFootnote.setText(GraphOptionsResources.quickLayout_graphFootnote);
    // Footnote, subtitle and title are set directly on the Pareto options instead of through the
    // wrapper, with the same result.
    options.getExtendedProperties().setGraphFootnote(graphFootnote);

    GraphSubtitle graphSubtitle = new GraphSubtitle();
    graphSubtitle.setText(GraphOptionsResources.quickLayout_graphSubtitle);
    options.getExtendedProperties().setGraphSubtitle(graphSubtitle);

    GraphTitle graphTitle = new GraphTitle();
    graphTitle.setText(GraphOptionsResources.quickLayout_graphTitle);
    options.getExtendedProperties().setGraphTitle(graphTitle);

    // O1 and Y1 titles go through the base helpers, which accept the common wrapper.
    addO1Title(commonOptions);

    addY1Title(commonOptions);

    // The Y2 title is set directly because ICommonAxisGraphOptions has no Y2 setter.
    Y2Title title = new Y2Title();
    title.setText(GraphOptionsResources.quickLayout_y2Title);
    options.getExtendedProperties().setY2Title(title);
  }

  // -------------------------------------------------------------------------
  /*
   * Configure Pareto Graph quick layout #3
   */
  private void configureParetoQuickLayout3()
  {
    // Replaces any existing Y1 major tick settings with a new object carrying only this tick
    // style.
    Y1MajorTick y1MajorTick = new Y1MajorTick();
    y1MajorTick.setTickStyle("GS_NONE"); //$NON-NLS-1$
    getPatternOptions().getExtendedProperties().setY1MajorTick(y1MajorTick);
  }

  // -------------------------------------------------------------------------
  @Override
  public void postProcess(final Node node)
  {
    // Without a matching single bind root, nothing is added and the superclass step is skipped
    // too.
    final Element graphElement = getSingleBindRoot(node);
    // The element's local name must equal the string form of GraphType.PARETO, so other roots are
    // left untouched.
    if (graphElement != null && 
        getType().toString().equals(graphElement.getLocalName()))
    {
      // Tag insertion follows the same CREATE-and-layout rule as updateOptions.
      final IPresentationLayout layout = getModel().getPresentationLayout();
      // Configure the pattern options for the Pareto Graph
      // Only do this during the CREATE operation
      if (BindOperationType.CREATE == getBindingContextType() &&  null != layout)
      {
        // Add background tag
        Element refChild = addBackgroundTag(graphElement);
        // Add axis tags
        refChild = addAxisTags(layout.getVariationType(), graphElement, refChild);
        // Each helper returns the element that the next tag is placed relative to, so the chain
        // fixes the order: background, axis tags, plot area, Pareto line, Pareto marker.
        refChild = addTag(graphElement, "graphPlotArea", refChild); //$NON-NLS-1$
      	refChild = addTag(graphElement, PARETOLINE_TAG_NAME, refChild);
      	refChild = addTag(graphElement, PARETOMARKER_TAG_NAME, refChild);
      }
      
      // Now add all components common to axis graphs
      super.postProcess(node);
    }
  }

  // -------------------------------------------------------------------------
  @Override
  protected ICommonAxisGraphOptions getCommonGraphOptions()
  {
    // A new wrapper per call, sharing the pattern options, as in the other mappers.
    return new ParetoGraphOptionsWrapper(getPatternOptions());
  }

  // -------------------------------------------------------------------------
  /*
   * Pareto Graph Options Wrapper
   */
  private static class ParetoGraphOptionsWrapper
    implements ICommonAxisGraphOptions
  {
    // -------------------------------------------------------------------------
    /**
     * Constructor
     * @param graphOptions
     */
    ParetoGraphOptionsWrapper(final ParetoGraphOptions graphOptions)
    {
      // The wrapper holds the reference only, so setters change the Pareto options directly.
      _graphOptions = graphOptions;
    }

    // -------------------------------------------------------------------------
    public String getGraphType()
    {
      return _graphOptions.getGraphType();
    }

    // -------------------------------------------------------------------------
    public String getGraphSubType()
    {
      return _graphOptions.getGraphSubType();
    }

    // -------------------------------------------------------------------------
    public void setGraphSubType(String graphSubType)
    {
      _graphOptions.setGraphSubType(graphSubType);
    }

    // -------------------------------------------------------------------------
    public GraphBindingOptions getBindingOptions()
    {
      return _graphOptions.getBindingOptions();
    }

    // -------------------------------------------------------------------------
    public void setRowSelection(boolean rowSelection)
    {
      _graphOptions.setRowSelection(rowSelection);
    }

    // -------------------------------------------------------------------------
    public boolean isRowSelection()
    {
      return _graphOptions.isRowSelection();
    }

    // -------------------------------------------------------------------------
    public void setGraphFootnote(GraphFootnote graphFootnote)
    {
      _graphOptions.getExtendedProperties().setGraphFootnote(graphFootnote);
    }

    // -------------------------------------------------------------------------
    public void setGraphSubtitle(GraphSubtitle graphSubtitle)
    {
      _graphOptions.getExtendedProperties().setGraphSubtitle(graphSubtitle);
    }

    // -------------------------------------------------------------------------
    public void setGraphTitle(GraphTitle graphTitle)
    {
      _graphOptions.getExtendedProperties().setGraphTitle(graphTitle);
    }

    // -------------------------------------------------------------------------
    public void setLegendArea(LegendArea legendArea)
    {
      _graphOptions.getExtendedProperties().setLegendArea(legendArea);
    }

    // -------------------------------------------------------------------------
    public void setLegendTitle(LegendTitle legendTitle)
    {
      _graphOptions.getExtendedProperties().setLegendTitle(legendTitle);
    }

    // -------------------------------------------------------------------------
    public void setO1Title(O1Title o1Title)
    {
      _graphOptions.getExtendedProperties().setO1Title(o1Title);
    }

    // -------------------------------------------------------------------------
    public void setY1Title(Y1Title y1Title)
    {
      _graphOptions.getExtendedProperties().setY1Title(y1Title);
    }
    /**
     * This field is not final, unlike in the other wrappers, but it is assigned only in the
     * constructor.
     */
    private ParetoGraphOptions _graphOptions;
  }

  // ------------------------------------------------------------------------
  // Private member variables
  // ------------------------------------------------------------------------
  private static final String QUICKLAYOUT_PARETO3 = 
    "pareto3_no_gridlines"; //$NON-NLS-1$
  /**
   * Quick layout identifier matched in updateOptions to apply the full set of titles.
   */
  private static final String QUICKLAYOUT_PARETO2 =
    "pareto2_all_titles"; //$NON-NLS-1$
  /**
   * Tag names appended after graphPlotArea in postProcess, line before marker.
   */
  private static final String PARETOLINE_TAG_NAME = "paretoLine";
  private static final String PARETOMARKER_TAG_NAME = "paretoMarker"; 
}
