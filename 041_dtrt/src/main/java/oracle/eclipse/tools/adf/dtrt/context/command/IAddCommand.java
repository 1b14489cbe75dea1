package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Adds an element to a many-valued property of an object.
 */
public interface IAddCommand extends IObjectPropertyCommand {
}
