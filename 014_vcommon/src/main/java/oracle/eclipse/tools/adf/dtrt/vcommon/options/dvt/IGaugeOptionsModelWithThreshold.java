package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options of a gauge with thresholds.
 */
public interface IGaugeOptionsModelWithThreshold extends ICommonGaugeOptionsModel
{
  List<IGaugeThreshold> getGaugeThresholds();

  /**
   * @param isMax <code>true</code> for the maximum threshold.
   */
  IGaugeThreshold createGaugeThreshold(boolean isMax);

  void removeGaugeThreshold(IGaugeThreshold threshold);

  List<String> getThresholdColumnValues();
}
