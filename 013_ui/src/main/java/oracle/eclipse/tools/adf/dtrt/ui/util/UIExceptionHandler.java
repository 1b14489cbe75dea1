package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.util.IExceptionHandler;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Utility class to handle exceptions from the UI.  This class supports 
 * a default instance as well as the ability to set the shell to use.
 */
public class UIExceptionHandler
  implements IExceptionHandler
{
  // Default instance of UI exception handler that uses the
  // PlatformUI shell.
  public static final UIExceptionHandler DEFAULT = new UIExceptionHandler();

  private Shell shell;

  /**
   * Instantiates an exception handler that will use the PlatformUI shell.
   */
  public UIExceptionHandler()
  {
  }

  public UIExceptionHandler setShell(Shell shell)
  {
    this.shell = shell;
    return this;
  }

  /**
   * Returns the shell to use in the exception handler.  This 
   * default implementation returns the shell if the instance is
   * not null and is not disposed.  Otherwise, it returns the 
   * PlatformUI shell.
   * 
   * @return The shell to use. 
   */
  public Shell getShell()
  {
    // A disposed or unset shell falls back to the platform shell, so dialogs still get a parent.
    return DTRTUIUtil.isNotDisposed(shell) ? shell : DTRTUIUtil.getPlatformShell();
  }

  /**
   * Handles the exception from the UI by showing an error dialog to the user.
   */
  public void handleException(final Exception exception)
  {
    final Display display = DTRTUIUtil.getDisplayForRunnableExecution();
    if (display != null)
    {
      // syncExec blocks until the error dialog has been shown and handled.
      display.syncExec(new Runnable()
      {
        public void run()
        {
          DTRTUIUtil.handleError(getShell(), exception);
        }
      });
    }
    else
    {
      DTRTUIUtil.handleError(getShell(), exception);
    }
    // The shell applies to one exception only; afterwards the handler goes back to the platform
    // shell, including on the shared DEFAULT instance.
    setShell(null);
  }
}
