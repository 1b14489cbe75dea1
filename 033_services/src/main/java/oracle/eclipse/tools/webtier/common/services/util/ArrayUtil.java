/*
 * Tests whether an array holds an object, using either a supplied equality comparator or the
 * default one from ObjectUtil; a null array counts as holding nothing.
 */
package oracle.eclipse.tools.webtier.common.services.util;

import oracle.eclipse.tools.common.services.util.ObjectUtil;

public class ArrayUtil
{
  public static boolean contains(Object[] array, Object obj, ObjectUtil.EqualsComparator comparator)
  {
    if (array == null)
      return false;

    for (int i = 0; i < array.length; i++)
    {
      if (comparator.equals(array[i], obj))
        return true;
    }

    return false;
  }
  
  public static boolean contains(Object[] array, Object obj)
  {
    return contains(array, obj, ObjectUtil.getDefaultEqualsComparator(false));
  }
}
