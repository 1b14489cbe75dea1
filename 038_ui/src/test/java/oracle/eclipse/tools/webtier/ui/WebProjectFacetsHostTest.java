/*
 * Opens the Project Facets property page on freshly made workspace projects and drives it through
 * SWT events, then checks the project's facet and runtime state afterwards. All widget work runs
 * inside Display.syncExec, and failures raised there are carried out through an AtomicReference so
 * the test thread asserts on them. The helpers locate widgets by depth-first order and by label,
 * so each test depends on the page's layout order.
 */
package oracle.eclipse.tools.webtier.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

/** Project > Properties > Project Facets of web projects: a Dynamic Web Module added, a GlassFish runtime targeted. */
class WebProjectFacetsHostTest
{
    /**
     * Page id passed to the property dialog so that it opens directly on the facets page.
     */
    private static final String PAGE = "org.eclipse.wst.common.project.facet.ui.FacetsPropertyPage";

    /**
     * The facets arguments come in id/version pairs, for example "jst.java", "1.8". An odd count
     * makes facets[i + 1] go out of range.
     */
    private static IProject project(final String name, final String... facets) throws Exception
    {
        final IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        p.create(null);
        p.open(null);
        final IFacetedProject fp = ProjectFacetsManager.create(p, true, null);
        for (int i = 0; i < facets.length; i += 2)
        {
            fp.installProjectFacet(ProjectFacetsManager.getProjectFacet(facets[i]).getVersion(facets[i + 1]), null, null);
        }
        return p;
    }

