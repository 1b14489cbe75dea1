/*
 * Opens the WADL-to-Java wizard on the current selection, enabled only for files in projects with
 * the JAX-RS facet.
 */
package oracle.eclipse.tools.jaxrs.ui.actions;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.jaxrs.ui.Activator;
import oracle.eclipse.tools.jaxrs.ui.wadl.Wadl2JavaWizard;
import oracle.eclipse.tools.jaxrs.util.JAXRSUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.PlatformUI;

public class Wadl2JavaAction extends JaxrsDerivedAction
{

	public Wadl2JavaAction()
	{
		super();
	}

	@Override
	public void run(IAction action)
	{
		// Any failure while building or showing the wizard is logged and reported in an error
		// dialog rather than propagated to the workbench.
		try
		{
			Wadl2JavaWizard wizard = new Wadl2JavaWizard();
			wizard.init(PlatformUI.getWorkbench(), getSelection());
			openWizard(wizard);
		}
		catch (Exception x)
		{
			LoggingService.logException(Activator.getDefault(), x);
			DialogService.showErrorDialog(
				"Unable to generate java rest client from WADL.", x);
		}
	}

	@Override
	protected boolean isFeatureEnabledOnProject(IProject project)
	{
		return JAXRSUtil.hasJaxrsFacetInstalled(project);
	}

}
