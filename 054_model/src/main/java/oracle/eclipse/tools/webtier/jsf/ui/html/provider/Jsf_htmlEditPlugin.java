package oracle.eclipse.tools.webtier.jsf.ui.html.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

/**
 * This is the central singleton for the JSF HTML tag edit plugin: the strings (plugin.properties)
 * and icons of the HTML tag item providers.
 */
public final class Jsf_htmlEditPlugin extends EMFPlugin {
    /** Keep track of the singleton. */
    public static final Jsf_htmlEditPlugin INSTANCE = new Jsf_htmlEditPlugin();

    /** Keep track of the singleton. */
    private static Implementation plugin;

    /**
     * Create the instance; strings not found here come from the EMF edit plugin.
     */
    public Jsf_htmlEditPlugin() {
        super(new ResourceLocator[] { EMFEditPlugin.INSTANCE });
    }

    /**
     * Returns the singleton instance of the Eclipse plugin, or null when its bundle was not
     * started by it; the resources are then found next to this class.
     */
    @Override
    public ResourceLocator getPluginResourceLocator() {
        return plugin;
    }

    /**
     * Returns the singleton instance of the Eclipse plugin.
     */
    public static Implementation getPlugin() {
        return plugin;
    }

    /**
     * The actual implementation of the Eclipse <b>Plugin</b>.
     */
    public static class Implementation extends EclipsePlugin {
        public Implementation() {
            super();
            plugin = this;
        }
    }
}
