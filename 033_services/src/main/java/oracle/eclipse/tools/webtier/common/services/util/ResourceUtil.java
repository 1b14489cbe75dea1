/*
 * Looks up messages in resource bundles for the default locale and fills their placeholders with
 * MessageFormat. getInstance is synchronized and creates one shared instance on first call.
 * Lookups use the given class loader, or this class's loader, and fall back to a plugin's class
 * loader when the bundle is not found there.
 */
package oracle.eclipse.tools.webtier.common.services.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.eclipse.tools.common.util.PluginUtil;

public class ResourceUtil
{
  public static synchronized ResourceUtil getInstance()
  {
    if (instance == null)
    {
      instance = new ResourceUtil();
    }
    return instance;
  }

  public String getMessage(String baseName, String key, ClassLoader loader)
  {
    ResourceBundle rb = null;
    try
    {
      rb = ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
    }
    catch(MissingResourceException e)
    {
      //The loader doesn't know about the bundle. Try with the Plugin classloader.
      ClassLoader pluginLoader = PluginUtil.loadClass("com.m7.nitrox", "com.m7.wide.eclipse.jstudio.Plugin").getClassLoader();
      // If this second lookup also fails, MissingResourceException propagates; getString throws
      // the same exception for a missing key.
      rb = ResourceBundle.getBundle(baseName, Locale.getDefault(), pluginLoader);
    }
    return rb.getString(key);

  }

  public String getMessage(String baseName, String key)
  {
    return getMessage(baseName, key, getClass().getClassLoader());
  }

  public String getMessage(String baseName, String key, String param)
  {
    String result = getMessage(baseName, key);
    // Placeholders such as {0} take the parameters in order, so "Hello {0}" with "World" gives
    // "Hello World"; single quotes in the message are MessageFormat quotes.
    MessageFormat f = new MessageFormat(result);
    Object[] args = { param };
    return f.format(args);
  }

  public String getMessage(String baseName, String key, String param1, String param2)
  {
    String result = getMessage(baseName, key);
    MessageFormat f = new MessageFormat(result);
    Object[] args = { param1, param2 };
    return f.format(args);
  }

  public String getMessage(String baseName, String key, String param1, String param2,
      String param3)
  {
    String result = getMessage(baseName, key);
    MessageFormat f = new MessageFormat(result);
    Object[] args = { param1, param2, param3 };
    return f.format(args);
  }

  public String getMessage(String baseName, String key, Object[] params)
  {
    String result = getMessage(baseName, key);
    MessageFormat f = new MessageFormat(result);
    return f.format(params);
  }

  private static ResourceUtil instance = null;
}
