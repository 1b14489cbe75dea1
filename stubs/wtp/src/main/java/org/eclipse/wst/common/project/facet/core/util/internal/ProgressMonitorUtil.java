/* Stand-in for the Web Tools Platform utilities: only what the callers use. */
package org.eclipse.wst.common.project.facet.core.util.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;

public final class ProgressMonitorUtil {
	private ProgressMonitorUtil() {
	}

	public static void beginTask(IProgressMonitor monitor, String name, int work) { if (monitor != null) { monitor.beginTask(name, work); } }
	public static void worked(IProgressMonitor monitor, int work) { if (monitor != null) { monitor.worked(work); } }
	public static void done(IProgressMonitor monitor) { if (monitor != null) { monitor.done(); } }

	@SuppressWarnings("deprecation")
	public static IProgressMonitor submon(IProgressMonitor parent, int ticks) {
		return parent == null ? new NullProgressMonitor() : new SubProgressMonitor(parent, ticks);
	}

	public static void checkIfCanceled(IProgressMonitor monitor) {
		if (monitor != null && monitor.isCanceled()) {
			throw new OperationCanceledException();
		}
	}
}
