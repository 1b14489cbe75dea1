/*
 * Drives a registered new-file wizard through the workbench the way a user would. It makes two
 * open projects, gives one of them a metadata file in its root, and opens the wizard's dialog
 * without blocking. It then sets folder and name on the NewFileWizardPage twice. The expected
 * result is a warning while the folder is the project without the file, then no message, no
 * warning type and a complete page once it is the other one.
 */
package oracle.eclipse.tools.common.ui.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/** File > New > ADF Mobile AMX Page: the warning about a folder outside a mobile view project goes once the folder is right. */
class NewFileWizardPageHostTest
{
    /**
     * Depth-first search of the control tree for the Text whose content equals the value; here it
     * finds the name field by the name the page currently shows.
     */
    private static Text text(Control control, String value)
    {
        if (control instanceof Text && ((Text) control).getText().equals(value))
            return (Text) control;
        for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0])
            if (text(child, value) != null)
                return text(child, value);
        return null;
    }

    @Test
    void aWarningGoesOnceTheInputIsValid() throws Exception
    {
        IProject plain = ResourcesPlugin.getWorkspace().getRoot().getProject("nfwPlain");
        IProject view = ResourcesPlugin.getWorkspace().getRoot().getProject("nfwView");
        for (IProject project : new IProject[] { plain, view })
        {
            project.create(null);
            project.open(null);
        }
        // Only nfwView gets this file, which is the one difference between the two projects.
        view.getFile("oepe-metadata.xml").create(new ByteArrayInputStream("<metadata/>".getBytes()), true, null);
        AtomicReference<Object> result = new AtomicReference<Object>();
        Display.getDefault().syncExec(() -> {
            try
            {
                INewWizard wizard = (INewWizard) PlatformUI.getWorkbench().getNewWizardRegistry()
                    .findWizard("oracle.eclipse.tools.adf.common.ui.NewAMXFileWizard").createWizard();
                wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(view));
                WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
                dialog.setBlockOnOpen(false);
                dialog.open();
                NewFileWizardPage page = (NewFileWizardPage) Arrays.stream(wizard.getPages()).filter(p -> p instanceof NewFileWizardPage).findFirst().get();
                Text name = text(page.getControl(), page.getFileName());
                // The folder is set first and the name typed after, since only typing fires the
                // group's listener and so validates the page; setContainerFullPath alone does not
                // validate.
                page.setContainerFullPath(plain.getFullPath());
                name.setText("outside.amx");
                int warned = page.getMessageType();
                page.setContainerFullPath(view.getFullPath());
                name.setText("inside.amx");
                result.set(Arrays.asList(warned, page.getMessageType(), page.getMessage(), page.isPageComplete()));
                dialog.close();
            }
            catch (Exception e)
            {
                // The exception is carried out of the UI thread as the result, so the assertion
                // below reports it as the mismatched value.
                result.set(e);
            }
        });
        assertEquals(Arrays.asList(IMessageProvider.WARNING, IMessageProvider.NONE, null, true), result.get());
    }
}
