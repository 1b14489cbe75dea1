/*
 * Synchronizes the one selected user defined query into the navigator's viewer and expands it in
 * the cloud profile view. init stores the CommonViewer of the hosting view, which must be a
 * CommonNavigator. selectionChanged keeps the query only when exactly one UserDefinedQuery is
 * selected and enables the action to match, and run uses both stored values.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.action;

import oracle.eclipse.tools.cloud.dev.UserDefinedQuery;
import oracle.eclipse.tools.cloud.dev.tasks.ui.CloudViewTasksContentProvider;
import oracle.eclipse.tools.cloud.ui.profile.CloudProfileView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * Action to synchronize a repository user defined query.
 *
 */
public class SynchronizeRepositoryQueryAction implements IViewActionDelegate {
	UserDefinedQuery query = null;
	protected CommonViewer viewer;

	@Override
	public void run(IAction action) {

		if (query != null) {

			// Only synch when needed
			if (!query.getRepositoryQuery().isSynchronizing()) {
				// Skipping while a synchronization is already running avoids starting a second one
				// on the same query.
				CloudViewTasksContentProvider.synchronizeQuery(query, viewer);
			}

			// Force expand even if we just did not do the synchronize
			CloudProfileView cloudView = CloudProfileView.getFromActivePerspective();
			if(cloudView != null ) {
				// Expansion happens whether or not a sync started; when no cloud profile view is
				// found, nothing is expanded.
				cloudView.setExpandedElements( new Object[]{query});
			}
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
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
		action.setEnabled( query != null);
	}

	@Override
	public void init(IViewPart view) {
		CommonNavigator cn = (CommonNavigator)view;
		viewer = cn.getCommonViewer();
	}
}
