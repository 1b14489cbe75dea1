/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.FrameworkUtil;

public final class ServerPlugin {
	private ServerPlugin() {
	}

	public static IPath getStateLocation() {
		return Platform.getStateLocation(FrameworkUtil.getBundle(ServerPlugin.class)).append("server");
	}
}
