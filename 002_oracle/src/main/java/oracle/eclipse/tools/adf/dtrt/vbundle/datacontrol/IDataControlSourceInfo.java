package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

/**
 * Wrapper class for the creation info based on different data control sources.
 */
public interface IDataControlSourceInfo
{
  /**
   * The starting name for a data control id built from this source.
   */
  String getBaseDataControlId();

  /**
   * True if the given object, possibly null, stands for this source.
   */
  public boolean appliesTo(
    /* null */
    final Object structureObject);

}
