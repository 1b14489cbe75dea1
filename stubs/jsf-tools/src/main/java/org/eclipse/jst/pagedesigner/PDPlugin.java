/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the stand-in bundle (web page editor side). */
public class PDPlugin extends AbstractUIPlugin {
    /** The bundle id. */
    public static final String PLUGIN_ID = "org.eclipse.jst.jsf.core"; //$NON-NLS-1$
    private static PDPlugin plugin;
    private static final ResourceBundle RESOURCES = ResourceBundle.getBundle("org.eclipse.jst.pagedesigner.messages"); //$NON-NLS-1$

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /** @return the started plug-in */
    public static PDPlugin getDefault() {
        return plugin;
    }

    /**
     * @param key a key
     * @return its text, or the key when there is none
     */
    public static String getResourceString(String key) {
        try {
            return RESOURCES.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * @param message a message
     * @param e the cause
     */
    public static void log(String message, Exception e) {
        if (plugin != null) {
            plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message, e));
        }
    }
}
