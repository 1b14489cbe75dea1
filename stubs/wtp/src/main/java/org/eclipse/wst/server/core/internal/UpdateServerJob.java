/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IServer;

/** Refreshes the servers' state: the behaviour delegate of each server whose state is unknown is loaded, to set it. */
public class UpdateServerJob extends Job {
	private final IServer[] servers;

	public UpdateServerJob(IServer[] servers) {
		super("Updating servers");
		this.servers = servers;
	}

	protected IStatus run(IProgressMonitor monitor) {
		for (IServer s : servers) {
			if (s.getServerState() == IServer.STATE_UNKNOWN && s instanceof Server) {
				((Server) s).getBehaviourDelegate(monitor);
			}
		}
		return Status.OK_STATUS;
	}
}
