/*
 * Opens a wizard for creating a data control from the selected structure source. The base handler
 * supplies an initialized context and the source. A command executor is built from that context,
 * the source is attached to its command, and a centered creation wizard is shown. The result is
 * true only when the wizard closes with OK, which tells the base handler to save the context.
 * Because the wizard must run on the UI thread, calls from any other thread are passed to the
 * display.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructure;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.view.ui.datacontrol.wizard.DataControlCreationWizard;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class CreateDataControlHandler extends DataControlCommandHandler {
	public static final String COMMAND_ID = "oracle.eclipse.tools.adf.view.ui.command.CreateDataControl"; //$NON-NLS-1$

	public CreateDataControlHandler() {
		super();
	}

	@Override
	protected boolean execute(final IDataControlContext context, final IStructure.IStructureSource source, IProgressMonitor monitor) throws Exception {
		// IMPORTANT: We need to open a wizard at the end of the (long-running) command - so if the first lines of this method get executed
		// by a thread different from the UI thread, then we need some handling to switch to the UI thread.
		if (Display.getCurrent() != null) {
			return doExecute(context, source);
		}
		// The one-element arrays let the anonymous Runnable hand its result and any exception
		// back, since it can only capture final locals.
		final boolean[] successResult = new boolean[1];
		final Exception[] failure = new Exception[1];
		final Runnable runnable = new Runnable() {
			public void run() {
				try {
					successResult[0] = doExecute(context, source);
				} catch (Exception e) {
					failure[0] = e;
				}
			}
		};
		final Display display = PlatformUI.getWorkbench().getDisplay();
		// syncExec blocks until the runnable has finished, so both arrays are filled before they
		// are read below.
		display.syncExec(runnable);
		if (failure[0] != null) {
			// The exception is rethrown on the calling thread, so callers see the same failure as
			// on the direct UI-thread path.
			throw failure[0];
		}
		return successResult[0];
	}

	private boolean doExecute(final IDataControlContext context, final IStructure.IStructureSource source) throws Exception {
		IWizardCommandExecutor<ICreateDataControlCommand> commandExecutor = (IWizardCommandExecutor<ICreateDataControlCommand>) context.createCommandExecutor(
				IWizardCommandExecutor.class, ICreateDataControlCommand.class);
		// With no executor, the result is false and the base handler saves nothing.
		if (commandExecutor != null) {
			ICreateDataControlCommand command = commandExecutor.getCommand();
			command.setStructureSource(source);
			DataControlCreationWizard wizard = new DataControlCreationWizard(commandExecutor);
			WizardDialog dialog = DTRTUIUtil.createCenteredWizardDialog(wizard);
			// Cancelling or closing the dialog returns false, so the context is not saved.
			return (dialog.open() == Window.OK);
		}
		return false;
	}
}
