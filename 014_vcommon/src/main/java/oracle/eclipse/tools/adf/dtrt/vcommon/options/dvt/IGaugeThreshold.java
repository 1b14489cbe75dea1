package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * A threshold of a gauge; the maximum threshold is the last one.
 */
public interface IGaugeThreshold
{
  boolean isMaxThreshold();

  int getIndex();

  String getMaxValue();

  void setMaxValue(String maxValue);

  String getText();

  void setText(String text);

  String getFillColor();

  void setFillColor(String fillColor);
}
