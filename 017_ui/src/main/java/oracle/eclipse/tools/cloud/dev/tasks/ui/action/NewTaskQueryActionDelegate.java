/*
 * Opens the task connector's query wizard for the tasks service selected in a tree view, then
 * brings the task list view forward. selectionChanged records the first selected element when it
 * is a CloudProjectService and clears the field otherwise; run reads that field, so it acts on
 * whatever the latest selection left. The wizard dialog is opened later on the UI thread through
 * asyncExec, after run has returned.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.action;

import com.tasktop.c2c.server.cloud.domain.ServiceType;
import com.tasktop.c2c.server.profile.domain.project.ProjectService;

import oracle.eclipse.tools.cloud.dev.CloudProject;
import oracle.eclipse.tools.cloud.dev.CloudProjectService;
import oracle.eclipse.tools.cloud.dev.tasks.ui.CloudDevUiUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.mylyn.commons.workbench.WorkbenchUtil;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.AbstractRepositoryConnectorUi;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

public class NewTaskQueryActionDelegate implements IViewActionDelegate {

	/**
	 * CloudProjectService in the current selection; cleared when the selection holds no such
	 * service.
	 */
	protected CloudProjectService element = null;

	public void run(IAction action) {
		if (element != null) {

			ProjectService ps = element.getProjectService();

			// Only Tasks are supported
			if (ps.getServiceType() != ServiceType.TASKS) {
				// Services of any other type end the action quietly, with no dialog.
				return;
			}

			// Get the repository
			String url = ps.getUrl();
			CloudProject cp = element.getCloudProject();
			TaskRepository taskRepository = CloudDevUiUtil.getTaskRepoitory(url, cp);
			// The connector UI is found by the repository's connector kind, and it builds the
			// query wizard for that repository.
			AbstractRepositoryConnectorUi connectorUi = TasksUiPlugin.getConnectorUi(taskRepository.getConnectorKind());
			final IWizard queryWizard = connectorUi.getQueryWizard(taskRepository,
					null/* do not supply selection */);

			// The dialog is deferred with asyncExec; because it blocks on open, open returns only
			// once the wizard closes, so the task list view is shown afterwards.
			Display.getDefault().getActiveShell().getDisplay().asyncExec(new Runnable() {
				@Override
				public void run() {
					WizardDialog queryDialog = new WizardDialog(WorkbenchUtil.getShell(), queryWizard);
					queryDialog.create();
					queryDialog.setBlockOnOpen(true);
					queryDialog.open();

					String viewId = "org.eclipse.mylyn.tasks.ui.views.tasks"; //$NON-NLS-1$
					try {
						// Any exception from showing the view, such as no active window or page,
						// is swallowed so that the wizard's outcome stands.
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(viewId);
					} catch (Exception result) {
					}
				}
			});

		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		TreeSelection ts = null;
		// The selection is cast to TreeSelection, so the action expects to be contributed to a
		// tree-based view.
		ts = (TreeSelection) selection;

		if (ts.getFirstElement() instanceof CloudProjectService) {
			element = (CloudProjectService) ts.getFirstElement();
		} else {
			element = null;
		}
	}

	@Override
	public void init(IViewPart view) {
	}

}
