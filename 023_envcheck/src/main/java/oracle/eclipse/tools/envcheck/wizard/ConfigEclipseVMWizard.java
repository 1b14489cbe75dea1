/*
 * Two-page wizard that shows an explanation page, then a page for picking a Java runtime of at
 * least the minimum version. On finish, the chosen path replaces the value below -vm in
 * eclipse.ini.
 */
package oracle.eclipse.tools.envcheck.wizard;

import java.io.File;

import oracle.eclipse.tools.envcheck.LaunchUtil;
import oracle.eclipse.tools.envcheck.LauncherPlugin;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;

public class ConfigEclipseVMWizard extends Wizard {

	WizardPage mainPage = null;
	SelectJavaVMWizardPage selectJavaVMPage = null;

	public ConfigEclipseVMWizard() {
		super();
		
		setWindowTitle(Resources.configEclipseJVM);
		setNeedsProgressMonitor(true);
		setDefaultPageImageDescriptor(LauncherPlugin.DESC_OEPE_WIZARD_BANNER);
	}

	/**
	 * Sets the order as main page, then runtime page; the runtime page, like any other page, has
	 * no next page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == mainPage) {
			return selectJavaVMPage;
		}

		return null;
	}
	
	@Override
	public void addPages() {
		mainPage = new ConfigEclipseVMWizardMainPage("ConfigEclipseVMWizardMainPage");
		addPage(mainPage);
		
		selectJavaVMPage = new SelectJavaVMWizardPage("SelectJavaVMWizardPage", LauncherPlugin.MIN_JVM_VERSION);
		// Finish stays off until a runtime is chosen and passes the page's check.
		selectJavaVMPage.setPageComplete(false);
		addPage(selectJavaVMPage);
	}
	
	@Override

	public boolean canFinish() {
		// Finish is enabled only when every page reports complete, and the runtime page controls
		// its own completeness.
		return super.canFinish();
	}
	
	@Override
	public boolean performFinish() {
		File java16VmLovation = selectJavaVMPage.getVmLocation();
		
		// The replace flag overwrites the line after an existing -vm key instead of inserting a
		// second value.
		LaunchUtil.modifyEclipseLaunchArg("-vm", java16VmLovation.getAbsolutePath(), true);
		
		return true;
	}
	
	public static final class Resources extends NLS {
		static {
			initializeMessages(ConfigEclipseVMWizard.class.getName(), Resources.class);
		}

		public static String configEclipseJVM;
	}
}
