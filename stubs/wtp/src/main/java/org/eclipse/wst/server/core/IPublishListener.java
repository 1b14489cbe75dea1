/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

import org.eclipse.core.runtime.IStatus;

public interface IPublishListener {
	void publishStarted(IServer server);
	void publishFinished(IServer server, IStatus status);
}
