/*
 * Bundle activator that keeps the running instance in a static field between start and stop. It
 * hands out one shared factory for both versions and variants, builds an EMF resource locator on
 * first use, and routes log calls to the logging service or to the bundle log. getDefault returns
 * null before start and after stop, so the static log(int, String) checks for that and drops the
 * message.
 */
package oracle.eclipse.tools.application.common.services;

import oracle.eclipse.tools.application.common.services.metadata.internal.DefaultVersionFactory;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVariantFactory;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVersionFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleContext;

/**
 * The application services bundle: holds the factories of metadata versions and variants.
 */
public class Activator extends Plugin
{
    public static final String PLUGIN_ID = "oracle.eclipse.tools.application.common.services"; //$NON-NLS-1$

    private static Activator plugin;

    /**
     * One instance serves as both the version factory and the variant factory, so
     * getVersionFactory and getVariantFactory return this same object.
     */
    private final DefaultVersionFactory versionFactory = new DefaultVersionFactory();

    private ResourceLocator resourceLocator;

    public static Activator getDefault()
    {
        return plugin;
    }

    @Override
    public void start(final BundleContext context) throws Exception
    {
        super.start(context);
        // Set only after super.start returns, so getDefault never exposes a bundle whose start
        // failed.
        plugin = this;
    }

    @Override
    public void stop(final BundleContext context) throws Exception
    {
        // Cleared before super.stop, so log(int, String) stops writing to this bundle's log while
        // it shuts down.
        plugin = null;
        super.stop(context);
    }

    public IVersionFactory getVersionFactory()
    {
        return versionFactory;
    }

    public IVariantFactory getVariantFactory()
    {
        return versionFactory;
    }

    /**
     * @return the texts and images of the bundle (plugin.properties), for the EMF models
     */
    public synchronized ResourceLocator getResourceLocator()
    {
        // Built on the first call only; the method is synchronized so concurrent first callers
        // share one locator.
        if (resourceLocator == null)
        {
            // An EMFPlugin with no delegate locators, whose getPluginResourceLocator returns null.
            resourceLocator = new EMFPlugin(new ResourceLocator[0])
            {
                @Override
                public ResourceLocator getPluginResourceLocator()
                {
                    return null;
                }
            };
        }
        return resourceLocator;
    }

    public static void log(final String message, final Throwable e)
    {
        LoggingService.logException(PLUGIN_ID, e, message);
    }

    public static void log(final Throwable e)
    {
        LoggingService.logException(PLUGIN_ID, e);
    }

    public static void log(final int severity, final String message)
    {
        // With no started instance there is no bundle log, and the message is dropped.
        if (plugin != null)
        {
            plugin.getLog().log(new Status(severity, PLUGIN_ID, message));
        }
    }
}
