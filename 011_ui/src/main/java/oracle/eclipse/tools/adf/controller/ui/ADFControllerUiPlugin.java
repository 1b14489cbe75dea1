package oracle.eclipse.tools.adf.controller.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The ADF task flow editor bundle's activator; the editor, wizards and action handlers log through
 * it.
 */
public class ADFControllerUiPlugin extends AbstractUIPlugin
{
  public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.controller.ui"; //$NON-NLS-1$

  private static ADFControllerUiPlugin plugin;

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

  public static ADFControllerUiPlugin getDefault()
  {
    return plugin;
  }
}
