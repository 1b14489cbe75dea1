package oracle.eclipse.tools.cloud.dev.tasks.ui.action;

import oracle.eclipse.tools.cloud.dev.UserDefinedQuery;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.mylyn.internal.tasks.ui.util.TasksUiInternal;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * Action to select a user defined query and invoke the Edit Query Dialog.
 *
 */
public class OpenRepositoryQueryPropertiesAction implements IViewActionDelegate {

	/**
	 * Reset on every selection change, so it is non-null only while exactly one UserDefinedQuery
	 * is selected.
	 */
	UserDefinedQuery query = null; // selected query

	public void run(IAction action) {

		if (query != null) {

			// invoke normal query dialog
			TasksUiInternal.refreshAndOpenTaskListElement(query.getRepositoryQuery());
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Clearing first keeps an earlier query from surviving a selection that holds no query.
		query = null;
		TreeSelection ts = null;
		ts = (TreeSelection) selection;

		/**
		 * There can be only one
		 */
		if (ts.size() == 1) {
			if (ts.getFirstElement() instanceof UserDefinedQuery) {
				query = (UserDefinedQuery) ts.getFirstElement();
			}
		}
		// The action is enabled only when a single UserDefinedQuery is selected.
		action.setEnabled(query != null);
	}

	@Override
	public void init(IViewPart view) {
	}

}
