/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.eclipse.wst.server.core.model.ServerDelegate;

public class ServerWorkingCopy extends Server implements IServerWorkingCopy {
	private final Server original;
	private boolean dirty;

	public ServerWorkingCopy(Server original) {
		this.original = original;
		if (original != null) {
			map = new HashMap<>(original.map);
		}
	}

	protected void set(String name, Object value) {
		super.set(name, value);
		dirty = true;
	}

	public boolean isWorkingCopy() { return true; }
	public int getServerState() { return original != null ? original.getServerState() : super.getServerState(); }
	public IServerWorkingCopy createWorkingCopy() { return this; }
	public boolean isDirty() { return dirty; }
	public IServer getOriginal() { return original; }
	public void setName(String name) { set("name", name); }
	public void setHost(String host) { set("hostname", host); }
	public void setRuntime(IRuntime runtime) { set("runtime-id", runtime == null ? null : runtime.getId()); }

	/** The original server's behaviour delegate: a copy of a saved server makes none of its own. */
	public ServerBehaviourDelegate getBehaviourDelegate(IProgressMonitor monitor) {
		return original == null ? super.getBehaviourDelegate(monitor) : (behaviour = original.getBehaviourDelegate(monitor));
	}

	/** The server delegate working on this copy's attributes. */
	public ServerDelegate getWorkingCopyDelegate(IProgressMonitor monitor) {
		ServerDelegate d = getDelegate(monitor);
		if (d != null && !d.isDefaultsSet()) {
			d.setDefaults(monitor);
		}
		return d;
	}

	/** Every module path of the server: each module, then its children below it. */
	public List<IModule[]> getAllModules() {
		List<IModule[]> all = new ArrayList<>();
		for (IModule m : getModules()) {
			all.add(new IModule[] { m });
			for (IModule c : getChildModules(new IModule[] { m }, null)) {
				all.add(new IModule[] { m, c });
			}
		}
		return all;
	}

	@SuppressWarnings("unchecked")
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException {
		List<String> ids = getAttribute("modules", new ArrayList<String>());
		for (IModule m : remove == null ? new IModule[0] : remove) {
			ids.remove(m.getId());
		}
		for (IModule m : add == null ? new IModule[0] : add) {
			if (!ids.contains(m.getId())) {
				ids.add(m.getId());
			}
		}
		ServerDelegate d = getDelegate(monitor);
		if (d != null) {
			d.modifyModules(add == null ? new IModule[0] : add, remove == null ? new IModule[0] : remove, monitor);
		}
		setAttribute("modules", ids);
	}

	/**
	 * The force argument is ignored, so a save never fails because the original changed after this
	 * copy was made, as it can in WTP when force is false.
	 */
	public IServer save(boolean force, IProgressMonitor monitor) throws CoreException {
		if (delegate != null) {
			delegate.saveConfiguration(monitor);
		}
		Server target = original != null ? original : new Server();
		List<IModule> now = java.util.Arrays.asList(getModules());
		for (IModule m : target.getModules()) {
			if (!now.contains(m) && !target.removed.contains(m)) {
				target.removed.add(m);
			}
		}
		target.removed.removeAll(now);
		target.map = new HashMap<>(map);
		target.delegate = null;
		dirty = false;
		ResourceManager.getInstance().add(target);
		return target;
	}

	/**
	 * Saves only this server, whereas WTP's saveAll first saves the server's associated
	 * configuration and runtime working copies.
	 */
	public IServer saveAll(boolean force, IProgressMonitor monitor) throws CoreException {
		return save(force, monitor);
	}
}
