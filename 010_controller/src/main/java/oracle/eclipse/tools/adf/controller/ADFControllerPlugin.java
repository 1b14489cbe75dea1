package oracle.eclipse.tools.adf.controller;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The ADF controller bundle's activator; the task flow model logs through it.
 */
public class ADFControllerPlugin extends Plugin
{
  public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.controller"; //$NON-NLS-1$

  private static ADFControllerPlugin plugin;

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

  public static ADFControllerPlugin getDefault()
  {
    return plugin;
  }
}