    /** The project's Project Facets page, open. */
    private static PreferenceDialog facetsPage(final IProject project)
    {
        // Needs an active workbench window. A non-blocking open lets the test keep driving the
        // dialog on the UI thread.
        final PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
            project, PAGE, null, null);
        dialog.setBlockOnOpen(false);
        dialog.open();
        return dialog;
    }

    private static void check(final Table table, final String label)
    {
        for (final TableItem item : table.getItems())
        {
            if (item.getText().equals(label))
            {
                // Changing a check state in code fires no event, so a Selection event with detail
                // CHECK is sent by hand. Calling this twice with the same label unchecks the item
                // again.
                item.setChecked(!item.getChecked());
                table.setSelection(item);
                final Event e = new Event();
                e.item = item;
                e.detail = SWT.CHECK;
                table.notifyListeners(SWT.Selection, e);
                return;
            }
        }
        // Only the first item with a matching label is toggled.
        throw new AssertionError("no " + label);
    }

    /**
     * Collects matches depth-first in child order, so index 0 is the first match in that
     * traversal.
     */
    private static <W> List<W> widgets(final Composite c, final Class<W> type)
    {
        final List<W> l = new ArrayList<W>();
        for (final Control child : c.getChildren())
        {
            if (type.isInstance(child))
            {
                l.add(type.cast(child));
            }
            if (child instanceof Composite)
            {
                l.addAll(widgets((Composite) child, type));
            }
        }
        return l;
    }

    private static void ok(final PreferenceDialog dialog)
    {
        for (final Button b : widgets(dialog.getShell(), Button.class))
        {
            // JFace stores a button's id as its data, so this finds the OK button. Every match
            // receives the Selection event.
            if (Integer.valueOf(IDialogConstants.OK_ID).equals(b.getData()))
            {
                b.notifyListeners(SWT.Selection, new Event());
            }
        }
    }

    @Test
    void dynamicWebModule25AddedThroughProjectFacetsGetsItsWebXml() throws Exception
    {
        final IProject project = project("facetsWeb25", "jst.java", "1.8"); //$NON-NLS-1$ //$NON-NLS-2$
        final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        // Assertion errors raised inside the runnable are stored and rethrown below, so they fail
        // the test as themselves.
        Display.getDefault().syncExec(() -> {
            try
            {
                final PreferenceDialog dialog = facetsPage(project);
                // The first table is the facet list, and the first combo is the version chooser of
                // the selected facet.
                check(widgets(dialog.getShell(), Table.class).get(0), "Dynamic Web Module"); //$NON-NLS-1$
                final Combo versions = widgets(dialog.getShell(), Combo.class).get(0);
                versions.select(versions.indexOf("2.5")); //$NON-NLS-1$
                versions.notifyListeners(SWT.Selection, new Event());
                ok(dialog);
                // A null shell means the OK press closed the dialog, so the page accepted the
                // change.
                assertNull(dialog.getShell());
            }
            catch (final Throwable t)
            {
                failure.set(t);
            }
        });
        if (failure.get() != null)
        {
            throw new AssertionError(failure.get());
        }
        assertEquals("2.5", ProjectFacetsManager.create(project).getInstalledVersion(ProjectFacetsManager.getProjectFacet("jst.web")).getVersionString()); //$NON-NLS-1$ //$NON-NLS-2$
        // Installing the facet at 2.5 must also write WEB-INF/web.xml under WebContent declaring
        // that version.
        final String web = new String(project.getFile("WebContent/WEB-INF/web.xml").getContents().readAllBytes(), StandardCharsets.UTF_8); //$NON-NLS-1$
        assertTrue(web.contains("version=\"2.5\""), web); //$NON-NLS-1$
    }

    @Test
    void aGlassFishRuntimeWithAdfEssentialsIsOfferedForTheAdfWebFacetAndTargeted() throws Exception
    {
        // a GlassFish installation (the stand-in's, copied) whose domain has ADF Essentials
        File dir = new File(Platform.getInstallLocation().getURL().getPath());
        // Climbs from the install location to the first ancestor that holds the prepared server
        // home.
        while (!new File(dir, "stubs/glassfish/target/gfhome").isDirectory()) //$NON-NLS-1$
        {
            dir = dir.getParentFile();
        }
        final Path from = new File(dir, "stubs/glassfish/target/gfhome").toPath(); //$NON-NLS-1$
        // Working on a temporary copy keeps the added jar out of the source tree. Files.walk lists
        // each directory before its contents, so every directory is created before files are
        // copied into it.
        final Path home = Files.createTempDirectory("gffacets").resolve("gfhome"); //$NON-NLS-1$ //$NON-NLS-2$
        try (Stream<Path> files = Files.walk(from))
        {
            for (final Path p : (Iterable<Path>) files::iterator)
            {
                Files.copy(p, home.resolve(from.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        final Manifest mf = new Manifest();
        mf.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
        mf.getMainAttributes().putValue("Oracle-Version", "12.1.3.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
        Files.createDirectories(home.resolve("glassfish/domains/domain1/lib")); //$NON-NLS-1$
        // The jar contains nothing but this manifest, placed in the lib directory of domain1.
        new JarOutputStream(new FileOutputStream(home.resolve("glassfish/domains/domain1/lib/adf-share-security.jar").toFile()), mf).close(); //$NON-NLS-1$
        final IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType("glassfish").createRuntime(null, null); //$NON-NLS-1$
        rwc.setName("Facets GlassFish"); //$NON-NLS-1$
        // The runtime location is the glassfish directory inside the copied home, not the home
        // itself.
        rwc.setLocation(new org.eclipse.core.runtime.Path(home.resolve("glassfish").toString())); //$NON-NLS-1$
        final org.eclipse.wst.server.core.IRuntime glassfish = rwc.save(true, null);
        // Java 1.8, web module 3.0 and JSF 2.2 are installed before the dialog opens.
        final IProject project = project("facetsGlassFish", "jst.java", "1.8", "jst.web", "3.0", "jst.jsf", "2.2"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        try
        {
            final AtomicReference<Object> result = new AtomicReference<Object>();
            Display.getDefault().syncExec(() -> {
                try
                {
                    final PreferenceDialog dialog = facetsPage(project);
                    final List<Table> tables = widgets(dialog.getShell(), Table.class);
                    // the Runtimes tab offers the runtime, which takes the ADF Web facet as well
                    check(tables.get(1), "Facets GlassFish"); //$NON-NLS-1$
                    check(tables.get(0), "ADF Web"); //$NON-NLS-1$
                    // Captured while ADF Web and the runtime are both checked. Null means the page
                    // found them compatible.
                    final String adfWithGlassFish = ((org.eclipse.jface.dialogs.IDialogPage) dialog.getSelectedPage()).getErrorMessage();
                    // Unchecks ADF Web again, so OK applies only the runtime targeting.
                    check(tables.get(0), "ADF Web"); //$NON-NLS-1$
                    ok(dialog);
                    // Yields "ok" only when there was no error and the dialog closed. Otherwise it
                    // holds the message, which is null if the dialog stayed open without one.
                    result.set(adfWithGlassFish == null && dialog.getShell() == null ? "ok" : adfWithGlassFish); //$NON-NLS-1$
                }
                catch (final Throwable t)
                {
                    result.set(t);
                }
            });
            assertEquals("ok", result.get()); //$NON-NLS-1$
            // Exactly one runtime must be targeted, and it must be the one saved above.
            final Set<IRuntime> targeted = ProjectFacetsManager.create(project).getTargetedRuntimes();
            assertEquals(1, targeted.size());
            final IRuntime runtime = targeted.iterator().next();
            assertEquals("Facets GlassFish", runtime.getName()); //$NON-NLS-1$
            // its components: GlassFish and ADF Essentials
            final List<String> components = new ArrayList<String>();
            for (final IRuntimeComponent c : runtime.getRuntimeComponents())
            {
                // Each component is recorded as its type id and version string, in the order the
                // runtime reports them.
                components.add(c.getRuntimeComponentType().getId() + " " + c.getRuntimeComponentVersion().getVersionString()); //$NON-NLS-1$
            }
            assertEquals(List.of("glassfish 4", "oracle.glassfish.adf 12.1.3"), components); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            // Only the server runtime is removed. The project and the temporary copy remain.
            glassfish.delete();
        }
    }
}
