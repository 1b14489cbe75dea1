package oracle.eclipse.tools.adf.dtrt.ui.context.manager;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.UIExceptionHandler;
import oracle.eclipse.tools.adf.dtrt.util.emf.EMFCommandDecorator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * An {@link EMFCommandDecorator} ensuring the correct EMF bindings to text editor for undo/redo command processing.
 * 
 */
public class EMFDataBindingCommand extends EMFCommandDecorator {

	/**
	 * Executes the given {@link IBindCommand} on the command stack of the given {@link IStructuredModel}.
	 * 
	 * @param model
	 *            The {@link IStructuredModel} whose command stack is used, must not be <code>null</code>
	 * @param command
	 *            The {@link IBindCommand} to be executed, must not be <code>null</code>
	 */
	public static void executeDataBindCommand(IStructuredModel model, IBindCommand command) {
		// Running the command through the model's undo manager stack places it in the text
		// editor's undo/redo history.
		CommandStack emfCommandStack = model.getUndoManager().getCommandStack();
		Command emfCommand = new EMFDataBindingCommand(command);
		emfCommandStack.execute(emfCommand);
	}

	/**
	 * Creates a new {@link EMFCommandDecorator} for the given {@link IBindCommand} to enable undo/redo with correct
	 * references to the bound structured model.
	 * 
	 * @param command
	 *            The {@link IBindCommand} which is decorated by this command, must not be <code>null</code>.
	 */
	public EMFDataBindingCommand(IBindCommand command) {
		super(command);
		// Exceptions raised by the decorated command are routed to the default UI handler.
		setExceptionHandler(UIExceptionHandler.DEFAULT);
	}

	/**
	 * Gets the directly decorated {@link IBindCommand}.
	 * 
	 * @return the directly decorated {@link IBindCommand}
	 */
	@Override
	public IBindCommand getCommand() {
		return (IBindCommand)super.getCommand();
	}

	/**
	 * Evaluates and returns the current offset of {@link DTRTUIUtil#getTextEditorOffset()}.
	 * 
	 * @return the current offset
	 */
	protected Object beforeExecute() {
		// Captured before execution so afterExecute can restore the caret when the command reports
		// no changed region.
		return Integer.valueOf(DTRTUIUtil.getTextEditorOffset());
	}

	/**
	 * Updates the selection in the text editor to the changed region of {@link #getCommand()}, or to the previous offset
	 * if the command provides no changed region.
	 * 
	 * @param beforeExecuteData
	 *            The previous determined offset within editor, not <code>null</code>
	 */
	protected void afterExecute(Object beforeExecuteData) {
		int offset = ((Integer)beforeExecuteData).intValue();
		int[] afterRegion = getCommand().getChangeRegion();
		// A negative offset means no usable caret position, so the selection is then left
		// unchanged.
		if (afterRegion == null && offset >= 0) {
			// Example: with the caret at offset 42 and no change region, the selection becomes an
			// empty range at 42.
			afterRegion = new int[] {
				offset, 0
			};
		}
		if (afterRegion != null) {
			// The region is read as the start offset followed by the length.
			DTRTUIUtil.setSelectionInTextEditor(afterRegion[0], afterRegion[1]);
		}
	}

}
