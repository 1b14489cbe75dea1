/*
 * Stand-in for PyDev's log: writes to the PyDev bundle's log.
 */
package org.python.pydev.core.log;

import org.eclipse.core.runtime.IStatus;
import org.python.pydev.plugin.PydevPlugin;

public class Log
{
  public static void log(Throwable e)
  {
    PydevPlugin.getDefault().getLog().log(PydevPlugin.makeStatus(IStatus.ERROR, String.valueOf(e.getMessage()), e));
  }
}
