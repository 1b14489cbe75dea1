/*
 * A wizard for new session bean files that sets the session bean page image and builds one
 * NewSessionBeanFileWizardPage as its file page. The same title resource serves as the wizard
 * title and the page title.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.wizards;

import oracle.eclipse.tools.weblogic.ui.ejb.EJBProjectUIPlugin;
import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizard;
import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizardPage;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

public class NewSessionBeanFileWizard extends NewEJBFileWizard {

	public NewSessionBeanFileWizard() {
		super(
				EJBProjectUIPlugin.getResourceString("NewSessionBeanFileWizard.title")); //$NON-NLS-1$
		// The page image is set as the wizard's default, for pages that don't set their own.
		super
				.setDefaultPageImageDescriptor(WlsUiPlugin.IMG_DESC_EJB_SESSION_BEAN_WIZ_PAGE);
	}

	@Override
	protected ImageDescriptor getDefaultImageDescriptor() {
		return WlsUiPlugin.IMG_DESC_EJB_ENTITY_BEAN_WIZ;
	}

	/**
	 * The page is named "FilePage" and takes the current selection, with its title and description
	 * read from plugin resource strings.
	 */
	@Override
	public NewEJBFileWizardPage createFilePage() {
		NewEJBFileWizardPage page = new NewSessionBeanFileWizardPage(
				"FilePage", //$NON-NLS-1$
				getSelection(), EJBProjectUIPlugin.getResourceString("NewSessionBeanFileWizard.title"), //$NON-NLS-1$
				EJBProjectUIPlugin.getResourceString("NewSessionBeanFileWizardPage.description")); //$NON-NLS-1$
		return page;
	}

}
