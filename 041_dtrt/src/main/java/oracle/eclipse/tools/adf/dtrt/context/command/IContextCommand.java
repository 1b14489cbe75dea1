package oracle.eclipse.tools.adf.dtrt.context.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICloneableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * A command created by an executable context for its objects.
 */
public interface IContextCommand extends ICloneableCommand {

	@Override
	IOEPEExecutableContext getCommandStack();

	@Override
	IContextCommand clone();

	@Override
	List<? extends IObject> getAffectedObjects();
}
