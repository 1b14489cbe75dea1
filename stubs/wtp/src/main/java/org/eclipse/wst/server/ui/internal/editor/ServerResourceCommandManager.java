/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.editor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

/** Runs the commands of a server editor. */
public class ServerResourceCommandManager {
	private final ServerEditor editor;

	public ServerResourceCommandManager(ServerEditor editor) {
		this.editor = editor;
	}

	public ServerEditor getServerEditor() { return editor; }

	public void execute(IUndoableOperation operation) {
		try {
			operation.execute(new NullProgressMonitor(), null);
			if (editor != null) {
				editor.setDirty(true);
			}
		} catch (ExecutionException e) {
			Platform.getLog(ServerResourceCommandManager.class).error(e.getMessage(), e);
		}
	}
}
