/*
 * Area-graph mapper that supplies the area-specific pieces AxisGraphOptionsMapper needs. These are
 * the graph type that postProcess matches against the bound element's local name, the series label
 * used in validation messages, and an adapter over AreaGraphOptions. The shared quick-layout and
 * update code reads and writes options through that adapter. Type, subtype, binding options and
 * row selection go to the options object itself, while titles, legend and footnote go to its
 * extended properties.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.AreaGraphOptions;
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

public class AreaGraphOptionsMapper extends AxisGraphOptionsMapper<AreaGraphOptions> {

  public AreaGraphOptionsMapper(BindOperationType opType, Widget<AreaGraphOptions> widget,
                                CreatorParams<AreaGraphOptions> params,
                                IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }

  /**
   * Its toString() must equal the local name of the bound graph element, or
   * AxisGraphOptionsMapper.postProcess leaves the element untouched and skips the superclass step
   * as well.
   */
  protected GraphType getType() {
    return GraphType.AREA;
  }

  @Override
  protected String getSeriesLabel() {
    // Appears in validation errors, such as a missing numeric data point, when the model places
    // data on the series edge.
    return GraphOptionsResources.areaGraph_seriesLabel;
  }
  
  protected ICommonAxisGraphOptions getCommonGraphOptions() {
    // A new wrapper is built on each call; it keeps no state beyond the object from
    // getPatternOptions, so every change lands there.
    return new AreaGraphOptionsWrapper(getPatternOptions());
  }
  
  /**
   * Adapter that gives the shared axis-graph code one interface over area options, forwarding each
   * call without changing values.
   */
  private static class AreaGraphOptionsWrapper implements ICommonAxisGraphOptions {
    
    private final AreaGraphOptions _graphOptions;
    
    AreaGraphOptionsWrapper(AreaGraphOptions graphOptions) {
      _graphOptions = graphOptions;
    }
    
    public String getGraphType() {
      return _graphOptions.getGraphType();
    }

    public String getGraphSubType() {
      return _graphOptions.getGraphSubType();
    }

    public void setGraphSubType(String graphSubType) {
      _graphOptions.setGraphSubType(graphSubType);
    }

    public GraphBindingOptions getBindingOptions() {
      return _graphOptions.getBindingOptions();
    }

    public void setRowSelection(boolean rowSelection) {
      _graphOptions.setRowSelection(rowSelection);
    }

    public boolean isRowSelection() {
      return _graphOptions.isRowSelection();
    }

    /**
     * From here on, setters write to the extended properties rather than to the options object
     * directly.
     */
    public void setGraphFootnote(GraphFootnote graphFootnote) {
      _graphOptions.getExtendedProperties().setGraphFootnote(graphFootnote);
    }

    public void setGraphSubtitle(GraphSubtitle graphSubtitle) {
      _graphOptions.getExtendedProperties().setGraphSubtitle(graphSubtitle);
    }

    public void setGraphTitle(GraphTitle graphTitle) {
      _graphOptions.getExtendedProperties().setGraphTitle(graphTitle);
    }

    public void setLegendArea(LegendArea legendArea) {
      _graphOptions.getExtendedProperties().setLegendArea(legendArea);
    }

    public void setLegendTitle(LegendTitle legendTitle) {
      _graphOptions.getExtendedProperties().setLegendTitle(legendTitle);
    }

    public void setO1Title(O1Title o1Title) {
      _graphOptions.getExtendedProperties().setO1Title(o1Title);
    }

    public void setY1Title(Y1Title y1Title) {
      _graphOptions.getExtendedProperties().setY1Title(y1Title);
    }

  }

}
