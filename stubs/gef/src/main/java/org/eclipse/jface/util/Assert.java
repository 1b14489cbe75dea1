/*
 * Stand-in for the JFace assertion class that Eclipse 4.20 no longer has and GEF 3.2 still
 * calls: it sits in the GEF fragment, so GEF finds it after the JFace bundle, and hands each
 * check to the runtime's assertions.
 */
package org.eclipse.jface.util;

public final class Assert
{
  private Assert()
  {
  }

  public static void isNotNull(Object object)
  {
    org.eclipse.core.runtime.Assert.isNotNull(object);
  }

  public static void isNotNull(Object object, String message)
  {
    org.eclipse.core.runtime.Assert.isNotNull(object, message);
  }

  public static boolean isTrue(boolean expression)
  {
    return org.eclipse.core.runtime.Assert.isTrue(expression);
  }

  public static boolean isTrue(boolean expression, String message)
  {
    return org.eclipse.core.runtime.Assert.isTrue(expression, message);
  }
}
