/*
 * Narrows a structure command to creating a data control, with its stack typed as the data control
 * context.
 */
package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Creates a data control of a type from a structure source.
 */
public interface ICreateDataControlCommand extends IStructureCommand {

	@Override
	IDataControlContext getCommandStack();

	/**
	 * Overloads the inherited setStructureSource to take the data control id as well, which
	 * getDataControlId then reads back.
	 */
	ICreateDataControlCommand setStructureSource(IStructure.IStructureSource source, String dataControlId);

	ICreateDataControlCommand setDataControlType(IDescribable type);

	IDescribable getDataControlType();

	String getDataControlId();
}
