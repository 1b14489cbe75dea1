package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command running runnables for its execution, undo and redo.
 */
public interface IRunnableCommand extends IMergeableCommand {

	Runnable getExecutionRunnable();

	Runnable getUndoRunnable();

	Runnable getRedoRunnable();
}
