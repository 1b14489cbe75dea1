/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.command;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/** An undoable change to a server working copy. */
public abstract class ServerCommand extends AbstractOperation {
	protected IServerWorkingCopy server;

	public ServerCommand(IServerWorkingCopy server, String label) {
		super(label);
		this.server = server;
	}

	public abstract void execute();
	public abstract void undo();

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		execute();
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) {
		undo();
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) { return execute(monitor, info); }
}
