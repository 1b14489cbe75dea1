/*
 * Holds localized texts about performing commands and builds the messages that name an operation
 * and a command. The static block fills the public fields from the message bundle when the class
 * loads, before any builder method can use them. Each public builder picks the operation word and
 * the command's label, then binds them into its template.
 */
package oracle.eclipse.tools.adf.dtrt.command;

import org.eclipse.osgi.util.NLS;

/**
 * Texts about commands.
 */
public final class CommandMessages extends NLS {

	private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.command.messages"; //$NON-NLS-1$

	public static String noCommandForOperation;
	public static String canPerformOperation;
	public static String cannotPerformOperation;
	public static String operationError;
	public static String execution;
	public static String undo;
	public static String redo;

	static {
		// Fills each public static String field from the bundle entry of the same name, once when
		// the class loads.
		NLS.initializeMessages(BUNDLE_NAME, CommandMessages.class);
	}

	private CommandMessages() {
	}

	/**
	 * Anything other than UNDO or REDO, including EXECUTION and null, gives the execution text.
	 */
	private static String toText(ICommand.CommandOperation operation) {
		return operation == ICommand.CommandOperation.UNDO ? undo
				: (operation == ICommand.CommandOperation.REDO ? redo : execution);
	}

	private static String toLabel(ICommand command) {
		String label = command != null ? command.getLabel() : null;
		// Without a label the command's toString is used, and a null command gives the text null.
		return label != null ? label : String.valueOf(command);
	}

	public static String getCanPerformOperationMessage(ICommand command, ICommand.CommandOperation operation) {
		// The operation text goes into the first slot of the template and the command label into
		// the second.
		return NLS.bind(canPerformOperation, toText(operation), toLabel(command));
	}

	public static String getCannotPerformOperationMessage(ICommand command, ICommand.CommandOperation operation) {
		return NLS.bind(cannotPerformOperation, toText(operation), toLabel(command));
	}

	public static String getOperationErrorMessage(ICommand command, ICommand.CommandOperation operation) {
		return NLS.bind(operationError, toText(operation), toLabel(command));
	}
}
