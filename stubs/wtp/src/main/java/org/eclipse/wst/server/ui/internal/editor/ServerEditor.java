/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.editor;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/** The server editor: saving it saves the server working copy. */
public class ServerEditor extends EditorPart {
	private IServerWorkingCopy server;
	private boolean dirty;

	public void setServer(IServerWorkingCopy server) { this.server = server; }
	public IServerWorkingCopy getServer() { return server; }

	public void setDirty(boolean d) {
		dirty = d;
		firePropertyChange(PROP_DIRTY);
	}

	public void doSave(IProgressMonitor monitor) {
		if (server != null) {
			try {
				server = server.save(true, monitor).createWorkingCopy();
				setDirty(false);
			} catch (CoreException e) {
				Platform.getLog(ServerEditor.class).log(e.getStatus());
			}
		}
	}

	public void doSaveAs() {
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
	}

	public boolean isDirty() { return dirty; }
	public boolean isSaveAsAllowed() { return false; }

	public void createPartControl(Composite parent) {
		new Label(parent, SWT.NONE).setText(server == null ? "" : server.getName());
	}

	public void setFocus() {
	}
}
