/*
 * Drives the import wizard for an existing web source folder through its SWT widgets and checks
 * the project it creates. The test builds a folder on disk with a web.xml, an empty jar in
 * WEB-INF/lib and one Java source. On the UI thread it opens the wizard without blocking, fills
 * the visible text fields and presses Next. Off the UI thread it waits for the auto-build, then
 * presses Finish back on the UI thread. It then checks the project's facets, module root, context
 * root, output folder, resolved classpath, markers and any logged errors. Failures inside the UI
 * runnables are stored and rethrown only after the log listener is removed.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/** File > Import > Dynamic Web Project from Existing Source, on a folder holding a web application. */
class ImportExistingWebSourceHostTest
{
    /**
     * Walks the widget tree depth-first, parent before children, so the list order follows the
     * layout order of the dialog.
     */
    private static void collect(Control control, List<Control> all)
    {
        all.add(control);
        if (control instanceof Composite)
        {
            for (Control child : ((Composite) control).getChildren())
            {
                collect(child, all);
            }
        }
    }

    /**
     * Fires a Selection event at every button whose data equals the given id, which is how the
     * dialog's buttons are matched to IDialogConstants ids.
     */
    private static void press(WizardDialog dialog, int id)
    {
        List<Control> all = new ArrayList<Control>();
        collect(dialog.getShell(), all);
        for (Control c : all)
        {
            if (c instanceof Button && Integer.valueOf(id).equals(c.getData()))
            {
                c.notifyListeners(SWT.Selection, new Event());
            }
        }
    }

    @Test
    void theImportedFolderBecomesADynamicWebProjectOfTheTypedNameAndContextRootAndItsWebXmlVersion() throws Exception
    {
        // Only the temp directory exists at first; the later mkdirs calls create "shop", and that
        // folder name is the default project name asserted below.
        File sources = Files.createTempDirectory("existingweb").resolve("shop").toFile();
        new File(sources, "WebContent/WEB-INF/lib").mkdirs();
        // An empty jar is enough to put an entry in WEB-INF/lib for the classpath check at the
        // end.
        new java.util.jar.JarOutputStream(new java.io.FileOutputStream(new File(sources, "WebContent/WEB-INF/lib/money.jar"))).close(); //$NON-NLS-1$
        new File(sources, "src/shop").mkdirs();
        // The version attribute 3.1 is what the jst.web facet version must match after Finish.
        Files.write(new File(sources, "WebContent/WEB-INF/web.xml").toPath(), ("<?xml version=\"1.0\"?>\n<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\"/>\n") //$NON-NLS-1$
            .getBytes(StandardCharsets.UTF_8));
        Files.write(new File(sources, "src/shop/Cart.java").toPath(), "package shop; public class Cart {}\n".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
        AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        // The list is thread-safe, so the listener can add from whatever thread logs while the
        // test thread later streams it.
        List<IStatus> logged = new CopyOnWriteArrayList<IStatus>();
        ILogListener listener = (status, plugin) -> logged.add(status);
        Platform.addLogListener(listener);
        AtomicReference<WizardDialog> dialog = new AtomicReference<WizardDialog>();
        Display.getDefault().syncExec(() -> {
            try
            {
                IImportWizard wizard = (IImportWizard) PlatformUI.getWorkbench().getImportWizardRegistry()
                    .findWizard("oracle.eclipse.tools.webtier.ui.wizards.existing.ProjectFromExistingSourceWizard").createWizard(); //$NON-NLS-1$
                wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
                dialog.set(new WizardDialog(PlatformUI.getWorkbench().getWorkbenchWindows()[0].getShell(), wizard));
                // Without this, open would block until the dialog closed and the fields below
                // could not be filled.
                dialog.get().setBlockOnOpen(false);
                dialog.get().open();
                List<Control> all = new ArrayList<Control>();
                collect(dialog.get().getShell(), all);
                List<Text> texts = new ArrayList<Text>();
                for (Control c : all)
                {
                    // Only visible fields are kept, so texts of pages not yet shown do not shift
                    // the indexes used below.
                    if (c instanceof Text && c.isVisible())
                    {
                        texts.add((Text) c);
                    }
                }
                // the folder names the project; the name typed after it is the project's
                texts.get(0).setText(sources.getAbsolutePath());
                // Index 0 is the source folder, 1 the project name and 2 the context root, by
                // their depth-first order in the shell.
                assertEquals("shop", texts.get(1).getText()); //$NON-NLS-1$
                texts.get(1).setText("shopping"); //$NON-NLS-1$
                texts.get(2).setText("store"); //$NON-NLS-1$
                press(dialog.get(), IDialogConstants.NEXT_ID);
            }
            catch (Throwable t)
            {
                failure.set(t);
            }
        });
        // the build of the project, a Java project once the build path page shows
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        Display.getDefault().syncExec(() -> {
            try
            {
                press(dialog.get(), IDialogConstants.FINISH_ID);
                // a finished wizard closes its dialog
                assertNull(dialog.get().getShell());
            }
            catch (Throwable t)
            {
                // compareAndSet keeps the first failure if the first runnable already stored one.
                failure.compareAndSet(null, t);
            }
        });
        // Removing the listener before the rethrow keeps a failing run from leaving it registered.
        Platform.removeLogListener(listener);
        if (failure.get() != null)
        {
            throw new AssertionError(failure.get());
        }
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("shopping"); //$NON-NLS-1$
        try
        {
            // the build of the new Java project, started by the wizard
            Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
            // Comparing against an empty list makes a failure print the messages of every error
            // logged during the wizard run.
            assertEquals(List.of(), logged.stream().filter(st -> st.getSeverity() == IStatus.ERROR).map(IStatus::getMessage).collect(Collectors.toList()));
            IFacetedProject fp = ProjectFacetsManager.create(project);
            assertEquals("3.1", fp.getInstalledVersion(ProjectFacetsManager.getProjectFacet("jst.web")).getVersionString()); //$NON-NLS-1$ //$NON-NLS-2$
            assertTrue(fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java"))); //$NON-NLS-1$
            // the web content folder is the module's root
            assertEquals(project.getFolder("WebContent"), ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder()); //$NON-NLS-1$
            assertTrue(new String(project.getFile(".settings/org.eclipse.wst.common.component").getContents().readAllBytes(), StandardCharsets.UTF_8) //$NON-NLS-1$
                .contains("source-path=\"/WebContent\"")); //$NON-NLS-1$
            assertEquals("store", ComponentCore.createComponent(project).getMetaProperties().getProperty("context-root")); //$NON-NLS-1$ //$NON-NLS-2$
            // the output folder the build path page showed (WEB-INF/classes of a web root that is no source folder) is the project's
            assertEquals(project.getFolder("WebContent/WEB-INF/classes").getFullPath(), JavaCore.create(project).getOutputLocation()); //$NON-NLS-1$
            // the jars of WEB-INF/lib, dropped from the build path, come back through the web app libraries container
            assertTrue(List.of(JavaCore.create(project).getResolvedClasspath(false)).stream()
                .anyMatch(e -> e.getPath().equals(project.getFile("WebContent/WEB-INF/lib/money.jar").getFullPath()))); //$NON-NLS-1$
            // DEPTH_ZERO counts only build path markers on the project itself, not on its members.
            assertEquals(0, project.findMarkers(IJavaModelMarker.BUILDPATH_PROBLEM_MARKER, false, IResource.DEPTH_ZERO).length);
        }
        finally
        {
            // deleteContent is false and force is true, so the project leaves the workspace while
            // the files on disk stay.
            project.delete(false, true, null);
        }
    }
}
