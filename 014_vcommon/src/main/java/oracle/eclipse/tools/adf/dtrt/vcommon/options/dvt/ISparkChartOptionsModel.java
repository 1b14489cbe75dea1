package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;

/**
 * Options of a spark chart: the attribute of its values (and float values of a floating bar).
 */
public interface ISparkChartOptionsModel extends IPresentationOptionsModel
{
  List<String> getAllAttributes();

  String getValue();

  void setValue(String value);

  String getFloatValue();

  void setFloatValue(String floatValue);

  boolean isArea();

  boolean isBar();

  boolean isFloatingBar();

  boolean isLine();
}
