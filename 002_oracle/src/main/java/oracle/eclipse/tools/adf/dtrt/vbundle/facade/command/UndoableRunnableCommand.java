/*
 * Runs a runnable as a command whose model changes the DTRT manager records as a change summary,
 * so they can be undone and redone. doExecute starts recording, runs the execution runnable, and
 * ends recording. If a change touched the context's ADF page definition, it refreshes the page
 * definition facade. When the manager can apply the summary, one CommandRunnable becomes both the
 * undo and the redo runnable. Each run applies the stored summary and keeps the summary returned
 * for the next step. The summary field is the shared state that assertUndo and assertRedo require
 * to be present and applicable.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IChangeSummary;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.RunnableCommandImpl;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;

public class UndoableRunnableCommand extends RunnableCommandImpl implements IUndoableRunnableCommand {

	/**
	 * Summary for the next undo or redo. It is null before execution, after dispose, and after a
	 * run whose result cannot be applied again.
	 */
	private IChangeSummary summary;
	/**
	 * Snapshot of the affected objects taken after execution, returned by every run that is not an
	 * undo.
	 */
	private List<Object> executionAffectedObjects;
	/**
	 * When set, an InterruptedException during execution is undone first and then rethrown.
	 */
	private boolean undoInterruptedExecution;

	/**
	 * Applies the recorded change summary; used as both the undo and the redo runnable.
	 */
	private class CommandRunnable implements ICommandRunnable {

		/**
		 * Never merges with another runnable, so each command keeps its own summary.
		 */
		public boolean merge(final ICommandRunnable commandRunnable) {
			return false;
		}

		public void dispose() {
		}
		
		public boolean isDisposed() {
			return false;
		}

		/**
		 * Left empty because the work happens in the three-argument run.
		 */
		@Override
		public void run() {
		}

		public List<?> run(final ICommandStack commandStack, final ICommand.CommandOperation operation,
					final IProgressMonitor monitor)
					throws Exception {
			
			// take the summary; it is stored again below only if the applied result can be applied back
			IChangeSummary localSummary = summary;
			summary = null;

			// Computed before anything is applied; it decides the result, which is null for an
			// undo and the affected objects otherwise.
			ICommand.CommandOperation nextOperation = ICommand.CommandOperation.nextOperation(UndoableRunnableCommand.this);

			IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
			// Looked up before applying, and looked up again after apply when this first lookup
			// finds nothing.
			Collection<Pair<IBaseObject, Object>> objectAndElement = getObjectAndElement(getCommandStack(), manager);

			// The summary that apply returns is what the next undo or redo will apply.
			localSummary = manager.apply(localSummary);
			if (objectAndElement.isEmpty()) {
				objectAndElement = getObjectAndElement(getCommandStack(), manager);
			}
			if (localSummary != null) {
				notifyPropertyChange(localSummary, objectAndElement);
			}
			if (localSummary != null && manager.canApply(localSummary)) {
				summary = localSummary;
			}

			assert nextOperation != null;
			return nextOperation == ICommand.CommandOperation.UNDO ? null : executionAffectedObjects;
		}
	}

	/**
	 * Default constructor accepting the context for this command.
	 * 
	 * @param commandStack
	 *            the command stack associated with this command
	 */
	public UndoableRunnableCommand(final IOEPEExecutableContext commandStack) {
		super(commandStack);
	}

	/**
	 * The subclass checks run first, since they may set the execution runnable.
	 */
	@Override
	protected void assertExecution(final MultiStatus status) throws Exception {
		// The subclass hook runs first so that it can still set the execution runnable before the
		// superclass checks it.
		assertExecution();
		super.assertExecution(status);
	}

	protected void assertExecution() throws Exception {
	}


	@Override
	public void dispose() {
		// Clears the list before dropping it, and drops the summary so that undo and redo
		// assertions fail afterwards.
		if (executionAffectedObjects != null) {
			executionAffectedObjects.clear();
			executionAffectedObjects = null;
		}
		summary = null;
		super.dispose();
	}

	@Override
	public IOEPEExecutableContext getCommandStack() {
		return (IOEPEExecutableContext) super.getCommandStack();
	}

	private IChangeSummary getSummary() {
		return summary;
	}

	@Override
	public IUndoableRunnableCommand setRunnable(final String label, final Runnable runnable) {
		setExecutionRunnable(label, runnable);
		return this;
	}

	
	public void setUndoInterruptedExecution(final boolean undoInterruptedExecution) {
		this.undoInterruptedExecution = undoInterruptedExecution;
	}

	public boolean isUndoInterruptedExecution() {
		return undoInterruptedExecution;
	}

	@Override
	protected void doExecute(final IProgressMonitor monitor) throws Exception {
		// Four work units: three for the runnable and one for ending recording.
		ProgressMonitorUtil.beginTask(monitor, 4);
		IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
		// collected before recording starts
		Collection<Pair<IBaseObject, Object>> objectAndElement = getObjectAndElement(getCommandStack(), manager);
		InterruptedException interruptedException = null;
		IChangeSummary localSummary;
		manager.beginRecording();
		try {
			super.doExecute(ProgressMonitorUtil.submon(monitor, 3));
			// Ending the recording yields the summary of every model change the runnable made.
			localSummary = manager.endRecording(ProgressMonitorUtil.submon(monitor, 1));
		} catch (InterruptedException ie) {
			// If the interrupted execution is not to be undone, rethrow immediately
			if (!isUndoInterruptedExecution()) {
				throw ie;
			} else {
				// Remember this exception, so it can be thrown later when undo has been completed.
				interruptedException = ie;
			}
			
			// Recording is still closed so that the partial changes are captured and can be undone
			// below.
			localSummary = manager.endRecording(new NullProgressMonitor());
		} finally {
			// Runs on every exit, including the rethrow and other exceptions where endRecording
			// was never reached.
			manager.abortRecording();
		}
		// Copied so that later changes to the superclass's collection do not alter what redo
		// returns.
		executionAffectedObjects = new ArrayList<Object>(getAffectedObjects());

		if (localSummary != null) {
			if (objectAndElement.isEmpty()) {
				objectAndElement = getObjectAndElement(getCommandStack(), manager);
			}
			notifyPropertyChange(localSummary, objectAndElement);

			// Undo and redo runnables are installed here only for a summary the manager can apply.
			if (manager.canApply(localSummary)) {
				summary = localSummary;
				setUndoRunnable(new CommandRunnable());
				setRedoRunnable(getUndoRunnable());
			}
		}

		// Undoes the partial changes through the runnable just installed, then surfaces the
		// original interruption.
		if (interruptedException != null) {
			// Undo the interrupted execution, then rethrow.
			doUndo(new NullProgressMonitor());
			throw interruptedException;
		} 
	}
	
	/**
	 * @return the page definition facade paired with its ADF page definition, or an empty collection
	 */
	@SuppressWarnings("unchecked")
	private Collection<Pair<IBaseObject, Object>> getObjectAndElement(final IOEPEExecutableContext canvas, IDTRTManager manager) {
		// Returns one pair of the page definition facade and its ADF PageDefinition, or an empty
		// list when the context has no page definition or the facade wraps null.
		IBaseObject pageDefinition = (IBaseObject) DTRTvContextUtil.getPageDefinition(canvas);
		
		if (pageDefinition != null) {
			PageDefinition page = (PageDefinition) pageDefinition.getDecoratedObject();
			if (page != null) {
				return Collections.singleton(new Pair<IBaseObject, Object>(pageDefinition, page));
			}
		}
		
		return Collections.EMPTY_LIST;
	}



	/**
	 * For each pair, the first change whose element equals the pair's ADF object refreshes all of
	 * the facade's cached properties. The break limits this to one refresh per pair: three changes
	 * with two matches give a single handlePropertyChange call.
	 */
	private void notifyPropertyChange(final IChangeSummary localSummary, Collection<Pair<IBaseObject, Object>> objectAndElement) {

		final IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
		
		for (final Pair<IBaseObject, ?> pair : objectAndElement) {
			for (IElementChange elementChange : localSummary.getChanges()) {
				if(manager.areEqualElements(manager.getElement(elementChange), pair.getSecond())) {
					pair.getFirst().handlePropertyChange(IBaseObject.CachedProperty.values());
					break;
				}
			}
		}
	}	

	@Override
	protected void assertUndo(MultiStatus status) throws Exception {
		super.assertUndo(status);
		// Undo requires a stored summary that the manager can still apply, and redo checks the
		// same.
		DTRTUtil.assertTrue(summary != null, Messages.changeSummaryUnavailableToUndo);
		DTRTUtil.assertTrue(DTRTvContextUtil.getManager(getCommandStack()).canApply(getSummary()), 
				Messages.changeSummaryCannotBeApplied);
	}

	@Override
	protected void assertRedo(MultiStatus status) throws Exception {
		super.assertRedo(status);
		DTRTUtil.assertTrue(summary != null, Messages.changeSummaryUnavailableToRedo);
		DTRTUtil.assertTrue(DTRTvContextUtil.getManager(getCommandStack()).canApply(getSummary()), 
				Messages.changeSummaryCannotBeApplied);
	}
}
