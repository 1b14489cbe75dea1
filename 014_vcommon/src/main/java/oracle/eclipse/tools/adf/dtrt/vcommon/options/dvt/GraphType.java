package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * The DVT graph components; the string of each is the tag name of its component.
 */
public enum GraphType
{
  AREA("areaGraph"), //$NON-NLS-1$
  BAR("barGraph"), //$NON-NLS-1$
  BUBBLE("bubbleGraph"), //$NON-NLS-1$
  COMBO("comboGraph"), //$NON-NLS-1$
  FUNNEL("funnelGraph"), //$NON-NLS-1$
  HORIZ_BAR("horizontalBarGraph"), //$NON-NLS-1$
  LINE("lineGraph"), //$NON-NLS-1$
  PARETO("paretoGraph"), //$NON-NLS-1$
  PIE("pieGraph"), //$NON-NLS-1$
  RADAR("radarGraph"), //$NON-NLS-1$
  SCATTER("scatterGraph"), //$NON-NLS-1$
  STOCK("stockGraph"), //$NON-NLS-1$
  SPARKCHART("sparkChart"); //$NON-NLS-1$

  private final String type;

  private GraphType(String type)
  {
    this.type = type;
  }

  @Override
  public String toString()
  {
    return type;
  }

  /**
   * @return the graph type of the tag name, <code>null</code> for any other name.
   */
  public static GraphType forType(String type)
  {
    for (GraphType graphType : values())
    {
      if (graphType.type.equals(type))
      {
        return graphType;
      }
    }
    return null;
  }
}
