/*
 * Opens the JSF configuration file wizard in a dialog for the project taken from the most recent
 * tree selection. selectionChanged must have recorded a project before run is called; otherwise
 * run throws IllegalArgumentException.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class NewJsfConfigFileAction extends Action
{
    /**
     * Keeps its last value: a selection that is not a tree selection, or that does not start with
     * a project, leaves it unchanged.
     */
    private IProject project;

    /**
     * Runs the action
     */
    public void run()
    {
        if (project == null)
        {
            throw new IllegalArgumentException("Was expecting a valid non-null project");
        }

        final Shell shell = PlatformUI.getWorkbench().getDisplay().getActiveShell();

        final JsfConfigFileWizard wizard = new JsfConfigFileWizard(project);
        wizard.setForcePreviousAndNextButtons(true);

        final WizardDialog wizardDialog = new WizardDialog(shell, wizard);

        wizardDialog.open();
    }

    /**
     * @param selection
     *            The selection
     */
    public void selectionChanged(final ISelection selection)
    {
        if (selection instanceof TreeSelection)
        {
            final TreeSelection treeSelection = (TreeSelection) selection;
            final TreePath[] treePaths = treeSelection.getPaths();

            if ((treePaths != null) && (treePaths.length > 0))
            {
                // Only the root segment of the first selected path is examined, so a node below a
                // project yields that project when the tree's roots are projects.
                final Object firstSegment = treePaths[0].getFirstSegment();

                if (firstSegment instanceof IProject)
                {
                    project = (IProject) firstSegment;
                }
            }
        }
    }
}
