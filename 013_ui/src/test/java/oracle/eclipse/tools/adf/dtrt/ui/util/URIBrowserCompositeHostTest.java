/*
 * Creates a workspace project with one XML file and enters the file's platform resource URI into a
 * URIBrowserComposite on the UI thread. It then asks the composite to open it externally and
 * checks the URI the composite gives back afterwards. The outcome, either the URI or a throwable,
 * crosses from the UI thread through an atomic reference, and the project is deleted before the
 * assertion.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * A workspace file entered in the URI field is opened in the external browser by its location,
 * and the field keeps the entered URI.
 */
class URIBrowserCompositeHostTest
{
    @Test
    void openingAWorkspaceFileInTheBrowserKeepsTheEnteredURI() throws Exception
    {
        // No project of this name may already exist in the workspace, or create fails.
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-uri");
        project.create(null);
        project.open(null);
        IFile file = project.getFile("a.xml");
        file.create(new ByteArrayInputStream("<a/>".getBytes("UTF-8")), true, null);
        AtomicReference<Object> result = new AtomicReference<>();
        // syncExec runs the block on the UI thread and waits for it, so result is set before the
        // assertion reads it.
        Display.getDefault().syncExec(() -> {
            Shell shell = new Shell(Display.getDefault());
            try
            {
                URIBrowserComposite composite = new URIBrowserComposite(shell, SWT.NONE,
                    new URIBrowserComposite.Options(Arrays.asList("platform", "file", "http")));
                composite.setText("platform:/resource/dtrtui-uri/a.xml");
                // closes the error dialog of a machine without a browser
                Display.getDefault().asyncExec(() -> {
                    for (Shell open : Display.getDefault().getShells())
                        if (open.getData() instanceof org.eclipse.jface.dialogs.Dialog)
                            open.close();
                });
                composite.openExternalBrowser();
                result.set(composite.getURI());
            }
            catch (Throwable t)
            {
                // Keeping the throwable instead of rethrowing lets the shell still be disposed. It
                // also makes the final assertEquals fail with the throwable shown.
                result.set(t);
            }
            shell.dispose();
        });
        project.delete(true, null);
        assertEquals(new URI("platform:/resource/dtrtui-uri/a.xml"), result.get());
    }
}
