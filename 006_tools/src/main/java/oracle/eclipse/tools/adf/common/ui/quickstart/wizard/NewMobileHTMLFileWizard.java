/*
 * Wizard that creates a mobile HTML file through a NewMobileHTMLFileWizardPage. The page is built
 * for a target container when one was set beforehand, or otherwise from the workbench selection.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import oracle.eclipse.tools.common.ui.wizards.NewFileWizard;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;

import org.eclipse.core.resources.IContainer;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.jsp.ui.internal.editor.JSPEditorPluginImageHelper;

public class NewMobileHTMLFileWizard extends NewFileWizard {
	
	public  NewMobileHTMLFileWizard() {
		super();
	}

	@Override
	public void dispose() {
		this.container = null;
		super.dispose();
	}

	@Override
	protected NewFileWizardPage createFilePage() {
		NewMobileHTMLFileWizardPage filePage;
		if (this.container != null) {
			filePage = new NewMobileHTMLFileWizardPage(
					this.container);
		} else {
			filePage = new NewMobileHTMLFileWizardPage(getSelection());
		}
		initWizardVisuals();
		return filePage;
	}

	private void initWizardVisuals() {
		setWindowTitle(Messages.NewHTMLWizardPage_title);

		ImageDescriptor descriptor = JSPEditorPluginImageHelper.getInstance()
				.getImageDescriptor(
						"icons/full/wizban/newjspfile_wiz.png"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(descriptor);
	}

	/**
	 * Set the target container for the wizard
	 */
	public void setTargetContainer(IContainer c) {
		// Setting this container also lets code in this package read it back through
		// getTargetContainer.
		this.container = c;
	}

	/**
	 * Get the current target container for the wizard
	 */
	IContainer getTargetContainer() {
		return this.container;
	}
	
	private IContainer container;
}
