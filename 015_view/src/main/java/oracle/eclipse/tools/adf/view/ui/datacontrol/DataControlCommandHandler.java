package oracle.eclipse.tools.adf.view.ui.datacontrol;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructure;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Base for data control commands: resolves the single selected structure source, builds a context,
 * runs execute, saves on true and always disposes the context.
 */
abstract class DataControlCommandHandler extends AbstractHandler {
	private static final String VARIABLE_KEY_SELECTION = "selection"; //$NON-NLS-1$

	public DataControlCommandHandler() {
		super();
	}

	/**
	 * {@inheritDoc}
	 */
	public final Object execute(ExecutionEvent event) throws ExecutionException {
		try {
			doExecute(event);
			return null;
		} catch (Exception e) {
			// Every failure reaches the command framework as an ExecutionException, kept as it is
			// or wrapped.
			throw DataControlUtil.toCommandExecutionException(e);
		}
	}

	private void doExecute(ExecutionEvent event) throws Exception {
		Object variable = HandlerUtil.getVariableChecked(event, VARIABLE_KEY_SELECTION);
		IStructure.IStructureSource source = DataControlUtil.getSource(variable);
		if (source != null) {
			IDataControlContext context = DataControlUtil.createInitializedContext(source);
			if (context != null) {
				try {
					// A null monitor is passed, so subclasses must accept one.
					if (execute(context, source, null)) {
						context.save(null);
					}
				} finally {
					// Disposed even when execute or save throws.
					context.dispose();
				}
				return;
			}
		}
		// Reached when the selection gives no source or no initialized context.
		throw new IllegalStateException(Messages.unknownSelection);
	}

	/**
	 * @param context
	 *            context - never {@code null}
	 * @param source
	 *            source - never {@code null}
	 * @param monitor
	 *            progress monitor - might be {@code null}
	 * @return {@code true} if the command execution made changes that has to be saved
	 * @throws Exception
	 */
	protected abstract boolean execute(IDataControlContext context, IStructure.IStructureSource source, IProgressMonitor monitor) throws Exception;
}
