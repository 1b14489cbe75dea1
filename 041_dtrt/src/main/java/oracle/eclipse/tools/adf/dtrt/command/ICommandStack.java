package oracle.eclipse.tools.adf.dtrt.command;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Creates, runs, undoes and redoes commands. A command is first set as the command to execute,
 * then executed.
 */
public interface ICommandStack {

	/**
	 * @return a new command of the type, or <code>null</code> when the type is not supported.
	 */
	<T extends ICommand> T createCommand(Class<T> commandType);

	ICommandStack setExecuteCommand(ICommand command);

	ICommand getExecuteCommand();

	IStatus canExecute();

	IStatus canUndo();

	IStatus canRedo();

	void execute(IProgressMonitor monitor) throws InterruptedException, CoreException;

	void undo(IProgressMonitor monitor) throws InterruptedException, CoreException;

	void redo(IProgressMonitor monitor) throws InterruptedException, CoreException;
}
