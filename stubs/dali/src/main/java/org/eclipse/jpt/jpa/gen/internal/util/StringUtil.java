/*
 * Stand-in for Dali's generation string helper (org.eclipse.jpt.jpa.gen): changes the case of
 * a name's first letter.
 */
package org.eclipse.jpt.jpa.gen.internal.util;

public class StringUtil
{
  public static String initUpper(String name)
  {
    return name == null || name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  public static String initLower(String name)
  {
    return name == null || name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
  }
}
