/*
 * Reads strings from resource bundles for the default locale and can fill MessageFormat
 * placeholders in them. Lookup first uses the given class loader, or this class's own loader. If
 * the bundle is missing, it retries once with the class loader of a plugin class loaded through
 * PluginUtil. Each formatting overload fetches the raw pattern through the two-argument getMessage
 * and then applies MessageFormat to one, two, three or an array of arguments.
 */
package oracle.eclipse.tools.application.common.services.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.eclipse.tools.util.PluginUtil;

public class ResourceUtil {

    private static ResourceUtil instance = null;

    /**
     * Lazily created shared instance. The method is synchronized so that concurrent first calls
     * create only one instance.
     */
    public static synchronized ResourceUtil getInstance() {
        if (instance == null)
            instance = new ResourceUtil();
        return instance;
    }

    public String getMessage( String baseName, String key, ClassLoader loader) {

        ResourceBundle bundle = null;
        try {
            bundle = ResourceBundle.getBundle( baseName, Locale.getDefault(), loader);
        } catch (MissingResourceException e) {
            // This is the only fallback. If the bundle is also missing from the plugin's loader,
            // MissingResourceException reaches the caller.
            ClassLoader pluginLoader =
                    PluginUtil.loadClass("com.m7.nitrox",
                                         "com.m7.wide.eclipse.jstudio.Plugin").getClassLoader();
            bundle = ResourceBundle.getBundle( baseName, Locale.getDefault(), pluginLoader);
        }
        // getString throws MissingResourceException when the key is absent, even though the bundle
        // was found.
        return bundle.getString( key);
    }

    public String getMessage( String baseName, String key) {
        return getMessage( baseName, key, this.getClass().getClassLoader());
    }

    public String getMessage( String baseName, String key, String param) {

        String result = getMessage( baseName, key);
        // The text is parsed as a MessageFormat pattern, so "File {0} not found" with "a.txt"
        // gives "File a.txt not found". A single quote in the text starts a quoted section instead
        // of printing.
        MessageFormat formatter = new MessageFormat( result);
        Object[] args = { param };
        return formatter.format( args);
    }

    public String getMessage( String baseName, String key, String param1, String param2) {

        String result = getMessage( baseName, key);
        MessageFormat formatter = new MessageFormat( result);
        Object[] args = { param1, param2 };
        return formatter.format( args);
    }

    public String getMessage( String baseName, String key, String param1, String param2, String param3) {

        String result = getMessage( baseName, key);
        MessageFormat formatter = new MessageFormat( result);
        Object[] args = { param1, param2, param3 };
        return formatter.format( args);
    }

    public String getMessage( String baseName, String key, Object[] params) {

        String result = getMessage( baseName, key);
        MessageFormat formatter = new MessageFormat( result);
        return formatter.format( params);
    }


}
