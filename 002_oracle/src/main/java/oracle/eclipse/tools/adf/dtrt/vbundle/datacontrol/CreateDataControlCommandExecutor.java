/*
 * Specializes the generic command executor for data-control creation commands, passing the command
 * stack and command type to the base class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandExecutor;

/**
 * Data control creation command executor.
 */
public class CreateDataControlCommandExecutor extends CommandExecutor<ICreateDataControlCommand> {

	public CreateDataControlCommandExecutor(ICommandStack commandStack) {
		// The class literal supplies at runtime the command type that the erased generic parameter
		// cannot.
		super(commandStack, ICreateDataControlCommand.class);
	}

}
