package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * NEW ADF Application wizard pages must implement this interface.
 */
public interface INewADFApplicationWizardPage extends IWizardPage
{
    /**
     * set wizard data model
     * 
     * @param dataModel WTP data model
     */
    public void setWizardDataModel (IDataModel dataModel);

    /**
     * perform the page's finish work on the created projects
     * 
     * @param earProj ear project
     * @param webProj web project
     * @param monitor progress monitor
     * @throws CoreException core exception
     */
    public void performFinish (IProject earProj, IProject webProj, IProgressMonitor monitor)
        throws CoreException;
}
