package oracle.eclipse.tools.adf.common.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the ADF quick-start page wizards and the ADF runtime install.
 */
public class Activator extends AbstractUIPlugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.common.ui"; //$NON-NLS-1$

    private static Activator plugin;

    @Override
    public void start(final BundleContext context) throws Exception
    {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(final BundleContext context) throws Exception
    {
        plugin = null;
        super.stop(context);
    }

    public static Activator getDefault()
    {
        return plugin;
    }

    /**
     * The image at a path of this plug-in, kept in the plug-in's image registry; null when there
     * is no such image.
     */
    public Image getImage(final String path)
    {
        final ImageRegistry registry = getImageRegistry();
        if (registry.getDescriptor(path) == null)
        {
            final ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
            if (descriptor == null)
            {
                return null;
            }
            registry.put(path, descriptor);
        }
        return registry.get(path);
    }

    public static void log(final IStatus status)
    {
        if (plugin != null)
        {
            plugin.getLog().log(status);
        }
    }

    public static void log(final Throwable e)
    {
        log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
    }
}
