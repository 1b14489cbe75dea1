/*
 * Stand-in for Mylyn's workbench helper.
 */
package org.eclipse.mylyn.commons.workbench;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class WorkbenchUtil
{
  /** The active workbench window's shell, else the display's active shell. */
  public static Shell getShell()
  {
    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    return window != null ? window.getShell() : Display.getDefault().getActiveShell();
  }
}
