/*
 * Declares the settings kept for a gauge of one GaugeType: a show flag, text and position for the
 * top and bottom labels, and a position for the metric label, on top of the inherited metric,
 * range and threshold settings.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options of a DVT gauge: its type, top, bottom and metric labels and thresholds.
 */
public interface IGaugeOptionsModel extends IGaugeOptionsModelWithThreshold
{
  GaugeType getGaugeType();

  List<String> getLabels();

  boolean showTopLabel();

  void setShowTopLabel(boolean showTopLabel);

  String getTopLabel();

  void setTopLabel(String label);

  List<GaugeLabelPosition> getTopLabelPositions();

  GaugeLabelPosition getTopLabelPosition();

  void setTopLabelPosition(GaugeLabelPosition position);

  boolean showBottomLabel();

  void setShowBottomLabel(boolean showBottomLabel);

  String getBottomLabel();

  void setBottomLabel(String label);

  List<GaugeLabelPosition> getBottomLabelPositions();

  GaugeLabelPosition getBottomLabelPosition();

  void setBottomLabelPosition(GaugeLabelPosition position);

  /**
   * The metric label's show flag is inherited from ICommonGaugeOptionsModel, so only its position
   * is declared here.
   */
  List<GaugeLabelPosition> getMetricLabelPositions();

  GaugeLabelPosition getMetricLabelPosition();

  void setMetricLabelPosition(GaugeLabelPosition position);
}
