package oracle.eclipse.tools.adf.dtrt.command;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs a command prepared by a user interface (wizard ...).
 */
public interface ICommandExecutor<C extends ICommand> {

	C getCommand();

	/**
	 * Runs the command through the delegator when there is one.
	 */
	void setDelegator(ICommandExecutorDelegator<C> delegator);

	void performFinish(IProgressMonitor monitor) throws InterruptedException, CoreException;

	void performCancel();
}
