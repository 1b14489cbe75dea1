package oracle.eclipse.tools.webtier.jsf.ui.config;

import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.webtier.common.services.util.WebAppUtil;
import oracle.eclipse.tools.webtier.jsf.JsfUtil;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * JSF configuration file wizard page. We need a specialized wizard page for JSF
 * configuration files, because the user must be told when the file is located
 * outside the WEB-INF directory.
 */
@SuppressWarnings("restriction")
public class NewJsfConfigFileWizardPage extends NewFileWizardPage
{
	protected NewJsfConfigFileWizardPage(final String pageName, final IStructuredSelection selection) 
	{
		super(pageName, selection);
	}

	protected boolean validateFile(IFile file) 
	{
		if (file == null)
		{
			setErrorMessage(Messages.NewJsfConfigFileWizardPage_ErrorMessageInvalidFileName);
			return false;
		}
		else if (!JsfUtil.isPartOfJsfProject(file))
		{
			setErrorMessage(Messages.NewJsfConfigFileWizardPage_ErrorMessageNotAJsfProject);
			return false;
		}
		return true;
	}
	
	/**
	 * Override this to add additional validation rules
	 * @return <code>true</code> is the page is valid, <code>false</code> otherwise.
	 */
	protected boolean validatePage() 
	{		
		// The parent validation runs only once the resource group exists. Until then, the page
		// goes straight to the file checks.
		if (_resourceGroup != null)
		{
			if (!super.validatePage()) 
				return false;
		}
		
		// This assumes getFile() returns a file here; null would throw on the next line.
		IFile file = getFile();
		
		IProject project = file.getProject();

		IPath fileLocation = file.getLocation();
		
		// we need to warn the user if the file will be placed outside of
		// WEB-INF
		if (!WebAppUtil.isInsideWebInf(fileLocation, project))
		{
			// This is shown at warning level and the page stays valid, so a file outside WEB-INF
			// can still be created.
			setMessage(Messages.NewJsfConfigFileWizardPage_WarningMessageConfigFileOutsideWebInf, IMessageProvider.WARNING);
			
			// Note: returning <code>true</code> here keeps the
			// "Finish" button enabled; the user still sees the message.
			return true;
		}
		
		// Clears any earlier warning once the location is inside WEB-INF.
		setErrorMessage(null);
		setMessage(null);
		setPageComplete(true);
		
		return true;
	}
}
