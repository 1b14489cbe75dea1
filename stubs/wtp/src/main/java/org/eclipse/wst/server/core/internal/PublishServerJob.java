/* Stand-in for the Web Tools Platform server framework: only what the callers use. */
package org.eclipse.wst.server.core.internal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IServer;

public class PublishServerJob extends Job {
	private final IServer server;
	private final int kind;

	/**
	 * check is ignored here; WTP's job skips a publish that isn't needed.
	 */
	public PublishServerJob(IServer server, int kind, boolean check) {
		super("Publishing to " + server.getName());
		this.server = server;
		this.kind = kind;
	}

	public PublishServerJob(IServer server) {
		this(server, IServer.PUBLISH_INCREMENTAL, true);
	}

	protected IStatus run(IProgressMonitor monitor) {
		return server.publish(kind, monitor);
	}
}
