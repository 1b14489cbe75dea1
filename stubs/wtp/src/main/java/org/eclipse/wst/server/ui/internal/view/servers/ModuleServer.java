/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.view.servers;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.IServerModule;

/** A module of a server, as the Servers view shows it. */
public class ModuleServer implements IServerModule {
	public IServer server;
	public IModule[] module;

	public ModuleServer(IServer server, IModule[] module) {
		this.server = server;
		this.module = module;
	}

	public IServer getServer() { return server; }
	public IModule[] getModule() { return module; }

	public boolean equals(Object o) {
		return o instanceof ModuleServer && server.equals(((ModuleServer) o).server) && java.util.Arrays.equals(module, ((ModuleServer) o).module);
	}

	public int hashCode() { return server.hashCode() * 31 + java.util.Arrays.hashCode(module); }

	public String getModuleDisplayName() { return module == null || module.length == 0 ? "" : module[module.length - 1].getName(); }
}
