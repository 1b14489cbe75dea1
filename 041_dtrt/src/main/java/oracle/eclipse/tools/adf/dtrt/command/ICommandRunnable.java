package oracle.eclipse.tools.adf.dtrt.command;

import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

/**
 * A runnable of a command that can be merged with the runnable of a later command.
 */
public interface ICommandRunnable extends Runnable, IDisposable {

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
