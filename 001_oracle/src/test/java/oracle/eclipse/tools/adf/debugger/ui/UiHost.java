/*
 * Runs a Callable synchronously on the SWT display thread and returns its value to the calling
 * thread, or throws again whatever the Callable threw.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.widgets.Display;

/**
 * Runs test steps on the UI thread and hands back their result or failure.
 */
public final class UiHost
{
    private UiHost()
    {
    }

    public static <T> T ui(Callable<T> callable) throws Exception
    {
        AtomicReference<Object> result = new AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            try
            {
                result.set(callable.call());
            }
            catch (Throwable t)
            {
                // syncExec gives back no value or exception, so a throwable is stored in the same
                // slot as a result.
                result.set(t);
            }
        });
        // A Callable that returns an Exception or Error object as its normal value gets it thrown
        // rather than returned.
        if (result.get() instanceof Exception)
            throw (Exception) result.get();
        if (result.get() instanceof Error)
            throw (Error) result.get();
        @SuppressWarnings("unchecked")
        T t = (T) result.get();
        return t;
    }
}
