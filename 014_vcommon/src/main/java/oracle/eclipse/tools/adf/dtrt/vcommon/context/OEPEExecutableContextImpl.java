/*
 * Keeps an undo/redo history as a deque whose front holds the most recently performed command,
 * capped at a configurable limit. Execute, undo and redo all go through performOperation. It
 * checks that the command belongs to this stack, lets listeners veto, runs the operation under a
 * re-entry guard, updates the dirty flag against a recorded save point, and tries to merge
 * mergeable commands into the top one. A command must be staged with setExecuteCommand before each
 * execute, because any successful operation clears the staged command. Save collects save
 * participants from listeners, delegates writing to the subclass, clears the dirty flag and
 * notifies listeners.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CommandMessages;
import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.command.IMergeableCommand;
import oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.RunnableCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.SetPropertyCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * <p class="Implementation">
 * The abstract implementation of {@link IOEPEExecutableContext}.
 */
public abstract class OEPEExecutableContextImpl extends OEPEContextImpl implements IOEPEExecutableContext {

    /**
     * History ordered newest first: execute and promotion use addFirst, and trimming removes from
     * the end. It is set to null on dispose.
     */
    private Deque<ICommand> commandDeque = new LinkedList<ICommand>();

    /**
     * Maximum number of commands kept; the default makes the history effectively unbounded until
     * setLimit is called.
     */
    private int limit = Integer.MAX_VALUE;
    /**
     * Command staged for the next execute; cleared by flush and after every successful operation.
     */
    private ICommand executeCommand;
    /**
     * True while the state differs from the last save; set or recomputed in performOperation and
     * cleared by save, reset and dispose.
     */
    private boolean dirty;

    /**
     * Command whose operation first made a clean context dirty, paired with the next operation
     * that command reports in the saved state. Example: after a save, executing A records A with
     * REDO; undoing A leaves A reporting REDO, so didRevertToSavePoint holds and dirty becomes
     * false.
     */
    private ICommand savePointCommand;
    private ICommand.CommandOperation savePointNextOperation;

    /** Flag to detect command operation re-entry. */
    private boolean performingOperation;

    @Override
    protected void doDispose() {
        this.dirty = false;
        // Guards against a second dispose, since the deque is nulled just below.
        if (this.commandDeque != null) {
            flush();
            this.commandDeque = null;
        }
        super.doDispose();
    }

