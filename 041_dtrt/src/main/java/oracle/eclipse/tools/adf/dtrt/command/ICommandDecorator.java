package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command wrapping another one.
 */
public interface ICommandDecorator extends ICommand {

	ICommand getDecoratedCommand();
}
