/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.model;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.Server;

/** Base of the behaviour delegates a server type registers: it starts, stops and publishes. */
public abstract class ServerBehaviourDelegate {
	public static final int NO_CHANGE = 0;
	public static final int ADDED = 1;
	public static final int CHANGED = 2;
	public static final int REMOVED = 3;

	private Server server;

	public final void initialize(Server s, IProgressMonitor monitor) {
		server = s;
		initialize(monitor);
	}

	protected void initialize(IProgressMonitor monitor) {
	}

	public final IServer getServer() { return server; }
	protected final void setServerState(int state) { server.setServerState(state); }
	protected final void setServerPublishState(int state) { server.setServerPublishState(state); }
	protected final void setModuleState(IModule[] module, int state) { server.setModuleState(module, state); }
	protected final void setModulePublishState(IModule[] module, int state) { server.setModulePublishState(module, state); }
	protected final void setMode(String mode) { server.setMode(mode); }
	public IPath getTempDirectory() { return server.getTempDirectory(); }

	public void setupLaunchConfiguration(ILaunchConfigurationWorkingCopy workingCopy, IProgressMonitor monitor) throws CoreException {
	}

	public abstract void stop(boolean force);

	public void restart(String launchMode) throws CoreException {
	}

	protected void publishStart(IProgressMonitor monitor) throws CoreException {
	}

	protected void publishServer(int kind, IProgressMonitor monitor) throws CoreException {
	}

	protected void publishModule(int kind, int deltaKind, IModule[] module, IProgressMonitor monitor) throws CoreException {
	}

	protected void publishFinish(IProgressMonitor monitor) throws CoreException {
	}

	/**
	 * After publishStart, runs the publish tasks (a failed one ends the publish), then publishes the server and
	 * each module with its delta kind; publishEnd finishes.
	 */
	public void publish(int kind, java.util.List<IModule[]> modules, java.util.List<Integer> deltaKinds, PublishOperation[] tasks,
			IProgressMonitor monitor) throws CoreException {
		publishStart(monitor);
		MultiStatus done = performTasks(tasks, monitor);
		if (done.getSeverity() == IStatus.ERROR) {
			throw new CoreException(done);
		}
		publishServer(kind, monitor);
		for (int i = 0; i < modules.size(); i++) {
			publishModule(kind, deltaKinds.get(i), modules.get(i), monitor);
		}
	}

	/** Runs the publish tasks in their order: what each fails with is in the answer. */
	protected MultiStatus performTasks(PublishOperation[] tasks, IProgressMonitor monitor) {
		MultiStatus result = new MultiStatus(org.eclipse.wst.server.core.ServerCore.PLUGIN_ID, 0, "Publish tasks", null);
		for (PublishOperation task : tasks) {
			try {
				task.execute(monitor, null);
			} catch (CoreException e) {
				result.add(e.getStatus());
			}
		}
		return result;
	}

	public void publishEnd(IProgressMonitor monitor) throws CoreException {
		publishFinish(monitor);
	}

	/** The files of the module (the last one of the path), in their runtime layout. */
	protected IModuleResource[] getResources(IModule[] module) {
		return org.eclipse.wst.server.core.internal.ModuleResources.members(module[module.length - 1]);
	}

	public void dispose() {
	}
}
