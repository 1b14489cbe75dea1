package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * An attribute placed on an edge of a graph (series or groups): its name, the label shown for it,
 * whether it is a data item (a value) and whether a number is treated as text.
 */
public abstract class EdgeItemContext
{
  private String label;

  private boolean dataItem;

  private boolean treatAsText;

  /**
   * @return the name of the attribute.
   */
  public abstract String getName();

  public boolean isNumeric()
  {
    return false;
  }

  public boolean isDate()
  {
    return false;
  }

  /**
   * @return the label, the name until one is set.
   */
  public String getLabel()
  {
    return label != null ? label : getName();
  }

  public void setLabel(String label)
  {
    this.label = label;
  }

  public boolean isDataItem()
  {
    return dataItem;
  }

  public void setDataItem(boolean dataItem)
  {
    this.dataItem = dataItem;
  }

  public boolean isTreatAsText()
  {
    return treatAsText;
  }

  public void setTreatAsText(boolean treatAsText)
  {
    this.treatAsText = treatAsText;
  }

  @Override
  public String toString()
  {
    return getLabel();
  }
}
