package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command that can absorb the command executed after it, so both are undone at once.
 */
public interface IMergeableCommand extends ICommand {

	/**
	 * @return <code>true</code> if the command was merged into this one.
	 */
	boolean merge(IMergeableCommand command);
}
