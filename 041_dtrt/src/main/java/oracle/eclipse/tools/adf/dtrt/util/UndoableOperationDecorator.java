package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Shows a command in an operation history, so that the workbench undo and redo actions run it.
 */
public class UndoableOperationDecorator extends AbstractOperation {

	private final ICommand command;

	public UndoableOperationDecorator(ICommand command) {
		super(DTRTUtil.toNotNullString(command.getLabel()));
		this.command = command;
	}

	public ICommand getCommand() {
		return this.command;
	}

	@Override
	public boolean canExecute() {
		return DTRTUtil.isNotDisposed(this.command) && DTRTUtil.canPerformOperation(this.command.canExecute());
	}

	@Override
	public boolean canUndo() {
		return DTRTUtil.isNotDisposed(this.command) && DTRTUtil.canPerformOperation(this.command.canUndo());
	}

	@Override
	public boolean canRedo() {
		return DTRTUtil.isNotDisposed(this.command) && DTRTUtil.canPerformOperation(this.command.canRedo());
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			// through the command's stack too, so that its undo and redo below find this command there
			this.command.getCommandStack().setExecuteCommand(this.command).execute(monitor);
			return Status.OK_STATUS;
		} catch (Exception e) {
			throw new ExecutionException(e.getMessage(), e);
		}
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			// through the command's stack, which tells its listeners (the editor refreshes and marks itself dirty)
			this.command.getCommandStack().undo(monitor);
			return Status.OK_STATUS;
		} catch (Exception e) {
			throw new ExecutionException(e.getMessage(), e);
		}
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			this.command.getCommandStack().redo(monitor);
			return Status.OK_STATUS;
		} catch (Exception e) {
			throw new ExecutionException(e.getMessage(), e);
		}
	}

	@Override
	public void dispose() {
		this.command.dispose();
	}
}
