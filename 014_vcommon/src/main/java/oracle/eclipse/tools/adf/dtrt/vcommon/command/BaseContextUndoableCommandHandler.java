/*
 * Delegates execution, undo and redo to an IUndoableRunnableCommand made by the subclass, with
 * this handler registered as its runnable. assertExecution must come first because it creates and
 * stores that command. execute then keeps the context command in a field while the runnable
 * command runs, so run(ICommandStack, ...) can pass it to doExecute. Undo and redo go straight to
 * the stored runnable command, wrapped by overridable before and after hooks. The handler owns the
 * runnable command and disposes it in dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Base runnable command handler used as the base for all context runnable 
 * command handler operations.
 */
public abstract class BaseContextUndoableCommandHandler<T extends ContextCommandImpl> extends BaseContextCommandHandler<T> 
    implements ICommandRunnable { 
    /**
     * Replaced on every assertExecution call and reused for undo and redo; null before the first
     * assertion and after dispose.
     */
    private IUndoableRunnableCommand undoableRunnableCommand;
    /**
     * Non-null only while execute is running, so run can reach the command being executed.
     */
    private T command;

    @Override
    public void dispose() {
        if (undoableRunnableCommand != null) {
            // The field is cleared before aux.dispose(), so a call back into this dispose during
            // that call finds null and does not dispose it twice.
            IUndoableRunnableCommand aux = undoableRunnableCommand;
            undoableRunnableCommand = null;
            aux.dispose();
        }
        command = null;
        
        super.dispose();
    }

    protected abstract IUndoableRunnableCommand createUndoableRunnableCommand(T command);

    @Override
    public final void assertExecution(MultiStatus multiStatus, T command) throws Exception {
        undoableRunnableCommand = createUndoableRunnableCommand(command);

        DTRTUtil.assertTrue(
            undoableRunnableCommand != null, "The undoable runnable command cannot be null"); //$NON-NLS-1$

        DTRTUtil.assertTrue(
            !undoableRunnableCommand.isDisposed(), "The undoable runnable command cannot be disposed"); //$NON-NLS-1$

        // Registers this handler as the runnable under the command's label, which ties run(...) to
        // the runnable command's execution.
        undoableRunnableCommand.setRunnable(command.getLabel(), this);

        // Execution is refused unless canExecute returns an OK status; subclass checks in
        // doAssertExecution come after this.
        DTRTUtil.assertOKStatus(multiStatus, undoableRunnableCommand.canExecute());
        doAssertExecution(command);
    }

    protected abstract void doAssertExecution(T command) throws Exception;

    @Override
    public final void execute(T command, IProgressMonitor monitor) throws Exception {
        this.command = command;
        try {
            // run(...) reads the command field, which is why it is set just before this call and
            // cleared in finally even on failure.
            undoableRunnableCommand.execute(monitor);
        }
        finally {
            this.command = null;
        }
    }

    @Override
    public final void run() {
        // Only the overload that takes a stack and operation is supported, because it is the one
        // that reaches the stored command.
        throw new UnsupportedOperationException("Use run(ICommandStack, CommandOperation, IProgressMonitor) instead");
    }

    @Override
    public final List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor) throws Exception {
        // Valid only while execute is on the call stack; a call from anywhere else finds command
        // null.
        assert command != null;
        
        doExecute(command, monitor);

        // Always returns an empty list, so the runnable command sees no result objects from this
        // handler.
        return Collections.emptyList();
    }

    protected abstract void doExecute(T command, IProgressMonitor monitor) throws Exception;

    @Override
    public final void assertUndo(MultiStatus multiStatus, T command) throws Exception {
        // Calls the superclass default, which checks nothing, before the runnable command checks.
        super.assertUndo(multiStatus, command);

        DTRTUtil.assertTrue(
            undoableRunnableCommand != null, "The undoable runnable command cannot be null"); //$NON-NLS-1$

        DTRTUtil.assertTrue(
            !undoableRunnableCommand.isDisposed(), "The undoable runnable command cannot be disposed"); //$NON-NLS-1$

        DTRTUtil.assertOKStatus(multiStatus, 
                                undoableRunnableCommand.canUndo());
        doAssertUndo(command);
    }

    protected void doAssertUndo(T command) throws Exception {
        // default - no validation
    }

    @Override
    public final void undo(T command, IProgressMonitor monitor) throws Exception {
        // If beforeUndo throws, the runnable command is not undone, and afterUndo runs only after
        // a successful undo.
        beforeUndo(command, monitor);
        
        // Assumes assertUndo passed, so undoableRunnableCommand is set and not disposed.
        undoableRunnableCommand.undo(monitor);
        
        afterUndo(command, monitor);
    }

    @Override
    public final void assertRedo(MultiStatus multiStatus, T command) throws Exception {
        super.assertRedo(multiStatus, command);

        DTRTUtil.assertTrue(undoableRunnableCommand != null, "The undoable runnable command cannot be null"); //$NON-NLS-1$

        DTRTUtil.assertTrue(!undoableRunnableCommand.isDisposed(), "The undoable runnable command cannot be disposed"); //$NON-NLS-1$

        DTRTUtil.assertOKStatus(multiStatus, undoableRunnableCommand.canRedo());
        doAssertRedo(command);
    }

    protected void doAssertRedo(T command) throws Exception {
        // default - no validation
    }

    @Override
    public final void redo(T command, IProgressMonitor monitor) throws Exception {
        // Same order as undo: the before hook, then the runnable command, then the after hook once
        // the redo succeeds.
        beforeRedo(command, monitor);

        undoableRunnableCommand.redo(monitor);
        
        afterRedo(command, monitor);
    }

    protected void beforeUndo(T command, IProgressMonitor monitor) throws Exception {
        // default - nothing is done here
    }

    protected void afterUndo(T command, IProgressMonitor monitor) throws Exception {
        // default - nothing is done here
    }

    protected void beforeRedo(T command, IProgressMonitor monitor) throws Exception {
        // default - nothing is done here
    }

    protected void afterRedo(T command, IProgressMonitor monitor) throws Exception {
        // default - nothing is done here
    }
}
