/*
 * Implements the executable context listener callbacks and dispose with no action, so a subclass
 * overrides only what it needs; by default each pre-command check answers true and no save
 * participant is given.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * An executable context listener doing nothing, to extend.
 */
public class ExecutableContextAdapter implements IOEPEExecutableContext.IExecutableContextListener, IDisposable {

	@Override
	public void handleDispose(IOEPEContext context) {
	}

	@Override
	public void handleReversibleExternalChange(IOEPEContext context) {
	}

	@Override
	public void handleExternalChange(IOEPEContext context, Set<? extends IObject> objects) {
	}

	@Override
	public void handleInternalChange(IOEPEContext context) {
	}

	@Override
	public void handleReset(IOEPEContext context) {
	}

	@Override
	public boolean handlePreCommandOperation(IOEPEExecutableContext context, ICommand command) {
		// The default answer is true for every command, whatever the context.
		return true;
	}

	@Override
	public void handleCommandOperation(IOEPEExecutableContext context, ICommand command) {
	}

	@Override
	public IOEPEExecutableContext.IContextSaveParticipant handlePreSave(IOEPEExecutableContext context) {
		// Null: this listener adds no participant to the save.
		return null;
	}

	@Override
	public void handleSave(IOEPEExecutableContext context, IOEPEExecutableContext.ISaveSummary saveSummary) {
	}

	/**
	 * Nothing is held, so disposing twice also does nothing, as IDisposable asks.
	 */
	@Override
	public void dispose() {
	}
}
