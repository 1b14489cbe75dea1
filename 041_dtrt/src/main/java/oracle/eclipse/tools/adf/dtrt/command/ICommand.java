package oracle.eclipse.tools.adf.dtrt.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * An undoable change run by a command stack: it is executed once, then undone and redone in turn.
 */
public interface ICommand extends IDisposable {

	enum CommandOperation {
		EXECUTION, UNDO, REDO;

		/**
		 * @return the operation the command accepts next: execution first, then undo and redo in
		 *         turn; <code>null</code> for a missing or disposed command.
		 */
		public static CommandOperation nextOperation(ICommand command) {
			if (command == null || command.isDisposed()) {
				return null;
			}
			CommandOperation last = command.getLastOperation();
			return last == null ? EXECUTION : (last == UNDO ? REDO : UNDO);
		}
	}

	ICommandStack getCommandStack();

	/**
	 * @return the last operation performed, <code>null</code> before the execution.
	 */
	CommandOperation getLastOperation();

	String getLabel();

	/**
	 * @return the objects changed by the command.
	 */
	List<?> getAffectedObjects();

	IStatus canExecute();

	IStatus canUndo();

	IStatus canRedo();

	void execute(IProgressMonitor progressMonitor) throws Exception;

	void undo(IProgressMonitor progressMonitor) throws Exception;

	void redo(IProgressMonitor progressMonitor) throws Exception;

	boolean isDisposed();
}
