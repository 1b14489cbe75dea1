/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core;

public interface IServerListener {
	void serverChanged(ServerEvent event);
}
