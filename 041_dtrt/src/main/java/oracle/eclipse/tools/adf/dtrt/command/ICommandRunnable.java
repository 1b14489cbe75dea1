package oracle.eclipse.tools.adf.dtrt.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A runnable of a command that can be merged with the runnable of a later command.
 */
public interface ICommandRunnable extends Runnable, IDisposable {

	/**
	 * The runnable's work for the operation of the command on the stack.
	 * 
	 * @return the objects affected, or <code>null</code>.
	 */
	List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor) throws Exception;

	/**
	 * Nothing is held by default.
	 */
	@Override
	default void dispose() {
	}

	default boolean isDisposed() {
		return false;
	}

	/**
	 * @return <code>true</code> if the runnable was merged into this one; none is by default.
	 */
	default boolean merge(ICommandRunnable runnable) {
		return false;
	}
}
