package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Options of a pie graph.
 */
public interface IPieGraphOptionsModel extends IGraphOptionsModel
{
  boolean isRingTypeGraph();

  boolean isMultiPieRing();

  boolean isPieRingBar();
}
