/*
 * A command whose execute, undo and redo steps are three caller-supplied Runnables plus a label.
 * Plain Runnables are just run. An ICommandRunnable instead receives the command stack, the
 * operation and the monitor, and the list it returns becomes the command's affected objects, which
 * are rebuilt on each run. Undo and redo wrap their runnable in overridable before and after
 * hooks, splitting progress into 1, 3 and 1 units of five. Merging is handed to the execution
 * runnable only when both commands are exactly this class and each uses a single ICommandRunnable
 * for all three operations. Dispose disposes the runnables that support it and drops every
 * reference.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.command.IMergeableCommand;
import oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * <code>IRunnableCommand</code> implementation.
 */
public class RunnableCommandImpl extends CommandImpl implements IRunnableCommand {

    /** Command label. */
    private String label;

    /** Affected objects. */
    private ObjectList<Object> affectedObjects;

    /** Execution runnable. */
    private Runnable executionRunnable;

    /** Undo runnable. */
    private Runnable undoRunnable;

    /** Redo runnable. */
    private Runnable redoRunnable;

    /**
     * Creates a new <code>IRunnable</code> command,
     * @param commandStack <code>ICommandStack</code> that owns this command.
     */
    public RunnableCommandImpl(ICommandStack commandStack) {
        super(commandStack);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#dispose()
     */
    @Override
    public void dispose() {
        // The list is emptied before the reference is dropped.
        if (affectedObjects != null) {
            affectedObjects.clear();
            affectedObjects = null;
        }
        // Only ICommandRunnable instances are disposed; plain Runnables are just dropped. A
        // runnable shared by several slots gets one dispose call per slot it fills.
        if (executionRunnable instanceof ICommandRunnable) {
            ((ICommandRunnable) executionRunnable).dispose();
        }
        executionRunnable = null;
        if (undoRunnable instanceof ICommandRunnable) {
            ((ICommandRunnable) undoRunnable).dispose();
        }
        undoRunnable = null;
        if (redoRunnable instanceof ICommandRunnable) {
            ((ICommandRunnable) redoRunnable).dispose();
        }
        redoRunnable = null;
        label = null;
        super.dispose();
    }

    /**
     * Checks if all of the given command's runnables extend ICommandRunnable.
     * @param command Command to be checked.
     * @return <code>true</code> if all of command's runnables extend ICommandRunnable, <code>false</code> otherwise.
     */
    private boolean allCommandRunnables(IRunnableCommand command) {
        // All three runnables must be ICommandRunnable instances; a null command, or any null or
        // plain runnable, gives false.
        if (command != null && command.getExecutionRunnable() instanceof ICommandRunnable
                && command.getUndoRunnable() instanceof ICommandRunnable
                && command.getRedoRunnable() instanceof ICommandRunnable) {
            return true;
        }
        return false;
    }

    /**
     * Checks if all of the given command's runnables references are the same.
     * @param command Command to be checked.
     * @return <code>true</code> if all of command's runnables references are the same, <code>false</code> otherwise.
     */
    private boolean sameRunnables(IRunnableCommand command) {
        // Compares references, not equals: this is true when one object fills all three slots.
        if (command != null && command.getExecutionRunnable() == command.getUndoRunnable()
                && command.getExecutionRunnable() == command.getRedoRunnable()) {
            return true;
        }
        return false;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IMergeableCommand#merge(oracle.eclipse.tools.adf.dtrt.command.IMergeableCommand)
     */
    public final boolean merge(IMergeableCommand command) {
        // The exact class comparison means subclasses never merge through this method, on either
        // side.
        if (command != null && command.getClass() == RunnableCommandImpl.class && this.getClass() == RunnableCommandImpl.class) {
            if (DTRTUtil.basicCanMerge(this, command)) {
                // The cast cannot fail, because the class check above proved the command is a
                // RunnableCommandImpl.
                IRunnableCommand runnableCommand = (IRunnableCommand) command;
                if (allCommandRunnables(this) && allCommandRunnables(runnableCommand)) {
                    // Only when both commands use one ICommandRunnable for execute, undo and redo
                    // does that runnable's own merge decide the result. This command's label and
                    // fields are not changed here.
                    if (sameRunnables(this) && sameRunnables(runnableCommand)) {
                        return ((ICommandRunnable) getExecutionRunnable()).merge((ICommandRunnable) runnableCommand
                                .getExecutionRunnable());
                    }
                }
            }
        }
        // Any condition that does not hold leaves the commands unmerged.
        return false;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getLabel()
     */
    public String getLabel() {
        // Null until setExecutionRunnable is called.
        return label;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#getAffectedObjects()
     */
    public List<?> getAffectedObjects() {
        // The list is created empty on first request so callers never get null. The returned view
        // cannot be modified.
        if (affectedObjects == null) {
            affectedObjects = new ObjectList<Object>(0);
        }
        return affectedObjects.getUnmodifiableView();
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand#setExecutionRunnable(java.lang.String,Runnable)
     */
    public RunnableCommandImpl setExecutionRunnable(String label, Runnable runnable) throws IllegalStateException {
        // Setup is refused once the command has executed.
        checkExecuted();
        // The label is required, but the runnable may be null here; assertExecution rejects a null
        // runnable when the command runs.
        if (label == null) {
            throw new IllegalArgumentException(Messages.labelCannotBeNull);
        }
        this.label = label;
        this.executionRunnable = runnable;
        return this;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand#getExecutionRunnable()
     */
    public Runnable getExecutionRunnable() {
        return executionRunnable;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand#setUndoRunnable(Runnable)
     */
    public RunnableCommandImpl setUndoRunnable(Runnable runnable) throws IllegalStateException {
        checkExecuted();
        // A null undo runnable is accepted here and rejected by assertUndo when undo is attempted.
        this.undoRunnable = runnable;
        return this;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand#getUndoRunnable()
     */
    public Runnable getUndoRunnable() {
        return undoRunnable;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand#setRedoRunnable(Runnable)
     */
    public RunnableCommandImpl setRedoRunnable(Runnable runnable) throws IllegalStateException {
        checkExecuted();
        // A null redo runnable is accepted here and rejected by assertRedo when redo is attempted.
        this.redoRunnable = runnable;
        return this;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand#getRedoRunnable()
     */
    public Runnable getRedoRunnable() {
        return redoRunnable;
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#assertExecution(org.eclipse.core.runtime.MultiStatus)
     */
    @Override
    protected void assertExecution(MultiStatus multiStatus) throws Exception {
        // Execution needs a runnable, and an ICommandRunnable must also not be disposed; plain
        // Runnables have no disposed state to check.
        DTRTUtil.assertTrue(getExecutionRunnable() != null, Messages.executionRunnableMustBeSet);
        if (getExecutionRunnable() instanceof ICommandRunnable) {
            DTRTUtil.assertTrue(!((ICommandRunnable) getExecutionRunnable()).isDisposed(), Messages.executionRunnableCannotBeDisposed);
        }
    }

    /**
     * Executes the execution runnable.
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected void doExecute(IProgressMonitor monitor) throws Exception {
        // Unlike undo and redo, execution runs the runnable with no hooks around it and passes the
        // whole monitor on.
        run(getExecutionRunnable(), ICommand.CommandOperation.EXECUTION, monitor);
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#assertUndo(org.eclipse.core.runtime.MultiStatus)
     */
    @Override
    protected void assertUndo(MultiStatus multiStatus) throws Exception {
        // The same rule as for execution, applied to the undo runnable.
        DTRTUtil.assertTrue(getUndoRunnable() != null, Messages.undoRunnableMustBeSet);
        if (getUndoRunnable() instanceof ICommandRunnable) {
            DTRTUtil.assertTrue(!((ICommandRunnable) getUndoRunnable()).isDisposed(), Messages.undoRunnableCannotBeDisposed);
        }
    }

    /**
     * Executes the undo runnable.
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#doUndo(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected final void doUndo(IProgressMonitor monitor) throws Exception {
        // Five units: 1 for beforeUndo, 3 for the runnable, 1 for afterUndo.
        ProgressMonitorUtil.beginTask(monitor, 5);
        // The hook runs first; if it throws, neither the runnable nor afterUndo runs.
        beforeUndo(ProgressMonitorUtil.submon(monitor, 1));
        run(getUndoRunnable(), ICommand.CommandOperation.UNDO, ProgressMonitorUtil.submon(monitor, 3));
        afterUndo(ProgressMonitorUtil.submon(monitor, 1));
    }

    /*
     * @see oracle.eclipse.tools.adf.dtrt.vcommon.command.CommandImpl#assertRedo(org.eclipse.core.runtime.MultiStatus)
     */
    @Override
    protected void assertRedo(MultiStatus multiStatus) throws Exception {
        // The same rule as for execution, applied to the redo runnable.
        DTRTUtil.assertTrue(getRedoRunnable() != null, Messages.redoRunnableMustBeSet);
        if (getRedoRunnable() instanceof ICommandRunnable) {
            DTRTUtil.assertTrue(!((ICommandRunnable) getRedoRunnable()).isDisposed(), Messages.redoRunnableCannotBeDisposed);
        }
    }

    /**
     * Executes the redo runnable.
     * @see oracle.eclipse.tools.adf.dtrt.command.ICommand#doRedo(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected final void doRedo(IProgressMonitor monitor) throws Exception {
        // The same 1, 3, 1 split as undo, with the redo hooks.
        ProgressMonitorUtil.beginTask(monitor, 5);
        beforeRedo(ProgressMonitorUtil.submon(monitor, 1));
        run(getRedoRunnable(), ICommand.CommandOperation.REDO, ProgressMonitorUtil.submon(monitor, 3));
        afterRedo(ProgressMonitorUtil.submon(monitor, 1));
    }

    /**
     * Runs a given runnable.
     * @param runnable Runnable.
     * @param commandOperation Operation to be executed by this command.
     * @param monitor Progress monitor.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void run(Runnable runnable, ICommand.CommandOperation commandOperation, IProgressMonitor monitor) throws Exception {
        // The list is cleared at the start of every run so that it reflects only the latest
        // operation; a plain runnable leaves it empty.
        if (affectedObjects != null) {
            affectedObjects.clear();
        }
        if (runnable instanceof ICommandRunnable) {
            // A null or empty returned list adds nothing, so the affected objects stay empty, or
            // stay null if the list was never created.
            List<?> list = ((ICommandRunnable) runnable).run(getCommandStack(), commandOperation, monitor);
            if (list != null && !list.isEmpty()) {
                if (affectedObjects == null) {
                    // On first use the list is built from the returned collection; the raw cast
                    // lets a List<?> fill an ObjectList<Object>.
                    affectedObjects = new ObjectList<Object>((Collection) list);
                } else {
                    affectedObjects.addAll(list);
                }
            }
        } else if (runnable != null) {
            // A plain runnable ignores the monitor and reports no affected objects; a null
            // runnable does nothing.
            runnable.run();
        }
    }

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Shows the simple class name and the label, for example "RunnableCommandImpl
        // [label=Rename]", or "[label=null]" before a label is set.
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName()).append(" [label="). //$NON-NLS-1$
                append(label).
                append(']');
        return builder.toString();
    }

    /**
     * Executed before the undo operation.
     * @param monitor Progress monitor.
     */
    protected void beforeUndo(IProgressMonitor monitor) throws Exception {
    }

    /**
     * Executed after the undo operation.
     * @param monitor Progress monitor.
     */
    protected void afterUndo(IProgressMonitor monitor) throws Exception {
    }

    /**
     * Executed before the redo operation.
     * @param monitor Progress monitor.
     */
    protected void beforeRedo(IProgressMonitor monitor) throws Exception {
    }

    /**
     * Executed after the redo operation.
     * @param monitor Progress monitor.
     */
    protected void afterRedo(IProgressMonitor monitor) throws Exception {
    }
}
