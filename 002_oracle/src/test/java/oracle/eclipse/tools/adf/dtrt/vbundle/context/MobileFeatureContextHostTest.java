/*
 * Drives the mobile feature context and its editor and views inside a running workbench against
 * throwaway workspace projects. createApplication builds an assembly project that references a
 * view project and writes the metadata, application, connections and features files. Each test
 * then opens the feature editor, builds a context directly or shows the connections view, and
 * finally removes both projects through delete. UI tests run on the display thread through
 * syncExec and store any Throwable in an AtomicReference, so the editor or view is closed and the
 * projects are deleted before the failure is rethrown. Widgets are found by walking SWT control
 * trees and driven with synthetic events, and dispatch pumps the event loop between steps.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.dtrt.context.command.IRegisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUnregisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.impl.DTRTImplementationRegistry;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileConnection;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineBlock;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * A mobile application: an assembly project (its metadata names the application, it holds the
 * application file and the connections) referencing a view project holding the features file.
 */
class MobileFeatureContextHostTest {
    /**
     * Namespace bound to the adfmf prefix in the application and features files, and used as the
     * default namespace of the connections file.
     */
    private static final String MF = "http://xmlns.oracle.com/adf/mf";

    /**
     * Writes content as UTF-8 to a new file at path inside container, creating any missing parent
     * folders first. Each path is written here only once per project, because IFile.create is used
     * rather than setContents.
     */
    private static IFile write(IContainer container, String path, String content) throws Exception {
        IFile file = container.getFile(new org.eclipse.core.runtime.Path(path));
        create(file.getParent());
        file.create(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), true, null);
        return file;
    }

    /**
     * Recurses up to the first existing ancestor, then creates the folders top-down. Only IFolder
     * is created, so the project holding them must already exist and be open.
     */
    private static void create(IContainer container) throws Exception {
        if (container instanceof IFolder && !container.exists()) {
            create(container.getParent());
            ((IFolder) container).create(true, true, null);
        }
    }

    /**
     * Reads the whole file as UTF-8. getContents(true) reads even when the workspace is out of
     * sync with the disk, and the stream is closed by try-with-resources.
     */
    private static String read(IFile file) throws Exception {
        try (InputStream in = file.getContents(true)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** @return the features file of the view project of a new mobile application. */
    private static IFile createApplication(String name, String features) throws Exception {
        // The view project is always named name + "View". delete relies on this pairing to find
        // the assembly again by stripping that suffix.
        IProject view = ResourcesPlugin.getWorkspace().getRoot().getProject(name + "View");
        view.create(null);
        view.open(null);
        write(view, ".settings/oepe-metadata.xml", "<metadata><mobile-runtime-version>2.0</mobile-runtime-version></metadata>");
        IFile featuresFile = write(view, "ViewContent/META-INF/maf-features.xml",
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<adfmf:features xmlns:adfmf=\"" + MF + "\">" + features
                + "</adfmf:features>");
        IProject assembly = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        assembly.create(null);
        assembly.open(null);
        IProjectDescription description = assembly.getDescription();
        // The assembly points at the view through a project reference. The features file lives
        // only in the view project, while the application and connections files live in the
        // assembly.
        description.setReferencedProjects(new IProject[] { view });
        assembly.setDescription(description, null);
        write(assembly, ".settings/oepe-metadata.xml", "<metadata><mobile-assembly>" + name + "</mobile-assembly></metadata>");
        // The application references only f1. The editor test therefore starts with f1 registered
        // and f2 not.
        write(assembly, ".adf/META-INF/maf-application.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<adfmf:application xmlns:adfmf=\"" + MF + "\" id=\"app\" name=\"App\"><adfmf:featureReference id=\"f1\"/></adfmf:application>");
        // Two named URL connections, server then backup. The connections view tests expect both,
        // and the last test expects them in this order in the file.
        write(assembly, ".adf/META-INF/connections.xml",
            "<connections xmlns=\"" + MF + "\"><urlConnection name=\"server\" url=\"http://localhost:7101/\"/>"
                + "<urlConnection name=\"backup\" url=\"http://localhost:7102/\"/></connections>");
        return featuresFile;
    }

    /**
     * Depth-first search for the first visible check-box Button under control. It returns null
     * when there is none.
     */
    private static org.eclipse.swt.widgets.Button checkBox(org.eclipse.swt.widgets.Control control) {
        if (control instanceof org.eclipse.swt.widgets.Button && (control.getStyle() & org.eclipse.swt.SWT.CHECK) != 0
            && control.isVisible()) {
            return (org.eclipse.swt.widgets.Button) control;
        }
        if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                org.eclipse.swt.widgets.Button button = checkBox(child);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /** Runs the event loop for two seconds, or until the condition holds. */
    private static void dispatch(Display display, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls against a deadline 2000 ms after entry and sleeps 50 ms whenever the queue is
        // empty instead of spinning. With done always false, as most callers pass, it waits the
        // full two seconds, giving asynchronous work such as dialogs, commands and saves time to
        // run.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && !done.getAsBoolean();) {
            if (!display.readAndDispatch()) {
                Thread.sleep(50);
            }
        }
    }

    /**
     * Takes the assembly name by removing a trailing "View" from the view project's name, so
     * "MafConnectionsView" gives "MafConnections". It deletes the assembly before the view it
     * references, forcing removal of the content.
     */
    private static void delete(IFile featuresFile) throws Exception {
        IProject view = featuresFile.getProject();
        ResourcesPlugin.getWorkspace().getRoot().getProject(view.getName().replaceFirst("View$", "")).delete(true, null);
        view.delete(true, null);
    }

    @Test
    void theFeatureEditorOpensOnTheFeaturesAndRegistersThemInTheApplication() throws Exception {
        // Features f1 and f2, of which only f1 is referenced by the application file.
        IFile featuresFile = createApplication("MafFeatureEditor",
            "<adfmf:feature id=\"f1\" name=\"First\"/><adfmf:feature id=\"f2\" name=\"Second\"/>");
        IFile applicationFile = featuresFile.getWorkspace().getRoot().getProject("MafFeatureEditor")
            .getFile(".adf/META-INF/maf-application.xml");
        AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        // syncExec blocks until the block finishes on the UI thread. Assertion failures inside it
        // are caught and stored instead of escaping there, then rethrown on this thread after
        // cleanup.
        Display.getDefault().syncExec(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            IEditorPart editor = null;
            try {
                // the default editor of the file, as a double click opens it
                editor = DTRTUIUtil.openEditor(featuresFile);
                assertEquals("oracle.eclipse.tools.adf.view.ui.mobile.feature.Editor", editor.getSite().getId());
                Object context = ((CommonEditor<?>) editor).getContext();
                assertTrue(context instanceof IMobileFeatureContext, String.valueOf(context));
                IMobileFeatureContext featureContext = (IMobileFeatureContext) context;
                // Opened from the editor, the context reports no features file of its own, unlike
                // the context initialized with that file in the next test.
                assertNull(featureContext.getFeaturesFile());
                List<? extends IMobileFeature> features = featureContext.getMobileFeatures();
                assertEquals(2, features.size());
                assertEquals("f1", features.get(0).getId());
                assertEquals("Second", features.get(1).getDescriptor().getLabel());
                // the outline of the editor's page lists them
                Method outlineBlock = EditorPage.class.getDeclaredMethod("getOutlineBlock");
                outlineBlock.setAccessible(true);
                Method treeViewer = BaseOutline.class.getDeclaredMethod("getTreeViewer");
                treeViewer.setAccessible(true);
                TreeViewer viewer = (TreeViewer) treeViewer.invoke(((OutlineBlock<?>) outlineBlock
                    .invoke(((CommonEditor<?>) editor).getActivePageInstance())).getOutline());
                viewer.expandAll();
                // After expandAll, the children of the first top-level item must be the feature
                // names in file order.
                assertEquals("[First, Second]", Arrays.toString(Arrays.stream(viewer.getTree().getItems()[0].getItems())
                    .map(TreeItem::getText).toArray()));
                IMobileApplication application = featureContext.getMobileApplication();
                assertEquals(applicationFile, featureContext.getAccessibleFile(application));
                assertEquals("http://localhost:7101/", application.getURLConnections().get(0).getURL());
                // Matches the application file written by createApplication: f1 is referenced
                // there, f2 is not.
                assertTrue(featureContext.isRegistered(features.get(0)));
                assertFalse(featureContext.isRegistered(features.get(1)));

                // the second feature selected in the outline; the user clicks its application's
                // check box in the details, then presses Ctrl+S
                viewer.setSelection(new org.eclipse.jface.viewers.StructuredSelection(features.get(1)), true);
                // Takes the first visible check box on the active page. After the selection above,
                // it is expected to be the application's registration box for f2.
                org.eclipse.swt.widgets.Button check = checkBox(((CommonEditor<?>) editor).getActivePageInstance().getPartControl());
                Display display = Display.getCurrent();
                // Activates the shell and pumps events for two seconds, so updates driven by the
                // selection reach the details before the box is used.
                editor.getSite().getShell().forceActive();
                dispatch(display, () -> false);
                check.setFocus();
                check.setSelection(true);
                // In SWT, setSelection alone sends no event, so Selection listeners are notified
                // explicitly to run the registration.
                check.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
                // the workbench window active again once the command's progress dialog closed
                editor.getSite().getShell().forceActive();
                dispatch(display, () -> false);
                assertTrue(featureContext.isRegistered(features.get(1)));
                // Ctrl+S as the keyboard hands it to the focused control, through the workbench's key bindings
                // (posted to the X server, the keys of this test reached no widget after some earlier tests)
                org.eclipse.swt.widgets.Event ctrlS = new org.eclipse.swt.widgets.Event();
                ctrlS.keyCode = 's';
                // With Ctrl held, the key yields the control character 's' & 0x1f, which is 0x73 &
                // 0x1f = 19. Together with keyCode 's' and a CTRL state mask, this is what the
                // workbench's key bindings match as Ctrl+S.
                ctrlS.character = (char) ('s' & 0x1f);
                ctrlS.stateMask = org.eclipse.swt.SWT.CTRL;
                // The event is sent to whatever control holds focus after the check-box step, as a
                // real key press would be.
                display.getFocusControl().notifyListeners(org.eclipse.swt.SWT.KeyDown, ctrlS);
                IEditorPart dirty = editor;
                // Pumps up to five rounds of up to two seconds each and stops as soon as the
                // editor is no longer dirty, meaning the save has finished.
                for (int i = 0; i < 5 && dirty.isDirty(); i++) {
                    dispatch(display, () -> !dirty.isDirty());
                }
                // The save must have written the registration of f2 into the application file. The
                // file's content is the failure message.
                assertTrue(read(applicationFile).contains("<adfmf:featureReference id=\"f2\"/>"), read(applicationFile));

                // Unregisters f1 with a command executed on the context directly rather than
                // through the UI. doSave then writes the file, which must hold f2 and no longer
                // f1.
                featureContext.setExecuteCommand(featureContext.createCommand(IUnregisterFeatureCommand.class)
                    .setApplication(application).setFeature(features.get(0))).execute(null);
                editor.doSave(null);
                String content = read(applicationFile);
                assertFalse(content.contains("\"f1\""), content);
                assertTrue(content.contains("\"f2\""), content);
            } catch (Throwable e) {
                failure.set(e);
            } finally {
                if (editor != null) {
                    // Closes without saving, so a failed step leaves no save prompt for later
                    // tests.
                    page.closeEditor(editor, false);
                }
            }
        });
        // Runs outside syncExec, after the editor has been closed on the UI thread.
        delete(featuresFile);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
    }

    @Test
    void aFeatureWhoseIdIsTakenIsNotValidAndAGivenFeaturesFileIsOnlyRead() throws Exception {
        // Two features share the id f1, while f3 is unique.
        IFile featuresFile = createApplication("MafFeatureRules",
            "<adfmf:feature id=\"f1\"/><adfmf:feature id=\"f1\"/><adfmf:feature id=\"f3\"/>");
        IProject assembly = featuresFile.getWorkspace().getRoot().getProject("MafFeatureRules");
        // The context is built directly for the features file and initialized with the assembly
        // and that file. The two trailing arguments are passed as null.
        IMobileFeatureContext context = DTRTImplementationRegistry.createContext(featuresFile, IMobileFeatureContext.class)
            .initialize(assembly, featuresFile, null, null);
        try {
            assertEquals(featuresFile, context.getFeaturesFile());
            List<? extends IMobileFeature> features = context.getMobileFeatures();
            // Validating the second f1 must give an ERROR status whose first child message names
            // the duplicated id, while f3 validates OK.
            IStatus duplicate = context.validate(features.get(1), null);
            assertEquals(IStatus.ERROR, duplicate.getSeverity());
            assertTrue(duplicate.getChildren()[0].getMessage().contains("f1"), duplicate.getChildren()[0].getMessage());
            assertTrue(context.validate(features.get(2), null).isOK());
            // With a features file given at initialization, the context hands out no register
            // command.
            assertNull(context.createCommand(IRegisterFeatureCommand.class));
        } finally {
            // The context is disposed before the projects it reads are deleted, in both the
            // passing and the failing case.
            context.dispose();
            delete(featuresFile);
        }
    }

    @Test
    void aConnectionWithoutNameHasNoId() throws Exception {
        IFile featuresFile = createApplication("MafNamelessConnection", "");
        IProject assembly = featuresFile.getWorkspace().getRoot().getProject("MafNamelessConnection");
        // Replaces the connections file with a single URL connection that has no name attribute,
        // before any context reads it.
        assembly.getFile(".adf/META-INF/connections.xml").setContents(new ByteArrayInputStream(("<connections xmlns=\""
            + MF + "\"><urlConnection url=\"http://localhost:7101/\"/></connections>").getBytes(StandardCharsets.UTF_8)), true, false, null);
        IMobileFeatureContext context = DTRTImplementationRegistry.createContext(featuresFile, IMobileFeatureContext.class)
            .initialize(assembly, featuresFile, null, null);
        try {
            // The connections are reached by casting the same context to IConnectionContext.
            IMobileConnection connection = ((IConnectionContext) context).getMobileConnections().get(0);
            assertNull(connection.getId());
        } finally {
            context.dispose();
            delete(featuresFile);
        }
    }

    @Test
    void theMobileConnectionsViewListsTheConnectionsOfTheApplication() throws Exception {
        IFile featuresFile = createApplication("MafConnections", "");
        List<String> labels = new java.util.ArrayList<String>();
        // the expansion reads the project's context: nothing is logged (no refresh of the view within its own)
        List<String> logged = new java.util.ArrayList<String>();
        // Collects the message of everything logged on the platform while the view is shown and
        // expanded. The test requires this list to stay empty.
        org.eclipse.core.runtime.ILogListener log = (status, plugin) -> logged.add(status.getMessage());
        org.eclipse.core.runtime.Platform.addLogListener(log);
        AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        Display.getDefault().syncExec(() -> {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            org.eclipse.ui.IViewPart view = null;
            try {
                // Window > Show View > ADF Mobile Connections, its project expanded
                view = page.showView("oracle.eclipse.tools.adf.view.ui.mobile.connection.ConnectionsView");
                // The view's tree is found by its content rather than its type, since the shell
                // holds other trees.
                org.eclipse.swt.widgets.Tree tree = tree(((org.eclipse.ui.part.ViewPart) view).getSite().getShell());
                for (TreeItem project : tree.getItems()) {
                    org.eclipse.swt.widgets.Event expand = new org.eclipse.swt.widgets.Event();
                    expand.item = project;
                    // Sends an Expand event for each project item so the view fills in its
                    // children, which are read right after.
                    tree.notifyListeners(org.eclipse.swt.SWT.Expand, expand);
                    labels.add(project.getText());
                    for (TreeItem connection : project.getItems()) {
                        labels.add(connection.getText());
                    }
                }
            } catch (Throwable e) {
                failure.set(e);
            } finally {
                if (view != null) {
                    page.hideView(view);
                }
            }
        });
        // The listener is removed before the asserts, so messages logged later by other tests do
        // not land in this list.
        org.eclipse.core.runtime.Platform.removeLogListener(log);
        delete(featuresFile);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        // containsAll lets the list also hold other labels, such as the project's own text,
        // without failing.
        assertTrue(labels.containsAll(Arrays.asList("server", "backup")), labels.toString());
        assertEquals(Arrays.asList(), logged);
    }

    @Test
    void createEditAndDeleteOfTheMobileConnectionsViewWriteTheConnectionsFile() throws Exception {
        // Reuses the previous test's project name, which works because that test deleted its
        // projects.
        IFile featuresFile = createApplication("MafConnections", "");
        IFile connections = featuresFile.getWorkspace().getRoot().getProject("MafConnections")
            .getFile(".adf/META-INF/connections.xml");
        List<String> seen = new java.util.ArrayList<String>();
        AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
        Display.getDefault().syncExec(() -> {
            Display display = Display.getCurrent();
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            org.eclipse.ui.IViewPart view = null;
            try {
                view = page.showView("oracle.eclipse.tools.adf.view.ui.mobile.connection.ConnectionsView");
                org.eclipse.swt.widgets.Tree tree = tree(view.getSite().getShell());
                org.eclipse.jface.action.IToolBarManager bar = view.getViewSite().getActionBars().getToolBarManager();
                // the user selects the project and presses Create; in the dialog a name without URL
                // is refused, then a URL is typed, Basic chosen, a user name without password refused,
                // then the password and realm typed and OK pressed
                select(tree, tree.getItem(0));
                // answer is queued before the action runs. The dialog the action opens then
                // receives these steps when the event loop processes asynchronous work.
                answer(display, (dialog, texts, authentication) -> {
                    seen.add(String.join(",", authentication.getItems()));
                    type(texts.get(0), "api");
                    // With only a name typed, the dialog title and its missing-URL error message
                    // are recorded.
                    seen.add(dialog.getShell().getText() + ": " + dialog.getErrorMessage());
                    texts.get(1).setText("http://localhost:7103/");
                    // Index 1 of None, Basic, Digest selects Basic.
                    choose(authentication, 1);
                    type(texts.get(2), "scott");
                    // A user name without a password must give the password error.
                    seen.add(dialog.getErrorMessage());
                    type(texts.get(3), "tiger");
                    type(texts.get(4), "apis");
                });
                // After Create, the pumping lets the new connection be written before the file is
                // read.
                action(bar, "Create").run();
                dispatch(display, () -> false);
                // Strips everything on the tag's line up to and including the opening connections
                // tag. Only the connection elements and the closing tag are then compared.
                seen.add(read(connections).replaceAll(".*<connections[^>]*>", ""));
                // the new connection is selected in the view; Edit shows it, Digest chosen is kept
                answer(display, (dialog, texts, authentication) -> {
                    seen.add(authentication.getText() + " " + texts.get(2).getText() + "/" + texts.get(3).getText() + "/"
                        + texts.get(4).getText());
                    // Index 2 selects Digest, and the expected file shows it kept after OK.
                    choose(authentication, 2);
                });
                action(bar, "Edit").run();
                dispatch(display, () -> false);
                seen.add(read(connections).replaceAll(".*<connections[^>]*>", ""));
                // Delete removes it from the file
                org.eclipse.jface.action.IAction delete = action(bar, "Delete");
                // Records whether Delete is enabled while the edited connection is still selected.
                // Running it must remove api from the file.
                seen.add("Delete " + delete.isEnabled());
                delete.run();
                dispatch(display, () -> false);
                // Edit of a connection without authentication shows None; a new URL keeps it
                select(tree, Arrays.stream(tree.getItem(0).getItems()).filter(i -> i.getText().equals("server")).findFirst().get());
                answer(display, (dialog, texts, authentication) -> {
                    seen.add(authentication.getText() + " " + texts.get(2).getText() + "/" + texts.get(3).getText() + "/"
                        + texts.get(4).getText());
                    // Only the URL changes. The expected file shows the authentication then
                    // written as NONE.
                    type(texts.get(1), "http://localhost:7104/");
                });
                action(bar, "Edit").run();
                dispatch(display, () -> false);
                seen.add(read(connections).replaceAll(".*<connections[^>]*>", ""));
            } catch (Throwable e) {
                failure.set(e);
            } finally {
                if (view != null) {
                    page.hideView(view);
                }
            }
        });
        delete(featuresFile);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        // Backup stays unchanged through every step.
        String backup = "<urlConnection name=\"backup\" url=\"http://localhost:7102/\"/>";
        // Expected in the order of the seen.add calls: the authentication choices, the two
        // refusals, the file after Create, the dialog on Edit, the file after Edit, Delete's
        // state, the dialog for server, and the final file.
        assertEquals(Arrays.asList("None,Basic,Digest", "URL Connection: Enter the URL.", "Enter the password.",
            "<urlConnection name=\"server\" url=\"http://localhost:7101/\"/>" + backup + "<urlConnection authentication=\"BASIC\" "
                + "name=\"api\" password=\"tiger\" realm=\"apis\" url=\"http://localhost:7103/\" userName=\"scott\"/></connections>",
            "Basic scott/tiger/apis",
            "<urlConnection name=\"server\" url=\"http://localhost:7101/\"/>" + backup + "<urlConnection authentication=\"DIGEST\" "
                + "name=\"api\" password=\"tiger\" realm=\"apis\" url=\"http://localhost:7103/\" userName=\"scott\"/></connections>",
            "Delete true", "None //",
            "<urlConnection authentication=\"NONE\" name=\"server\" url=\"http://localhost:7104/\"/>" + backup + "</connections>"),
            seen);
    }

    /**
     * Answers the URL connection dialog that the next action opens: the user's steps get its texts (name, URL,
     * user name, password, realm) and its Authentication choice, then OK is pressed (Cancel while it is disabled).
     */
    private static void answer(Display display, DialogSteps steps) {
        // asyncExec defers the search until the event loop runs, which is while the dialog is
        // open. Every shell whose data is a TitleAreaDialog is answered, and nothing happens if
        // none is open.
        display.asyncExec(() -> {
            for (org.eclipse.swt.widgets.Shell shell : display.getShells()) {
                if (shell.getData() instanceof org.eclipse.jface.dialogs.TitleAreaDialog) {
                    List<org.eclipse.swt.widgets.Text> texts = new java.util.ArrayList<>();
                    List<org.eclipse.swt.widgets.Button> buttons = new java.util.ArrayList<>();
                    controls(shell, texts, buttons);
                    steps.run((org.eclipse.jface.dialogs.TitleAreaDialog) shell.getData(), texts,
                        find(shell, org.eclipse.swt.widgets.Combo.class));
                    // If the steps leave OK disabled, Cancel is pressed instead. get() throws if
                    // the chosen button cannot be found.
                    org.eclipse.swt.widgets.Button ok = buttons.stream().filter(b -> "OK".equals(b.getText())).findFirst().get();
                    (ok.isEnabled() ? ok : buttons.stream().filter(b -> "Cancel".equals(b.getText())).findFirst().get())
                        .notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
                }
            }
        });
    }

    /**
     * Callback that receives the dialog, its Text widgets in widget-tree order and its
     * Authentication combo.
     */
    private interface DialogSteps {
        void run(org.eclipse.jface.dialogs.TitleAreaDialog dialog, List<org.eclipse.swt.widgets.Text> texts,
            org.eclipse.swt.widgets.Combo authentication);
    }

    /**
     * Sends KeyUp after setting the text, as a typed key would, for listeners that react to key
     * release.
     */
    private static void type(org.eclipse.swt.widgets.Text text, String value) {
        text.setText(value);
        text.notifyListeners(org.eclipse.swt.SWT.KeyUp, new org.eclipse.swt.widgets.Event());
    }

    /**
     * Combo.select sends no Selection event in SWT, so one is sent explicitly.
     */
    private static void choose(org.eclipse.swt.widgets.Combo combo, int index) {
        combo.select(index);
        combo.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
    }

    /**
     * Tree.setSelection sends no event in SWT either, so a Selection event carrying the item is
     * sent explicitly.
     */
    private static void select(org.eclipse.swt.widgets.Tree tree, TreeItem item) {
        tree.setSelection(item);
        org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
        selected.item = item;
        tree.notifyListeners(org.eclipse.swt.SWT.Selection, selected);
    }

    /**
     * Finds a toolbar action by its tooltip text and throws NoSuchElementException when none
     * matches.
     */
    private static org.eclipse.jface.action.IAction action(org.eclipse.jface.action.IToolBarManager bar, String toolTip) {
        return Arrays.stream(bar.getItems()).filter(i -> i instanceof org.eclipse.jface.action.ActionContributionItem)
            .map(i -> ((org.eclipse.jface.action.ActionContributionItem) i).getAction())
            .filter(a -> toolTip.equals(a.getToolTipText())).findFirst().get();
    }

    /**
     * Collects Text and Button widgets depth-first in tree order. A composite's children are
     * visited only when the composite is neither a Text nor a Button.
     */
    private static void controls(org.eclipse.swt.widgets.Control control, List<org.eclipse.swt.widgets.Text> texts,
        List<org.eclipse.swt.widgets.Button> buttons) {
        if (control instanceof org.eclipse.swt.widgets.Text) {
            texts.add((org.eclipse.swt.widgets.Text) control);
        } else if (control instanceof org.eclipse.swt.widgets.Button) {
            buttons.add((org.eclipse.swt.widgets.Button) control);
        } else if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                controls(child, texts, buttons);
            }
        }
    }

    /**
     * Returns the first control of the given type in depth-first order. A composite that is itself
     * of that type is returned without searching its children, and null is returned when nothing
     * matches.
     */
    private static <T> T find(org.eclipse.swt.widgets.Control control, Class<T> type) {
        if (control instanceof org.eclipse.swt.widgets.Composite && !type.isInstance(control)) {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return type.isInstance(control) ? type.cast(control) : null;
    }

    /**
     * Picks the visible tree whose first item is "MafConnections" and which has no
     * "MafConnectionsView" item. This excludes trees that also list the view project.
     */
    private static org.eclipse.swt.widgets.Tree tree(org.eclipse.swt.widgets.Control control) {
        if (control instanceof org.eclipse.swt.widgets.Tree && control.isVisible()
            && ((org.eclipse.swt.widgets.Tree) control).getItemCount() > 0
            && "MafConnections".equals(((org.eclipse.swt.widgets.Tree) control).getItem(0).getText())
            && Arrays.stream(((org.eclipse.swt.widgets.Tree) control).getItems()).noneMatch(i -> i.getText().equals("MafConnectionsView"))) {
            return (org.eclipse.swt.widgets.Tree) control;
        }
        if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                org.eclipse.swt.widgets.Tree tree = tree(child);
                if (tree != null) {
                    return tree;
                }
            }
        }
        return null;
    }
}
