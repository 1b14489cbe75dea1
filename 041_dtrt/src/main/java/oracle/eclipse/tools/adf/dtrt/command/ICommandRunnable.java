package oracle.eclipse.tools.adf.dtrt.command;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

/**
 * A runnable of a command that can be merged with the runnable of a later command.
 */
public interface ICommandRunnable extends Runnable, IDisposable {

	boolean isDisposed();

	/**
	 * @return <code>true</code> if the runnable was merged into this one.
	 */
	boolean merge(ICommandRunnable runnable);
}
