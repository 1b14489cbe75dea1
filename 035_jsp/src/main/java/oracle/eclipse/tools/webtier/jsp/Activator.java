/*
 * Eclipse plug-in activator that keeps the started instance in a static field and supplies an EMF
 * resource locator for the bundle's translatable texts.
 */
package oracle.eclipse.tools.webtier.jsp;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.osgi.framework.BundleContext;

/**
 * The JSP bundle's activator. Its resource locator serves the model's messages (validator texts)
 * from the bundle's plugin.properties.
 */
public class Activator extends Plugin
{
  public static final String PLUGIN_ID = "oracle.eclipse.tools.webtier.jsp"; //$NON-NLS-1$

  private static Activator plugin;

  /**
   * An EMFPlugin with no delegate locators; because its plug-in locator is null, EMF resolves
   * texts against getBaseURL itself.
   */
  private final ResourceLocator resourceLocator = new EMFPlugin(new ResourceLocator[0])
  {
    @Override
    public ResourceLocator getPluginResourceLocator()
    {
      return null;
    }

    @Override
    public java.net.URL getBaseURL()
    {
      // getBundle here is the activator's own bundle; until one is known, EMFPlugin's default base
      // URL is used.
      return getBundle() == null ? super.getBaseURL() : getBundle().getEntry("/"); //$NON-NLS-1$
    }
  };

  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    plugin = this;
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    // Cleared before the superclass stop, so getDefault returns null while stopping and
    // afterwards.
    plugin = null;
    super.stop(context);
  }

  public static Activator getDefault()
  {
    return plugin;
  }

  public ResourceLocator getResourceLocator()
  {
    return resourceLocator;
  }
}
