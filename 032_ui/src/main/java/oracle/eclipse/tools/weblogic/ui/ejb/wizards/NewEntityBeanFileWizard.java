/*
 * A wizard for new entity bean files that sets the entity bean images and builds one
 * NewEntityBeanFileWizardPage as its file page. The same title resource is used for both the
 * wizard and the page.
 */
package oracle.eclipse.tools.weblogic.ui.ejb.wizards;

import oracle.eclipse.tools.weblogic.ui.ejb.EJBProjectUIPlugin;
import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizard;
import oracle.eclipse.tools.weblogic.ui.ejb.common.wizards.NewEJBFileWizardPage;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.jface.resource.ImageDescriptor;

public class NewEntityBeanFileWizard extends NewEJBFileWizard {

	public NewEntityBeanFileWizard() {
		super(
				EJBProjectUIPlugin
				.getResourceString("NewEntityBeanFileWizard.title")); //$NON-NLS-1$
		// The page image is set on the wizard as its default, for pages that don't set their own.
		super
				.setDefaultPageImageDescriptor(WlsUiPlugin.IMG_DESC_EJB_ENTITY_BEAN_WIZ_PAGE);
	}

	@Override
	protected ImageDescriptor getDefaultImageDescriptor() {
		return WlsUiPlugin.IMG_DESC_EJB_ENTITY_BEAN_WIZ;
	}

	/**
	 * The page gets the fixed name "FilePage" and the wizard's current selection, with its title
	 * and description taken from plugin resource strings.
	 */
	@Override
	public NewEJBFileWizardPage createFilePage() {
		NewEJBFileWizardPage page = new NewEntityBeanFileWizardPage("FilePage", //$NON-NLS-1$
				getSelection(), EJBProjectUIPlugin
						.getResourceString("NewEntityBeanFileWizard.title"), //$NON-NLS-1$
				EJBProjectUIPlugin
						.getResourceString("NewEntityBeanFileWizardPage.description")); //$NON-NLS-1$
		return page;
	}
}
