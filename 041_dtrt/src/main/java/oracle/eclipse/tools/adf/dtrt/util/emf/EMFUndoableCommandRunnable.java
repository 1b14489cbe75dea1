package oracle.eclipse.tools.adf.dtrt.util.emf;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

/**
 * Runs a change of an EMF model while recording it, so that it can be reversed (each reverse
 * undoes or redoes it in turn).
 */
public class EMFUndoableCommandRunnable {

	private Notifier target;
	private Runnable change;
	private ChangeDescription changeDescription;

	/**
	 * @param target
	 *            the model changed (an object, a resource or a resource set).
	 * @param change
	 *            the change.
	 */
	public EMFUndoableCommandRunnable(Notifier target, Runnable change) {
		this.target = target;
		this.change = change;
	}

	/**
	 * Runs the change once, recording it.
	 */
	public void run(IOEPEExecutableContext context, ICommand.CommandOperation operation, IProgressMonitor monitor) {
		if (this.changeDescription != null) {
			throw new IllegalStateException("The change was run already"); //$NON-NLS-1$
		}
		ChangeRecorder recorder = new ChangeRecorder();
		recorder.beginRecording(java.util.Collections.singleton(this.target));
		try {
			this.change.run();
		} finally {
			this.changeDescription = recorder.endRecording();
			recorder.dispose();
		}
	}

	/**
	 * Reverses the change (undo), then the reversal (redo) ...
	 */
	public void reverse() {
		if (this.changeDescription == null) {
			throw new IllegalStateException("The change was not run"); //$NON-NLS-1$
		}
		this.changeDescription.applyAndReverse();
	}

	public void dispose() {
		this.target = null;
		this.change = null;
		this.changeDescription = null;
	}
}
