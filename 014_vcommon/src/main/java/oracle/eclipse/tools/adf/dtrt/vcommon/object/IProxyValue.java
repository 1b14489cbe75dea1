package oracle.eclipse.tools.adf.dtrt.vcommon.object;

/**
 * A property value that stands for another value (an EL expression's result, say).
 */
public interface IProxyValue
{
  /**
   * @return the value this one stands for, may be <code>null</code>.
   */
  Object getValue();
}
