package oracle.eclipse.tools.adf.dtrt.vcommon.ui;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.widgets.Display;

/**
 * Runs test code on the UI thread and hands its failures back to the test thread (the workbench
 * only logs what fails in a syncExec).
 */
public final class UiThread
{
  private UiThread()
  {
  }

  public static void run(Runnable runnable)
  {
    AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
    Display.getDefault().syncExec(() -> {
      try
      {
        runnable.run();
      }
      catch (Throwable t)
      {
        failure.set(t);
      }
    });
    if (failure.get() instanceof Error)
    {
      throw (Error)failure.get();
    }
    if (failure.get() != null)
    {
      throw new AssertionError(failure.get());
    }
  }
}
