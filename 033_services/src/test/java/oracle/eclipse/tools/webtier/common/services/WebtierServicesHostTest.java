/*
 * Integration tests that run inside a workbench and exercise the services against real workspace
 * projects. One shared project is created before all tests and deleted after them, while the tests
 * needing a web module or a Java source folder build and delete their own. They cover the
 * design-time locale service, the document adapters, the structured-model and web discovery
 * participants, and the merged JSP model. Also covered are the template delete dialog, driven by a
 * UI timer that checks its table and presses OK, the Java localizer and the flexible project
 * property tester.
 */
package oracle.eclipse.tools.webtier.common.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.dependency.model.internal.DiscoveryParticipantExtensionReader;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredXMLModelVisitorAdapter;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.webtier.common.services.appservices.IDesignTimeLocaleService;
import oracle.eclipse.tools.webtier.common.services.collection.AbstractWebDiscoveryParticipant;
import oracle.eclipse.tools.webtier.common.services.discovery.PageElementsVisitor;
import oracle.eclipse.tools.webtier.common.services.discovery.internal.StructuredModelDiscoveryParticipant;
import oracle.eclipse.tools.webtier.common.services.documentservices.IDocumentBindersProvider;
import oracle.eclipse.tools.webtier.common.services.documentservices.IImplicitVariableProvider;
import oracle.eclipse.tools.webtier.common.services.documentservices.ITagVariableDiscoveryService;
import oracle.eclipse.tools.webtier.common.services.facet.FacetTemplatesHelper;
import oracle.eclipse.tools.webtier.common.services.facet.ui.ConfirmFileDeleteDialog;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.IMergedModel;
import oracle.eclipse.tools.webtier.common.services.jsp.include.model.MergedModelManager;
import oracle.eclipse.tools.webtier.common.services.webapp.JavaLocalizer;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WebtierServicesHostTest
{
    /**
     * Shared by most tests for the whole class, so each test creates its files under distinct
     * names; creating a file that already exists would fail.
     */
    private static IProject project;

    @BeforeAll
    static void createProject() throws CoreException
    {
        // getProject only returns a handle; create and open make the project exist before any test
        // runs.
        project = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierServicesTest"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
    }

    @AfterAll
    static void deleteProject() throws CoreException
    {
        // Forced, so resources out of sync with the disk do not stop the deletion.
        project.delete(true, null);
    }

    private static IFile create(final String path, final String text) throws CoreException
    {
        return create(project, path, text);
    }

    private static IFile create(final IProject in, final String path, final String text) throws CoreException
    {
        final IFile file = in.getFile(path);
        // The text is written as ISO-8859-1 bytes, and force lets the file be created even if the
        // workspace is out of sync with the disk.
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)), true, null);
        return file;
    }

    @Test
    void projectServiceStoresTheDesignTimeLocale()
    {
        // The service is reached by adapting the workspace project to the services' Project and
        // asking that for the app service.
        final IDesignTimeLocaleService service = project.getAdapter(Project.class).getAppService(IDesignTimeLocaleService.class);
        assertNotNull(service);
        // A locale other than the JVM default is chosen, so reading it back shows the stored value
        // rather than a default.
        final Locale locale = Locale.getDefault().equals(Locale.ITALY) ? Locale.JAPAN : Locale.ITALY;
        assertEquals(Boolean.TRUE, service.storeCurrentLocale(locale));
        assertEquals(locale, service.getCurrentLocale());
        // null is stored at the end because the shared project outlives this test.
        service.storeCurrentLocale(null);
    }

    @Test
    void documentServicesFindNoVariablesOnAPlainPage() throws CoreException
    {
        // A page of one plain XML element; each document service must still be present and give
        // empty results rather than null.
        final IDocument document = create("plain.xml", "<page/>").getAdapter(IDocument.class); //$NON-NLS-1$ //$NON-NLS-2$
        final ITagVariableDiscoveryService service = document.getAdapter(ITagVariableDiscoveryService.class);
        assertNotNull(service);
        assertTrue(service.getVariables().isEmpty());
        assertTrue(document.getAdapter(IImplicitVariableProvider.class).getImplicitVariables().isEmpty());
        assertNotNull(document.getAdapter(IDocumentBindersProvider.class));
    }

    @Test
    void structuredModelDiscoveryWalksThePageForTheContributedVisitors() throws CoreException
    {
        final IFile file = create("page.xml", "<view><form/></view>"); //$NON-NLS-1$ //$NON-NLS-2$
        IDiscoveryParticipant participant = null;
        // Keeps the last structured-model participant registered for the project; the assertion
        // below fails if none is.
        for (final IDiscoveryParticipant p : DiscoveryParticipantExtensionReader.getParticipants(project))
        {
            participant = p instanceof StructuredModelDiscoveryParticipant ? p : participant;
        }
        assertNotNull(participant);
        final DiscoveryContextImpl context = new DiscoveryContextImpl(project, Set.of(file), false);
        // Discovery is driven in the order start, discover for the one file, then stop.
        participant.startDiscovery(context, new NullProgressMonitor());
        participant.discover(context.createContextFor(file), new NullProgressMonitor());
        participant.stopDiscovery(new NullProgressMonitor());
        // The visitor must have seen the page's elements in document order, the outer view before
        // the nested form.
        assertEquals(List.of("view", "form"), PageElementsVisitor.NAMES); //$NON-NLS-1$ //$NON-NLS-2$
    }

    @Test
    void structuredModelDiscoveryCompletesTheMonitorForAPageNoVisitorWants() throws CoreException
    {
        final IFile file = create("other.xml", "<view/>"); //$NON-NLS-1$ //$NON-NLS-2$
        IDiscoveryParticipant participant = null;
        for (final IDiscoveryParticipant p : DiscoveryParticipantExtensionReader.getParticipants(project))
        {
            participant = p instanceof StructuredModelDiscoveryParticipant ? p : participant;
        }
        final DiscoveryContextImpl context = new DiscoveryContextImpl(project, Set.of(file), false);
        final boolean[] done = new boolean[1];
        participant.startDiscovery(context, new NullProgressMonitor());
        // An anonymous monitor records whether done is called; nothing else of the monitor is
        // checked.
        participant.discover(context.createContextFor(file), new NullProgressMonitor()
        {
            @Override
            public void done()
            {
                done[0] = true;
            }
        });
        participant.stopDiscovery(new NullProgressMonitor());
        // done must be reached even though no visitor is expected to process this page.
        assertTrue(done[0]);
    }

    @Test
    void webDiscoveryAfterDiscoveryFromAnExistingModelReadsTheRequestedPage() throws Exception
    {
        final IFile first = create("first.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        final IFile second = create("second.jsp", "<html/>"); //$NON-NLS-1$ //$NON-NLS-2$
        final List<IFile> files = new ArrayList<IFile>();
        // Every visitor creation records the file the participant's dependencies point at, showing
        // which page each discovery works on.
        final AbstractWebDiscoveryParticipant participant = new AbstractWebDiscoveryParticipant("webtierTestWeb", //$NON-NLS-1$
            new AbstractWebDiscoveryParticipant.InjectableDependencies())
        {
            @Override
            protected IStructuredXMLModelVisitor createVisitor()
            {
                files.add(getDependencies().getFile());
                return new StructuredXMLModelVisitorAdapter();
            }
        };
        final DiscoveryContextImpl context = new DiscoveryContextImpl(project, Set.of(first, second), false);
        // The first page is discovered from a model opened here for reading, which is disposed in
        // finally whatever the discovery does.
        final IVisitableDOMModel model = StructuredModelFactory.getVisitableModelForRead(first);
        try
        {
            participant.discoverFromExistingModel(context.createContextFor(first), model);
        }
        finally
        {
            model.dispose();
        }
        // The later plain discovery must read the second page rather than stay on the earlier
        // model's file, so the recorded files are first, then second.
        participant.discover(context.createContextFor(second), new NullProgressMonitor());
        assertEquals(List.of(first, second), files);
    }

    @Test
    void mergedModelHoldsTheIncludedContent() throws Exception
    {
        create("header.jspf", "<h1>Header</h1>"); //$NON-NLS-1$ //$NON-NLS-2$
        // The include directive pulls header.jspf into the page, so the merged text must hold both
        // the header and the page's own paragraph.
        final IFile page = create("index.jsp", "<%@ include file=\"header.jspf\" %>\n<p>Body</p>"); //$NON-NLS-1$ //$NON-NLS-2$
        final IMergedModel merged = MergedModelManager.getInstance().getMergedModel(page);
        assertNotNull(merged);
        final IStructuredModel model = merged.getModelForRead();
        try
        {
            final String text = model.getStructuredDocument().get();
            // The merged text is the failure message, so a failing check shows what was merged.
            assertTrue(text.contains("<h1>Header</h1>"), text); //$NON-NLS-1$
            assertTrue(text.contains("<p>Body</p>"), text); //$NON-NLS-1$
        }
        finally
        {
            // The read model is released before the merged model that handed it out.
            model.releaseFromRead();
            merged.release();
        }
    }

    @Test
    void deleteDialogRemovesTheConfirmedTemplateFilesAndTheFoldersTheyLeaveEmpty() throws CoreException
    {
        // a web module with its content in WebContent
        final IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject("webtierTemplatesTest"); //$NON-NLS-1$
        web.create(null);
        web.open(null);
        try
        {
            final IProjectDescription description = web.getDescription();
            // The module core nature plus the component file written below make this a flexible
            // project whose web root / is the WebContent folder.
            description.setNatureIds(new String[] { "org.eclipse.wst.common.modulecore.ModuleCoreNature" }); //$NON-NLS-1$
            web.setDescription(description, null);
            web.getFolder(".settings").create(true, true, null); //$NON-NLS-1$
            create(web, ".settings/org.eclipse.wst.common.component", //$NON-NLS-1$
                "<project-modules><wb-module deploy-name=\"web\"><wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>"); //$NON-NLS-1$
            final IFolder config = web.getFolder("WebContent/WEB-INF/config"); //$NON-NLS-1$
            // Parents are created before children, since a folder can only be created inside an
            // existing one.
            for (final String folder : new String[] { "WebContent", "WebContent/WEB-INF", "WebContent/WEB-INF/config" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            {
                web.getFolder(folder).create(true, true, null);
            }
            final IFile template = create(web, "WebContent/WEB-INF/config/template.xml", "<config/>"); //$NON-NLS-1$ //$NON-NLS-2$
            confirmDelete(web, template);
            assertFalse(template.exists());
            // The disk location is checked, so the emptied config folder must really be gone from
            // the file system, not just from the workspace tree.
            assertFalse(config.getLocation().toFile().exists());
        }
        finally
        {
            // Deleted in finally so a failure does not leave the project behind for other tests.
            web.delete(true, null);
        }
    }

    private static void confirmDelete(final IProject web, final IFile template)
    {
        // The helper reports the template as the only existing template file and gives no template
        // file for it.
        final FacetTemplatesHelper helper = new FacetTemplatesHelper(web, null)
        {
            @Override
            public List<IFile> getExistingTemplateFilesInProject()
            {
                return Collections.singletonList(template);
            }

            @Override
            public File getTemplateFile(final IFile ifileToOverwrite)
            {
                return null;
            }
        };
        final Display display = PlatformUI.getWorkbench().getDisplay();
        // The timer is queued on the UI thread before execute opens the dialog, so it is already
        // waiting when the dialog appears; confirmAll then polls for the dialog's shell.
        display.syncExec(() -> display.timerExec(500, WebtierServicesHostTest::confirmAll));
        // The title given here is the shell text confirmAll looks for.
        new ConfirmFileDeleteDialog(web, null, new NullProgressMonitor(), helper).execute("Remove", "Remove the template files"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Checks every file of the open confirmation dialog and presses OK. */
    private static void confirmAll()
    {
        // Looks for the shell titled with the text passed to execute; until it appears, polling
        // repeats every 200 milliseconds with no limit.
        for (final Shell shell : Display.getCurrent().getShells())
        {
            if ("Remove".equals(shell.getText())) //$NON-NLS-1$
            {
                press(shell);
                return;
            }
        }
        Display.getCurrent().timerExec(200, WebtierServicesHostTest::confirmAll);
    }

    /** Checks every table item under the parent and presses the OK button once all are checked. */
    private static void press(final Shell shell)
    {
        // A one-element array lets the recursive search hand back the OK button it finds.
        final Button[] ok = new Button[1];
        check(shell, ok);
        // Firing a selection event on the OK button acts as a click; check must have found a
        // button carrying the OK id.
        ok[0].notifyListeners(SWT.Selection, null);
    }

    private static void check(final Composite parent, final Button[] ok)
    {
        // Walks the widget tree depth first; every table found has all its items checked, so every
        // listed file is confirmed for deletion.
        for (final Control control : parent.getChildren())
        {
            if (control instanceof Table)
            {
                for (final TableItem item : ((Table) control).getItems())
                {
                    item.setChecked(true);
                }
            }
            else if (control instanceof Composite)
            {
                check((Composite) control, ok);
            }
            else if (control instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(control.getData()))
            {
                ok[0] = (Button) control;
            }
        }
    }

    @Test
    void javaLocalizerFindsTheBundlesOfTheSourceFolders() throws CoreException
    {
        final IProject javaProject = javaProjectWithSourceFolder("webtierLocalizerTest"); //$NON-NLS-1$
        try
        {
            javaProject.getFolder("src/app").create(true, true, null); //$NON-NLS-1$
            // A base file and a French file in package app, both under the single source folder.
            javaProject.getFile("src/app/messages.properties").create(new ByteArrayInputStream("hello=Hello".getBytes(StandardCharsets.ISO_8859_1)), true, null); //$NON-NLS-1$ //$NON-NLS-2$
            javaProject.getFile("src/app/messages_fr.properties").create(new ByteArrayInputStream("hello=Bonjour".getBytes(StandardCharsets.ISO_8859_1)), true, null); //$NON-NLS-1$ //$NON-NLS-2$
            final JavaLocalizer localizer = javaLocalizer(javaProject, "app.messages"); //$NON-NLS-1$
            try
            {
                // Both files collapse into one base name, app.messages, the package path joined
                // with dots.
                assertEquals(Set.of("app.messages"), localizer.getAllBaseNames()); //$NON-NLS-1$
                assertEquals(Set.of(Locale.ROOT, Locale.FRENCH), Set.copyOf(localizer.getAvailableLocales("app.messages"))); //$NON-NLS-1$
                // Canadian French finds no messages_fr_CA and falls back to messages_fr; German
                // finds no messages_de and falls back to the base file.
                assertEquals("Bonjour", localizer.getResourceBundle("app.messages", Locale.CANADA_FRENCH).loadBundle().getString("hello")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                assertEquals("Hello", localizer.getResourceBundle("app.messages", Locale.GERMAN).loadBundle().getString("hello")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            finally
            {
                localizer.dispose();
            }
        }
        finally
        {
            javaProject.delete(true, null);
        }
    }

    @Test
    void javaLocalizerKeepsTheUnderscoresOfABundleName() throws Exception
    {
        final IProject javaProject = javaProjectWithSourceFolder("webtierLocalizerNameTest"); //$NON-NLS-1$
        try
        {
            // The underscore in shop_messages belongs to the name and is no locale suffix, while
            // fr_CA in the second file is one.
            javaProject.getFile("src/shop_messages.properties").create(new ByteArrayInputStream("hello=Hello".getBytes(StandardCharsets.ISO_8859_1)), true, null); //$NON-NLS-1$ //$NON-NLS-2$
            javaProject.getFile("src/shop_messages_fr_CA.properties").create(new ByteArrayInputStream("hello=Bonjour".getBytes(StandardCharsets.ISO_8859_1)), true, null); //$NON-NLS-1$ //$NON-NLS-2$
            final JavaLocalizer localizer = javaLocalizer(javaProject, "shop_messages"); //$NON-NLS-1$
            try
            {
                // the Java model may still be taking in the new source folder
                for (long end = System.currentTimeMillis() + 30000; localizer.getAllBaseNames().isEmpty() && System.currentTimeMillis() < end; Thread.sleep(300))
                {
                    // wait
                }
                // Reached after polling every 300 milliseconds, for up to 30 seconds, until any
                // base name shows up; a timeout still lets these assertions report what is there.
                assertEquals(Set.of("shop_messages"), localizer.getAllBaseNames()); //$NON-NLS-1$
                // fr_CA is parsed back into Locale.CANADA_FRENCH and the bare file into
                // Locale.ROOT.
                assertEquals(Set.of(Locale.ROOT, Locale.CANADA_FRENCH), Set.copyOf(localizer.getAvailableLocales("shop_messages"))); //$NON-NLS-1$
                assertEquals("Bonjour", localizer.getResourceBundle("shop_messages", Locale.CANADA_FRENCH).loadBundle().getString("hello")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            finally
            {
                localizer.dispose();
            }
        }
        finally
        {
            javaProject.delete(true, null);
        }
    }

    /** A Java project with the source folder src on its class path. */
    private static IProject javaProjectWithSourceFolder(final String name) throws CoreException
    {
        final IProject javaProject = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        javaProject.create(null);
        javaProject.open(null);
        final IProjectDescription description = javaProject.getDescription();
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        javaProject.setDescription(description, null);
        javaProject.getFolder("src").create(true, true, null); //$NON-NLS-1$
        // The raw class path holds only the src source entry, enough for the localizer to see one
        // source root.
        JavaCore.create(javaProject).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(javaProject.getFullPath().append("src")) }, null); //$NON-NLS-1$
        return javaProject;
    }

    /** The project's Java localizer with the one bundle given, resolving to the first candidate locale. */
    private static JavaLocalizer javaLocalizer(final IProject javaProject, final String baseName)
    {
        return new JavaLocalizer(javaProject.getAdapter(Project.class))
        {
            @Override
            public String getDefaultBaseName()
            {
                return baseName;
            }

            @Override
            public Collection<String> getBaseNames()
            {
                return Collections.singleton(getDefaultBaseName());
            }

            @Override
            public Locale resolveLocale(final List<Locale> candidates)
            {
                // Always takes the first candidate locale.
                return candidates.get(0);
            }
        };
    }

    @Test
    void flexibleProjectTesterFollowsTheModuleCoreNature() throws Exception
    {
        // The expression is parsed from an enablement element whose test names the flexible
        // project property, as it would be written in a plugin manifest.
        final Expression test = ExpressionConverter.getDefault().perform(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream("<enablement><test property=\"oracle.eclipse.tools.webtier.common.services.flexibleProject\"/></enablement>".getBytes(StandardCharsets.UTF_8))) //$NON-NLS-1$
            .getDocumentElement());
        // The shared project has no module core nature yet, so the test is false.
        assertEquals(EvaluationResult.FALSE, test.evaluate(new EvaluationContext(null, project)));
        final IProjectDescription description = project.getDescription();
        description.setNatureIds(new String[] { "org.eclipse.wst.common.modulecore.ModuleCoreNature" }); //$NON-NLS-1$
        // Adding the module core nature flips the result; the shared project keeps this nature for
        // any test run after this one.
        project.setDescription(description, null);
        assertEquals(EvaluationResult.TRUE, test.evaluate(new EvaluationContext(null, project)));
    }
}
