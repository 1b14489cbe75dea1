/*
 * Wraps another data control provider listener and forwards each of its three callbacks to it.
 * When DTRTUIUtil.getDisplayForRunnableExecution returns a display, the call runs through that
 * display's syncExec; otherwise it runs on the current thread. Each handle method of the adapter
 * picks its matching enum constant. That constant's invoke chooses the thread, and its doInvoke
 * calls the same callback on the wrapped listener, so the caller waits until the listener has
 * finished.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider.IDataControlProviderListener;

import org.eclipse.swt.widgets.Display;

public final class UIDataControlProviderAdapter
  implements IDataControlProviderListener
{

  enum DataControlProviderListenerMethod
  {
    HANDLE_STRUCTURE_LOADING,
    HANDLE_STRUCTURE_CHANGE,
    HANDLE_STRUCTURE_RESET;

    public Object invoke(final IDataControlProviderListener listener,
                         final IDataControlProvider dataControlProvider, final Object... args)
    {
      // This may be invoked from a non-UI thread
      final Display display = DTRTUIUtil.getDisplayForRunnableExecution();
      if (display != null)
      {
        // A local captured by the anonymous Runnable must be final, so this one-element array
        // carries the result out; syncExec blocks until run has filled it.
        final Object[] ret = new Object[1];
        display.syncExec(new Runnable()
        {
          public void run()
          {
            ret[0] = doInvoke(listener, dataControlProvider, args);
          }
        });
        return ret[0];
      }
      // With no display returned, the listener is called directly on the calling thread.
      return doInvoke(listener, dataControlProvider, args);
    }

    final Object doInvoke(IDataControlProviderListener listener,
                          IDataControlProvider dataControlProvider, Object... args)
    {
      // Every constant returns null and the extra args are never passed on; a new constant without
      // a case here reaches the default branch and throws IllegalStateException.
      switch (this)
      {
        case HANDLE_STRUCTURE_LOADING:
          listener.handleStructureLoading(dataControlProvider);
          return null;
        case HANDLE_STRUCTURE_CHANGE:
          listener.handleStructureChange(dataControlProvider);
          return null;
        case HANDLE_STRUCTURE_RESET:
          listener.handleStructureReset(dataControlProvider);
          return null;
        default:
          throw new IllegalStateException("Unhandled enumeration literal: " + this);
      }
    }
  }

  private IDataControlProviderListener listener;

  public UIDataControlProviderAdapter(IDataControlProviderListener listener)
  {
    this.listener = listener;
  }

  public IDataControlProviderListener getDataControlProviderListener()
  {
    return listener;
  }

  public void handleStructureChange(IDataControlProvider provider)
  {
    DataControlProviderListenerMethod.HANDLE_STRUCTURE_CHANGE.invoke(getDataControlProviderListener(),
                                                                     provider);
  }

  public void handleStructureLoading(IDataControlProvider provider)
  {
    DataControlProviderListenerMethod.HANDLE_STRUCTURE_LOADING.invoke(getDataControlProviderListener(),
                                                                      provider);
  }

  public void handleStructureReset(IDataControlProvider provider)
  {
    DataControlProviderListenerMethod.HANDLE_STRUCTURE_RESET.invoke(getDataControlProviderListener(),
                                                                    provider);
  }
}
