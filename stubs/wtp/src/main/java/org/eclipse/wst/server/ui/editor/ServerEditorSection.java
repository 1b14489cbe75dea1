/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.editor;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.internal.editor.ServerEditorPartInput;
import org.eclipse.wst.server.ui.internal.editor.ServerResourceCommandManager;

/** A section of the server editor: it edits the server working copy through commands. */
public abstract class ServerEditorSection {
	public IServerWorkingCopy server;
	protected boolean readOnly;
	protected ServerResourceCommandManager commandManager;
	private Composite parentComp;
	private IEditorSite site;
	private String errorMessage;
	private FormToolkit toolkit;

	public void init(IEditorSite site, IEditorInput input) {
		this.site = site;
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput in = (IServerEditorPartInput) input;
			server = in.getServer();
			readOnly = in.isServerReadOnly();
			if (in instanceof ServerEditorPartInput) {
				commandManager = ((ServerEditorPartInput) in).getServerCommandManager();
			}
		}
	}

	public void createSection(Composite parent) {
		parentComp = parent;
	}

	public void dispose() {
		if (toolkit != null) {
			toolkit.dispose();
		}
	}

	/**
	 * Without a command manager, this stub runs the operation directly, with no undo history, and
	 * logs any ExecutionException. WTP's section always hands the operation to the editor's
	 * command manager.
	 */
	public void execute(IUndoableOperation operation) {
		if (commandManager != null) {
			commandManager.execute(operation);
		} else {
			try {
				operation.execute(null, null);
			} catch (org.eclipse.core.commands.ExecutionException e) {
				org.eclipse.core.runtime.Platform.getLog(ServerEditorSection.class).error(e.getMessage(), e);
			}
		}
	}

	public Shell getShell() { return parentComp != null ? parentComp.getShell() : site != null ? site.getShell() : null; }

	protected FormToolkit getFormToolkit(Display display) {
		if (toolkit == null) {
			toolkit = new FormToolkit(display);
		}
		return toolkit;
	}

	public IEditorSite getEditorSite() { return site; }
	public String getErrorMessage() { return errorMessage; }
	protected void setErrorMessage(String message) { errorMessage = message; }
}
