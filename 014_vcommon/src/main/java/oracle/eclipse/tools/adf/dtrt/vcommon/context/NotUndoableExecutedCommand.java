/*
 * Wraps a command that has already run as a finished step tied to a command stack. It reports
 * EXECUTION as its last operation and no affected objects. Its can-checks return error statuses,
 * while execute, undo and redo throw UnsupportedOperationException. Whether it is disposed is
 * tracked only through the command stack reference.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandDecorator;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * {@link IContextCommand} that wraps a {@link ICommand} that has been executed. It also decorates the one it wraps,
 * and cannot be executed, undone or redone.
 */
final class NotUndoableExecutedCommand implements IContextCommand, ICommandDecorator {
	private IOEPEExecutableContext commandStack;
	private ICommand decoratedCommand;

	public NotUndoableExecutedCommand(IOEPEExecutableContext commandStack, ICommand command) {
		// The stack must be non-null, because isDisposed treats a null stack as disposed.
		assert commandStack != null;

		this.commandStack = commandStack;
		decoratedCommand = command;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#dispose()
	 */
	@Override
	public void dispose() {
		// Clearing commandStack is what makes isDisposed report true; the wrapped command is only
		// released here, not disposed.
		commandStack = null;
		decoratedCommand = null;
	}

	@Override
	public boolean isDisposed() {
		if(commandStack == null)
			return true;

		return false;
	}

	@Override
	public IOEPEExecutableContext getCommandStack() {
		return commandStack;
	}

	public ICommand getDecoratedCommand() {
		return decoratedCommand;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getLabel()
	 */
	@Override
	public String getLabel() {
		return Messages.noOperation;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getLastOperation()
	 */
	@Override
	public CommandOperation getLastOperation() {
		// Fixed at EXECUTION whatever the wrapped command's state, since the wrapper only ever
		// stands for a completed run.
		return CommandOperation.EXECUTION;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getAffectedObjects()
	 */
	@Override
	public List<? extends IObject> getAffectedObjects() {
		return Collections.emptyList();
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#canExecute()
	 */
	@Override
	public IStatus canExecute() {
		// Each can-check answers with an error status instead of throwing, so a caller that asks
		// first sees the refusal before reaching execute, undo or redo, which throw.
		return DTRTUtil.createErrorStatus(Messages.cannotExecute);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#canUndo()
	 */
	@Override
	public IStatus canUndo() {
		return DTRTUtil.createErrorStatus(Messages.cannotUndo);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#canRedo()
	 */
	@Override
	public IStatus canRedo() {
		return DTRTUtil.createErrorStatus(Messages.cannotRedo);
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void execute(IProgressMonitor monitor) throws Exception {
		throw new UnsupportedOperationException();
	}


	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#undo(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void undo(IProgressMonitor monitor) throws Exception {
		throw new UnsupportedOperationException();
	}


	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#redo(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void redo(IProgressMonitor monitor) throws Exception {
		throw new UnsupportedOperationException();
	}

	@Override
	public NotUndoableExecutedCommand clone() {
		// Call this before dispose: the copy takes the same stack and wrapped command, and the
		// constructor asserts that the stack is non-null.
		return new NotUndoableExecutedCommand(getCommandStack(), getDecoratedCommand());
	}
}
