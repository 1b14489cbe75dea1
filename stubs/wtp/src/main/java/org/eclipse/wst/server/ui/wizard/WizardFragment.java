/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.wizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.TaskModel;

/** A part of the new server or runtime wizard: its page, its task model, and the work it does on finish. */
public abstract class WizardFragment {
	private TaskModel taskModel;
	private boolean complete = true;

	public boolean hasComposite() { return false; }
	public Composite createComposite(Composite parent, IWizardHandle handle) { return null; }
	public void setTaskModel(TaskModel model) { taskModel = model; }
	protected TaskModel getTaskModel() { return taskModel; }
	public void enter() {
	}
	public void exit() {
	}
	public void performFinish(IProgressMonitor monitor) throws CoreException {
	}
	public void performCancel(IProgressMonitor monitor) throws CoreException {
	}
	public boolean isComplete() { return complete; }
	protected void setComplete(boolean complete) { this.complete = complete; }
}
