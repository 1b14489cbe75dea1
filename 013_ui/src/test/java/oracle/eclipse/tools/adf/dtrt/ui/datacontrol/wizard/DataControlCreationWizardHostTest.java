package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The data control wizard, started on a workspace whose projects have no data control context,
 * says there is no project to put a data control in and cannot finish.
 */
class DataControlCreationWizardHostTest
{
    @Test
    void workspaceWithoutAdfProjectsOffersNoSource() throws Exception
    {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-plain");
        if (!project.exists())
            project.create(null);
        project.open(null);
        AtomicReference<Object[]> result = new AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            DataControlCreationWizard wizard = new DataControlCreationWizard();
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
            WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
            dialog.setBlockOnOpen(false);
            dialog.open();
            SourcePage page = (SourcePage) dialog.getCurrentPage();
            result.set(new Object[] { page.getMessage(), page.isPageComplete(), wizard.canFinish() });
            dialog.close();
        });
        project.delete(true, null);
        assertEquals(Messages.dcSourcePageNoProject, result.get()[0]);
        assertFalse((Boolean) result.get()[1]);
        assertFalse((Boolean) result.get()[2]);
    }
}
