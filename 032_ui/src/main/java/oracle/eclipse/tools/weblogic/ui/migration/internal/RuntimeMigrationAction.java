/*
 * Opens the runtime migration wizard for a project chosen in the workbench. The workbench passes
 * in the current part and selection through setActivePart and selectionChanged. run then expands
 * the first selected project into its related projects through FacetMigrator and shows a
 * RuntimeMigrationWizard over that set, in a dialog parented to the part's shell.
 */
package oracle.eclipse.tools.weblogic.ui.migration.internal;

import java.util.Set;

import oracle.eclipse.tools.weblogic.migration.FacetMigrator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class RuntimeMigrationAction implements IObjectActionDelegate {

	private IWorkbenchPart part;
	private IStructuredSelection selection;

	public void setActivePart(IAction action, IWorkbenchPart part) {
		this.part = part;
	}

	public void run(IAction action) {
		IProject project = null;

		if (selection != null && selection.getFirstElement() instanceof IProject) {
			project = (IProject) selection.getFirstElement();

			if (project != null) {
				FacetMigrator facetMigrator = new FacetMigrator();
				Set<IProject> projectSet = facetMigrator.getRelatedProjects(project);

				RuntimeMigrationWizard wizard = new RuntimeMigrationWizard(projectSet);

				if (part.getSite() != null) {
					wizard.init(part.getSite().getWorkbenchWindow().getWorkbench(), selection);

					WizardDialog wizardDialog = new WizardDialog(part.getSite().getShell(), wizard);
					wizardDialog.create();
					wizardDialog.open();
				}
			}
		}

	}

	/**
	 * Only structured selections are stored. Any other kind leaves the previous selection in
	 * place, so run may act on an older selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}
}
