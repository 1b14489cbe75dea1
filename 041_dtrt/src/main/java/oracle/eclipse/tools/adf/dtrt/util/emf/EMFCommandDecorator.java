/*
 * Adapts a design-time command to an EMF command, so an EMF command stack can run, undo and redo
 * it. Execution and redo are bracketed by the beforeExecute and afterExecute hooks, which
 * subclasses override to pass data from one to the other. Failures of the command go to the
 * exception handler, or to the log when there is none, and do not leave execute, undo or redo.
 */
package oracle.eclipse.tools.adf.dtrt.util.emf;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IExceptionHandler;

import org.eclipse.emf.common.command.AbstractCommand;

/**
 * Runs a command in an EMF command stack, so that it is undone with the other changes of the
 * model.
 */
public class EMFCommandDecorator extends AbstractCommand {

	private final ICommand command;
	/**
	 * Optional; while it is null, failures are only logged.
	 */
	private IExceptionHandler exceptionHandler;

	public EMFCommandDecorator(ICommand command) {
		super(command.getLabel());
		this.command = command;
	}

	public ICommand getCommand() {
		return this.command;
	}

	public void setExceptionHandler(IExceptionHandler exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	/**
	 * @return data given to {@link #afterExecute(Object)}.
	 */
	protected Object beforeExecute() {
		return null;
	}

	protected void afterExecute(Object beforeExecuteData) {
	}

	private void handle(Exception exception) {
		if (this.exceptionHandler != null) {
			this.exceptionHandler.handleException(exception);
		} else {
			DTRTUtil.log(exception);
		}
	}

	@Override
	protected boolean prepare() {
		// AbstractCommand caches this result after the first canExecute call, so later changes of
		// the wrapped command are not seen there.
		return DTRTUtil.isNotDisposed(this.command) && DTRTUtil.canPerformOperation(this.command.canExecute());
	}

	@Override
	public void execute() {
		Object data = beforeExecute();
		try {
			// through its own stack, so the command's context knows it is running
			this.command.getCommandStack().setExecuteCommand(this.command).execute(null);
		} catch (Exception e) {
			handle(e);
		}
		// Runs after a failure too, so each beforeExecute call of execute is matched by an
		// afterExecute call.
		afterExecute(data);
	}

	@Override
	public boolean canUndo() {
		return DTRTUtil.isNotDisposed(this.command) && DTRTUtil.canPerformOperation(this.command.canUndo());
	}

	@Override
	public void undo() {
		try {
			// Unlike execute, undo and redo call the command directly, not through its command
			// stack.
			this.command.undo(null);
		} catch (Exception e) {
			handle(e);
		}
	}

	@Override
	public void redo() {
		Object data = beforeExecute();
		try {
			this.command.redo(null);
		} catch (Exception e) {
			handle(e);
		}
		afterExecute(data);
	}

	@Override
	public void dispose() {
		// The wrapped command is disposed with this decorator, so it must not be reused once the
		// EMF stack disposes of the decorator.
		this.command.dispose();
		super.dispose();
	}
}
