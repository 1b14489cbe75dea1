package oracle.eclipse.tools.adf.dtrt.context.command;

/**
 * Updates the data controls of a structure after its source changed.
 */
public interface IUpdateStructureCommand extends IStructureCommand {
}
