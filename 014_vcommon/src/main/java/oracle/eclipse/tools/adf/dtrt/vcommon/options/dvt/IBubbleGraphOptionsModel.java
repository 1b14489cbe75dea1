package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options of a bubble graph: the attributes of the X and Y axes, the size, colors and tooltips.
 */
public interface IBubbleGraphOptionsModel extends IGraphOptionsModel
{
  EdgeItemContext getXAxisDataPoint();

  void setXAxisDataPoint(EdgeItemContext dataPoint);

  EdgeItemContext getYAxisDataPoint();

  void setYAxisDataPoint(EdgeItemContext dataPoint);

  EdgeItemContext getSize();

  void setSize(EdgeItemContext size);

  List<EdgeItemContext> getColors();

  void setColors(List<EdgeItemContext> colors);

  List<EdgeItemContext> getTooltips();

  void setTooltips(List<EdgeItemContext> tooltips);
}
