package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Index and count computations shared by the property providers.
 */
public final class ELUtil
{
  private ELUtil()
  {
  }

  public static Class<? extends IELProperty> computeType(IPropertyProvider provider, int index)
  {
    return provider.getProperty(index) instanceof IELMethod ? IELMethod.class : IELField.class;
  }

  public static int computePropertyCount(IPropertyProvider provider, Class<? extends IELProperty> type)
  {
    int count = 0;
    for (int i = 0, max = provider.getPropertyCount(); i < max; i++)
    {
      if (type == null || type.isAssignableFrom(provider.getType(i)))
      {
        count++;
      }
    }
    return count;
  }

  /**
   * @return the index of the typeIndex-th property of the type, -1 when there are fewer.
   */
  public static int computeIndex(IPropertyProvider provider, Class<? extends IELProperty> type, int typeIndex)
  {
    int count = 0;
    for (int i = 0, max = provider.getPropertyCount(); i < max; i++)
    {
      if ((type == null || type.isAssignableFrom(provider.getType(i))) && count++ == typeIndex)
      {
        return i;
      }
    }
    return -1;
  }

  /**
   * @return the EL prefix of a binding: <code>bindings.</code> followed by its id, or
   *         <code>bindings</code> without an owner.
   */
  public static String getBindingsELPrefix(Object owner)
  {
    String id = owner instanceof IObject ? ((IObject)owner).getId() : owner instanceof String ? (String)owner : null;
    return id != null ? "bindings." + id : "bindings"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
