/*
 * Holds the EMF plugin singleton for this edit bundle; the nested Implementation records itself in
 * a static field when it is constructed. start builds that Implementation, and stop stops it and
 * clears the field, so getPlugin and getPluginResourceLocator return null until an Implementation
 * exists and again after stop.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleContext;

public final class AdfbindEditPlugin extends EMFPlugin {
    public static final AdfbindEditPlugin INSTANCE = new AdfbindEditPlugin();
    private static Implementation plugin;
    private Implementation impl;

    public AdfbindEditPlugin() {
        // An empty delegate array means no other resource locators are consulted.
        super(new ResourceLocator[]{  });
    }

    public ResourceLocator getPluginResourceLocator() {
        return plugin;
    }

    public static Implementation getPlugin() {
        return plugin;
    }


    public static class Implementation extends EclipsePlugin {
        public Implementation() {
            super();
            plugin = this;
        }
    }


    public void start(BundleContext context) {
        impl = new Implementation();
    }

    public void stop(BundleContext context) throws Exception {
        if (impl != null) {
            impl.stop(context);
        }
        if(plugin != null) {
            plugin = null;
        }
    }
}
