/*
 * Runs a list of commands as one command: execution and redo go through the children in insertion
 * order, and undo goes in reverse. Each pass gives every child one unit of progress and records
 * the operation in lastOperation only once every child has finished. canPerform uses that record,
 * through CommandOperation.nextOperation, to allow execute first and then undo and redo in turn.
 * dispose disposes the children, empties the list and blocks later additions, after which every
 * check returns CANCEL_STATUS.
 */
package oracle.eclipse.tools.adf.dtrt.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;

/**
 * A command made of commands: they are executed and redone in order and undone in reverse order.
 */
public class CompoundCommand implements ICommand, Iterable<ICommand> {

	/**
	 * Order matters: it sets the run order, the label and the command stack. Being a list, it
	 * accepts the same command twice.
	 */
	private final List<ICommand> commands = new ArrayList<ICommand>();
	private String label;
	/**
	 * Null until the first execute completes. If a child throws, it keeps its old value.
	 */
	private CommandOperation lastOperation;
	private boolean disposed;

	public CompoundCommand() {
		this(null);
	}

	public CompoundCommand(String label) {
		this.label = label;
	}

	/**
	 * @return <code>true</code> if the command was added.
	 */
	public boolean addCommand(ICommand command) {
		// Null commands are refused, and so is any command once the compound is disposed, so a
		// disposed compound stays empty.
		if (command == null || this.disposed) {
			return false;
		}
		return this.commands.add(command);
	}

	public void addCommands(List<? extends ICommand> commandList) {
		if (commandList != null) {
			for (ICommand command : commandList) {
				addCommand(command);
			}
		}
	}

	@Override
	public Iterator<ICommand> iterator() {
		// The read-only view makes the iterator's remove throw, so callers cannot change the
		// children this way.
		return Collections.unmodifiableList(this.commands).iterator();
	}

	public List<ICommand> getCommands() {
		return Collections.unmodifiableList(this.commands);
	}

	public int size() {
		return this.commands.size();
	}

	@Override
	public ICommandStack getCommandStack() {
		// Takes the first child's stack, and gives null while there are no children.
		return this.commands.isEmpty() ? null : this.commands.get(0).getCommandStack();
	}

	@Override
	public CommandOperation getLastOperation() {
		return this.lastOperation;
	}

	@Override
	public String getLabel() {
		// An explicit label wins; otherwise the first child's label is used. With no label and no
		// children the result is null.
		return this.label != null || this.commands.isEmpty() ? this.label : this.commands.get(0).getLabel();
	}

	@Override
	public List<?> getAffectedObjects() {
		// LinkedHashSet merges objects shared by several children and keeps the order in which
		// they were first seen.
		Set<Object> result = new LinkedHashSet<Object>();
		for (ICommand command : this.commands) {
			List<?> objects = command.getAffectedObjects();
			if (objects != null) {
				result.addAll(objects);
			}
		}
		return DTRTUtil.toUnmodifiablePrunedList(result);
	}

	private IStatus canPerform(CommandOperation operation) {
		// Example: after execute, nextOperation returns UNDO, so canExecute and canRedo both
		// cancel; after undo, only canRedo goes further.
		if (this.disposed || this.commands.isEmpty() || CommandOperation.nextOperation(this) != operation) {
			return Status.CANCEL_STATUS;
		}
		MultiStatus result = new MultiStatus(DTRTUtil.PLUGIN_ID, IStatus.OK,
				CommandMessages.getCanPerformOperationMessage(this, operation), null);
		// Only the first command can be checked before the execution, the others may depend on it.
		List<ICommand> checked = operation == CommandOperation.EXECUTION ? this.commands.subList(0, 1) : this.commands;
		// subList(0, 1) cannot fail, because an empty list has already returned CANCEL_STATUS
		// above; undo and redo check every child.
		for (ICommand command : checked) {
			IStatus status = operation == CommandOperation.EXECUTION ? command.canExecute()
					: operation == CommandOperation.UNDO ? command.canUndo() : command.canRedo();
			DTRTUtil.addNotOKStatus(result, status);
		}
		return result;
	}

	@Override
	public IStatus canExecute() {
		return canPerform(CommandOperation.EXECUTION);
	}

	@Override
	public IStatus canUndo() {
		return canPerform(CommandOperation.UNDO);
	}

	@Override
	public IStatus canRedo() {
		return canPerform(CommandOperation.REDO);
	}

	@Override
	public void execute(IProgressMonitor progressMonitor) throws Exception {
		// Each child gets one of size() units; with four children, each split covers a quarter of
		// the work. split also throws if the monitor was cancelled.
		SubMonitor monitor = SubMonitor.convert(progressMonitor, this.commands.size());
		for (ICommand command : this.commands) {
			// When a child throws, the remaining children do not run, earlier children stay
			// executed, and lastOperation is not updated.
			command.execute(monitor.split(1));
		}
		this.lastOperation = CommandOperation.EXECUTION;
	}

	@Override
	public void undo(IProgressMonitor progressMonitor) throws Exception {
		SubMonitor monitor = SubMonitor.convert(progressMonitor, this.commands.size());
		// The iterator starts past the last element, so previous() walks from the last child back
		// to the first.
		for (ListIterator<ICommand> i = this.commands.listIterator(this.commands.size()); i.hasPrevious();) {
			i.previous().undo(monitor.split(1));
		}
		this.lastOperation = CommandOperation.UNDO;
	}

	@Override
	public void redo(IProgressMonitor progressMonitor) throws Exception {
		SubMonitor monitor = SubMonitor.convert(progressMonitor, this.commands.size());
		for (ICommand command : this.commands) {
			command.redo(monitor.split(1));
		}
		this.lastOperation = CommandOperation.REDO;
	}

	@Override
	public boolean isDisposed() {
		return this.disposed;
	}

	@Override
	public void dispose() {
		// The guard makes a second dispose do nothing.
		if (!this.disposed) {
			this.disposed = true;
			// The children are disposed before the list is cleared, since clearing would drop the
			// references needed to dispose them.
			DTRTUtil.dispose(this.commands);
			this.commands.clear();
			this.label = null;
		}
	}
}
