/*
 * Host tests that run inside a live workbench and exercise this bundle's contributions: extension
 * registrations, the dependency viewer, the rename artifact command, preference pages, the quick
 * fix catalogue, WSDL import, the classpath page, code generation and an entities composite.
 * Widget work goes through ui(), which runs it synchronously on the display thread and rethrows
 * whatever it threw. Diagrams, models and dialogs appear later, so waits poll against a deadline
 * and pump events between tries. Dialogs opened by a blocking command are answered by a timer
 * scheduled before the call. Tests needing only some existing project share the one made in
 * createProject.
 */
package oracle.eclipse.tools.common.services.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.common.services.appgen.generators.IGenerator;
import oracle.eclipse.tools.common.services.appgen.refactoring.IResourceChangeFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.ui.appgen.utils.GenerationActionUtil;
import oracle.eclipse.tools.common.services.ui.classpath.OepeClasspathConfigPage;
import oracle.eclipse.tools.common.services.ui.dependency.ArtifactNavigationContentProvider;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactReferenceHyperlinkDetector;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditor;
import oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditorInput;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.DependencyEditorModel;
import oracle.eclipse.tools.common.services.ui.dependency.prefs.DependencyPreferencePage;
import oracle.eclipse.tools.common.services.ui.quickfix.CataloguedMarkerResolution;
import oracle.eclipse.tools.common.services.ui.quickfix.QuickFixCatalogue;
import oracle.eclipse.tools.common.services.ui.quickfix.QuickFixCatalogueInstance;
import oracle.eclipse.tools.common.services.ui.webservice.ImportWsdlFileSystemWizard;

import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.INavigatorContentService;
import org.eclipse.ui.navigator.NavigatorContentServiceFactory;
import org.eclipse.ui.texteditor.HyperlinkDetectorDescriptor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;

class CommonServicesUiHostTest
{
    /**
     * Bundle symbolic name; it is compared with each extension's contributor name and prefixes the
     * editor, command, content and detector ids used below.
     */
    private static final String P = "oracle.eclipse.tools.common.services.ui";
    /**
     * Shared by several tests that each create differently named files in it (open.txt, NOTES,
     * site.css, gen/Gen.java, wsdl/svc.wsdl), because creating a file that already exists fails.
     */
    private static IProject project;

    @BeforeAll
    static void createProject() throws Exception
    {
        project = ResourcesPlugin.getWorkspace().getRoot().getProject("csui");
        // A project already in the workspace under this name is reused instead of being created.
        if (!project.exists())
            project.create(null);
        project.open(null);
    }

    @AfterAll
    static void deleteProject() throws Exception
    {
        // Forced deletion removes the project's contents from disk as well, including every file
        // the tests added.
        project.delete(true, null);
    }

    /**
     * Runs the callable on the display thread and blocks until it finishes, storing either its
     * result or its Throwable in one reference. An Exception or Error is rethrown on the calling
     * thread, so an assertion failure inside the callable fails the test. It also means a callable
     * that returns an Exception object gets it thrown.
     */
    private static <T> T ui(java.util.concurrent.Callable<T> c) throws Exception
    {
        AtomicReference<Object> r = new AtomicReference<>();
        Display.getDefault().syncExec(() -> {
            try { r.set(c.call()); } catch (Throwable t) { r.set(t); }
        });
        if (r.get() instanceof Exception) throw (Exception) r.get();
        if (r.get() instanceof Error) throw (Error) r.get();
        @SuppressWarnings("unchecked") T t = (T) r.get();
        return t;
    }

    /**
     * Applies f to the control and then, depth first, to every descendant.
     */
    private static void each(Control c, java.util.function.Consumer<Control> f)
    {
        f.accept(c);
        if (c instanceof Composite)
            for (Control k : ((Composite) c).getChildren())
                each(k, f);
    }

    @Test
    void bundleIsStartedAtWorkbenchStartup() throws Exception
    {
        String startup = null;
        // Scans every early-startup contribution; the last one from this bundle wins, and none
        // leaves null so the assertion fails.
        for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.startup"))
            if (P.equals(e.getContributor().getName()))
                startup = e.getAttribute("class");
        assertEquals(EarlyStartup.class.getName(), startup);
        Bundle bundle = Platform.getBundle(P);
        // Waits up to 50 × 100 ms = 5 s for the bundle to become active.
        for (int i = 0; i < 50 && bundle.getState() != Bundle.ACTIVE; i++)
            Thread.sleep(100);
        assertEquals(Bundle.ACTIVE, bundle.getState());
    }

