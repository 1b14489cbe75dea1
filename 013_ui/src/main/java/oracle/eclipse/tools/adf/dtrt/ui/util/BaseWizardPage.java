/*
 * Calls a subclass hook each time the page is about to be shown, saying whether this is the first
 * showing. The hook's exceptions are shown to the user, and the page still becomes visible.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public abstract class BaseWizardPage extends WizardPage {
	// FIELDS
	private boolean firstTime = true;

	// CONSTRUCTORS
	public BaseWizardPage(String pageName) {
		super(pageName);
	}

	public BaseWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	// IMPLEMENTATION
	@Override
	public final void setVisible(boolean visible) {
		if (visible) {
			try {
				aboutToBecomeVisible(firstTime);
			} catch (Exception e) {
				DTRTUIUtil.handleError(getShell(), e);
			}
			
			// Cleared even when the hook throws, so a failed first call is never repeated as a
			// first call.
			firstTime = false;
		}

		super.setVisible(visible);
	}

	protected void aboutToBecomeVisible(boolean firstTime) throws Exception {
		// sub-classes to override if necessary
	}
}
