package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.dss.graph.CommonGraph;
import oracle.dss.graph.GraphUtils;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;

//-----------------------------------------------------------------------------
/**
 * <B>Warning:</B> This is an internal, unsupported class
 */
class OepeGraphUtils
{
  //-----------------------------------------------------------------------------
  /*
   * Utility method wrapping the CommonGraph#convertGraphTypeToInt method.
   * @param graphSubType The graph sub type for the graph
   */
  public static int convertGraphTypeToInt(final String graphSubType)
  {
    // Every check below turns the sub type string into an int through this method and compares
    // that int.
    return CommonGraph.convertGraphTypeToInt(graphSubType);
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if o1 axis is supported for a particular graph type
   */
  public static boolean isO1AxisSupported(final String graphSubType)
  {
    // A null or empty sub type is reported as unsupported and never reaches the conversion.
    if (null != graphSubType && !graphSubType.isEmpty())
    {
      return GraphUtils.isO1AxisSupported(convertGraphTypeToInt(graphSubType));
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if dual y axis is supported for a particular graph type
   */
  public static boolean isDualYGraph(final IPresentationLayout layout)
  {
    // The layout overloads return false for a null layout or a null or empty variation type, and
    // otherwise defer to the string overload.
    if (null != layout)
    {
      final String graphSubtype = layout.getVariationType();
      if (null != graphSubtype && !graphSubtype.isEmpty())
      {
        return isDualYGraph(graphSubtype);
      }
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if dual y axis is supported for a particular graph type
   */
  public static boolean isDualYGraph(final String graphSubType)
  {
    if (null == graphSubType || graphSubType.isEmpty())
    {
      return false;
    }

    final int type = convertGraphTypeToInt(graphSubType);
    // Type 95 counts as dual Y even when GraphUtils reports no Y2 assignment support.
    if (GraphUtils.isAssignedToY2Supported(type) || 95 == type)
    {
      return true;
    }
    return false;
  }
  
  //---------------------------------------------------------------------------
  /*
   * Utility method to check if type represents Radar type graph
   */
  public static boolean isRadarGraph(final String graphSubType)
  {
    if (null != graphSubType && !graphSubType.isEmpty())
    {
      return GraphUtils.isRadarGraph(convertGraphTypeToInt(graphSubType));
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if Y1 axis is supported for pie type graphs.
   */
  public static boolean isPieY1AxisSupported(final String graphSubType)
  {
    if (null == graphSubType || graphSubType.isEmpty())
    {
      return false;
    }
    final int type = convertGraphTypeToInt(graphSubType);
    // Accepts exactly the same two values as isPieRingBar, so the two methods agree for every
    // input.
    if (93 == type || 94 == type)
    {
      return true;
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if type represents Mulit-Pie ring type graph
   */
  public static boolean isMultiPieRing(final IPresentationLayout layout)
  {
    if (null != layout)
    {
      final String graphSubtype = layout.getVariationType();
      if (null != graphSubtype && !graphSubtype.isEmpty())
      {
        return isMultiPieRing(graphSubtype);
      }
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if type represents Mulit-Pie ring type graph
   */
  public static boolean isMultiPieRing(final String graphSubType)
  {
    if (null != graphSubType && !graphSubType.isEmpty())
    {
      final int type = convertGraphTypeToInt(graphSubType);
      switch (type)
      {
        // Values 57 and 58 are multi pie ring types; 58 is also counted by isRingTypeGraph.
        case 57 :
        case 58 :
          return true;
        default :
          return false;
      }
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if graph type represents Pie Ring Bar type graph
   */
  public static boolean isPieRingBar(final IPresentationLayout layout)
  {
    if (null != layout)
    {
      final String graphSubtype = layout.getVariationType();
      if (null != graphSubtype && !graphSubtype.isEmpty())
      {
        return isPieRingBar(graphSubtype);
      }
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if graph type represents Pie Ring Bar type graph
   */
  public static boolean isPieRingBar(final String graphSubType)
  {
    if (null != graphSubType && !graphSubType.isEmpty())
    {
      final int type = convertGraphTypeToInt(graphSubType);
      switch (type)
      {
        case 93 :
        case 94 :
          return true;
        default :
          return false;
      }
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if graph type represents Ring type graphs
   */
  public static boolean isRingTypeGraph(final IPresentationLayout layout)
  {
    if (null != layout)
    {
      final String graphSubtype = layout.getVariationType();
      if (null != graphSubtype && !graphSubtype.isEmpty())
      {
        return isRingTypeGraph(graphSubtype);
      }
    }
    return false;
  }

  //---------------------------------------------------------------------------
  /*
   * Utility method to check if graph type represents Ring type graphs
   */
  public static boolean isRingTypeGraph(final String graphSubType)
  {
    if (null != graphSubType && !graphSubType.isEmpty())
    {
      final int type = convertGraphTypeToInt(graphSubType);
      switch (type)
      {
        // Value 94 also counts as pie ring bar, and 58 as multi pie ring, so these sets overlap.
        case 56 :
        case 58 :
        case 94 :
          return true;
        default :
          return false;
      }
    }
    return false;
  }
}
