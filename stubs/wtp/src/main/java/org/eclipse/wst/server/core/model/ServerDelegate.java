/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;

/** Base of the server delegates a server type registers. */
public abstract class ServerDelegate {
	private Server server;
	private boolean defaultsSet;

	public final void initialize(Server s) {
		server = s;
		initialize();
	}

	protected void initialize() {
	}

	public final IServer getServer() { return server; }
	public final IServerWorkingCopy getServerWorkingCopy() { return server instanceof IServerWorkingCopy ? (IServerWorkingCopy) server : null; }
	public boolean isDefaultsSet() { return defaultsSet; }

	public void setDefaults(IProgressMonitor monitor) {
		defaultsSet = true;
	}

	/**
	 * WTP declares canModifyModules, getChildModules, getRootModules and modifyModules abstract.
	 * This stub gives them defaults instead: every change is allowed, there are no child modules,
	 * a module is its own only root, and modifying modules does nothing.
	 */
	public IStatus canModifyModules(IModule[] add, IModule[] remove) { return Status.OK_STATUS; }
	public IModule[] getChildModules(IModule[] module) { return new IModule[0]; }
	public IModule[] getRootModules(IModule module) throws CoreException { return new IModule[] { module }; }
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException {
	}
	public void saveConfiguration(IProgressMonitor monitor) throws CoreException {
	}

	protected final int getAttribute(String id, int def) { return server.getAttribute(id, def); }
	protected final boolean getAttribute(String id, boolean def) { return server.getAttribute(id, def); }
	protected final String getAttribute(String id, String def) { return server.getAttribute(id, def); }
	@SuppressWarnings("rawtypes")
	protected final java.util.List getAttribute(String id, java.util.List def) { return server.getAttribute(id, def); }
	@SuppressWarnings("rawtypes")
	protected final java.util.Map getAttribute(String id, java.util.Map def) { return server.getAttribute(id, def); }
	protected final void setAttribute(String id, int value) { server.setAttribute(id, value); }
	protected final void setAttribute(String id, boolean value) { server.setAttribute(id, value); }
	protected final void setAttribute(String id, String value) { server.setAttribute(id, value); }
	protected final void setAttribute(String id, java.util.List<String> value) { server.setAttribute(id, value); }
	protected final void setAttribute(String id, java.util.Map<?, ?> value) { server.setAttribute(id, value); }
}
