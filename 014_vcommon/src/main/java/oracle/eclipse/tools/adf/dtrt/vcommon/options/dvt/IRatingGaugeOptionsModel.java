package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

/**
 * Options of a rating gauge: also the shape of its items.
 */
public interface IRatingGaugeOptionsModel extends ICommonGaugeOptionsModel
{
  List<String> getShapeValues();

  String getShapeValue();

  void setShapeValue(String value);
}
