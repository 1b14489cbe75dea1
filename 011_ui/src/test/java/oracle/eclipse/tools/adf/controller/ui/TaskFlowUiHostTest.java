package oracle.eclipse.tools.adf.controller.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Method;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IADFView;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.ui.editor.TaskFlowEditor;
import oracle.eclipse.tools.adf.controller.ui.elbinding.internal.ElBindingContextFactoryReader;
import oracle.eclipse.tools.adf.controller.ui.util.DTRTMobileTaskFlowCreator;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.taskflow.ActivityBreakpoint;

import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.TestExpression;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The task flow editor, the new task flow and template wizards, the diagram actions, the drop
 * service, the EL binding context extension point, the mobile task flow creator and the mobile
 * project tester, each on a small web project made for it.
 */
class TaskFlowUiHostTest {

	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">";

	private final List<IProject> projects = new ArrayList<IProject>();

	@AfterEach
	void cleanUp() throws CoreException {
		Display.getDefault().syncExec(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false));
		DebugPlugin.getDefault().getBreakpointManager().removeBreakpoints(
				DebugPlugin.getDefault().getBreakpointManager().getBreakpoints(AdfDebugModel.getModelIdentifier()), true);
		for (IProject project : projects) {
			project.delete(true, null);
		}
	}

	private IProject webProject(String name) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		projects.add(project);
		// in one operation, as an import makes it: no listener sees the project before its settings
		ResourcesPlugin.getWorkspace().run(monitor -> {
			project.create(null);
			project.open(null);
			file(project, ".settings/org.eclipse.wst.common.project.facet.core.xml",
					"<faceted-project><installed facet=\"jst.web\" version=\"2.5\"/><installed facet=\"oracle.adf.web\" version=\"11.1.1\"/></faceted-project>");
			file(project, ".settings/org.eclipse.wst.common.component", "<project-modules><wb-module deploy-name=\"" + name
					+ "\"><wb-resource deploy-path=\"/\" source-path=\"/WebContent\"/></wb-module></project-modules>");
			mkdirs(project.getFolder("WebContent/WEB-INF"));
		}, null);
		return project;
	}

	private static IFile file(IContainer container, String path, String text) throws CoreException {
		IFile file = container.getFile(new org.eclipse.core.runtime.Path(path));
		mkdirs(file.getParent());
		file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
		return file;
	}

	private static void mkdirs(IContainer container) throws CoreException {
		if (container instanceof IFolder && !container.exists()) {
			mkdirs(container.getParent());
			((IFolder) container).create(true, true, null);
		}
	}

	private static String text(IFile file) throws CoreException {
		try (Scanner s = new Scanner(file.getContents(true), "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	private static <T> T ui(java.util.concurrent.Callable<T> task) {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		Display.getDefault().syncExec(() -> {
			try {
				result.set(task.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw new IllegalStateException(failure.get());
		}
		return result.get();
	}

	/** The field that follows the label with the text in the control's tree. */
	private static Control field(Control control, String label) {
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				if (children[i] instanceof Label && label.equals(((Label) children[i]).getText()) && i + 1 < children.length) {
					return children[i + 1];
				}
				Control found = field(children[i], label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the labels and buttons in the control's tree. */
	private static List<String> labels(Control control) {
		List<String> texts = new ArrayList<String>();
		if (control instanceof Label && !((Label) control).getText().isEmpty()) {
			texts.add(((Label) control).getText());
		} else if (control instanceof Button) {
			texts.add(((Button) control).getText());
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				texts.addAll(labels(child));
			}
		}
		return texts;
	}

	/** Waits up to two minutes for what the user sees. */
	private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 120000; !condition.call() && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
	}

	private static void dispatch() {
		while (Display.getDefault().readAndDispatch()) {
			// run what the edits posted
		}
	}

	@Test
	void taskFlowEditorKeepsFormAndSourceEditsAndClosesWithItsDeletedFile() throws Exception {
		IProject project = webProject("tfuiEditor");
		IFile flow = file(project, "WebContent/WEB-INF/orders.xml", HEAD
				+ "<task-flow-definition id=\"orders\"><default-activity>list</default-activity>"
				+ "<view id=\"list\"><page>/list.jspx</page></view></task-flow-definition></adfc-config>");
		IWorkbenchPage page = ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage());
		IEditorPart editor = ui(() -> IDE.openEditor(page, flow));
		assertTrue(editor instanceof TaskFlowEditor, editor + " for " + flow.getContentDescription().getContentType().getId());
		ITaskFlowFile model = (ITaskFlowFile) ((TaskFlowEditor) editor).getModelElement();
		assertEquals("list", model.getTaskFlow().getActivities().get(0).getActivityId().content());

		// words typed one after another into the name field of the Overview form (an edit of the
		// task flow element below the root) stay in their order and make the editor dirty
		Text name = ui(() -> {
			Method activate = org.eclipse.ui.part.MultiPageEditorPart.class.getDeclaredMethod("setActivePage", int.class);
			activate.setAccessible(true);
			activate.invoke(editor, 2);
			Method control = org.eclipse.ui.part.MultiPageEditorPart.class.getDeclaredMethod("getControl", int.class);
			control.setAccessible(true);
			return (Text) field((Control) control.invoke(editor, 2), "Display name:");
		});
		// the user clicks into the field first, which activates its window (one started on a bare X server may have none active)
		waitFor(() -> ui(() -> {
			name.getShell().forceActive();
			return name.setFocus() && name.isFocusControl();
		}));
		String typed = ui(() -> {
			for (String part : new String[] { "Orders", " ", "Flow" }) {
				name.insert(part);
				dispatch();
			}
			return name.getText();
		});
		assertEquals("Orders Flow", typed);
		assertTrue(ui(() -> editor.isDirty()));

		// an activity's breakpoint is derived: shown, not edited
		Control breakpoint = ui(() -> {
			Method control = org.eclipse.ui.part.MultiPageEditorPart.class.getDeclaredMethod("getControl", int.class);
			control.setAccessible(true);
			return field((Control) control.invoke(editor, 2), "Breakpoint:");
		});
		assertTrue(breakpoint instanceof Text && !ui(() -> ((Text) breakpoint).getEditable()), String.valueOf(breakpoint));
		assertEquals("NONE", ui(() -> ((Text) breakpoint).getText()));

		// an edit on the Source page is kept on save
		ui(() -> {
			org.eclipse.jface.text.IDocument document = editor.getAdapter(org.eclipse.ui.texteditor.ITextEditor.class)
					.getDocumentProvider().getDocument(editor.getEditorInput());
			int at = document.get().indexOf("<page>");
			document.replace(at, 0, "<description>all orders</description>");
			editor.doSave(null);
			return null;
		});
		String saved = text(flow);
		assertTrue(saved.contains("<display-name>Orders Flow</display-name>") && saved.contains("<description>all orders</description>"), saved);
		assertFalse(ui(() -> editor.isDirty()));

		// the editor goes with its file
		flow.delete(true, null);
		assertEquals(0, (int) ui(() -> {
			dispatch();
			return page.getEditorReferences().length;
		}));
	}

	/**
	 * Opens the New ADF Task Flow wizard of the registry on the project in its dialog, types the
	 * texts into the fields of the labels and presses Finish; returns the page's error message
	 * when Finish is not enabled, else the file made.
	 */
	private static Object newTaskFlow(IProject project, String... labelsAndTexts) {
		return ui(() -> {
			CreateWorkspaceFileWizard<?> wizard = (CreateWorkspaceFileWizard<?>) PlatformUI.getWorkbench().getNewWizardRegistry()
					.findWizard("oracle.eclipse.tools.adf.controller.ui.newTaskFlow").createWizard();
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			try {
				// the title and fields are the definition's, in words
				assertEquals("New ADF Task Flow", dialog.getShell().getText());
				assertEquals("[Folder:, File name:, Task flow ID:, Create as bounded task flow, Create with page fragments, Create train, Based on template:, Template task flow id:, Update the task flow when template changes]",
						labels(dialog.getCurrentPage().getControl()).toString());
				for (int i = 0; i < labelsAndTexts.length; i += 2) {
					((Text) field(dialog.getCurrentPage().getControl(), labelsAndTexts[i])).setText(labelsAndTexts[i + 1]);
					dispatch();
				}
				if (!wizard.canFinish()) {
					return dialog.getCurrentPage().getErrorMessage();
				}
				Method pressed = WizardDialog.class.getDeclaredMethod("buttonPressed", int.class);
				pressed.setAccessible(true);
				pressed.invoke(dialog, IDialogConstants.FINISH_ID);
				return wizard.getFileHandle();
			} finally {
				if (dialog.getShell() != null) {
					dialog.close();
				}
			}
		});
	}

	@Test
	void newTaskFlowWizardWritesTaskFlowsIntoWebInfOneBasedOnATemplateAndRefusesAnExistingName() throws Exception {
		IProject project = webProject("tfuiWizard");
		file(project, "WebContent/WEB-INF/orders-template.xml", HEAD + "<task-flow-template id=\"orders-template\"/></adfc-config>");
		IFile created = (IFile) newTaskFlow(project);
		assertEquals("WebContent/WEB-INF/task-flow-definition.xml", created.getProjectRelativePath().toString());
		assertEquals(TaskFlowType.Bounded, TaskFlowUtil.getTaskFlowType(created));
		assertEquals("task-flow-definition", TaskFlowFactory.createTaskFlow(created).getTaskFlowId().content());

		// an emptied name stands for the default name, which is taken now
		assertEquals("File \"task-flow-definition.xml\" already exists.", newTaskFlow(project, "File name:", ""));

		IFile based = (IFile) newTaskFlow(project, "File name:", "orders-flow.xml", "Based on template:", "tfuiWizard/WebContent/WEB-INF/orders-template.xml");
		ITaskFlow taskFlow = TaskFlowFactory.createTaskFlow(based);
		assertEquals("orders-flow", taskFlow.getTaskFlowId().content());
		assertEquals("/WEB-INF/orders-template.xml", String.valueOf(taskFlow.getTemplateReference().content().getDocument().content()));
		assertEquals("orders-template", taskFlow.getTemplateReference().content().getId().content());
	}

	@Test
	void newUnboundedTaskFlowIsListedInTheProjectConfig() throws Exception {
		IProject project = webProject("tfuiUnbounded");
		IFile config = file(project, "WebContent/WEB-INF/adfc-config.xml", HEAD + "</adfc-config>");
		IFile created = ui(() -> {
			oracle.eclipse.tools.adf.controller.ui.internal.wizard.CreateTaskFlowWizard wizard =
					new oracle.eclipse.tools.adf.controller.ui.internal.wizard.CreateTaskFlowWizard(false, false, true);
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
			assertTrue(wizard.performFinish());
			return wizard.getFileHandle();
		});
		assertEquals(TaskFlowType.Unbounded, TaskFlowUtil.getTaskFlowType(created));
		assertTrue(text(config).contains("/WEB-INF/" + created.getName()), text(config));
	}

	@Test
	void newTaskFlowTemplateWizardWritesATemplate() throws Exception {
		IProject project = webProject("tfuiTemplate");
		IFile created = ui(() -> {
			CreateWorkspaceFileWizard<?> wizard = (CreateWorkspaceFileWizard<?>) PlatformUI.getWorkbench().getNewWizardRegistry()
					.findWizard("oracle.eclipse.tools.adf.controller.ui.newTaskFlowTemplate").createWizard();
			wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project.getFolder("WebContent")));
			WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			assertEquals("New ADF Task Flow Template", dialog.getShell().getText());
			assertEquals("[Folder:, File name:, Task flow ID:, Create with page fragments, Create train, Based on template:, Template task flow id:, Update the task flow when template changes]",
					labels(dialog.getCurrentPage().getControl()).toString());
			Method pressed = WizardDialog.class.getDeclaredMethod("buttonPressed", int.class);
			pressed.setAccessible(true);
			pressed.invoke(dialog, IDialogConstants.FINISH_ID);
			return wizard.getFileHandle();
		});
		assertEquals("WEB-INF", created.getParent().getName());
		assertEquals(TaskFlowType.Template, TaskFlowUtil.getTaskFlowType(created));
	}

	/** The task flow made through New ADF Task Flow, given the text, opened on its Diagram page; the page's tree. */
	private static Tree diagram(IProject project, String body) throws Exception {
		Object made = newTaskFlow(project, "File name:", "orders.xml", "Task flow ID:", "orders");
		assertTrue(made instanceof IFile, String.valueOf(made));
		IFile flow = (IFile) made;
		flow.setContents(new ByteArrayInputStream((HEAD + "<task-flow-definition id=\"orders\">" + body + "</task-flow-definition></adfc-config>")
				.getBytes(StandardCharsets.UTF_8)), true, false, null);
		return ui(() -> {
			// the wizard opened the editor, whose source page follows the file
			IEditorPart editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), flow);
			dispatch();
			Method activate = org.eclipse.ui.part.MultiPageEditorPart.class.getDeclaredMethod("setActivePage", int.class);
			activate.setAccessible(true);
			activate.invoke(editor, 1);
			Method control = org.eclipse.ui.part.MultiPageEditorPart.class.getDeclaredMethod("getControl", int.class);
			control.setAccessible(true);
			return find((Control) control.invoke(editor, 1), Tree.class);
		});
	}

	private static <T> T find(Control control, Class<T> type) {
		if (type.isInstance(control)) {
			return type.cast(control);
		}
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			T found = find(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Button button(Control control, String text) {
		if (control instanceof Button && ((Button) control).getText().equals(text)) {
			return (Button) control;
		}
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			Button found = button(child, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The rows of the diagram, each node followed by its connections, indented. */
	private static List<String> rows(Tree tree) {
		return ui(() -> {
			dispatch();
			List<String> rows = new ArrayList<String>();
			for (TreeItem item : tree.getItems()) {
				rows.add(item.getText());
				for (TreeItem connection : item.getItems()) {
					rows.add("  " + connection.getText());
				}
			}
			return rows;
		});
	}

	/** Selects the node's row and runs the item of its context menu. */
	private static void menu(Tree tree, String row, String action) {
		ui(() -> {
			for (TreeItem item : tree.getItems()) {
				if (item.getText().startsWith(row)) {
					tree.setSelection(item);
					tree.notifyListeners(SWT.Selection, new Event());
				}
			}
			tree.getMenu().notifyListeners(SWT.Show, new Event());
			for (MenuItem item : tree.getMenu().getItems()) {
				if (item.getText().equals(action)) {
					item.notifyListeners(SWT.Selection, new Event());
					dispatch();
					return null;
				}
			}
			throw new AssertionError(action + " not in the menu of " + row);
		});
	}

	@Test
	void diagramShowsActivitiesAndCasesAndItsMenuAndPaletteEditTheTaskFlow() throws Exception {
		IProject project = webProject("tfuiActions");
		Tree tree = diagram(project, "<default-activity>list</default-activity><view id=\"list\"/><view id=\"edit\"/>"
				+ "<control-flow-rule><from-activity-id>list</from-activity-id><control-flow-case><from-outcome>toEdit</from-outcome>"
				+ "<to-activity-id>edit</to-activity-id></control-flow-case></control-flow-rule>");
		IFile flow = project.getFile("WebContent/WEB-INF/orders.xml");
		assertEquals(List.of("View: list [default activity]", "  \u2192 edit (toEdit)", "View: edit"), rows(tree));

		// Toggle Breakpoint makes a breakpoint of the activity, which the Breakpoints view lists
		menu(tree, "View: edit", "Toggle Breakpoint");
		waitFor(() -> ActivityBreakpoint.findBreakpoint(flow, "orders", "edit") != null && "View: edit [breakpoint ENABLED]".equals(rows(tree).get(2)));
		assertNotNull(ActivityBreakpoint.findBreakpoint(flow, "orders", "edit"));
		assertEquals("View: edit [breakpoint ENABLED]", rows(tree).get(2));
		// a breakpoint is no edit of the file
		assertFalse(ui(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().isDirty()));
		String listed = ui(() -> {
			IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(IDebugUIConstants.ID_BREAKPOINT_VIEW);
			Tree breakpoints = find(((org.eclipse.debug.ui.AbstractDebugView) view).getViewer().getControl(), Tree.class);
			for (long end = System.currentTimeMillis() + 120000; (breakpoints.getItemCount() == 0 || breakpoints.getItem(0).getText().isEmpty())
					&& System.currentTimeMillis() < end;) {
				dispatch();
			}
			String row = breakpoints.getItemCount() + " " + (breakpoints.getItemCount() == 0 ? "" : breakpoints.getItem(0).getText());
			// closed again, as the tests after this one type into their editors
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(view);
			return row;
		});
		assertTrue(listed.contains("edit"), listed);

		// Mark as Default Activity and a case added through the palette are written to the file
		menu(tree, "View: edit", "Mark as Default Activity");
		ui(() -> {
			Display display = Display.getDefault();
			display.asyncExec(new Runnable() {
				public void run() {
					// the palette's connection asks for the activity it goes to
					for (Shell shell : display.getShells()) {
						org.eclipse.swt.widgets.Table table = find(shell, org.eclipse.swt.widgets.Table.class);
						if (shell.getData() instanceof org.eclipse.ui.dialogs.ElementListSelectionDialog && table.getItemCount() > 0) {
							for (org.eclipse.swt.widgets.TableItem item : table.getItems()) {
								if (item.getText().equals("list")) {
									table.setSelection(item);
									table.notifyListeners(SWT.Selection, new Event());
								}
							}
							shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
							return;
						}
					}
					display.timerExec(100, this);
				}
			});
			button(tree.getParent(), "Control Flow Case").notifyListeners(SWT.Selection, new Event());
			dispatch();
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().doSave(null);
			return null;
		});
		String saved = text(flow);
		assertTrue(saved.contains("<default-activity>edit</default-activity>"), saved);
		assertTrue(saved.replaceAll("\\s", "").contains("<control-flow-rule><from-activity-id>edit</from-activity-id><control-flow-case><to-activity-id>list</to-activity-id>"), saved);
	}

	@Test
	void openTaskFlowOfACallWithoutOneMakesTheTaskFlowNamedAfterTheCall() throws Exception {
		IProject project = webProject("tfuiCall");
		Tree tree = diagram(project, "<default-activity>details</default-activity><task-flow-call id=\"details\"/>");
		IFile flow = project.getFile("WebContent/WEB-INF/orders.xml");
		AtomicReference<String> seen = new AtomicReference<String>();
		ui(() -> {
			Display display = Display.getDefault();
			display.asyncExec(new Runnable() {
				public void run() {
					// the New ADF Task Flow wizard that Open Task Flow offers: Finish as it comes, closed when Finish does not end it
					for (Shell shell : display.getShells()) {
						if (shell.getData() instanceof WizardDialog && shell.isVisible()) {
							WizardDialog dialog = (WizardDialog) shell.getData();
							seen.set(((Text) field(dialog.getCurrentPage().getControl(), "File name:")).getText() + " "
									+ dialog.getCurrentPage().getErrorMessage());
							try {
								Method pressed = WizardDialog.class.getDeclaredMethod("buttonPressed", int.class);
								pressed.setAccessible(true);
								pressed.invoke(dialog, IDialogConstants.FINISH_ID);
							} catch (Exception e) {
								// closed below
							}
							if (!shell.isDisposed()) {
								dialog.close();
							}
							return;
						}
					}
					display.timerExec(100, this);
				}
			});
			return null;
		});
		menu(tree, "Task Flow Call: details", "Open Task Flow");
		waitFor(() -> ui(() -> {
			dispatch();
			return seen.get() != null && java.util.Arrays.stream(Display.getDefault().getShells()).noneMatch(s -> s.getData() instanceof WizardDialog && s.isVisible());
		}));
		assertEquals("details.xml null", seen.get());
		IFile called = project.getFile("WebContent/WEB-INF/details.xml");
		assertEquals(TaskFlowType.Bounded, TaskFlowUtil.getTaskFlowType(called));
		ui(() -> {
			for (org.eclipse.ui.IEditorReference ref : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences()) {
				IEditorPart editor = ref.getEditor(false);
				if (editor != null && flow.equals(editor.getEditorInput().getAdapter(IFile.class))) {
					editor.doSave(null);
				}
			}
			return null;
		});
		// the call refers to the task flow made for it
		assertTrue(text(flow).replaceAll("\\s", "").contains("<task-flow-reference><document>/WEB-INF/details.xml</document>"), text(flow));
	}

	@Test
	void aPageFileDroppedOnTheDiagramBecomesAViewActivity() throws Exception {
		IProject project = webProject("tfuiDrop");
		IFile page = file(project, "WebContent/pages/home.jsff", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>");
		IFile notes = file(project, "WebContent/notes.txt", "");
		Tree tree = diagram(project, "<view id=\"list\"/>");
		for (IFile file : new IFile[] { notes, page }) {
			ui(() -> {
				// the event the drop target gets when the file is dropped from the Project Explorer
				DropTarget target = (DropTarget) tree.getData(DND.DROP_TARGET_KEY);
				java.lang.reflect.Constructor<?> made = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
				made.setAccessible(true);
				Event event = (Event) made.newInstance();
				event.widget = target;
				event.data = new StructuredSelection(file);
				org.eclipse.swt.graphics.Point at = tree.toDisplay(40, 60);
				event.x = at.x;
				event.y = at.y;
				java.lang.reflect.Field type = event.getClass().getDeclaredField("dataType");
				type.setAccessible(true);
				type.set(event, LocalSelectionTransfer.getTransfer().getSupportedTypes()[0]);
				target.notifyListeners(DND.Drop, event);
				return null;
			});
		}
		assertEquals(List.of("View: list", "View: home"), rows(tree));
		ITaskFlowFile model = (ITaskFlowFile) ui(() -> ((TaskFlowEditor) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor()).getModelElement());
		assertEquals("/pages/home.jsff", ((IADFView) model.getTaskFlow().getActivities().get(1)).getPage().text());
	}

	@Test
	void aPageDroppedBesideTenViewsOfItsNameGetsTheNextId() throws Exception {
		IProject project = webProject("tfuiDropTenth");
		IFile page = file(project, "WebContent/home.jsff", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>");
		StringBuilder views = new StringBuilder("<view id=\"home\"/>");
		for (int i = 1; i < 10; i++) {
			views.append("<view id=\"home" + i + "\"/>");
		}
		Tree tree = diagram(project, views.toString());
		ui(() -> {
			DropTarget target = (DropTarget) tree.getData(DND.DROP_TARGET_KEY);
			java.lang.reflect.Constructor<?> made = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
			made.setAccessible(true);
			Event event = (Event) made.newInstance();
			event.widget = target;
			event.data = new StructuredSelection(page);
			java.lang.reflect.Field type = event.getClass().getDeclaredField("dataType");
			type.setAccessible(true);
			type.set(event, LocalSelectionTransfer.getTransfer().getSupportedTypes()[0]);
			target.notifyListeners(DND.Drop, event);
			return null;
		});
		assertEquals("View: home10", rows(tree).get(10));
	}

	/** The message of the validation line shown in the control's tree, or null while none is shown. */
	private static String validation(Control control) {
		if (control instanceof org.eclipse.swt.custom.CLabel && control.isVisible() && ((org.eclipse.swt.custom.CLabel) control).getImage() != null) {
			return ((org.eclipse.swt.custom.CLabel) control).getText();
		}
		for (Control child : control instanceof Composite ? ((Composite) control).getChildren() : new Control[0]) {
			String found = validation(child);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	void theFormOfAViewWhosePageIsMissingShowsThatUnderThePageField() throws Exception {
		IProject project = webProject("tfuiValidation");
		Tree tree = diagram(project, "<default-activity>list</default-activity><view id=\"list\"><page>/list.jspx</page></view>");
		Control page = ui(() -> {
			// the view's row selected: its form below the tree
			tree.setSelection(tree.getItem(0));
			tree.notifyListeners(SWT.Selection, new Event());
			dispatch();
			return tree.getParent().getParent();
		});
		assertEquals("The page \"list.jspx\" does not exist", ui(() -> validation(page)));
		// the page made in the workspace: the error goes
		file(project, "WebContent/list.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\"/>");
		waitFor(() -> ui(() -> {
			dispatch();
			return validation(page) == null;
		}));
		assertNull(ui(() -> validation(page)));
	}

	@Test
	void elBindingContextFactoriesAreReadFromTheExtensionPoint() {
		assertNotNull(Platform.getExtensionRegistry().getExtensionPoint("oracle.eclipse.tools.adf.controller.ui.elBindingContextFactory"));
		assertNull(ElBindingContextFactoryReader.getElBindingContext("no.such.ActionHandler", null, true, true, true, null));
	}

	@Test
	void mobileProjectTesterAndCreatorTellMobileFromWebProjects() throws Exception {
		IProject web = webProject("tfuiWeb");
		IProject mobile = webProject("tfuiMobile");
		file(mobile, ".settings/oepe-metadata.xml", "<metadata><default-package>mobile</default-package></metadata>");
		TestExpression isMobile = new TestExpression("oracle.eclipse.tools.adf.controller.ui", "isMobileProject", null, null, true);
		TestExpression inMobile = new TestExpression("oracle.eclipse.tools.adf.controller.ui", "isFolderPartOfMobileProject", null, null, true);
		assertEquals(EvaluationResult.TRUE, isMobile.evaluate(new EvaluationContext(null, mobile)));
		assertEquals(EvaluationResult.FALSE, isMobile.evaluate(new EvaluationContext(null, web)));
		assertEquals(EvaluationResult.TRUE, inMobile.evaluate(new EvaluationContext(null, mobile.getFolder("WebContent"))));

		// the creator shows the new task flow wizard in the shell it is given; finish makes a mobile task flow
		DTRTMobileTaskFlowCreator creator = new DTRTMobileTaskFlowCreator();
		creator.setContainer(mobile);
		creator.supportBoundedTaskFlow();
		assertNull(creator.create("no shell"));
		IStatus status = ui(() -> {
			Display display = Display.getDefault();
			display.asyncExec(new Runnable() {
				public void run() {
					Shell shell = display.getActiveShell();
					if (shell == null || !(shell.getData() instanceof WizardDialog)) {
						display.timerExec(100, this);
						return;
					}
					try {
						Method pressed = WizardDialog.class.getDeclaredMethod("buttonPressed", int.class);
						pressed.setAccessible(true);
						pressed.invoke(shell.getData(), IDialogConstants.FINISH_ID);
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
				}
			});
			return creator.create(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		});
		assertEquals(IStatus.OK, status.getSeverity());
		assertEquals("task-flow-definition", creator.getTaskFlow().getTaskFlowId());
		assertEquals(TaskFlowType.BoundedMobile, TaskFlowUtil.getTaskFlowType(creator.getTaskFlow().getTaskFlowFile()));
	}
}
