/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/** The new runtime and new server wizards are not rebuilt: the user is told to create them in the preferences. */
public final class ServerUIUtil {
	private ServerUIUtil() {
	}

	public static boolean showNewRuntimeWizard(Shell shell, String type, String version) {
		MessageDialog.openInformation(shell, "New Runtime", "Define the runtime under Window > Preferences > Server > Runtime Environments.");
		return false;
	}

	public static boolean showNewRuntimeWizard(Shell shell, String type, String version, String runtimeTypeId) {
		return showNewRuntimeWizard(shell, type, version);
	}

	public static boolean showNewServerWizard(Shell shell, String typeId, String versionId, String serverTypeId) {
		MessageDialog.openInformation(shell, "New Server", "Define the server in the Servers view.");
		return false;
	}
}
