package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Removes an element from a many-valued property of an object.
 */
public interface IRemoveCommand extends IObjectPropertyCommand {
}
