package oracle.eclipse.tools.webtier.jstl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The JSTL bundle's activator. The facet delegates load their templates from this bundle and
 * log through it.
 */
public class JSTLPlugin extends Plugin
{
  private static final String PLUGIN_ID = "oracle.eclipse.tools.webtier.jstl"; //$NON-NLS-1$

  private static JSTLPlugin plugin;

  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    plugin = this;
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    plugin = null;
    super.stop(context);
  }

  /**
   * @return the shared instance
   */
  public static JSTLPlugin getDefault()
  {
    return plugin;
  }

  /**
   * @return the bundle's symbolic name
   */
  public static String getPluginId()
  {
    return PLUGIN_ID;
  }

  /**
   * Logs an error to the bundle's log.
   * @param message the message
   * @param t the cause, may be null
   */
  public static void log(final String message, final Throwable t)
  {
    getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, message, t));
  }
}
