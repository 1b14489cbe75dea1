package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;

/**
 * Options shared by the gauges: the attributes of the metric, minimum and maximum values.
 */
public interface ICommonGaugeOptionsModel extends IPresentationOptionsModel, IDocumentProviderOptionsModel
{
  List<String> getMetricValues();

  String getMetricValue();

  void setMetricValue(String value);

  List<String> getMinValues();

  String getMinValue();

  void setMinValue(String value);

  List<String> getMaxValues();

  String getMaxValue();

  void setMaxValue(String value);

  boolean showMetricLabel();

  void setShowMetricLabel(boolean showMetricLabel);
}
