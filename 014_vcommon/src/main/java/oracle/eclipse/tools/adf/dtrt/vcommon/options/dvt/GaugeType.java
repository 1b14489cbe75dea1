package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * The kinds of DVT gauge; the string of each is the value of the gauge's gaugeType attribute.
 */
public enum GaugeType
{
  DIAL("DIAL"), //$NON-NLS-1$
  LED("LED"), //$NON-NLS-1$
  STATUS_METER("STATUSMETER"), //$NON-NLS-1$
  VERT_STATUS_METER("VERTICALSTATUSMETER"); //$NON-NLS-1$

  private final String type;

  private GaugeType(String type)
  {
    this.type = type;
  }

  @Override
  public String toString()
  {
    return type;
  }

  /**
   * @return the gauge type of the value (in any case), <code>null</code> for any other value.
   */
  public static GaugeType forType(String type)
  {
    for (GaugeType gaugeType : values())
    {
      if (gaugeType.type.equalsIgnoreCase(type))
      {
        return gaugeType;
      }
    }
    return null;
  }
}
