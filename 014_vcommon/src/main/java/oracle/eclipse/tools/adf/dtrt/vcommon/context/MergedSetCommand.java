/*
 * Groups executed set commands that target the same object, position, element and property into
 * one compound command. The first command added fixes its identity: object, property, position,
 * element, command stack and affected objects are all read from it, while the value comes from the
 * last command added. Further commands join only through addCommand(ISetCommand), which checks
 * canMerge against that first command. Every setter throws UnsupportedOperationException, because
 * the merged identity is defined by its parts and cannot be changed on the group.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.IRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.command.IUndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Command that merges 2 or more commands of type {@link ISetCommand} that act over the same object and property. The
 * value of this command is that of the last merged command.
 */
class MergedSetCommand extends CompoundCommand implements ISetCommand {
	private ISetCommand firstCommand;


	/**
	 * Only commands whose last operation is execution qualify; null, runnable and
	 * undoable-runnable commands are all refused.
	 */
	public static boolean isMergeable(ISetCommand command) {
		if(command == null || command.getLastOperation() != ICommand.CommandOperation.EXECUTION)
			return false;
		if(command instanceof IRunnableCommand)
			return false;
		if(command instanceof IUndoableRunnableCommand)
			return false;

		return true;
	}

	public static boolean canMerge(ISetCommand command1, ISetCommand command2) {
		if(!isMergeable(command1) || !isMergeable(command2))
			return false;

		// Object is compared by identity and position by value, element and property through
		// DTRTUtil.equals, and a command never merges with itself.
		return command1 != command2 &&
			   command1.getObject() == command2.getObject() &&
			   command1.getPosition() == command2.getPosition() &&
			   DTRTUtil.equals(command1.getElement(), command2.getElement()) &&
			   DTRTUtil.equals(command1.getProperty(), command2.getProperty());
	}

	/**
	 * Creates an instance of {@link MergedSetCommand}.
	 * @param command Command to be merged.
	 */
	public MergedSetCommand(ISetCommand command) {
		// Goes through the compound's own addCommand, so the first command is added without any
		// merge check.
		super.addCommand(command);
		firstCommand = command;
	}

	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.command.CompoundCommand#dispose()
	 */
	@Override
	public void dispose() {
		firstCommand = null;

		super.dispose();
	}

    @Override
	public IOEPEExecutableContext getCommandStack() {
    	return firstCommand != null ? firstCommand.getCommandStack() : null;
    }

	/**
	 * Returns false without adding once the command has been disposed, since firstCommand is then
	 * null.
	 */
	public boolean addCommand(ISetCommand command) {
		if(firstCommand != null) {
			if(canMerge(firstCommand, command)) {
				super.addCommand(command);
				return true;
			}
		}

		return false;
	}

	@Override
	public ISetCommand setObject(IObject object) throws IllegalStateException {
		throw new UnsupportedOperationException();
	}

	@Override
	public IObject getObject() {
		return firstCommand != null ? firstCommand.getObject() : null;
	}

	@Override
	public ISetCommand setProperty(IDescribable property) throws IllegalStateException {
		throw new UnsupportedOperationException();
	}

	@Override
	public IDescribable getProperty() {
		return firstCommand != null ? firstCommand.getProperty() : null;
	}

	@Override
	public ISetCommand setPosition(int position) throws IllegalStateException {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getPosition() {
		return firstCommand != null ? firstCommand.getPosition() : -1;
	}

	@Override
	public ISetCommand setElement(Object element) throws IllegalStateException {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getElement() {
		return firstCommand != null ? firstCommand.getElement() : null;
	}

	@Override
	public ISetCommand setValue(Object value) throws IllegalStateException {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getValue() {
		if (firstCommand != null) {
			// The last entry in the compound holds the most recent value; for example, merging
			// edits that set 1, then 2, then 3 reports 3.
			ISetCommand lastCommand = (ISetCommand) getCommands().get(size() - 1);
			return lastCommand.getValue();
		}
		return null;
	}

	@Override
	public List<? extends IObject> getAffectedObjects() {
		return firstCommand != null ? firstCommand.getAffectedObjects() : Collections.<IObject>emptyList();
	}

	@Override
	public MergedSetCommand clone() {
		MergedSetCommand clone = new MergedSetCommand(firstCommand);
		// Starts at index 1 because the constructor already added firstCommand, so the copy keeps
		// the original order.
		for(int i = 1; i < size(); i++)
			clone.addCommand(getCommands().get(i));

		return clone;
	}
}
