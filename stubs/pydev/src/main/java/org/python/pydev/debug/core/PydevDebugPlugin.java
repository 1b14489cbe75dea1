/*
 * Stand-in for PyDev's debug plug-in: only its status factory.
 */
package org.python.pydev.debug.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class PydevDebugPlugin
{
  public static IStatus makeStatus(int severity, String message, Throwable e)
  {
    return new Status(severity, "org.python.pydev.debug", message, e); //$NON-NLS-1$
  }
}