    @Override
    protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
        // Reset drops the whole history and the dirty state before the superclass reset runs.
        this.dirty = false;
        flush();
        return super.doReset(monitor);
    }

    public final void setLimit(int limit) {
        // Zero or negative limits are rejected before anything changes.
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid limit: " + limit);
        }
        this.limit = limit;

        // Shrinking the limit disposes the oldest commands from the end until the size fits; e.g.
        // 5 commands with a new limit of 3 disposes the two oldest.
        while (this.commandDeque.size() > limit) {
            ICommand command = this.commandDeque.removeLast();
            command.dispose();
            // While dirty, losing the save point command means the saved state can no longer be
            // reached by undo or redo, so the save point is forgotten and the context stays dirty.
            if (command == this.savePointCommand && isDirty()) {
                clearSavePoint();
            }
        }
    }

    public final int getLimit() {
        return this.limit;
    }

    public final void flush() {
        // Disposes every command and forgets the staged command and save point; the dirty flag is
        // left as it is.
        clearSavePoint();
        this.executeCommand = null;
        for (Iterator<ICommand> i = this.commandDeque.iterator(); i.hasNext();) {
            i.next().dispose();
        }
        this.commandDeque.clear();
    }

    public final IOEPEExecutableContext setExecuteCommand(ICommand command) {
        // Null is accepted and simply clears the staged command.
        if (command != null) {
            checkInitialized();
            if (command.isDisposed()) {
                throw new IllegalArgumentException("The command is disposed.");
            }
            // Only a command that has not run yet, whose next operation is EXECUTION, can be
            // staged.
            if (ICommand.CommandOperation.nextOperation(command) != ICommand.CommandOperation.EXECUTION) {
                throw new IllegalArgumentException("The command has been executed.");
            }
            // A command from another stack is refused, except a CompoundCommand with no children.
            if (command.getCommandStack() != this && (!(command instanceof CompoundCommand) || ((CompoundCommand) command).iterator().hasNext())) {
                throw new IllegalArgumentException("The command was created by a different command stack.");
            }
        }
        this.executeCommand = command;
        return this;
    }

    public final ICommand getExecuteCommand() {
        return this.executeCommand;
    }

    public final ICommand getUndoCommand() {
        return getMostRecentCommand(ICommand.CommandOperation.UNDO);
    }

    public final ICommand getRedoCommand() {
        return getMostRecentCommand(ICommand.CommandOperation.REDO);
    }

    public final ICommand getMostRecentCommand() {
        return getMostRecentCommand(null);
    }

    /**
     * Promotes the given command to the top of the command stack.
     * {@link #getMostRecentCommand(ICommand.CommandOperation)} will return
     * this command unless it has been disposed.
     * 
     * @param command
     *            the command
     */
    private void setMostRecentCommand(ICommand command) {
        // Only moves a live command that is already in the deque; a command absent from it, such
        // as one merged away, is not added.
        if (DTRTUtil.isNotDisposed(command) && this.commandDeque.remove(command)) {
            this.commandDeque.addFirst(command);
        }
    }

    /**
     * Returns the newest command whose next operation equals nextOperation, or the front command
     * when nextOperation is null; returns null when nothing matches.
     */
    private ICommand getMostRecentCommand(ICommand.CommandOperation nextOperation) {
        assert (nextOperation != ICommand.CommandOperation.EXECUTION);

        if (!this.commandDeque.isEmpty()) {
            for (Iterator<ICommand> i = this.commandDeque.iterator(); i.hasNext();) {
                ICommand command = i.next();
                // Disposed commands are purged first so they are never returned.
                if (command.isDisposed()) {
                    i.remove();

                    // Clear the save point if we discover a disposed command that
                    // SHOULD have been in the deque.
                    if (command == this.savePointCommand) {
                        clearSavePoint();
                    }
                }

            }

            // The outer loop runs at most once: it takes the front command and returns, while the
            // inner loop walks the rest of the same iterator looking for a match.
            for (Iterator<ICommand> commandIterator = this.commandDeque.iterator(); commandIterator.hasNext();) {
                ICommand command = commandIterator.next();
                if (nextOperation != null) {
                    // Scans newest to oldest; e.g. with deque [B reporting REDO, A reporting
                    // UNDO], a request for UNDO skips B and returns A, and if nothing matches the
                    // loop ends with command null.
                    do {
                        ICommand.CommandOperation commandNextOperation = ICommand.CommandOperation.nextOperation(command);
                        // Commands in the history have already run, so they report only UNDO or
                        // REDO.
                        assert commandNextOperation == ICommand.CommandOperation.UNDO || commandNextOperation == ICommand.CommandOperation.REDO;

                        if (commandNextOperation == nextOperation) {
                            return command;
                        }

                        command = commandIterator.hasNext() ? commandIterator.next() : null;
                    } while (command != null);
                }
                return command;
            }

        }
        return null;
    }

    public final IStatus canExecute() {
        if (!isDisposed() && isInitialized()) {
            ICommand command = getExecuteCommand();
            // A cancel status is returned when the context is disposed or uninitialized, or
            // nothing is staged; otherwise the staged command decides.
            return command != null ? command.canExecute() : Status.CANCEL_STATUS;
        }
        return Status.CANCEL_STATUS;
    }

    public final IStatus canUndo() {
        if (!isDisposed() && isInitialized()) {
            // Same pattern as canExecute, asking the newest undoable command.
            ICommand command = getUndoCommand();
            return command != null ? command.canUndo() : Status.CANCEL_STATUS;
        }
        return Status.CANCEL_STATUS;
    }

    public final IStatus canRedo() {
        if (!isDisposed() && isInitialized()) {
            ICommand command = getRedoCommand();
            return command != null ? command.canRedo() : Status.CANCEL_STATUS;
        }
        return Status.CANCEL_STATUS;
    }

    public final void execute(final IProgressMonitor monitor) throws InterruptedException, CoreException {
        ICommand command = getExecuteCommand();
        // performOperation returns null when a listener vetoed or the command was merged into the
        // top one, and then nothing is pushed.
        command = performOperation(command, ICommand.CommandOperation.EXECUTION, monitor);
        if (command != null) {
            // If there are any REDO commands in the deque, they must be disposed, since we're adding a new command.
            for (Iterator<ICommand> i = this.commandDeque.iterator(); i.hasNext();) {
                ICommand c = i.next();
                if (ICommand.CommandOperation.nextOperation(c) == ICommand.CommandOperation.REDO) {
                    c.dispose();
                    i.remove();
                    // The redo branch being dropped may hold the save point, which then becomes
                    // unreachable.
                    if (c == this.savePointCommand) {
                        clearSavePoint();
                    }
                }
            }
            // Make space for the new command.
            if (this.commandDeque.size() == this.limit) {
                ICommand c = this.commandDeque.removeLast();
                c.dispose();
                if (c == this.savePointCommand) {
                    clearSavePoint();
                }
            }
            this.commandDeque.addFirst(command);
        }
    }

    public final void undo(final IProgressMonitor monitor) throws InterruptedException, CoreException {
        ICommand command = getUndoCommand();
        command = performOperation(command, ICommand.CommandOperation.UNDO, monitor);
        if (command != null) {
            // The undone command moves to the front, so a following redo finds it first.
            setMostRecentCommand(command);
        }
    }

    public final void redo(final IProgressMonitor monitor) throws InterruptedException, CoreException {
        ICommand command = getRedoCommand();
        command = performOperation(command, ICommand.CommandOperation.REDO, monitor);
        if (command != null) {
            setMostRecentCommand(command);
        }
    }

    public boolean isPerformingOperation() {
        return this.performingOperation;
    }

    /**
     * Shared path for execute, undo and redo. Preconditions are checked before the try block, so
     * their CoreExceptions reach the caller directly. Any other failure inside, including a
     * CoreException from the command, is logged and rewrapped with an operation-specific message,
     * while InterruptedException passes through unchanged.
     */
    private ICommand performOperation(ICommand command, ICommand.CommandOperation operation, final IProgressMonitor monitor) throws InterruptedException, CoreException {
        checkInitialized();
        if (command == null) {
            throw new CoreException(DTRTUtil.createErrorStatus(NLS.bind(CommandMessages.noCommandForOperation, operation)));
        }

        assert !command.isDisposed();
        if (command.getCommandStack() != this) {
            throw new CoreException(DTRTUtil.createErrorStatus("The command was created by a different command stack."));
        }

        // Rejects re-entry, e.g. a command whose execute calls back into this stack to run another
        // command.
        if (isPerformingOperation()) {
            throw new CoreException(DTRTUtil.createErrorStatus("The command stack is already performing an operation. The command '" + command + "' is probably being executed by another command."));
        }

        try {
            // A veto from any listener abandons the operation without running the command or
            // touching the dirty state.
            if (!notifyPreExecute(command)) {
                return null;
            }

            // Captured before the operation so that a save point is recorded only for the first
            // change after a clean state.
            boolean beforeIsDirty = isDirty();
            try {
                this.performingOperation = true;

                switch (operation) {
                    case EXECUTION:
                        command.execute(monitor);
                        break;
                    case UNDO:
                        command.undo(monitor);
                        break;
                    case REDO:
                        command.redo(monitor);
                        break;
                }

            } finally {
                // Reset in finally so that a failing command does not leave the stack refusing
                // later operations.
                this.performingOperation = false;
            }

            if (!beforeIsDirty) {
                this.savePointCommand = command;
                // EXECUTION is recorded as REDO because an executed command reports REDO once
                // undone, which is the state matching the save.
                this.savePointNextOperation = operation == ICommand.CommandOperation.UNDO ? ICommand.CommandOperation.UNDO : ICommand.CommandOperation.REDO;
                this.dirty = true;

            } else {
                // Already dirty: the context becomes clean only if this operation brought the save
                // point command back to its recorded state.
                this.dirty = !didRevertToSavePoint(command);
            }

            // Clearing here means each execute needs a fresh setExecuteCommand.
            this.executeCommand = null;

            // Give subclasses a chance to do something.
            handleCommandOperation(command, operation);

            boolean merged = false;
            // For execute, the new command is not yet in the deque, so the most recent command is
            // the previous top.
            if (command instanceof IMergeableCommand) {
                // Check for a mergeable command.
                IMergeableCommand mergeableCommand = (IMergeableCommand) command;

                // Get the top of the stack
                ICommand mostRecentCommand = getMostRecentCommand();

                // Try to merge the new command with the most recent command
                if (mostRecentCommand instanceof IMergeableCommand) {
                    // A successful merge folds the new command into the top one, so it is not
                    // pushed separately.
                    merged = ((IMergeableCommand) mostRecentCommand).merge(mergeableCommand);
                }
            }

            if (merged) {
                // Listeners still hear of the operation, but through a NotUndoableExecutedCommand
                // wrapper instead of the merged command.
                notifyExecute(new NotUndoableExecutedCommand(this, command));
                return null;
            }

            notifyExecute(command);
            return command;

        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            DTRTvCommonBundle.log(e);
            IStatus status = DTRTUtil.createErrorStatus(CommandMessages.getOperationErrorMessage(command, operation), e);
            throw new CoreException(status);
        }
    }

    protected void handleCommandOperation(ICommand command, ICommand.CommandOperation operationPerformed) {
        // Do nothing.
    }

    private boolean notifyPreExecute(ICommand command) {
        boolean execute = true;
        for (IOEPEContext.IContextListener listener : getListeners()) {
            if (listener instanceof IOEPEExecutableContext.IExecutableContextListener) {
                try {
                    // The &= still calls every listener after a veto; a single false result is
                    // enough to block. A listener that throws is logged and counts as no veto.
                    execute &= ((IOEPEExecutableContext.IExecutableContextListener) listener).handlePreCommandOperation(this, command);
                } catch (Exception e) {
                    DTRTvCommonBundle.log(e);
                }
            }
        }
        return execute;
    }

    private void notifyExecute(ICommand command) {
        for (IOEPEContext.IContextListener listener : getListeners()) {
            if (listener instanceof IOEPEExecutableContext.IExecutableContextListener) {
                try {
                    ((IOEPEExecutableContext.IExecutableContextListener) listener).handleCommandOperation(this, command);
                } catch (Exception e) {
                    // Failures in one listener are logged so that the remaining listeners are
                    // still notified.
                    DTRTvCommonBundle.log(e);
                }
            }
        }
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    private boolean didRevertToSavePoint(ICommand command) {
        // Both the command and its pending operation must match, so undoing a different command
        // never clears the dirty flag.
        if (this.savePointCommand == command && this.savePointNextOperation == ICommand.CommandOperation.nextOperation(command)) {
            return true;
        }

        return false;
    }

    private void clearSavePoint() {
        this.savePointCommand = null;
        this.savePointNextOperation = null;
    }

    public final void save(final IProgressMonitor monitor) throws InterruptedException, CoreException {
        try {
            // Participants are gathered from listeners before the subclass writes anything.
            List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants = notifyPreSave();

            IOEPEExecutableContext.ISaveSummary saveSummary = doSave(saveParticipants, monitor);
            assert saveSummary != null;

            // A save counts as a change if the subclass wrote any file or there were unsaved
            // commands; only then are the hook and the listeners called.
            boolean changed = saveSummary.getFileCount() > 0;
            if (this.dirty) {
                changed = true;
                this.dirty = false;
            }

            if (changed) {
                handleSave();
                notifySave(saveSummary);
            }

        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            DTRTvCommonBundle.log(e);
            IStatus status = DTRTUtil.createErrorStatus(Messages.errorSave, e);
            throw new CoreException(status);
        }
    }

    /**
     * Writes the context's changes using the given participants and must return a non-null summary
     * whose file count tells save whether anything was written.
     */
    protected abstract IOEPEExecutableContext.ISaveSummary doSave(List<? extends IOEPEExecutableContext.IContextSaveParticipant> saveParticipants, IProgressMonitor monitor) throws Exception;

    private List<IOEPEExecutableContext.IContextSaveParticipant> notifyPreSave() {
        if (!getListeners().isEmpty()) {
            List<IOEPEExecutableContext.IContextSaveParticipant> saveParticipants = new ArrayList<IOEPEExecutableContext.IContextSaveParticipant>(getListeners().size());
            for (IOEPEContext.IContextListener listener : getListeners()) {
                if (listener instanceof IOEPEExecutableContext.IExecutableContextListener) {
                    try {
                        IOEPEExecutableContext.IContextSaveParticipant saveParticipant = ((IOEPEExecutableContext.IExecutableContextListener) listener).handlePreSave(this);
                        // Null results and duplicates, compared with equals, are skipped.
                        if (saveParticipant != null && !saveParticipants.contains(saveParticipant)) {
                            saveParticipants.add(saveParticipant);
                        }
                    } catch (Exception e) {
                        DTRTvCommonBundle.log(e);
                    }
                }
            }
            // An empty result becomes the shared empty list; otherwise an unmodifiable view is
            // returned.
            if (!saveParticipants.isEmpty()) {
                return Collections.unmodifiableList(saveParticipants);
            }
        }
        return Collections.emptyList();
    }

    private void notifySave(IOEPEExecutableContext.ISaveSummary saveSummary) {
        assert saveSummary != null;
        for (IOEPEContext.IContextListener listener : getListeners()) {
            if (listener instanceof IOEPEExecutableContext.IExecutableContextListener) {
                try {
                    ((IOEPEExecutableContext.IExecutableContextListener) listener).handleSave(this, saveSummary);
                } catch (Exception e) {
                    DTRTvCommonBundle.log(e);
                }
            }
        }
    }

    /**
     * Hook that runs after a save that changed something, before listeners are notified.
     */
    protected void handleSave() {
        // Do nothing.
    }

    public final <T extends ICommand> T createCommand(Class<T> commandType) {
        checkInitialized();
        // checkCommandCreation is a hook that runs before the canCreateCommands test; when that
        // test is false the result is null.
        checkCommandCreation();
        if (canCreateCommands()) {
            T command = doCreateCommand(commandType);
            if (command == null) {
                // If the subclass offers nothing, the two built-in command types are supplied,
                // matched by exact class, so any other requested type yields null.
                if (commandType == IRunnableCommand.class) {
                    command = commandType.cast(new RunnableCommandImpl(this));
                }

                else if (commandType == SetPropertyCommand.class) {
                    command = commandType.cast(new SetPropertyCommand(this));
                }
            }
            return command;
        }
        return null;
    }

    protected boolean canCreateCommands() {
        return true;
    }

    protected abstract <T extends ICommand> T doCreateCommand(Class<T> commandType);

    protected void checkCommandCreation() {
        // Do nothing.
    }

    public final <C extends ICommand> ICommandExecutor<C> createCommandExecutor(Class<? extends ICommandExecutor> commandExecutorType, Class<C> commandType) {
        checkInitialized();
        return doCreateCommandExecutor(commandExecutorType, commandType);
    }

    protected <C extends ICommand, E extends ICommandExecutor<C>> E doCreateCommandExecutor(Class<E> commandExecutorType, Class<C> commandType) {
        // No executors are offered by default, so createCommandExecutor returns null unless a
        // subclass overrides this.
        return null;
    }

    /**
     * Computes the files that are affected by running this context.
     * 
     * @param monitor
     *            optional progress monitor
     * 
     * @return the set of affected files
     * 
     * @throws InterruptedException
     *             if the operation is canceled
     * @throws CoreException
     *             if general error occurs
     */
    public abstract Set<IFile> computeAffectedFiles(final IProgressMonitor monitor) throws InterruptedException, CoreException;
}
