package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.Set;

/**
 * Options of a stock graph: the attributes of the stock, time, open, high, low, close and volume;
 * which of them a subtype needs.
 */
public interface IStockGraphOptionsModel extends IGraphOptionsModel
{
  /**
   * The values a stock graph subtype may need.
   */
  enum Property
  {
    OPEN, HIGH, LOW, CLOSE, VOLUME
  }

  EdgeItemContext getStock();

  void setStock(EdgeItemContext stock);

  EdgeItemContext getTime();

  void setTime(EdgeItemContext time);

  EdgeItemContext getOpen();

  void setOpen(EdgeItemContext open);

  boolean requiresOpen();

  EdgeItemContext getHigh();

  void setHigh(EdgeItemContext high);

  boolean requiresHigh();

  EdgeItemContext getLow();

  void setLow(EdgeItemContext low);

  boolean requiresLow();

  EdgeItemContext getClose();

  void setClose(EdgeItemContext close);

  boolean requiresClose();

  EdgeItemContext getVolume();

  void setVolume(EdgeItemContext volume);

  boolean requiresVolume();

  Set<Property> getSubtypeProperties(String subtype);
}
