/*
 * Base for the data control wizard pages, giving each page the CreationInfo it was built with and
 * dropping that reference when the page is disposed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

abstract class BaseWizardPage extends WizardPage
{

	private CreationInfo creationInfo;

	public BaseWizardPage(CreationInfo creationInfo, String pageName, String title, ImageDescriptor titleImage)
	{
		super(pageName, title, titleImage);
		this.creationInfo = creationInfo;
	}

	@Override
	public void dispose()
	{
		this.creationInfo = null;

		super.dispose();
	}

	protected CreationInfo getCreationInfo()
	{
		return creationInfo;
	}
}
