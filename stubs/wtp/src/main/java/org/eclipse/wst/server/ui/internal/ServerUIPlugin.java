/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServer;

public class ServerUIPlugin {
	public static final String PLUGIN_ID = "org.eclipse.wst.server.ui";

	/** Saves the dirty editors; false if the user cancelled. */
	public static boolean saveEditors() {
		return PlatformUI.getWorkbench().saveAllEditors(true);
	}

	/** Asks to save a dirty server editor: true to go on. */
	public static boolean promptIfDirty(Shell shell, IServer server) {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null
				|| !PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().isEditorAreaVisible()
				|| PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getDirtyEditors().length == 0
				|| MessageDialog.openQuestion(shell, "Server", "Save the changes to the editors first?") && saveEditors();
	}
}
