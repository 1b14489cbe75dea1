/* Stand-in for the Web Tools Platform common frameworks UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.frameworks.internal.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Shell;

/** Shows an error and its exception. */
public class ErrorDialog {
	public static void openError(Shell shell, String title, String message, Throwable exception, int severity, boolean showDetails) {
		Throwable t = exception instanceof java.lang.reflect.InvocationTargetException
				? ((java.lang.reflect.InvocationTargetException) exception).getTargetException() : exception;
		IStatus s = t instanceof CoreException ? ((CoreException) t).getStatus()
				: new Status(IStatus.ERROR, "org.eclipse.wst.common.frameworks.ui", t == null ? String.valueOf(message) : String.valueOf(t.getMessage()), t);
		org.eclipse.jface.dialogs.ErrorDialog.openError(shell, title, message, s);
	}
}
