/*
 * First wizard page, titled with the invalid-JVM text. It shows a read-only, wrapping message that
 * reports the running Java version between two localized text parts.
 */
package oracle.eclipse.tools.envcheck.wizard;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ConfigEclipseVMWizardMainPage extends WizardPage {

	protected ConfigEclipseVMWizardMainPage(String pageName) {
		super(pageName);
		setTitle(Resources.invalidJVM);
	}

	@Override
	public void createControl(Composite parent) {
		Composite pageControl = new Composite(parent, SWT.NONE);
		pageControl.setLayout(new GridLayout());
		
		Text msgText = new Text(pageControl, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		
		// An empty string is used when java.version is unset, so the message is built with no
		// version text.
		String javaVer = System.getProperty("java.version", "");
		// A missing message key shows as "null" instead of failing.
		String message = Resources.vmWarningMsg15_1 + javaVer + "\n";
		message = message + Resources.vmWarningMsg15_2;
		msgText.setText(message);
		GridData gd = new GridData();
		msgText.setLayoutData(gd);
		
		setControl(pageControl);
	}
	
	/**
	 * NLS fills these static fields from the message properties bundle named after the page class
	 * when the class is first used.
	 */
	public static final class Resources extends NLS {
		static {
			initializeMessages(ConfigEclipseVMWizardMainPage.class.getName(), Resources.class);
		}

		public static String invalidJVM;

		public static String vmWarningMsg15_1;
		public static String vmWarningMsg15_2;
	}
}
