/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

public interface IServerLifecycleListener {
	void serverAdded(IServer server);
	void serverChanged(IServer server);
	void serverRemoved(IServer server);
}
