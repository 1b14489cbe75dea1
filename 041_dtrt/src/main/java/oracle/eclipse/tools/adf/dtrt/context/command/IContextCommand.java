package oracle.eclipse.tools.adf.dtrt.context.command;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

/**
 * A command created by an executable context for its objects.
 */
public interface IContextCommand extends ICloneableCommand {

	@Override
	IOEPEExecutableContext getCommandStack();

	@Override
	IContextCommand clone();
}
