/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

import java.util.List;

import org.eclipse.wst.server.core.IServer;

public abstract class PublishTaskDelegate {
	@SuppressWarnings("rawtypes")
	public PublishOperation[] getTasks(IServer server, List modules) {
		return null;
	}

	@SuppressWarnings("rawtypes")
	public PublishOperation[] getTasks(IServer server, int kind, List modules, List kindList) {
		return getTasks(server, modules);
	}
}
