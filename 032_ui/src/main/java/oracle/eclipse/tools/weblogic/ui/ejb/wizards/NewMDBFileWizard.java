/*
 * A wizard for new message-driven bean files that sets the message bean images and builds one
 * NewMDBFileWizardPage as its file page. The same title resource serves as the wizard title and
 * the page title.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.wizards;

import oracle.eclipse.tools.weblogic.ui.ejb.EJBProjectUIPlugin;
import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizard;
import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizardPage;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

public class NewMDBFileWizard extends NewEJBFileWizard {

	public NewMDBFileWizard() {
		super(
				EJBProjectUIPlugin.
					getResourceString("NewMDBFileWizard.title"));
		// The page image is set as the wizard's default, for pages that don't set their own.
		super
				.setDefaultPageImageDescriptor(WlsUiPlugin.IMG_DESC_EJB_MESSAGE_BEAN_WIZ_PAGE);
	}

	@Override
	protected ImageDescriptor getDefaultImageDescriptor() {
		return WlsUiPlugin.IMG_DESC_EJB_MESSAGE_BEAN_WIZ;
	}

	/**
	 * The page is named "FilePage" and takes the wizard's current selection, with its title and
	 * description read from plugin resource strings.
	 */
	@Override
	public NewEJBFileWizardPage createFilePage() {
		NewEJBFileWizardPage page = new NewMDBFileWizardPage(
			"FilePage", //$NON-NLS-1$
			getSelection(), 
			EJBProjectUIPlugin.
				getResourceString("NewMDBFileWizard.title"), //$NON-NLS-1$
			EJBProjectUIPlugin.
				getResourceString("NewMDBFileWizardPage.description")); //$NON-NLS-1$
		return page;
	}

}
