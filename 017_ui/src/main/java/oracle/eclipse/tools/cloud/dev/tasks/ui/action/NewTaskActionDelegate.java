package oracle.eclipse.tools.cloud.dev.tasks.ui.action;

import com.tasktop.c2c.server.cloud.domain.ServiceType;
import com.tasktop.c2c.server.profile.domain.project.ProjectService;

import oracle.eclipse.tools.cloud.dev.CloudProject;
import oracle.eclipse.tools.cloud.dev.CloudProjectService;
import oracle.eclipse.tools.cloud.dev.tasks.ui.CloudDevUiUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUiUtil;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * Action to create a new Cloud Task
 *
 */
public class NewTaskActionDelegate implements IViewActionDelegate {

	/**
	 * CloudProjectService of the current selection; null while none is selected, and run does
	 * nothing while it is null.
	 */
	protected CloudProjectService element = null;

	@Override
	public void run(IAction action) {
		if (element != null) {
			ProjectService ps = element.getProjectService();

			// Only Tasks are supported
			if (ps.getServiceType() != ServiceType.TASKS) {
				return;
			}

			String url = ps.getUrl();
			CloudProject cp = element.getCloudProject();
			TaskRepository taskRepository = CloudDevUiUtil.getTaskRepoitory(url, cp);
			// A null selection is passed, so the editor opens against the repository only, with
			// the active shell as parent.
			TasksUiUtil.openNewTaskEditor(Display.getDefault().getActiveShell(), null, taskRepository);
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		TreeSelection ts = null;
		ts = (TreeSelection) selection;

		if (ts.getFirstElement() instanceof CloudProjectService) {
			// Only a CloudProjectService sets the element; any other selection clears it.
			element = (CloudProjectService) ts.getFirstElement();
		} else {
			element = null;
		}
	}

	@Override
	public void init(IViewPart view) {
	}

}
