/*
 * Maps horizontal bar graph options for the shared axis graph mapper by supplying the graph type,
 * the series and groups labels, and a view of the pattern options through the common axis options
 * interface. Each call to getCommonGraphOptions wraps whatever getPatternOptions returns in a new
 * HorizontalBarGraphOptionsWrapper. The wrapper keeps only a reference, so every setter on it
 * writes straight into that options object. Title, footnote, subtitle, legend and axis title
 * values land in the options' extended properties, while subtype, row selection and binding
 * options sit on the options object itself.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.HorizontalBarGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;

// -----------------------------------------------------------------------------
/**
 * Implementation of Horizontal Bar Graph Options Mapper
 */
public class HorizontalBarGraphOptionsMapper extends AxisGraphOptionsMapper<HorizontalBarGraphOptions>
{

  /**
   * Constructor
   * @param opType         the type of operation
   * @param widget         the DVT widget
   * @param params         the creator parameters
   * @param bindCommand    the bind command
   */
  public HorizontalBarGraphOptionsMapper(
    BindOperationType      opType,
    Widget<HorizontalBarGraphOptions> widget,
    CreatorParams<HorizontalBarGraphOptions>          params,
    IBindCommand bindCommand)
  {
    // All four arguments pass to the base class unchanged; this class adds no state of its own.
    super(opType, widget, params, bindCommand);
  }

  // -----------------------------------------------------------------------------
  @Override
  protected GraphType getType()
  {
    // Tells code that branches on GraphType that this mapper handles the horizontal bar kind.
    return GraphType.HORIZ_BAR;
  }

  // -----------------------------------------------------------------------------
  @Override
  protected String getSeriesLabel()
  {
    // Reuses the bar graph series label resource rather than a horizontal-specific one.
    return GraphOptionsResources.barGraph_seriesLabel;
  }
  
  // -----------------------------------------------------------------------------
  @Override
  protected String getGroupsLabel()
  {
    // The groups label, unlike the series label, comes from a horizontal bar resource; the line
    // mapper in this package does not override this method.
    return GraphOptionsResources.horizBarGraph_groupsLabel;
  }

  // -----------------------------------------------------------------------------
  @Override
  protected ICommonAxisGraphOptions getCommonGraphOptions()
  {
    // A fresh wrapper is built on every call, and because it holds no copy, values set through it
    // stay in the pattern options after the wrapper is dropped.
    return new HorizontalBarGraphOptionsWrapper(getPatternOptions());
  }

  //---------------------------------------------------------------------------
  /**
   * Horizontal Bar Graph Options Wrapper
   *
   */
  private static class HorizontalBarGraphOptionsWrapper implements ICommonAxisGraphOptions
  {
    /**
     * Constructor
     * @param graphOptions
     */
    HorizontalBarGraphOptionsWrapper(HorizontalBarGraphOptions graphOptions)
    {
      super();
      // The stored reference is never replaced, so every call on this wrapper acts on the same
      // options object.
      _graphOptions = graphOptions;
    }
    
    public String getGraphType()
    {
      return _graphOptions.getGraphType();
    }

    public String getGraphSubType()
    {
      return _graphOptions.getGraphSubType();
    }

    public void setGraphSubType(String graphSubType)
    {
      _graphOptions.setGraphSubType(graphSubType);
    }

    public GraphBindingOptions getBindingOptions()
    {
      return _graphOptions.getBindingOptions();
    }

    public void setRowSelection(boolean rowSelection)
    {
      _graphOptions.setRowSelection(rowSelection);
    }

    public boolean isRowSelection()
    {
      return _graphOptions.isRowSelection();
    }

    public void setGraphFootnote(GraphFootnote graphFootnote)
    {
      // Footnote, subtitle, title, legend and axis title setters all go through
      // getExtendedProperties rather than the options object itself.
      _graphOptions.getExtendedProperties().setGraphFootnote(graphFootnote);
    }

    public void setGraphSubtitle(GraphSubtitle graphSubtitle)
    {
      _graphOptions.getExtendedProperties().setGraphSubtitle(graphSubtitle);
    }

    public void setGraphTitle(GraphTitle graphTitle)
    {
      _graphOptions.getExtendedProperties().setGraphTitle(graphTitle);
    }

    public void setLegendArea(LegendArea legendArea)
    {
      _graphOptions.getExtendedProperties().setLegendArea(legendArea);
    }

    public void setLegendTitle(LegendTitle legendTitle)
    {
      _graphOptions.getExtendedProperties().setLegendTitle(legendTitle);
    }

    public void setO1Title(O1Title o1Title)
    {
      _graphOptions.getExtendedProperties().setO1Title(o1Title);
    }

    public void setY1Title(Y1Title y1Title)
    {
      _graphOptions.getExtendedProperties().setY1Title(y1Title);
    }
    
    /**
     * Final, so the wrapper stays bound to the options object it was built with.
     */
    private final HorizontalBarGraphOptions _graphOptions;
  }
}
