/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.server.ui.internal.RuntimePreferencePage;
import org.eclipse.wst.server.ui.internal.wizard.NewServerWizard;

/** Opens the new runtime and new server wizards; true when the user finished them. */
public final class ServerUIUtil {
	private ServerUIUtil() {
	}

	public static boolean showNewRuntimeWizard(Shell shell, String type, String version) {
		return RuntimePreferencePage.openNewRuntimeWizard(shell);
	}

	public static boolean showNewRuntimeWizard(Shell shell, String type, String version, String runtimeTypeId) {
		return showNewRuntimeWizard(shell, type, version);
	}

	public static boolean showNewServerWizard(Shell shell, String typeId, String versionId, String serverTypeId) {
		return new WizardDialog(shell, new NewServerWizard()).open() == Window.OK;
	}
}
