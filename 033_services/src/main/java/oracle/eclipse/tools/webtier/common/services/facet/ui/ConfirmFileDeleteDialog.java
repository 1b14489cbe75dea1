package oracle.eclipse.tools.webtier.common.services.facet.ui;

import oracle.eclipse.tools.webtier.common.services.facet.FacetTemplatesHelper;
import oracle.eclipse.tools.webtier.common.services.util.FacetUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Dialog for deleting generated files ; displays a dialog with a check box
 * interface listing all files. After confirmation, the selected files are
 * deleted ; the facet is still considered uninstalled even if all files are not
 * removed.
 */
public class ConfirmFileDeleteDialog extends ConfirmFileActionDialog {

	/**
	 * Options file dialog on project facet installation
	 * 
	 * @param project
	 *            the project on which the facet action is being performed
	 * @param fv
	 *            facet version being installed on the project.
	 * @param monitor
	 *            Progress monitor for the facet installation progress.
	 * @param facetTemplatesHelper
	 *            FacetTemplateHelper subclass corresponding to this facet.
	 */
	public ConfirmFileDeleteDialog(IProject project, IProjectFacetVersion fv,
			IProgressMonitor monitor, FacetTemplatesHelper facetTemplatesHelper) {
		// The dialog title and message are passed later to execute().
		super(project, fv, monitor, facetTemplatesHelper);
	}

	@Override
	protected void executeFileAction(ListSelectionDialog dialog) {
		// getResult() holds only the checked items, which may be none; removal of the facet does
		// not depend on every file being deleted.
		FacetUtil.deleteIFiles(project, fv, monitor, dialog.getResult());
	}
	
	
}
