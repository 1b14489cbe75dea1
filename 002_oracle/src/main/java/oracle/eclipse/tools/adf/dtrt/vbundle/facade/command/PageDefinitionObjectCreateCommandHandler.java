package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.CreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Command handler that creates a page definition object (page definition, binding, executable or
 * iterator binding) of a {@link PageDefinitionObjectCreatableType}: it runs the page definition's
 * {@link CreateCommand} of the same type, parent and id, and undoes or redoes it.
 */
public class PageDefinitionObjectCreateCommandHandler extends BaseContextCommandHandler<CreateObjectCommandImpl> {
	/**
	 * Only the page definition object types are created here.
	 */
	public static boolean appliesTo(final ITypedDescribable type) {
		return type instanceof PageDefinitionObjectCreatableType;
	}

	// the command doing the work, made when the execution is asserted
	private CreateCommand createCommand;

	@Override
	public void dispose() {
		if (createCommand != null) {
			createCommand.dispose();
			createCommand = null;
		}
	}

	@Override
	public void assertExecution(MultiStatus status, CreateObjectCommandImpl command) throws Exception {
		DTRTUtil.assertTrue(appliesTo(command.getType()), NLS.bind(Messages.invalidCreatableType, command.getType()));
		if (createCommand == null) {
			createCommand = new CreateCommand(command.getCommandStack());
			createCommand.setType(CreatableType.valueOf(((PageDefinitionObjectCreatableType) command.getType()).name()));
			// an object made in a folder of the page definition's bindings or executables goes
			// into the page definition itself
			createCommand.setParent(command.getParent() instanceof PageDefinition ? command.getParent() : null);
			if (command.getObjectId() != null) {
				createCommand.setObjectId(command.getObjectId());
			}
		}
		status.add(createCommand.canExecute());
	}

	@Override
	public void execute(CreateObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
		createCommand.execute(monitor);
		List<? extends IObject> created = createCommand.getAffectedObjects();
		// a page definition is made through the manager: it is the page definition of the context
		IObject object = created.isEmpty() ? DTRTvContextUtil.getPageDefinition(command.getCommandStack()) : created.get(0);
		DTRTUtil.assertTrue(object != null, NLS.bind(Messages.invalidCreateCommand, command.getType()));
		command.initializeCreatedObject(object);
	}

	@Override
	public void assertUndo(MultiStatus status, CreateObjectCommandImpl command) throws Exception {
		status.add(createCommand.canUndo());
	}

	@Override
	public void undo(CreateObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
		createCommand.undo(monitor);
	}

	@Override
	public void assertRedo(MultiStatus status, CreateObjectCommandImpl command) throws Exception {
		status.add(createCommand.canRedo());
	}

	@Override
	public void redo(CreateObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
		createCommand.redo(monitor);
	}
}
