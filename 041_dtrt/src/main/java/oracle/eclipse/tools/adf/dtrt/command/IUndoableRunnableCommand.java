package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command running a runnable whose changes are recorded, so that they can be undone.
 */
public interface IUndoableRunnableCommand extends ICommand {

	IUndoableRunnableCommand setRunnable(String label, Runnable runnable);
}
