package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collection;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;

/**
 * A property value that may be an EL expression; it carries the EL roots the expression builder
 * offers for it.
 */
public class ExpressionValue
{
  private final Object value;

  private final Collection<? extends ELRoot> elRoots;

  public ExpressionValue(Object value, Collection<? extends ELRoot> elRoots)
  {
    this.value = value;
    this.elRoots = elRoots;
  }

  public Object getValue()
  {
    return value;
  }

  /**
   * @return the EL roots of the value, none when the value or the context is missing.
   */
  public static Collection<? extends ELRoot> getELRoots(ExpressionValue value, IOEPEContext context)
  {
    return value != null && value.elRoots != null && DTRTUtil.isNotDisposed(context) ? value.elRoots
        : Collections.<ELRoot>emptyList();
  }

  @Override
  public int hashCode()
  {
    return value == null ? 0 : value.hashCode();
  }

  @Override
  public boolean equals(Object obj)
  {
    return obj instanceof ExpressionValue && DTRTUtil.equals(value, ((ExpressionValue)obj).value);
  }

  @Override
  public String toString()
  {
    return String.valueOf(value);
  }
}
