/*
 * Holds the editable state of one gauge threshold row: a max-threshold flag fixed at construction,
 * a position index that can be reset, and a value, label text and fill color that stay mutable.
 * Equality and the hash both use all five fields, so changing the index or any setter-backed field
 * changes the hash of an existing object.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;

public class Threshold
  implements IGaugeThreshold
{
  private final boolean _isMaxThreshold;
  /**
   * Starts at 0, but the constructor always overwrites it with the given index.
   */
  private int _index = 0;
  private String _maxValue;
  private String _text;
  private static final String DEFAULT_COLOR_STRING = "#d62800"; //$NON-NLS-1$
  /**
   * Every new threshold gets this default fill color until setFillColor replaces it; a null set
   * there is tolerated by hashCode.
   */
  private String _color = DEFAULT_COLOR_STRING;

  public Threshold(boolean isMax,
                   int index)
  {
    super();
    _isMaxThreshold = isMax;
    _index = index;
  }

  /**
   * Return true if this object is for max threshold, otherwise the object is
   * for gauge threshold.
   * 
   * @return True if this object is for having max threshold.
   */
  public boolean isMaxThreshold()
  {
    return _isMaxThreshold;
  }

  public int getIndex()
  {
    return _index;
  }

  public void resetIndex(int index)
  {
    _index = index;
  }

  public String getMaxValue()
  {
    return _maxValue;
  }

  public void setMaxValue(String value)
  {
    _maxValue = value;
  }

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text;
  }

  public String getFillColor()
  {
    return _color;
  }

  public void setFillColor(String color)
  {
    _color = color;
  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((_color == null) ? 0 : _color.hashCode());
    result = prime * result + _index;
    // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
    result = prime * result + (_isMaxThreshold ? 1231 : 1237);
    result = prime * result + ((_maxValue == null) ? 0 : _maxValue.hashCode());
    result = prime * result + ((_text == null) ? 0 : _text.hashCode());
    return result;
  }

  /*
   * (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Comparing runtime classes means an instance of a subclass never equals a plain Threshold.
    if (getClass() != obj.getClass())
      return false;
    Threshold other = (Threshold)obj;
    if (_index == other.getIndex() &&
        _isMaxThreshold == other.isMaxThreshold() &&
        DTRTUtil.equals(getMaxValue(), other.getMaxValue()) &&
        DTRTUtil.equals(getText(), other.getText()) &&
        DTRTUtil.equals(getFillColor(), other.getFillColor()))
      return true;
    return false;
  }

}
