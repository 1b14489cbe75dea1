package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;

/**
 * A command working on the structure read from a source.
 */
public interface IStructureCommand extends IContextCommand {

	IStructureCommand setStructureSource(IStructure.IStructureSource source);

	IStructure.IStructureSource getStructureSource();
}
