/*
 * Turns a bean property name into a display label by dropping everything up to the last dot,
 * upper-casing the first letter and spacing out camel-case words.
 */
package oracle.eclipse.tools.webtier.common.services.util;

public class BeanUtil
{
  public static String getBeanPropDisplayName(String propName) 
  {
    // remove class name
  
    String fixedPropName = propName;
    // A dot at index 0 alone is not stripped; an empty name returns an empty string.
    if (fixedPropName.indexOf('.') > 0)
    {
      int dotIndex = fixedPropName.lastIndexOf('.');
      if (dotIndex >=0)
        fixedPropName = fixedPropName.substring(dotIndex+1);
    }
  
  
    StringBuffer buffer = new StringBuffer();
    int len = fixedPropName.length();
    for (int i = 0; i < len; ++i) 
    {
      char c = fixedPropName.charAt(i);
  
      if (i == 0) 
      {
        c = Character.toUpperCase(c);
      }
      else if (Character.isUpperCase(c)) 
      {
        // A space goes only before an upper-case letter that follows a non-upper-case one:
        // "firstName" gives "First Name", while "URLValue" stays "URLValue".
        if (!Character.isUpperCase(buffer.charAt(buffer.length() - 1))) 
        {
          buffer.append(' ');
        }
      }
        
      buffer.append(c);
    }
  
    return buffer.toString();
  }
}
