/*
 * Runs the update-structure command on the selected source without any dialog. The context creates
 * the command, which is given the source and executed through the context with the passed monitor.
 * It returns true so the base handler saves, or false when no command is offered.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol;

import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructure;

import org.eclipse.core.runtime.IProgressMonitor;

public class UpdateStructureHandler extends DataControlCommandHandler {
	public UpdateStructureHandler() {
		super();
	}

	@Override
	protected boolean execute(IDataControlContext context, IStructure.IStructureSource source, IProgressMonitor monitor) throws Exception {
		IUpdateStructureCommand command = context.createCommand(IUpdateStructureCommand.class);
		if (command != null) {
			command.setStructureSource(source);
			context.setExecuteCommand(command).execute(monitor);
			return true;
		}
		return false;
	}
}
