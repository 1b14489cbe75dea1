package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Where a gauge shows one of its labels; the type is the value of the label's position attribute.
 */
public enum GaugeLabelPosition
{
  ABOVE("LP_ABOVE_GAUGE", "Above"), //$NON-NLS-1$
  BELOW("LP_BELOW_GAUGE", "Below"), //$NON-NLS-1$
  INSIDE("LP_INSIDE_GAUGE", "Inside"), //$NON-NLS-1$
  WITH_BOTTOM_LABEL("LP_WITH_BOTTOM_LABEL", "With Bottom Label"); //$NON-NLS-1$

  private final String type;

  private final String label;

  private GaugeLabelPosition(String type, String label)
  {
    this.type = type;
    this.label = label;
  }

  public String getType()
  {
    return type;
  }

  @Override
  public String toString()
  {
    return label;
  }

  /**
   * @return the position of the attribute value, <code>null</code> for any other value.
   */
  public static GaugeLabelPosition forType(String type)
  {
    for (GaugeLabelPosition position : values())
    {
      if (position.type.equals(type))
      {
        return position;
      }
    }
    return null;
  }
}
