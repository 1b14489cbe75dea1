/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IServer;

/** Refreshes the servers' state: a stopped server stays stopped in this stand-in. */
public class UpdateServerJob extends Job {
	public UpdateServerJob(IServer[] servers) {
		super("Updating servers");
	}

	protected IStatus run(IProgressMonitor monitor) {
		return Status.OK_STATUS;
	}
}