    @Test
    void dependencyViewerOpensOnAMobilePageWithLabelledNodes() throws Exception
    {
        // The files are written under the workspace location before the project exists, so
        // creating and opening the project at its default location takes them in as its contents.
        java.nio.file.Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("csuiDeps");
        java.nio.file.Files.createDirectories(dir);
        java.nio.file.Files.writeString(dir.resolve("oepe-metadata.xml"), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>");
        // The two popup ids p1 and p2 are expected among the node labels below.
        java.nio.file.Files.writeString(dir.resolve("page.amx"), "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:popup id=\"p1\"/><amx:popup id=\"p2\"/></amx:view>");
        IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("csuiDeps");
        p.create(null);
        p.open(null);
        try
        {
            // Open With > Dependency Viewer on the page
            DependencyEditor editor = ui(() -> (DependencyEditor) org.eclipse.ui.ide.IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
                    p.getFile("page.amx"), P + ".dependency.editor.DependencyEditor"));
            // the viewer's filter button and the nodes' expanders, as painted: each shows its image
            java.util.Set<String> drawn = new java.util.TreeSet<>();
            // Polls for up to 30 s, sleeping 200 ms between passes. Each pass pumps pending events
            // so the viewer gets painted, then searches every FigureCanvas under the editor's
            // shell. The set accumulates across passes, so the two images may be found in
            // different passes.
            for (long end = System.currentTimeMillis() + 30000; drawn.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(200))
                ui(() -> {
                    // readAndDispatch returns false once the queue is empty, which ends the loop.
                    while (Display.getCurrent().readAndDispatch()) {}
                    each(editor.getGraphicalViewer().getControl().getShell(), c -> {
                        if (c instanceof org.eclipse.draw2d.FigureCanvas)
                            drawn.addAll(viewerImages(((org.eclipse.draw2d.FigureCanvas) c).getContents()));
                    });
                    return null;
                });
            // viewerImages can only yield these two names, so equality means both were found with
            // a visible pixel.
            assertEquals(java.util.Set.of("expander", "filter"), drawn);
            java.util.List<String> labels = ui(() -> {
                java.util.List<String> l = new java.util.ArrayList<>();
                // Labels come from a new label provider applied to each node's artifact. The
                // editor is closed without saving in the same display-thread call.
                oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider provider = new oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider();
                for (Object node : ((DependencyEditorModel) editor.getModel()).getNodes())
                    l.add(provider.getText(((oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode) node).getArtifact()));
                editor.getSite().getPage().closeEditor(editor, false);
                return l;
            });
            // containsAll tolerates extra nodes; the message shows the labels actually found.
            assertTrue(labels.containsAll(java.util.List.of("page.amx", "p1", "p2")), labels.toString());
        }
        finally
        {
            // Runs even when an assertion fails, so the project and its files never leak into
            // later tests.
            p.delete(true, null);
        }
    }

