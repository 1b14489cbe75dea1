/*
 * Declares the settings kept for a scatter graph on top of its edges: one edge item for each axis,
 * lists of edge items for marker types and tooltips, and a single edge item each for marker color
 * and shape.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options of a scatter graph: the attributes of the X and Y axes and of the markers.
 */
public interface IScatterGraphOptionsModel extends IGraphOptionsModel
{
  EdgeItemContext getXAxisDataPoint();

  void setXAxisDataPoint(EdgeItemContext dataPoint);

  EdgeItemContext getYAxisDataPoint();

  void setYAxisDataPoint(EdgeItemContext dataPoint);

  List<EdgeItemContext> getMarkerTypes();

  void setMarkerTypes(List<EdgeItemContext> markerTypes);

  EdgeItemContext getMarkerColor();

  void setMarkerColor(EdgeItemContext markerColor);

  EdgeItemContext getMarkerShape();

  void setMarkerShape(EdgeItemContext markerShape);

  List<EdgeItemContext> getMarkerTooltips();

  void setMarkerTooltips(List<EdgeItemContext> markerTooltips);

  boolean isAutomaticallyAssigned();

  void setAutomaticallyAssigned(boolean automaticallyAssigned);

  /**
   * Unlike isAutomaticallyAssigned, this flag has no setter and is read-only through this
   * interface.
   */
  boolean isPolar();
}
