/*
 * Builds real workspace projects: faceted web and EAR projects, with the web project given the
 * Java nature, a src source folder, adfm.xml, DataBindings.cpx and page definitions whose
 * attribute binding names an iterator that does not exist. The workspace monitor validates
 * asynchronously, so each check polls every half second for up to 240 rounds, two minutes, and
 * asserts on whatever the last round read. The first test then opens a marker to check the editor
 * selection, and turns on reduced severity through the preference page, expecting warnings only
 * and nothing logged by the dtrt plug-ins. The second writes two page definitions in one workspace
 * operation and expects both marked. Each test deletes its projects in finally.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/**
 * A page definition of an ADF application saved with a binding on an iterator it does not have
 * gets a page definition problem marker from the workspace monitor.
 */
class PageDefinitionMarkerManagerHostTest
{
    /**
     * Forced create from UTF-8 bytes; it fails if the file exists already or its parent folder is
     * missing, so callers create folders first.
     */
    private static IFile write(IProject project, String path, String text) throws Exception
    {
        IFile file = project.getFile(path);
        file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
        return file;
    }

    /**
     * Collects every check box in depth-first child order; callers pick by index, so this order is
     * what decides which box is chosen.
     */
    private static void checkBoxes(org.eclipse.swt.widgets.Control control, List<org.eclipse.swt.widgets.Button> boxes)
    {
        if (control instanceof org.eclipse.swt.widgets.Button && (control.getStyle() & org.eclipse.swt.SWT.CHECK) != 0)
            boxes.add((org.eclipse.swt.widgets.Button) control);
        else if (control instanceof org.eclipse.swt.widgets.Composite)
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren())
                checkBoxes(child, boxes);
    }

    /**
     * Must run on the UI thread with an editor active; returns the id of the first selected
     * element when it is an IObject, otherwise null.
     */
    private static String selectedId(org.eclipse.ui.IWorkbenchPage page)
    {
        org.eclipse.jface.viewers.ISelection selection = page.getActiveEditor().getSite().getSelectionProvider().getSelection();
        Object first = selection instanceof org.eclipse.jface.viewers.IStructuredSelection
            ? ((org.eclipse.jface.viewers.IStructuredSelection) selection).getFirstElement() : null;
        return first instanceof oracle.eclipse.tools.adf.dtrt.object.IObject ? ((oracle.eclipse.tools.adf.dtrt.object.IObject) first).getId() : null;
    }

    /** Opens the file or marker in its editor and waits until the editor selects the object of that id; the ids selected last. */
    private static List<String> openAndSelect(org.eclipse.ui.IWorkbenchPage page, Object input, String id) throws Exception
    {
        // Opened on the UI thread; the checked PartInitException is wrapped so it can leave the
        // lambda.
        org.eclipse.swt.widgets.Display.getDefault().syncExec(() -> {
            try
            {
                if (input instanceof IMarker) org.eclipse.ui.ide.IDE.openEditor(page, (IMarker) input, true);
                else org.eclipse.ui.ide.IDE.openEditor(page, (IFile) input, true);
            }
            catch (org.eclipse.ui.PartInitException e) { throw new RuntimeException(e); }
        });
        List<String> selected = new ArrayList<>();
        // Up to 240 reads 500 ms apart; stops as soon as the id is seen, and on timeout returns
        // the last read without failing, leaving the assertion to the caller.
        for (int i = 0; i < 240 && !selected.contains(id); i++)
        {
            Thread.sleep(500);
            selected.clear();
            // The list is cleared each round, so it holds only the latest selection; the selection
            // is read on the UI thread because selection providers belong to widgets.
            org.eclipse.swt.widgets.Display.getDefault().syncExec(() -> selected.add(selectedId(page)));
        }
        return selected;
    }

    @Test
    void aBindingOnAnUnknownIteratorIsMarked() throws Exception
    {
        // an ADF application: an EAR project assembling a web view project
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-markers-web");
        // Created and opened before the facet is installed, since facets are installed on an open
        // project.
        web.create(null);
        web.open(null);
        ProjectFacetsManager.create(web, true, null).installProjectFacet(
            ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
        IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-markers-ear");
        ear.create(null);
        ear.open(null);
        ProjectFacetsManager.create(ear, true, null).installProjectFacet(
            ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
        // getDescription returns a copy, so the change only takes effect through setDescription.
        IProjectDescription description = ear.getDescription();
        description.setReferencedProjects(new IProject[] { web });
        ear.setDescription(description, null);
        // and an ADF Mobile application: an assembly project (its metadata names the application)
        // referencing a view project
        IProject mobileView = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-markers-maf-view");
        mobileView.create(null);
        mobileView.open(null);
        IProject mobile = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-markers-maf");
        mobile.create(null);
        mobile.open(null);
        description = mobile.getDescription();
        description.setReferencedProjects(new IProject[] { mobileView });
        mobile.setDescription(description, null);
        // Collects only statuses whose plug-in id starts with the dtrt prefix; the listener is
        // registered later, so only what is logged during the preference step counts.
        List<org.eclipse.core.runtime.IStatus> logged = new ArrayList<>();
        org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> {
            if (status.getPlugin().startsWith("oracle.eclipse.tools.adf.dtrt"))
                logged.add(status);
        };
        try
        {
            // The .settings folders are made first because write does not create parent folders.
            for (IProject project : new IProject[] { mobile, mobileView })
                project.getFolder(".settings").create(true, true, null);
            write(mobileView, ".settings/oepe-metadata.xml", "<metadata><mobile-runtime-version>2.0</mobile-runtime-version></metadata>");
            write(mobile, ".settings/oepe-metadata.xml", "<metadata><mobile-assembly>dtrtui-markers-maf</mobile-assembly></metadata>");
            // Parents are listed before children, since each create needs its parent to exist.
            for (String folder : new String[] { "src", "src/META-INF", "src/view", "src/view/pageDefs" })
                web.getFolder(folder).create(true, true, null);
            IProjectDescription webDescription = web.getDescription();
            // The nature array is copied one longer and the Java nature appended, keeping the
            // natures the facet installed.
            String[] natures = java.util.Arrays.copyOf(webDescription.getNatureIds(), webDescription.getNatureIds().length + 1);
            natures[natures.length - 1] = JavaCore.NATURE_ID;
            webDescription.setNatureIds(natures);
            web.setDescription(webDescription, null);
            // Makes src the only source folder, which is where adfm.xml, the .cpx and the page
            // definitions are written.
            JavaCore.create(web).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(web.getFolder("src").getFullPath()) }, null);
            // The page that the .cpx page map below refers to as /main.jspx.
            write(web, "WebContent/main.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>");
            // Points to the data binding registry at view/DataBindings.cpx under src.
            write(web, "src/META-INF/adfm.xml", "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"12.1.2.0.0\">"
                + "<DataBindingRegistry path=\"view/DataBindings.cpx\"/></MetadataDirectory>");
            // Trace: /main.jspx maps to usage view_mainPageDef, whose path
            // view.pageDefs.mainPageDef is src/view/pageDefs/mainPageDef.xml, the file written
            // next.
            write(web, "src/view/DataBindings.cpx", "<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" version=\"12.1.2.0.0\""
                + " id=\"DataBindings\" Package=\"view\"><pageMap><page path=\"/main.jspx\" usageId=\"view_mainPageDef\"/></pageMap>"
                + "<pageDefinitionUsages><page id=\"view_mainPageDef\" path=\"view.pageDefs.mainPageDef\"/></pageDefinitionUsages></Application>");
            // The iterator NoIter uses data control NoSuchDC, and binding name points at
            // NoSuchIterator; the test later expects the messages "name is not valid." and "NoIter
            // is not valid.".
            IFile pageDef = write(web, "src/view/pageDefs/mainPageDef.xml", "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\""
                + " id=\"mainPageDef\" Package=\"view.pageDefs\"><parameters/><executables>"
                + "<iterator id=\"NoIter\" Binds=\"root\" DataControl=\"NoSuchDC\" RangeSize=\"25\"/></executables><bindings>"
                + "<attributeValues IterBinding=\"NoSuchIterator\" id=\"name\"><AttrNames><Item Value=\"name\"/></AttrNames></attributeValues>"
                + "</bindings></pageDefinition>");
            List<String> messages = new ArrayList<>();
            // Polls until any marker message contains the expected text; the list is rebuilt each
            // round so it shows the latest markers.
            for (int i = 0; i < 240 && !messages.toString().contains("name is not valid."); i++)
            {
                Thread.sleep(500);
                messages.clear();
                for (IMarker marker : pageDef.findMarkers("oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker", false, IResource.DEPTH_ZERO))
                    messages.add(String.valueOf(marker.getAttribute(IMarker.MESSAGE)));
            }
            // the binding whose iterator is unknown is the invalid object
            assertTrue(messages.toString().contains("name is not valid."), messages.toString());

            // opening the iterator's marker (a double-click in the Problems view) selects the
            // iterator in the page definition editor, also when the editor is open already
            IMarker iteratorMarker = null;
            // A separate poll for the iterator's marker, which may appear later than the
            // binding's; the last match in a round is kept.
            for (int i = 0; i < 240 && iteratorMarker == null; i++)
            {
                Thread.sleep(500);
                for (IMarker marker : pageDef.findMarkers("oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker", false, IResource.DEPTH_ZERO))
                    if ("NoIter is not valid.".equals(marker.getAttribute(IMarker.MESSAGE)))
                        iteratorMarker = marker;
            }
            // The message list printed on failure is the one from the earlier poll.
            assertTrue(iteratorMarker != null, messages.toString());
            IMarker goTo = iteratorMarker;
            // Uses the active page of the first workbench window.
            org.eclipse.ui.IWorkbenchPage workbenchPage = org.eclipse.ui.PlatformUI.getWorkbench().getWorkbenchWindows()[0].getActivePage();
            // the editor shows its first binding once the page definition is loaded
            openAndSelect(workbenchPage, pageDef, "name");
            // Opening the marker while the editor is already open must still move the selection to
            // NoIter.
            List<String> selected = openAndSelect(workbenchPage, goTo, "NoIter");
            assertTrue(selected.contains("NoIter"), selected.toString());
            // false closes the editors without asking to save.
            org.eclipse.swt.widgets.Display.getDefault().syncExec(() -> workbenchPage.closeAllEditors(false));

            // Reduce severity on the preference page turns the error markers into warnings, and
            // the validation it runs logs nothing about the mobile application
            org.eclipse.core.runtime.Platform.addLogListener(listener);
            org.eclipse.swt.widgets.Display.getDefault().syncExec(() -> {
                org.eclipse.jface.preference.PreferenceDialog dialog = org.eclipse.ui.dialogs.PreferencesUtil.createPreferenceDialogOn(null,
                    "oracle.eclipse.tools.adf.dtrt.ui.ArtifactValidationPreferencePage", null, null);
                // Non-blocking, so open returns at once and the page can be driven in the same
                // runnable.
                dialog.setBlockOnOpen(false);
                dialog.open();
                org.eclipse.jface.preference.PreferencePage page = (org.eclipse.jface.preference.PreferencePage) dialog.getSelectedPage();
                // the second check box of the page
                List<org.eclipse.swt.widgets.Button> boxes = new ArrayList<>();
                checkBoxes(page.getControl(), boxes);
                // Fails with an index error if the page has fewer than two check boxes.
                org.eclipse.swt.widgets.Button reduce = boxes.get(1);
                reduce.setSelection(true);
                // setSelection fires no event, so the listeners are notified by hand before the
                // page is applied.
                reduce.notifyListeners(org.eclipse.swt.SWT.Selection, null);
                page.performOk();
                dialog.close();
            });
            List<Integer> severities = new ArrayList<>();
            // Waits until at least one warning and no error remain; a marker without a severity
            // reads as -1 and counts as neither.
            for (int i = 0; i < 240 && !(severities.contains(IMarker.SEVERITY_WARNING) && !severities.contains(IMarker.SEVERITY_ERROR)); i++)
            {
                Thread.sleep(500);
                severities.clear();
                for (IMarker marker : pageDef.findMarkers("oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker", false, IResource.DEPTH_ZERO))
                    severities.add(marker.getAttribute(IMarker.SEVERITY, -1));
            }
            assertTrue(severities.contains(IMarker.SEVERITY_WARNING) && !severities.contains(IMarker.SEVERITY_ERROR), severities.toString());
            // Nothing from the dtrt plug-ins may have been logged while validation ran, including
            // for the mobile projects.
            assertTrue(logged.isEmpty(), logged.toString());
        }
        finally
        {
            // Removed first so the project deletions below are not recorded.
            org.eclipse.core.runtime.Platform.removeLogListener(listener);
            mobile.delete(true, null);
            mobileView.delete(true, null);
            // Restores the default, so later tests see error markers as errors again.
            new oracle.eclipse.tools.adf.dtrt.ui.internal.UIValidationPreferencesHelper().getValidationPreferences()
                .remove(oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper.REDUCE_ERRORS_TO_WARNINGS);
            ear.delete(true, null);
            web.delete(true, null);
        }
    }

    /** Two page definitions of one project saved together (one resource delta) are both validated. */
    @Test
    void pageDefinitionsSavedTogetherAreAllMarked() throws Exception
    {
        // Same web and EAR setup as the first test, without the mobile projects.
        IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-markers2-web");
        web.create(null);
        web.open(null);
        ProjectFacetsManager.create(web, true, null).installProjectFacet(
            ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
        IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject("dtrtui-markers2-ear");
        ear.create(null);
        ear.open(null);
        ProjectFacetsManager.create(ear, true, null).installProjectFacet(
            ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
        IProjectDescription description = ear.getDescription();
        description.setReferencedProjects(new IProject[] { web });
        ear.setDescription(description, null);
        try
        {
            for (String folder : new String[] { "src", "src/META-INF", "src/view", "src/view/pageDefs" })
                web.getFolder(folder).create(true, true, null);
            description = web.getDescription();
            String[] natures = java.util.Arrays.copyOf(description.getNatureIds(), description.getNatureIds().length + 1);
            natures[natures.length - 1] = JavaCore.NATURE_ID;
            description.setNatureIds(natures);
            web.setDescription(description, null);
            JavaCore.create(web).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(web.getFolder("src").getFullPath()) }, null);
            write(web, "src/META-INF/adfm.xml", "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"12.1.2.0.0\">"
                + "<DataBindingRegistry path=\"view/DataBindings.cpx\"/></MetadataDirectory>");
            // Trace for "a": one usage view_aPageDef with path view.pageDefs.aPageDef, matching
            // the page map entry for /a.jspx; "b" is built the same way.
            String usages = "";
            for (String name : new String[] { "a", "b" })
            {
                write(web, "WebContent/" + name + ".jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>");
                usages += "<page id=\"view_" + name + "PageDef\" path=\"view.pageDefs." + name + "PageDef\"/>";
            }
            write(web, "src/view/DataBindings.cpx", "<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" version=\"12.1.2.0.0\""
                + " id=\"DataBindings\" Package=\"view\"><pageMap><page path=\"/a.jspx\" usageId=\"view_aPageDef\"/>"
                + "<page path=\"/b.jspx\" usageId=\"view_bPageDef\"/></pageMap><pageDefinitionUsages>" + usages + "</pageDefinitionUsages></Application>");
            List<IFile> pageDefs = new ArrayList<>();
            // Resource change notifications are held until the runnable ends, so both creations
            // reach listeners as one delta.
            ResourcesPlugin.getWorkspace().run(monitor -> {
                for (String name : new String[] { "a", "b" })
                {
                    IFile pageDef = web.getFile("src/view/pageDefs/" + name + "PageDef.xml");
                    pageDef.create(new ByteArrayInputStream(("<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\""
                        + " id=\"" + name + "PageDef\" Package=\"view.pageDefs\"><parameters/><executables/><bindings>"
                        + "<attributeValues IterBinding=\"NoSuchIterator\" id=\"name\"><AttrNames><Item Value=\"name\"/></AttrNames></attributeValues>"
                        + "</bindings></pageDefinition>").getBytes(java.nio.charset.StandardCharsets.UTF_8)), true, null);
                    // run executes the runnable on this thread before returning, so the list is
                    // complete once it returns.
                    pageDefs.add(pageDef);
                }
            }, null);
            List<String> marked = new ArrayList<>();
            // Rebuilt each round; stops once two matching markers have been found across the two
            // files.
            for (int i = 0; i < 240 && marked.size() < 2; i++)
            {
                Thread.sleep(500);
                marked.clear();
                for (IFile pageDef : pageDefs)
                    for (IMarker marker : pageDef.findMarkers("oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker", false, IResource.DEPTH_ZERO))
                        if ("name is not valid.".equals(marker.getAttribute(IMarker.MESSAGE)))
                            marked.add(pageDef.getName());
            }
            assertTrue(marked.size() == 2, marked.toString());
        }
        finally
        {
            ear.delete(true, null);
            web.delete(true, null);
        }
    }
}