    @Test
    void dependencyViewerNodeCollapsedAndExpandedAgainOpensItsChildren() throws Exception
    {
        java.nio.file.Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("csuiExpand");
        java.nio.file.Files.createDirectories(dir);
        java.nio.file.Files.writeString(dir.resolve("oepe-metadata.xml"), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>");
        // The fragment f1 points at frag.amxf, a second file, which should appear only after f1 is
        // expanded.
        java.nio.file.Files.writeString(dir.resolve("page.amx"), "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:fragment id=\"f1\" src=\"frag.amxf\"/></amx:view>");
        java.nio.file.Files.writeString(dir.resolve("frag.amxf"), "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>");
        IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("csuiExpand");
        p.create(null);
        p.open(null);
        try
        {
            DependencyEditor editor = ui(() -> (DependencyEditor) org.eclipse.ui.ide.IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),
                    p.getFile("page.amx"), P + ".dependency.editor.DependencyEditor"));
            // page.amx's expander clicked twice collapses and expands it; then f1's opens the fragment
            for (String node : new String[] { "page.amx", "page.amx", "f1" })
                clickExpander(editor, node);
            // Nodes are compared by artifact name rather than by label here.
            java.util.List<String> shown = ui(() -> {
                java.util.List<String> l = new java.util.ArrayList<>();
                for (Object node : ((DependencyEditorModel) editor.getModel()).getNodes())
                    l.add(((oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode) node).getArtifact().getName());
                return l;
            });
            assertTrue(shown.contains("frag.amxf"), shown.toString());
        }
        finally
        {
            // This test keeps its editor open in the try block, so every editor is closed here
            // without saving before the project is deleted.
            ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false));
            p.delete(true, null);
        }
    }

    /** Presses the mouse on the node's +/- expander once it is painted (the figure gives it its icon then). */
    private static void clickExpander(DependencyEditor editor, String name) throws Exception
    {
        // The lookup runs through ui() on every pass, for at most 30 s with 200 ms sleeps and an
        // event pump between passes.
        for (long end = System.currentTimeMillis() + 30000; ui(() -> expander(editor, name)) == null && System.currentTimeMillis() < end; Thread.sleep(200))
            ui(() -> { while (Display.getCurrent().readAndDispatch()) {} return null; });
        ui(() -> {
            org.eclipse.draw2d.Label expander = expander(editor, name);
            // Reached only after the wait, so a null here means the node never showed an expander
            // within 30 s.
            assertNotNull(expander, name + " is drawn without an expander");
            // The label's centre is in figure coordinates; translateToAbsolute changes the point
            // in place to the canvas coordinates that mouse events on the viewer's control use.
            org.eclipse.draw2d.geometry.Point at = expander.getBounds().getCenter();
            expander.translateToAbsolute(at);
            Event e = new Event();
            e.x = at.x;
            e.y = at.y;
            // Button 1 with a down and an up sent straight to the viewer's control acts as one
            // left click at that spot, without going through the OS.
            e.button = 1;
            editor.getGraphicalViewer().getControl().notifyListeners(SWT.MouseDown, e);
            editor.getGraphicalViewer().getControl().notifyListeners(SWT.MouseUp, e);
            return null;
        });
    }

    /** The last +/- expander of the node's figure once it is laid out, or null. */
    private static org.eclipse.draw2d.Label expander(DependencyEditor editor, String name)
    {
        // Finds the node whose artifact has the name, takes its edit part from the viewer's
        // registry (keyed by model node) and scans the figure's children. A child qualifies if it
        // is a label with non-zero width, so already laid out, whose icon is the very plus or
        // minus image instance. The last qualifying label wins, and null means none was found yet.
        org.eclipse.draw2d.Label expander = null;
        for (Object node : ((DependencyEditorModel) editor.getModel()).getNodes())
            if (name.equals(((oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode) node).getArtifact().getName()))
                for (Object f : ((org.eclipse.gef.GraphicalEditPart) editor.getGraphicalViewer().getEditPartRegistry().get(node)).getFigure().getChildren())
                    if (f instanceof org.eclipse.draw2d.Label && ((org.eclipse.draw2d.Label) f).getBounds().width > 0
                            && (((org.eclipse.draw2d.Label) f).getIcon() == Activator.Images.PLUS_ICON_IMAGE.getImage()
                                    || ((org.eclipse.draw2d.Label) f).getIcon() == Activator.Images.MINUS_ICON_IMAGE.getImage()))
                        expander = (org.eclipse.draw2d.Label) f;
        return expander;
    }

    /** The dependency viewer's own images among the figure's labels, by name, when they have a visible pixel. */
    private static java.util.Set<String> viewerImages(org.eclipse.draw2d.IFigure figure)
    {
        java.util.Set<String> names = new java.util.HashSet<>();
        // A canvas with no contents yields an empty set.
        if (figure == null)
            return names;
        if (figure instanceof org.eclipse.draw2d.Label && ((org.eclipse.draw2d.Label) figure).getIcon() != null)
        {
            org.eclipse.swt.graphics.Image icon = ((org.eclipse.draw2d.Label) figure).getIcon();
            // Images are matched by identity with the bundle's registered images; any other icon
            // gives null, but the recursion below still visits the figure's children.
            String name = icon == Activator.Images.FILTER_DEPENDENCIES_IMAGE.getImage() ? "filter"
                    : icon == Activator.Images.PLUS_ICON_IMAGE.getImage() || icon == Activator.Images.MINUS_ICON_IMAGE.getImage() ? "expander" : null;
            org.eclipse.swt.graphics.ImageData data = icon.getImageData();
            // Stops at the first pixel with non-zero alpha whose value is not the transparent
            // pixel. SWT's getAlpha returns 255 when there is no alpha data, and transparentPixel
            // is -1 when unset, so a plain opaque image counts as visible.
            boolean visible = false;
            for (int x = 0; x < data.width && !visible; x++)
                for (int y = 0; y < data.height && !visible; y++)
                    visible = data.getAlpha(x, y) > 0 && data.getPixel(x, y) != data.transparentPixel;
            if (name != null && visible)
                names.add(name);
        }
        for (Object child : figure.getChildren())
            names.addAll(viewerImages((org.eclipse.draw2d.IFigure) child));
        return names;
    }

    @Test
    void artifactContentIsBoundToTheProjectExplorer() throws Exception
    {
        // Checks that the bundle's artifact content extension is visible in the Project Explorer's
        // content service, and that its provider answers the shared project with a non-null array,
        // even an empty one.
        INavigatorContentService service = NavigatorContentServiceFactory.INSTANCE
                .createContentService("org.eclipse.ui.navigator.ProjectExplorer");
        assertTrue(service.isVisible(P + ".artifactContent"));
        assertNotNull(new ArtifactNavigationContentProvider().getChildren(project));
    }

    @Test
    void artifactHyperlinkDetectorsAreRegistered() throws Exception
    {
        // Exactly 2 means each detector id appears once; a duplicate registration would push the
        // count past 2. Only the XML detector is also instantiated to check its class.
        int found = 0;
        for (HyperlinkDetectorDescriptor d : EditorsUI.getHyperlinkDetectorRegistry().getHyperlinkDetectorDescriptors())
        {
            if (d.getId().equals(P + ".xmlArtifactHyperlinkDetector"))
            {
                assertTrue(d.createHyperlinkDetector() instanceof ArtifactReferenceHyperlinkDetector.XMLDetector);
                found++;
            }
            if (d.getId().equals(P + ".htmlArtifactHyperlinkDetector"))
                found++;
        }
        assertEquals(2, found);
    }

    @Test
    void renameArtifactIsDisabledWithoutAnArtifactSelected() throws Exception
    {
        // The exception's class name is returned rather than the exception itself, because ui()
        // would rethrow an Exception result. A null context evaluates enablement against the
        // current workbench state, where no artifact is selected.
        String e = ui(() -> {
            IHandlerService hs = PlatformUI.getWorkbench().getService(IHandlerService.class);
            try { hs.executeCommand(P + ".renameArtifact", null); return null; }
            catch (Exception x) { return x.getClass().getName(); }
        });
        // If the command ran, null comes back and the comparison fails as well.
        assertEquals(NotEnabledException.class.getName(), e);
    }

    @Test
    void renameArtifactCommandRenamesAPopupOfAMobilePageAndItsReference() throws Exception
    {
        // a mobile project brought into the workspace as it is
        java.nio.file.Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("csuiRename");
        java.nio.file.Files.createDirectories(dir);
        java.nio.file.Files.writeString(dir.resolve("oepe-metadata.xml"), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>");
        java.nio.file.Files.writeString(dir.resolve("page.amx"), "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:popup id=\"p1\"/>"
                + "<amx:showPopupBehavior popupId=\"p1\"/></amx:view>");
        IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("csuiRename");
        p.create(null);
        p.open(null);
        try
        {
            IFile page = p.getFile("page.amx");
            // The dependency model is built for the new project before it is queried. The popup is
            // then looked up by owner (the page's resource artifact), name and artifact type.
            DependencyModelManager.getInstance().refresh(p, new NullProgressMonitor(), null);
            IDependencyModel model = DependencyModelManager.getInstance().getModel();
            IArtifact popup = model.queryArtifactsByOwnerNameAndType(model.ensureResourceArtifact(page), "p1", "mobile-view-local-popup");
            assertNotNull(popup);
            // Set only after the command returns; the timer checks it so it stops rescheduling
            // once the rename is over.
            AtomicReference<Object> done = new AtomicReference<>();
            ui(() -> {
                Display d = Display.getCurrent();
                // The handler runs roughly every 300 ms. For each visible JFace dialog it replaces
                // a text holding p1 with menu; otherwise, after more than 30 runs, it closes the
                // dialog; otherwise it presses the first enabled OK. It stops after 40 runs, the
                // last about 500 + 39 × 300 = 12,200 ms after scheduling.
                Runnable press = new Runnable()
                {
                    int ticks;
                    public void run()
                    {
                        // a tick that comes after the rename leaves the next test's dialogs alone
                        if (done.get() != null)
                            return;
                        for (Shell s : d.getShells())
                            if (s.isVisible() && s.getData() instanceof org.eclipse.jface.dialogs.Dialog)
                            {
                                java.util.List<Control> all = new java.util.ArrayList<>();
                                each(s, all::add);
                                Control name = all.stream().filter(c -> c instanceof Text && "p1".equals(((Text) c).getText())).findFirst().orElse(null);
                                if (name != null)
                                    ((Text) name).setText("menu");
                                else if (ticks > 30)
                                    s.close();
                                else
                                    all.stream().filter(c -> Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData()) && c.isEnabled())
                                            .findFirst().ifPresent(c -> c.notifyListeners(SWT.Selection, new Event()));
                            }
                        if (done.get() == null && ++ticks < 40)
                            d.timerExec(300, this);
                    }
                };
                // Scheduled before executeCommandInContext, which does not return while the dialog
                // runs its own event loop; timers still fire inside that loop.
                d.timerExec(500, press);
                // the popup's id selected in the page's editor, Rename artifact from its context menu
                org.eclipse.ui.texteditor.ITextEditor editor = (org.eclipse.ui.texteditor.ITextEditor) org.eclipse.ui.ide.IDE.openEditor(
                        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page, "org.eclipse.ui.DefaultTextEditor");
                // Places the caret, with length 0, at the first occurrence of p1 in the file,
                // which is the popup's id attribute.
                editor.selectAndReveal(new String(page.getContents().readAllBytes(), StandardCharsets.UTF_8).indexOf("p1"), 0);
                IHandlerService hs = PlatformUI.getWorkbench().getService(IHandlerService.class);
                ICommandService cs = PlatformUI.getWorkbench().getService(ICommandService.class);
                // A context snapshot carrying the editor's selection and input lets the handler
                // see the text selection as it would when invoked from the editor's context menu.
                IEvaluationContext ctx = hs.createContextSnapshot(true);
                ctx.addVariable(ISources.ACTIVE_MENU_SELECTION_NAME, editor.getSelectionProvider().getSelection());
                ctx.addVariable(ISources.ACTIVE_EDITOR_INPUT_NAME, editor.getEditorInput());
                hs.executeCommandInContext(new ParameterizedCommand(cs.getCommand(P + ".renameArtifact"), null), null, ctx);
                // Closed without saving; the check below reads the workspace file itself.
                editor.getSite().getPage().closeEditor(editor, false);
                done.set(ctx);
                return null;
            });
            String text = new String(page.getContents().readAllBytes(), StandardCharsets.UTF_8);
            // Both the popup's id and the behaviour's popupId must have changed, next to each
            // other exactly as they were written.
            assertTrue(text.contains("<amx:popup id=\"menu\"/><amx:showPopupBehavior popupId=\"menu\"/>"), text);
        }
        finally
        {
            p.delete(true, null);
        }
    }

    @Test
    void renameArtifactOfAManagedBeanRenamesItInThePagesBesideOneWithTwoExpressionsInAnAttribute() throws Exception
    {
        // a JSF web project brought into the workspace as it is, with a managed bean
        java.nio.file.Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("csuiBean");
        // The facet settings, the component mapping of WebContent to the deploy root, the Java
        // nature and the classpath are all on disk before the project is created, so it opens
        // already configured.
        Files.createDirectories(dir.resolve(".settings"));
        Files.createDirectories(dir.resolve("WebContent/WEB-INF"));
        Files.writeString(dir.resolve(".settings/org.eclipse.wst.common.project.facet.core.xml"), "<faceted-project><installed facet=\"jst.java\" version=\"1.8\"/>"
                + "<installed facet=\"jst.web\" version=\"3.0\"/><installed facet=\"jst.jsf\" version=\"2.2\"/></faceted-project>");
        Files.writeString(dir.resolve(".settings/org.eclipse.wst.common.component"), "<project-modules><wb-module deploy-name=\"csuiBean\">"
                + "<wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>");
        Files.createDirectories(dir.resolve("src"));
        Files.writeString(dir.resolve(".project"), "<projectDescription><name>csuiBean</name><natures><nature>org.eclipse.jdt.core.javanature</nature>"
                + "</natures></projectDescription>");
        Files.writeString(dir.resolve(".classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/><classpathentry kind=\"output\" path=\"bin\"/></classpath>");
        Files.writeString(dir.resolve("WebContent/WEB-INF/web.xml"), "<web-app version=\"3.0\"/>");
        Files.writeString(dir.resolve("WebContent/WEB-INF/faces-config.xml"), "<faces-config><managed-bean><managed-bean-name>customer</managed-bean-name>"
                + "<managed-bean-class>java.lang.Object</managed-bean-class><managed-bean-scope>session</managed-bean-scope></managed-bean></faces-config>");
        IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("csuiBean");
        p.create(null);
        p.open(null);
        // A thread-safe list, since log listeners can be called from whatever thread logs,
        // including background jobs.
        java.util.List<String> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> {
            // Only ERROR entries are collected; everything logged during the test, including work
            // on both.jsp, must leave the list empty.
            if (status.getSeverity() == IStatus.ERROR)
                errors.add(status.getMessage() + " " + status.getException());
        };
        Platform.addLogListener(listener);
        try
        {
            // a page that names the bean, and one whose attribute holds two expressions
            String tag = "<%@ taglib uri=\"http://java.sun.com/jsf/html\" prefix=\"h\" %>\n<html><body><h:outputText value=\"";
            IFile page = p.getFile("WebContent/index.jsp");
            page.create(new ByteArrayInputStream((tag + "#{customer.name}\"/></body></html>").getBytes(StandardCharsets.UTF_8)), true, null);
            p.getFile("WebContent/both.jsp").create(new ByteArrayInputStream((tag + "#{customer.email} and #{customer.name}\"/></body></html>")
                    .getBytes(StandardCharsets.UTF_8)), true, null);
            // the bean as the Project Explorer's Faces Configuration lists it, once the page refers to it
            IArtifact bean = null;
            java.util.Set<Object> referers = new java.util.HashSet<>();
            // Polls for up to 120 s at 500 ms while the model is built in the background, until a
            // managed bean's referers include index.jsp. bean ends up holding the last
            // managed-bean artifact seen.
            for (long end = System.currentTimeMillis() + 120000; !referers.contains(page) && System.currentTimeMillis() < end; Thread.sleep(500))
                for (IArtifact a : DependencyModelManager.getInstance().getModel().queryArtifactsByTypes(java.util.Collections.singleton("managed-bean"), p))
                {
                    bean = a;
                    for (oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference r : oracle.eclipse.tools.common.services.dependency.artifact
                            .ArtifactControllerFactory.getController().getArtifactReferers(a))
                        r.getLocations().forEach(l -> referers.add(l.getResourceLocation().getResource()));
                }
            assertTrue(referers.contains(page), referers.toString());
            // Rename Artifact on it: client typed, then OK
            IArtifact selected = bean;
            ui(() -> {
                Display d = Display.getCurrent();
                // Unlike the rename timer above, this one stops for good once it presses OK, and
                // otherwise runs at most 100 times, the last about 500 + 99 × 300 = 30,200 ms
                // after scheduling. OK is looked up before the name is replaced, so it is pressed
                // on a later run, after the page has validated client.
                d.timerExec(500, new Runnable()
                {
                    int ticks;
                    public void run()
                    {
                        for (Shell s : d.getShells())
                            if (s.isVisible() && s.getData() instanceof org.eclipse.jface.dialogs.Dialog)
                            {
                                java.util.List<Control> all = new java.util.ArrayList<>();
                                each(s, all::add);
                                Control name = all.stream().filter(c -> c instanceof Text && "customer".equals(((Text) c).getText())).findFirst().orElse(null);
                                Control ok = all.stream().filter(c -> Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData()) && c.isEnabled()).findFirst().orElse(null);
                                if (name != null)
                                    ((Text) name).setText("client");
                                else if (ok != null)
                                {
                                    ok.notifyListeners(SWT.Selection, new Event());
                                    return;
                                }
                            }
                        if (++ticks < 100)
                            d.timerExec(300, this);
                    }
                });
                IHandlerService hs = PlatformUI.getWorkbench().getService(IHandlerService.class);
                IEvaluationContext ctx = hs.createContextSnapshot(true);
                // Both the menu selection and the current selection carry the bean artifact, for
                // the handler's enablement and for the handler itself.
                ctx.addVariable(ISources.ACTIVE_MENU_SELECTION_NAME, new StructuredSelection(selected));
                ctx.addVariable(ISources.ACTIVE_CURRENT_SELECTION_NAME, new StructuredSelection(selected));
                hs.executeCommandInContext(new ParameterizedCommand(PlatformUI.getWorkbench().getService(ICommandService.class)
                        .getCommand(P + ".renameArtifact"), null), null, ctx);
                return null;
            });
            String text = "";
            // The file is reread for up to 60 s because the change may land after the command
            // returns.
            for (long end = System.currentTimeMillis() + 60000; !text.contains("client") && System.currentTimeMillis() < end; Thread.sleep(200))
                text = new String(page.getContents().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text.contains("#{client.name}"), text);
            assertEquals(java.util.List.of(), errors);
        }
        finally
        {
            // Removed in finally so the listener never collects errors logged by later tests.
            Platform.removeLogListener(listener);
            p.delete(true, null);
        }
    }

    @Test
    void dependencyPropertyPageOpensThePreferencePageFromConfigureWorkspaceSettings() throws Exception
    {
        Shell shell = ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        PreferenceDialog p = ui(() -> {
            // The property dialog opens on the shared project at the dependency property page;
            // with blocking off, open returns and ui() can hand the dialog back while it stays up.
            PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(shell, project,
                    P + ".dependency.prefs.DependencyPropertyPage", null, null);
            dialog.setBlockOnOpen(false);
            dialog.open();
            return dialog;
        });
        assertTrue(ui(() -> p.getSelectedPage() instanceof DependencyPreferencePage));
        // its link Configure Workspace Settings... opens the Preferences dialog
        Display.getDefault().asyncExec(() -> each(p.getShell(), c -> {
            if (c instanceof org.eclipse.swt.widgets.Link)
                c.notifyListeners(SWT.Selection, new Event());
        }));
        PreferenceDialog d = null;
        // Polls for up to 60 s at 100 ms for a visible PreferenceDialog other than the property
        // dialog.
        for (long end = System.currentTimeMillis() + 60000; d == null && System.currentTimeMillis() < end; Thread.sleep(100))
            d = ui(() -> java.util.Arrays.stream(Display.getCurrent().getShells()).filter(s -> s.isVisible() && s.getData() instanceof PreferenceDialog
                    && s.getData() != p).map(s -> (PreferenceDialog) s.getData()).findFirst().orElse(null));
        assertNotNull(d);
        PreferenceDialog prefs = d;
        // the technologies' Discovery and Collection columns show their check images
        java.util.concurrent.Callable<Boolean> shown = () -> {
            java.util.List<org.eclipse.swt.graphics.Image> checks = new java.util.ArrayList<>();
            tableImages(prefs.getShell(), checks);
            return prefs.getSelectedPage() instanceof DependencyPreferencePage && !checks.isEmpty() && checks.stream().allMatch(CommonServicesUiHostTest::drawn);
        };
        // Waits up to 120 s; the result is then taken once more and asserted only after both
        // dialogs are closed, so a failure never leaves them open.
        for (long end = System.currentTimeMillis() + 120000; !ui(shown) && System.currentTimeMillis() < end;)
            Thread.sleep(100);
        boolean shownOk = ui(shown);
        // each declaration of a technology (JSP 2.0, JSP 2.1, ...) is a row of its own name
        java.util.List<String> names = ui(() -> {
            java.util.List<String> texts = new java.util.ArrayList<>();
            each(prefs.getShell(), c -> {
                if (c instanceof org.eclipse.swt.widgets.Table)
                    for (org.eclipse.swt.widgets.TableItem item : ((org.eclipse.swt.widgets.Table) c).getItems())
                        texts.add(item.getText(0));
            });
            return texts;
        });
        ui(prefs::close);
        ui(p::close);
        assertTrue(shownOk);
        assertTrue(names.contains("JSP 2.1"), names::toString);
        // a technology declared once is named without the declaration's version, which a project may not have
        assertTrue(names.contains("ADF Common") && names.contains("ADF Model"), names::toString);
        // The list and the set built from it are the same size only when no name repeats.
        assertEquals(names.size(), new java.util.HashSet<>(names).size(), names::toString);
    }

    /** The images of the second and third columns of the tables under the control. */
    private static void tableImages(org.eclipse.swt.widgets.Control c, java.util.List<org.eclipse.swt.graphics.Image> images)
    {
        // Table is itself a Composite, so tables are handled here and their children are never
        // walked. Null images are added too, which the drawn check counts as not drawn.
        if (c instanceof org.eclipse.swt.widgets.Table)
        {
            for (org.eclipse.swt.widgets.TableItem item : ((org.eclipse.swt.widgets.Table) c).getItems())
            {
                images.add(item.getImage(1));
                images.add(item.getImage(2));
            }
        }
        else if (c instanceof org.eclipse.swt.widgets.Composite)
        {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) c).getChildren())
            {
                tableImages(child, images);
            }
        }
    }

    /** True for an image with a visible pixel. */
    private static boolean drawn(org.eclipse.swt.graphics.Image image)
    {
        // A null image gives null data, so the loop is skipped and false is returned. Unlike
        // viewerImages, the transparent pixel is not considered; an image without alpha data
        // counts as drawn because getAlpha returns 255.
        org.eclipse.swt.graphics.ImageData data = image == null ? null : image.getImageData();
        for (int x = 0; data != null && x < data.width; x++)
        {
            for (int y = 0; y < data.height; y++)
            {
                if (data.getAlpha(x, y) > 0)
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void quickFixCatalogueCollectsResolutionsByMarkerKey() throws Exception
    {
        assertNotNull(QuickFixCatalogueInstance.getInstance());
        // A new catalogue, so the shared instance checked above is left unchanged.
        QuickFixCatalogue catalogue = new QuickFixCatalogue();
        IMarkerResolution a = new CataloguedMarkerResolution("a", "first") { public void run(IMarker m) { } };
        IMarkerResolution b = new CataloguedMarkerResolution("b", "second") { public void run(IMarker m) { } };
        catalogue.addResolution("src", "missing", a);
        catalogue.addResolution("src", "missing", b);
        // Two resolutions under one source and key are both kept; a key never added gives null
        // rather than an empty index.
        assertEquals(2, catalogue.getIndex("src", "missing").getResolutions().size());
        assertEquals(null, catalogue.getIndex("src", "other"));
    }

    @Test
    void importWsdlWizardCopiesTheWsdlIntoTheProject() throws Exception
    {
        // The targetNamespace value is looked for in the copied file at the end, which shows the
        // content came from this file.
        File wsdl = File.createTempFile("svc", ".wsdl");
        Files.write(wsdl.toPath(), ("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" "
                + "targetNamespace=\"urn:t\" name=\"Svc\"/>").getBytes(StandardCharsets.UTF_8));
        IFile result = ui(() -> {
            ImportWsdlFileSystemWizard wizard = new ImportWsdlFileSystemWizard(project, wsdl.toURI());
            wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
            WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
            // create() builds the pages, so getPages()[0] exists; performFinish is called directly
            // instead of pressing Finish.
            dialog.create();
            oracle.eclipse.tools.common.services.ui.webservice.WsdlFileLocationPage page =
                    (oracle.eclipse.tools.common.services.ui.webservice.WsdlFileLocationPage) wizard.getPages()[0];
            page.setContainerFullPath(project.getFullPath().append("wsdl"));
            page.setFileName("svc.wsdl");
            boolean finished = wizard.performFinish();
            dialog.close();
            // A failed finish returns null, which the equality check below rejects.
            return finished ? wizard.getNewFile() : null;
        });
        assertEquals(project.getFile("wsdl/svc.wsdl"), result);
        assertTrue(result.exists());
        assertTrue(new String(result.getContents().readAllBytes(), StandardCharsets.UTF_8).contains("urn:t"));
    }

    @Test
    void classpathContainerPageIsRegisteredAndShowsNoNewContainers() throws Exception
    {
        IConfigurationElement page = null;
        for (IConfigurationElement e : Platform.getExtensionRegistry()
                .getConfigurationElementsFor("org.eclipse.jdt.ui.classpathContainerPage"))
            if (P.equals(e.getContributor().getName()))
                page = e;
        assertNotNull(page);
        IConfigurationElement el = page;
        IClasspathEntry[] entries = ui(() -> {
            // The page is instantiated from the extension's class attribute, then initialized with
            // no existing entries on a throwaway shell that is disposed afterwards.
            OepeClasspathConfigPage p = (OepeClasspathConfigPage) el.createExecutableExtension("class");
            IJavaProject jp = JavaCore.create(project);
            p.initialize(jp, new IClasspathEntry[0]);
            Shell shell = new Shell();
            p.createControl(shell);
            p.finish();
            IClasspathEntry[] r = p.getNewContainers();
            shell.dispose();
            return r;
        });
        assertTrue(entries == null || entries.length == 0);
    }

    @Test
    void generatedCodeIsPreviewedAndWrittenOnFinish() throws Exception
    {
        IFile file = project.getFile("gen/Gen.java");
        // The generator's only change creates gen/Gen.java in the shared project with fixed text
        // and charset.
        IGenerator generator = new IGenerator()
        {
            public String getDescription() { return "gen"; }
            public RefactoringStatus checkConditions(IProgressMonitor monitor) { return new RefactoringStatus(); }
            public Change createChange(IResourceChangeFactory f, IProgressMonitor monitor)
            {
                return f.getCreateTextFileChange(file, "class Gen {}", "UTF-8", "java");
            }
        };
        AtomicReference<String> title = new AtomicReference<>();
        IStatus status = ui(() -> {
            Display d = Display.getCurrent();
            Shell parent = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            // Starting 500 ms after scheduling and then every 200 ms, finds the first visible
            // shell other than the workbench window that has a default button. It records the
            // class of that shell's data, presses the button and stops; there is no limit on
            // retries.
            Runnable press = new Runnable()
            {
                public void run()
                {
                    for (Shell s : d.getShells())
                    {
                        Button b = s.getDefaultButton();
                        if (s != parent && s.isVisible() && b != null)
                        {
                            title.set(s.getData().getClass().getName());
                            b.notifyListeners(SWT.Selection, new org.eclipse.swt.widgets.Event());
                            return;
                        }
                    }
                    d.timerExec(200, this);
                }
            };
            d.timerExec(500, press);
            // Blocks while the preview dialog is open; the timer above presses its default button.
            return GenerationActionUtil.runWithDialog(generator, parent);
        });
        // String.valueOf turns a null title into "null", so the assertion fails with a message
        // instead of a NullPointerException.
        assertTrue(String.valueOf(title.get()).contains("RefactoringWizardDialog"), title.get());
        assertTrue(status.isOK(), status.toString());
        assertEquals("class Gen {}", new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    void generationWhoseChangeFailsReportsAnError() throws Exception
    {
        IGenerator generator = new IGenerator()
        {
            public String getDescription() { return "gen"; }
            public RefactoringStatus checkConditions(IProgressMonitor monitor) { return new RefactoringStatus(); }
            public Change createChange(IResourceChangeFactory f, IProgressMonitor monitor)
            {
                // A change whose perform always throws; run must turn that into an ERROR status it
                // returns, since a thrown exception would be rethrown by ui() and fail the test.
                return new Change()
                {
                    public String getName() { return "failing"; }
                    public void initializeValidationData(IProgressMonitor pm) { }
                    public RefactoringStatus isValid(IProgressMonitor pm) { return new RefactoringStatus(); }
                    public Change perform(IProgressMonitor pm) throws org.eclipse.core.runtime.CoreException
                    {
                        throw new org.eclipse.core.runtime.CoreException(new org.eclipse.core.runtime.Status(IStatus.ERROR, P, "disk full"));
                    }
                    public Object getModifiedElement() { return null; }
                };
            }
        };
        IStatus status = ui(() -> GenerationActionUtil.run(generator, null));
        assertEquals(IStatus.ERROR, status.getSeverity(), status.toString());
    }

    @Test
    void generatedTextIsComparedWithAFileThatHasNoExtensionOrNoDomModel() throws Exception
    {
        // One name without an extension and one with, each created in the shared project with the
        // same text and compared with different text; the name is the failure message.
        for (String name : new String[] { "NOTES", "site.css" })
        {
            IFile file = project.getFile(name);
            file.create(new ByteArrayInputStream("a { }".getBytes(StandardCharsets.UTF_8)), true, null);
            assertFalse(new oracle.eclipse.tools.common.services.ui.appgen.compare.ChangeCompareFactory()
                    .createCompareChanges(file, "b { }").isEmpty(), name);
        }
    }

    @Test
    void openingALocationInAFileLeavesNoMarkerOnIt() throws Exception
    {
        IFile file = project.getFile("open.txt");
        file.create(new ByteArrayInputStream("one two three".getBytes(StandardCharsets.UTF_8)), true, null);
        ui(() -> {
            // Opens the file at the given range, then every editor is closed without saving; the
            // file itself must carry no text marker afterwards, subtypes not counted.
            new oracle.eclipse.tools.common.services.ui.dependency.editor.action.OpenResourceLocationAction(
                    new oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation(file,
                            new oracle.eclipse.tools.common.services.dependency.artifact.Range(4, 3))).run();
            return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false);
        });
        assertEquals(0, file.findMarkers(IMarker.TEXT, false, 0).length);
    }

    @Test
    void entitiesNamedForAProjectNotInTheWorkspaceAreClickedAndRemoved() throws Exception
    {
        java.util.List<String> left = ui(() -> {
            Shell shell = new Shell();
            try
            {
                // The composite starts with one selected entity and a project name that is not in
                // the workspace.
                oracle.eclipse.tools.common.services.ui.jpa.EntitiesPageComposite c = new oracle.eclipse.tools.common.services.ui.jpa.EntitiesPageComposite(shell, SWT.NONE,
                        new java.util.ArrayList<>(java.util.List.of("model.Dept")), "noSuchProject");
                // the selected list's item clicked leaves Add all off, with nothing to add; Remove takes it off
                org.eclipse.swt.widgets.Table selected = (org.eclipse.swt.widgets.Table) c.getChildren()[2];
                selected.select(0);
                selected.notifyListeners(SWT.Selection, new Event());
                Control[] buttons = ((Composite) c.getChildren()[3]).getChildren();
                assertFalse(buttons[1].isEnabled());
                buttons[2].notifyListeners(SWT.Selection, new Event());
                // The entity list is copied before the shell is disposed in finally.
                return java.util.List.copyOf(c.getSelectedEntities());
            }
            finally
            {
                shell.dispose();
            }
        });
        assertEquals(java.util.List.of(), left);
    }
}
