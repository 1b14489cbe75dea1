/*
 * Plugin activator for the WLST scripting UI, also run at workbench startup. start and stop set
 * and clear the shared instance, so getDefault returns null outside that lifecycle. At early
 * startup it switches the active key binding scheme to the OEPE scheme, but only when the current
 * scheme is named Default.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.internal;

import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.jface.bindings.BindingManager;
import org.eclipse.jface.bindings.Scheme;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.sapphire.ui.forms.swt.SwtUtil;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.keys.BindingService;
import org.eclipse.ui.keys.IBindingService;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WlsScriptingUiPlugin extends AbstractUIPlugin implements IStartup {

    public static final String PLUGIN_ID = "oracle.eclipse.tools.weblogic.scripting.ui";

    private static WlsScriptingUiPlugin plugin;

    /**
     * Loaded from the bundle's images folder when the class is initialised, for use as the WLST
     * icon.
     */
    public static final ImageDescriptor IMG_DESC_WLST = SwtUtil.createImageDescriptor(WlsScriptingUiPlugin.class, "/images/wlst.png");

    /**
     * If no scheme with this id is defined, setActiveScheme throws NotDefinedException, which is
     * printed rather than rethrown.
     */
    private static final String ID_OEPE_KEYBINDING_SCHEMA = "oracle.eclipse.tools.weblogic.ui.oepeAcceleratorConfiguration";

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The instance is published only after the superclass start has completed.
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass stop, so getDefault no longer hands out a plugin that is
        // shutting down.
        plugin = null;
        super.stop(context);
    }

    public static WlsScriptingUiPlugin getDefault() {
        return plugin;
    }

    public void earlyStartup() {

        BindingService bs = (BindingService) PlatformUI.getWorkbench().getService(IBindingService.class);

        if (bs != null) {
            final BindingManager bm = bs.getBindingManager();

            // earlyStartup runs off the UI thread, so the scheme check and switch are posted to
            // the display thread.
            Display.getDefault().asyncExec(new Runnable() {
                @Override
                public void run() {
                    try {
                        Scheme scheme = bm.getActiveScheme();
                        String x = scheme.getName();
                        // Only the exact name Default triggers the switch; any other scheme the
                        // user has chosen is left alone.
                        if (x.equals("Default")) {
                            bm.setActiveScheme(bs.getScheme(ID_OEPE_KEYBINDING_SCHEMA));
                        }
                    } catch (NotDefinedException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

}
