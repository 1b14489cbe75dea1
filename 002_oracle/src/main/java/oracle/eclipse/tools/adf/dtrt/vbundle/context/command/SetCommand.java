/*
 * Binds the shared set command to this bundle, making copies on the same command stack and
 * choosing a page-definition set handler by the property being set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.PageDefinitionObjectSetCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetCommandImpl;

public final class SetCommand extends SetCommandImpl
{
	public SetCommand(IOEPEExecutableContext commandStack)
	{
		super(commandStack);
	}

	@Override
	protected SetCommandImpl instantiate()
	{
		return new SetCommand(getCommandStack());
	}

    protected IContextCommandHandler<SetCommandImpl> createCommandHandler()
    {
        // A property that the handler's appliesTo rejects yields null, so no handler is supplied.
        return PageDefinitionObjectSetCommandHandler.appliesTo(getProperty()) ? new PageDefinitionObjectSetCommandHandler() : null;
    }

}
