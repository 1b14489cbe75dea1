/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class ProgressUtil {
	public static IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int ticks) {
		return monitor == null ? new NullProgressMonitor() : SubMonitor.convert(monitor).split(ticks);
	}
}
