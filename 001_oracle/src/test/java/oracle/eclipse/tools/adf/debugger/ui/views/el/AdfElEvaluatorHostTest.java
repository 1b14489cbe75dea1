/*
 * Runs a small ADF program under the debugger and checks what two ADF views show when it stops.
 * The test creates a Java project with that program and a page, puts the oracle.adf.libs bundle on
 * its classpath and builds it. It sets a breakpoint after the program writes to its request scope,
 * launches in debug mode and polls until a thread is suspended. On the UI thread, it waits until
 * the ADF tools report a stack frame and then drives the page editor's context menu. It reads the
 * EL evaluator view's and the Structure and Data view's inputs through reflection. The finally
 * block terminates the launch and removes the breakpoint and the project.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.el;

import static oracle.eclipse.tools.adf.debugger.ui.UiHost.ui;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.adf.share.dt.debug.AdfContextDebugArb;
import oracle.adfdt.debug.scope.ScopeElement;
import oracle.adfdt.debug.scope.ScopesElement;
import oracle.eclipse.tools.adf.debugger.ui.views.data.AdfStructureDataView;
import oracle.eclipse.tools.adf.debugger.ui.views.data.JDIValueStackFrameHolder;
import oracle.eclipse.tools.adf.debugger.ui.views.data.MapDataStackFrameHolder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;
import org.eclipse.debug.internal.ui.viewers.model.provisional.TreeModelViewer;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.debug.ui.IDebugView;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.Test;

/**
 * A Java program using the ADF runtime is launched in debug mode and stops at a breakpoint; with
 * its frame selected, an expression selected in a page editor is evaluated, through the editor's
 * context menu, in the program's ADF context and the EL evaluator view shows the value, and the
 * Structure and Data view shows the entries of its request scope.
 */
@SuppressWarnings("restriction")
class AdfElEvaluatorHostTest
{
    private static final String MAIN = "package app;\n"
        + "import oracle.adf.share.ADFContext;\n"
        + "public class Main {\n"
        + "  public static void main(String[] args) {\n"
        + "    ADFContext.getCurrent().getRequestScope().put(\"greeting\", \"hello\");\n"
        + "    System.out.println(\"ready\");\n"
        + "  }\n"
        + "}\n";

    /**
     * The EL expression is the page's only text content; its offset is later found with
     * indexOf("#{").
     */
    private static final String PAGE = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\">#{requestScope.greeting}</jsp:root>\n";

    /**
     * getDeclaredField looks only at the object's own runtime class, so the field must be declared
     * there and not in a superclass, or NoSuchFieldException is thrown.
     */
    private static Object field(Object object, String name) throws Exception
    {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    void expressionIsEvaluatedInTheSuspendedAdfFrame() throws Exception
    {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("adfdebug-app");
        project.create(null);
        project.open(null);
        IProjectDescription description = project.getDescription();
        // The Java nature makes the full build compile src into the bin output folder set below.
        description.setNatureIds(new String[] { JavaCore.NATURE_ID });
        project.setDescription(description, null);
        IFolder src = project.getFolder("src");
        src.create(true, true, null);
        src.getFolder("app").create(true, true, null);
        IFile main = src.getFile("app/Main.java");
        main.create(new ByteArrayInputStream(MAIN.getBytes("UTF-8")), true, null);
        IFile pageFile = project.getFile("page.jspx");
        pageFile.create(new ByteArrayInputStream(PAGE.getBytes("UTF-8")), true, null);
        // The bundle's jar or directory goes on the classpath as a library, so ADFContext resolves
        // both at compile time and at run time.
        File adfLibs = FileLocator.getBundleFile(Platform.getBundle("oracle.adf.libs"));
        JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
            JavaCore.newSourceEntry(src.getFullPath()),
            JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")),
            JavaCore.newLibraryEntry(new Path(adfLibs.getAbsolutePath()), null, null) }, project.getFullPath().append("bin"), null);
        project.build(IncrementalProjectBuilder.FULL_BUILD, null);
        assertTrue(project.getFile("bin/app/Main.class").exists(), "program compiled");

