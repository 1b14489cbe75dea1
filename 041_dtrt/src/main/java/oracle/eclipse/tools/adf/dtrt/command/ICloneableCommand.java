package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command that can be copied before its execution (to edit the copy in a dialog ...).
 */
public interface ICloneableCommand extends ICommand, Cloneable {

	ICloneableCommand clone();
}
