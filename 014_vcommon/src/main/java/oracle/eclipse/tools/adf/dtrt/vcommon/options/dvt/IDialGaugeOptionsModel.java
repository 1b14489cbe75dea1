package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options of a dial gauge: also the attributes of its background and indicator.
 */
public interface IDialGaugeOptionsModel extends IGaugeOptionsModelWithThreshold
{
  List<String> getBackgroundValues();

  String getBackgroundValue();

  void setBackgroundValue(String value);

  List<String> getIndicatorValues();

  String getIndicatorValue();

  void setIndicatorValue(String value);
}
