package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Updates a data control.
 */
public interface IUpdateDataControlCommand extends IContextCommand {
}
