/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;

/** Opens the URL of an HTTP launchable in the workbench browser. */
public class WebLaunchableClient extends ClientDelegate {
	public boolean supports(IServer server, Object launchable, String launchMode) { return launchable instanceof HttpLaunchable; }

	public IStatus launch(IServer server, Object launchable, String launchMode, ILaunch launch) {
		try {
			PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser().openURL(((HttpLaunchable) launchable).getURL());
			return Status.OK_STATUS;
		} catch (PartInitException e) {
			return e.getStatus();
		}
	}
}