        // Setting both perspective-switch preferences to never keeps a prompt from blocking the UI
        // when the breakpoint is hit.
        org.eclipse.debug.internal.ui.DebugUIPlugin.getDefault().getPreferenceStore().setValue(
            org.eclipse.debug.internal.ui.IInternalDebugUIConstants.PREF_SWITCH_PERSPECTIVE_ON_SUSPEND, MessageDialogWithToggle.NEVER);
        org.eclipse.debug.internal.ui.DebugUIPlugin.getDefault().getPreferenceStore().setValue(
            org.eclipse.debug.internal.ui.IInternalDebugUIConstants.PREF_SWITCH_TO_PERSPECTIVE, MessageDialogWithToggle.NEVER);
        IBreakpoint breakpoint = JDIDebugModel.createLineBreakpoint(main, "app.Main", 6, -1, -1, 0, true, null);
        ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
        ILaunchConfigurationWorkingCopy config = manager.getLaunchConfigurationType("org.eclipse.jdt.launching.localJavaApplication")
            .newInstance(null, "adfdebug-app");
        config.setAttribute("org.eclipse.jdt.launching.PROJECT_ATTR", project.getName());
        config.setAttribute("org.eclipse.jdt.launching.MAIN_TYPE", "app.Main");
        ILaunch launch = config.launch(ILaunchManager.DEBUG_MODE, null);
        try
        {
            IStackFrame frame = null;
            // Polls every 100 ms for at most 300 rounds, about 30 seconds, and takes the top frame
            // of a suspended thread that reports breakpoints.
            for (int i = 0; i < 300 && frame == null; i++)
            {
                Thread.sleep(100);
                if (launch.getDebugTarget() != null)
                    for (IThread thread : launch.getDebugTarget().getThreads())
                        if (thread.isSuspended() && thread.getBreakpoints().length > 0)
                            frame = thread.getTopStackFrame();
            }
            assertNotNull(frame, "program suspended at the breakpoint");
            // An effectively final copy, so the lambda can capture it.
            IStackFrame suspended = frame;
            Object[] result = ui(() -> {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                IDebugView debugView = (IDebugView) page.showView(IDebugUIConstants.ID_DEBUG_VIEW);
                // Waits up to 100 rounds of 50 ms for the ADF tools to know the frame. At round
                // 20, about one second in, it selects the frame in the Debug view itself in case
                // that has not happened automatically.
                for (int i = 0; i < 100 && AdfDebugUITools.getAdfStackframe() == null; i++)
                {
                    if (i == 20)
                        debugView.getViewer().setSelection(new StructuredSelection(suspended));
                    // This code runs on the UI thread, so pending events must be dispatched here;
                    // sleeping alone would stall the updates being waited for.
                    while (PlatformUI.getWorkbench().getDisplay().readAndDispatch())
                    {
                    }
                    Thread.sleep(50);
                }
                // the expression selected in the web page editor of a page, Evaluate EL Expression of its context menu
                HTMLEditor editor = (HTMLEditor) IDE.openEditor(page, pageFile, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
                // Selects the expression: the offset of "#{" and a length of 24, the length of
                // "#{requestScope.greeting}".
                editor.getTextEditor().selectAndReveal(PAGE.indexOf("#{"), "#{requestScope.greeting}".length());
                Menu menu = ((StyledText) editor.getTextEditor().getAdapter(Control.class)).getMenu();
                // The Show event lets the menu fill in its contributed items before they are
                // scanned; the Hide event after the scan closes it again.
                menu.notifyListeners(SWT.Show, new Event());
                // Selecting the item labelled "Evaluate EL Expression" runs the evaluation; if no
                // item has that label, nothing runs and the later assertions on the result fail.
                for (MenuItem item : menu.getItems())
                    if ("Evaluate EL Expression".equals(item.getText()))
                        item.notifyListeners(SWT.Selection, new Event());
                menu.notifyListeners(SWT.Hide, new Event());
                page.closeEditor(editor, false);
                AdfELEvaluatorView view = (AdfELEvaluatorView) page.findView(AdfELEvaluatorView.ID);
                // This local Field does not hide the helper method field(), which is called below,
                // because Java keeps variable and method names apart.
                Field field = AdfELEvaluatorView.class.getDeclaredField("elResultViewer");
                field.setAccessible(true);
                Object input = ((TreeModelViewer) field.get(view)).getInput();
                page.hideView(view);

                // the Structure and Data view: the request scope lists the program's entry
                AdfStructureDataView structureView = (AdfStructureDataView) page.showView(AdfStructureDataView.ID);
                TreeViewer tree = (TreeViewer) field(structureView, "adfStructureTreeViewer");
                Object data = null;
                // Expands each ScopesElement one level so its scopes exist as tree items, then
                // finds the request scope by its short label.
                for (TreeItem item : tree.getTree().getItems())
                    if (item.getData() instanceof ScopesElement)
                    {
                        tree.expandToLevel(item.getData(), 1);
                        for (TreeItem scope : item.getItems())
                            if (scope.getData() instanceof ScopeElement
                                && AdfContextDebugArb.REQUEST_SCOPE_SHORT_LABEL.equals(((ScopeElement) scope.getData()).getShortLabel()))
                            {
                                tree.setSelection(new StructuredSelection(scope.getData()));
                                // The data table's input is read right after the selection, with
                                // no event dispatching in between.
                                data = ((Viewer) field(structureView, "adfDataTableViewer")).getInput();
                            }
                    }
                page.hideView(structureView);
                return new Object[] { AdfDebugUITools.getAdfStackframe(), input, data };
            });
            // The ADF frame reported by the tools must be the frame suspended at the breakpoint.
            assertEquals(suspended, result[0]);
            assertTrue(result[1] instanceof JDIValueStackFrameHolder, String.valueOf(result[1]));
            IVariable[] variables = ((JDIValueStackFrameHolder) result[1]).getVariables();
            // The first variable is named after the evaluated expression and holds "hello", the
            // value the program put.
            assertEquals("#{requestScope.greeting}", variables[0].getName());
            assertEquals("hello", variables[0].getValue().getValueString());
            assertTrue(result[2] instanceof MapDataStackFrameHolder, String.valueOf(result[2]));
            IVariable[] entries = ((MapDataStackFrameHolder) result[2]).getVariables();
            // The program put a single entry, so the request scope lists exactly one.
            assertEquals(1, entries.length);
            assertEquals("greeting", entries[0].getName());
            assertEquals("hello", entries[0].getValue().getValueString());
        }
        finally
        {
            // Terminates the debuggee before deleting the breakpoint and the project, contents
            // included.
            launch.terminate();
            breakpoint.delete();
            project.delete(true, null);
        }
    }
}
