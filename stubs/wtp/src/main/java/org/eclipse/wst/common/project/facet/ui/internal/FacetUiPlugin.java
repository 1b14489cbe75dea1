/* Stand-in for the Web Tools Platform project facet UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.common.project.facet.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class FacetUiPlugin {
	public static final String PLUGIN_ID = "org.eclipse.wst.common.project.facet.ui";

	public static void log(Exception e) {
		Platform.getLog(FacetUiPlugin.class).log(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(e.getMessage()), e));
	}

	public static void log(IStatus status) { Platform.getLog(FacetUiPlugin.class).log(status); }
}
