/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.wst.server.core.IServer;

public abstract class ClientDelegate {
	public boolean supports(IServer server, Object launchable, String launchMode) {
		return false;
	}

	public abstract IStatus launch(IServer server, Object launchable, String launchMode, ILaunch launch);
}
