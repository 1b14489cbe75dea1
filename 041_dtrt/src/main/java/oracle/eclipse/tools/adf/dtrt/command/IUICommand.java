package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command that interacts with the user while it runs, so it must run in the user interface
 * thread.
 */
public interface IUICommand extends ICommand {
}
