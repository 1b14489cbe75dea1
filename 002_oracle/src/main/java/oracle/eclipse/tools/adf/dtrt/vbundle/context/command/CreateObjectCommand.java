/*
 * Binds the shared create-object command to this bundle: copies are made on the same command
 * stack, and a page-definition create handler is supplied only for types that handler accepts.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.PageDefinitionObjectCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;

public final class CreateObjectCommand extends CreateObjectCommandImpl
{

	public CreateObjectCommand(IOEPEExecutableContext commandStack)
	{
		super(commandStack);
	}

	protected CreateObjectCommandImpl instantiate()
	{
		return new CreateObjectCommand(getCommandStack());
	}

	protected IContextCommandHandler<CreateObjectCommandImpl> createCommandHandler()
	{
		// Returns null when appliesTo rejects the type being created, so no handler is supplied
		// for it.
		return PageDefinitionObjectCreateCommandHandler.appliesTo(getType()) ? new PageDefinitionObjectCreateCommandHandler() : null;
	}

}
