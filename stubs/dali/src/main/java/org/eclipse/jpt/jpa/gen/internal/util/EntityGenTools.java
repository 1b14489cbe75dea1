/*
 * Stand-in for Dali's entity generation helper (org.eclipse.jpt.jpa.gen): turns database and
 * query names into Java identifiers that are not keywords and not among the reserved names.
 */
package org.eclipse.jpt.jpa.gen.internal.util;

import java.util.Set;

import javax.lang.model.SourceVersion;

public class EntityGenTools
{
  /**
   * A column or attribute name as a Java attribute name: names with separators or without
   * lower-case letters are camel-cased, e.g. DEPT_NO gives deptNo; others keep their case but
   * start in lower case, e.g. DeptNo gives deptNo.
   */
  public static String convertToUniqueJavaStyleAttributeName(String name, Set<String> reservedNames)
  {
    boolean camelCase = name.equals(name.toUpperCase()) || !isIdentifierText(name);
    StringBuilder sb = new StringBuilder();
    boolean upperNext = false;
    for (char c : (camelCase ? name.toLowerCase() : name).toCharArray())
    {
      if (!Character.isJavaIdentifierPart(c) || (camelCase && c == '_'))
      {
        upperNext = sb.length() > 0;
      }
      else
      {
        sb.append(upperNext ? Character.toUpperCase(c) : c);
        upperNext = false;
      }
    }
    return unique(identifier(StringUtil.initLower(sb.toString())), reservedNames);
  }

  /**
   * A name as a Java identifier: characters that cannot appear in one become underscores, and
   * the first letter is upper case when asked, e.g. Dept.findAll gives Dept_findAll.
   */
  public static String convertToUniqueJavaStyleIdentifier(String name, boolean initialUpperCase, Set<String> reservedNames)
  {
    StringBuilder sb = new StringBuilder();
    for (char c : name.toCharArray())
    {
      sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
    }
    String identifier = initialUpperCase ? StringUtil.initUpper(sb.toString()) : StringUtil.initLower(sb.toString());
    return unique(identifier(identifier), reservedNames);
  }

  private static boolean isIdentifierText(String name)
  {
    for (char c : name.toCharArray())
    {
      if (!Character.isJavaIdentifierPart(c) || c == '_')
      {
        return false;
      }
    }
    return true;
  }

  private static String identifier(String name)
  {
    if (name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0)))
    {
      name = '_' + name;
    }
    return SourceVersion.isKeyword(name) ? name + '_' : name;
  }

  private static String unique(String name, Set<String> reservedNames)
  {
    String result = name;
    for (int i = 2; reservedNames.contains(result); i++)
    {
      result = name + i;
    }
    return result;
  }
}
