/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;

public class ServerEditorPartInput implements IServerEditorPartInput {
	private final ServerResourceCommandManager commandManager;
	private final IServerWorkingCopy server;
	private final boolean readOnly;

	public ServerEditorPartInput(ServerResourceCommandManager commandManager, IServerWorkingCopy server, boolean readOnly) {
		this.commandManager = commandManager;
		this.server = server;
		this.readOnly = readOnly;
	}

	public ServerResourceCommandManager getServerCommandManager() { return commandManager; }
	public IServerWorkingCopy getServer() { return server; }
	public boolean isServerReadOnly() { return readOnly; }
	public boolean exists() { return server != null; }
	public ImageDescriptor getImageDescriptor() { return null; }
	public String getName() { return server == null ? "" : server.getName(); }
	public IPersistableElement getPersistable() { return null; }
	public String getToolTipText() { return getName(); }
	public <T> T getAdapter(Class<T> adapter) { return null; }

	/** One editor per server: inputs of the same server are equal. */
	public boolean equals(Object o) {
		return o instanceof ServerEditorPartInput && server != null && ((ServerEditorPartInput) o).server != null
				&& server.getId().equals(((ServerEditorPartInput) o).server.getId());
	}

	public int hashCode() { return server == null || server.getId() == null ? 0 : server.getId().hashCode(); }
}
