package oracle.eclipse.tools.adf.dtrt.command;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs a command in place of its command stack.
 */
public interface ICommandExecutorDelegator<C extends ICommand> {

	void execute(C command, IProgressMonitor monitor) throws InterruptedException, Exception;
}
