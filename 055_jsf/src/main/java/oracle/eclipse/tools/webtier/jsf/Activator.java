package oracle.eclipse.tools.webtier.jsf;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the JSF core: holds the faces configuration templates (templates/) and logs for
 * the JSF core.
 */
public class Activator extends Plugin {
    public static final String PLUGIN_ID = "oracle.eclipse.tools.webtier.jsf"; //$NON-NLS-1$

    private static Activator plugin;

    public static Activator getDefault() {
        return plugin;
    }

    @Override
    public void start(final BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(final BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }
}
