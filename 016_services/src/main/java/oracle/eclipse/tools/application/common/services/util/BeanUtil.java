package oracle.eclipse.tools.application.common.services.util;

/**
 * Bean utility class.
 * <p>
 */
public class BeanUtil
{
  /**
   * Compute display name from bean property. 
   * 
   * @param propName Java bean property or field name
   * @return String with display name
   */
  public static String getBeanPropDisplayName(String propName)
  {
    // Only the part after the last dot is kept, e.g. "bean.firstName" gives "firstName"; a leading
    // dot is left in place.
    String fixedPropName = propName;
    if(fixedPropName.indexOf('.') > 0)
    {
      int dotIndex = fixedPropName.lastIndexOf('.');
      if(dotIndex >= 0)
      {
        fixedPropName = fixedPropName.substring(dotIndex + 1);
      }
    }
    StringBuilder buffer = new StringBuilder();
    int len = fixedPropName.length();
    for(int i = 0; i < len; i++)
    {
      char c = fixedPropName.charAt(i);
      if(i == 0)
      {
        c = Character.toUpperCase(c);
      }
      else
        if(Character.isUpperCase(c) && !Character.isUpperCase(buffer.charAt(buffer.length() - 1)))
        {
          buffer.append(' ');
        }
      buffer.append(c);
    }
    return buffer.toString();
  }
}
