/*
 * Maps line graph options for the shared axis graph mapper by supplying the graph type, the series
 * label and a wrapper that exposes the line options through the common axis options interface. The
 * constructor passes every argument to the base mapper, and the class keeps no fields of its own.
 * getCommonGraphOptions wraps the current pattern options in a new LineGraphOptionsWrapper on each
 * call. The wrapper forwards subtype, row selection and binding option calls to the options
 * object. It routes footnote, subtitle, title, legend and O1 and Y1 title setters to the options'
 * extended properties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LineGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.O1Title;
import oracle.adfdt.view.dvt.binding.pattern.graph.Y1Title;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;

//-----------------------------------------------------------------------------
/**
 * Implementation of Line Graph Options Mapper
 */
public class LineGraphOptionsMapper extends AxisGraphOptionsMapper<LineGraphOptions>
{
  // -----------------------------------------------------------------------------
  /**
   * Constructor
   * @param opType         the type of operation
   * @param widget         the DVT widget
   * @param params         the creator parameters
   * @param bindCommand    the bind command
   */
  public LineGraphOptionsMapper(
    BindOperationType                      opType,
    Widget<LineGraphOptions> widget,
    CreatorParams<LineGraphOptions>          params,
    IBindCommand bindCommand)
  {
    // Operation type, widget, creator parameters and bind command go to the base class as given.
    super(opType, widget, params, bindCommand);
  }

  // -----------------------------------------------------------------------------
  @Override
  protected GraphType getType()
  {
    // Marks this mapper as the line kind for code that selects behaviour by GraphType.
    return GraphType.LINE;
  }

  // -----------------------------------------------------------------------------
  @Override
  protected String getSeriesLabel()
  {
    // Supplies the line-specific series label. No groups label override appears here, unlike in
    // the horizontal bar mapper.
    return GraphOptionsResources.lineGraph_seriesLabel;
  }

  // -----------------------------------------------------------------------------
  @Override
  protected ICommonAxisGraphOptions getCommonGraphOptions()
  {
    // Each call builds a new wrapper over the same pattern options, so values set through any of
    // them accumulate in one place.
    return new LineGraphOptionsWrapper(getPatternOptions());
  }

  //---------------------------------------------------------------------------
  /**
   * Line Graph Options Wrapper
   *
   */
  private static class LineGraphOptionsWrapper implements ICommonAxisGraphOptions
  {
    /**
     * @param graphOptions
     */
    LineGraphOptionsWrapper(LineGraphOptions graphOptions)
    { 
      super();
      // Only the reference is kept, so reads return the options' live values and writes change
      // them directly.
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
      // Subtype is stored on the options object itself, not in its extended properties.
      _graphOptions.setGraphSubType(graphSubType);
    }

    public GraphBindingOptions getBindingOptions()
    {
      return _graphOptions.getBindingOptions();
    }

    public void setRowSelection(boolean rowSelection)
    {
      // Row selection is forwarded unchanged, so the wrapper adds no default or check of its own.
      _graphOptions.setRowSelection(rowSelection);
    }

    public boolean isRowSelection()
    {
      return _graphOptions.isRowSelection();
    }

    public void setGraphFootnote(GraphFootnote graphFootnote)
    {
      // Text elements such as the footnote are written into the extended properties fetched fresh
      // on each call.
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
      // The O1 and Y1 title setters satisfy ICommonAxisGraphOptions, which lets axis graph helpers
      // set titles without knowing the concrete options class.
      _graphOptions.getExtendedProperties().setO1Title(o1Title);
    }

    public void setY1Title(Y1Title y1Title)
    {
      _graphOptions.getExtendedProperties().setY1Title(y1Title);
    }
    
    /**
     * Final, so a wrapper cannot be redirected to different options after construction.
     */
    private final LineGraphOptions _graphOptions;
  }
}
