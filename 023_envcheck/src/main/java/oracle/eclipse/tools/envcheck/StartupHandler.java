/*
 * Once the workbench starts, checks whether the running Java meets the 1.8 minimum and, if not,
 * opens the VM configuration wizard. Finishing the wizard closes the workbench, and cancelling it
 * shows a warning.
 */
package oracle.eclipse.tools.envcheck;

import oracle.eclipse.tools.envcheck.wizard.ConfigEclipseVMWizard;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;

public class StartupHandler implements IStartup {

	public StartupHandler() {
		super();		
	}

	@Override
	public void earlyStartup() {
		// earlyStartup runs off the UI thread, so the dialog work is posted to the display thread.
		Display.getDefault().asyncExec(
				new Runnable() {
					@Override
					public void run()
					{
						if(!LaunchUtil.checkEclipseVMVersion(LauncherPlugin.MIN_JVM_VERSION)) {
							ConfigEclipseVMWizard wizard = new ConfigEclipseVMWizard();
							WizardDialog dlg = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
							dlg.setPageSize(400, 300);
							
							if(dlg.open() == Window.OK) {
								// The edited eclipse.ini is read only at launch, so the new VM
								// takes effect after a restart.
								PlatformUI.getWorkbench().close();
							} else {
								MessageDialog.openWarning(Display.getDefault().getActiveShell(), Resources.warningDlgTitle, Resources.oepeFeatureDisabled);
							}
						}
					}
				});
	}

	public static final class Resources extends NLS {
		static {
			initializeMessages(StartupHandler.class.getName(), Resources.class);
		}

		public static String oepeFeatureDisabled;

		public static String warningDlgTitle;
	}
}
