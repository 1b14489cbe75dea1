/*
 * Supplies the series-edge and groups-edge label texts for an attribute selection composite of
 * axis charts, choosing them by the model's chart type. A static map, filled once when the class
 * loads, pairs each supported type with its two labels, and the overridden getters look up the
 * model's current type on every call.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph.AttributeSelectionComposite;

import org.eclipse.swt.widgets.Composite;

public class AxisChartAttributeSelectionComposite extends AttributeSelectionComposite<IChartOptionsModel>
{
  public AxisChartAttributeSelectionComposite(Composite parent, int style, IChartOptionsModel model) 
  {
    super(parent, style, model);
  }

  @Override
  protected String getSeriesEdgeLabelText() 
  {
    // The model's type must be one of the five keys put into UI_TEXT; for any other type get
    // returns null and this call throws NullPointerException.
    return UI_TEXT.get(getModel().getType()).getSeriesEdgeText();
  }

  @Override
  protected String getGroupsEdgeLabelText()
  {
    return UI_TEXT.get(getModel().getType()).getGroupsEdgeText();
  }
  
  @Override
  protected String getSwapButtonText()
  {
    return "";
  }
  

  /**
   * Immutable pair of the two edge labels for one chart type.
   */
  private static class UIText
  {
    public UIText(String seriesEdgeText, String groupsEdgeText)
    {
      _seriesEdgeText = seriesEdgeText;
      _groupsEdgeText = groupsEdgeText;
    }
    public String getSeriesEdgeText()
    {
      return _seriesEdgeText;
    }
    public String getGroupsEdgeText()
    {
      return _groupsEdgeText;
    }
    private final String _seriesEdgeText;
    private final String _groupsEdgeText;
  }
  
  // Edge label texts for each supported axis chart type
  private static final Map<ChartType, UIText> UI_TEXT  = new HashMap<>();
  
  /**
   * HORIZ_BAR reuses the bar series label but has its own groups label; the other four types share
   * the common groups label.
   */
  static 
  {
    UI_TEXT.put(ChartType.AREA, new UIText(
        Messages.AreaGraphOptionsPage_seriesEdgeLabel, 
        Messages.GraphOptionsPage_groupsEdgeLabel));
    
    UI_TEXT.put(ChartType.BAR, new UIText(
        Messages.BarGraphOptionsPage_seriesEdgeLabel, 
        Messages.GraphOptionsPage_groupsEdgeLabel));
    
    UI_TEXT.put(ChartType.COMBO, new UIText(
        Messages.ComboGraphOptionsPage_seriesEdgeLabel, 
        Messages.GraphOptionsPage_groupsEdgeLabel));
    
    UI_TEXT.put(ChartType.HORIZ_BAR, new UIText(
        Messages.BarGraphOptionsPage_seriesEdgeLabel, 
        Messages.HorizBarGraphOptionsPage_groupsEdgeLabel));
    
    UI_TEXT.put(ChartType.LINE, new UIText(
        Messages.LineGraphOptionsPage_seriesEdgeLabel, 
        Messages.GraphOptionsPage_groupsEdgeLabel));
  }
}
