/*
 * Stand-in for PyDev's plug-in: preferences, the Jython interpreter manager and statuses.
 */
package org.python.pydev.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.python.pydev.core.IInterpreterManager;

public class PydevPlugin extends AbstractUIPlugin
{
  public static final String PLUGIN_ID = "org.python.pydev"; //$NON-NLS-1$

  private static PydevPlugin plugin;

  private IInterpreterManager jythonInterpreterManager;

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

  public static PydevPlugin getDefault()
  {
    return plugin;
  }

  public static synchronized IInterpreterManager getJythonInterpreterManager()
  {
    if (plugin.jythonInterpreterManager == null)
    {
      plugin.jythonInterpreterManager = new JythonInterpreterManager(plugin.getPreferenceStore());
    }
    return plugin.jythonInterpreterManager;
  }

  public static IStatus makeStatus(int severity, String message, Throwable e)
  {
    return new Status(severity, PLUGIN_ID, message, e);
  }
}
