/*
 * Binds the shared delete-object command to this bundle, making copies on the same command stack
 * and supplying a page-definition delete handler only for objects it accepts.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context.command;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.PageDefinitionObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.IContextCommandHandler;

public class DeleteObjectCommand extends DeleteObjectCommandImpl
{

	public DeleteObjectCommand(IOEPEExecutableContext commandStack)
	{
		super(commandStack);
	}

	protected DeleteObjectCommandImpl instantiate()
	{
		return new DeleteObjectCommand(getCommandStack());
	}

    protected IContextCommandHandler<DeleteObjectCommandImpl> createCommandHandler()
    {
        // Unlike the create command, the check is made on the object being deleted rather than on
        // a type; null means no handler.
        return PageDefinitionObjectDeleteCommandHandler.appliesTo(getObject()) ? new PageDefinitionObjectDeleteCommandHandler() : null;
    }

}
