/*
 * Drives the page definition editor in a running workbench against a throwaway application.
 * `helper` reflectively calls static methods of the view bundle's test classes, and
 * `pageDefinition` uses it to build a project with the given page definition and an Hr data
 * control over the bean in HR. Each test works on the UI thread inside `syncExec`. One test polls
 * the editor's validation map; the other drives the Browse dialog through `browse`, whose timer
 * finds the dialog among the display's shells. Any throwable raised on the UI thread is stored in
 * an AtomicReference and rethrown on the test thread, and the project is always deleted in a
 * finally block.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;
import org.junit.jupiter.api.Test;

/**
 * The page definition editor on an ADF application made with the view part's New ADF
 * Application wizard and Create Data Control (the view part's test helpers set them up).
 */
class PageDefinitionBindingsHostTest {
    /**
     * Source of model.Hr: deptName is a String getter, depts a List<Dept> that feeds the list
     * binding, refresh() takes no parameters, and findDept(int) is the method the Browse test
     * rebinds to.
     */
    private static final String HR = "package model;\npublic class Hr {\n  public String getDeptName() { return null; }\n"
        + "  public java.util.List<Dept> getDepts() { return null; }\n  public void refresh() {}\n"
        + "  public Dept findDept(int id) { return null; }\n}\n";

    /** A static helper of the view part's page definition and data control tests. */
    private static Object helper(String method, Object... args) throws Exception {
        // The two classes are searched in this order, and the first method whose name and
        // parameter count match wins. Parameter types are not compared, so a wrong argument type
        // only fails inside invoke.
        for (String type : new String[] { "DataControlJobsHostTest", "PageDefinitionJobsHostTest" }) {
            // Loaded through the view bundle, since these test classes are not visible to this
            // test's class loader.
            Class<?> c = Platform.getBundle("oracle.eclipse.tools.adf.view.ui").loadClass("oracle.eclipse.tools.adf.view.ui.dtrt." + type);
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    // Lets private helpers be called; a null receiver works because the helpers
                    // are static.
                    m.setAccessible(true);
                    try {
                        return m.invoke(null, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the caller sees the helper's own
                        // exception.
                        throw (Exception) e.getCause();
                    }
                }
            }
        }
        // Reached only when neither class declares a method with this name and arity.
        throw new NoSuchMethodException(method);
    }

    /** An application whose page definition has the executables and bindings, and the data control Hr over the bean above. */
    private static IFile pageDefinition(String name, String executables, String bindings) throws Exception {
        // The application's web project; the page definition and model sources are written into
        // it.
        IProject web = (IProject) helper("application", name);
        IFile pageDef = (IFile) helper("pageDefinition", web, executables, bindings);
        // Dept is written before Hr, whose methods return Dept, and the data control is created
        // last, over the Hr file that `helper("file", …)` returns.
        web.getFolder("src/model").create(true, true, null);
        helper("file", web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
            + "  public String getId() { return null; }\n  public String getName() { return null; }\n}\n");
        helper("createDataControl", helper("file", web, "src/model/Hr.java", HR));
        return pageDef;
    }

    /**
     * Reads the file's content through the view bundle's helper, e.g. the saved page definition
     * after the editor's doSave.
     */
    private static String text(IFile file) throws Exception {
        return (String) helper("text", file);
    }

    /** The page definition opened in its editor (as IDE.openEditor opens it) and the binding selected in its outline; returns the editor's body. */
    private static Control select(IWorkbenchPage page, IFile pageDef, String binding) throws Exception {
        Display display = page.getWorkbenchWindow().getShell().getDisplay();
        // IDE is reached through the org.eclipse.ui.ide bundle and opened with an explicit editor
        // id, so the file opens in that editor rather than its default one; the cast requires that
        // editor to be a FormEditor.
        FormEditor editor = (FormEditor) Platform.getBundle("org.eclipse.ui.ide").loadClass("org.eclipse.ui.ide.IDE")
            .getMethod("openEditor", IWorkbenchPage.class, IFile.class, String.class)
            .invoke(null, page, pageDef, "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
        // readAndDispatch returns false as soon as nothing is queued, so this drains pending work
        // once and does not wait for later events.
        while (display.readAndDispatch()) {
            // the editor's pages are made
        }
        Control body = editor.getActivePageInstance().getPartControl();
        // With the text "" find filters only Buttons, so this is simply the first Tree under the
        // body.
        Tree tree = find(body, Tree.class, "");
        // Each top-level node is expanded and only its direct children are compared, so the
        // binding must sit one level under a root node. get() throws NoSuchElementException when
        // no child has that text.
        TreeItem item = java.util.Arrays.stream(tree.getItems()).peek(i -> i.setExpanded(true))
            .flatMap(i -> java.util.Arrays.stream(i.getItems())).filter(i -> i.getText().equals(binding)).findFirst().get();
        // setSelection fires no event, so a Selection event carrying the item is sent by hand to
        // make the editor show the binding's details.
        tree.setSelection(item);
        Event selected = new Event();
        selected.item = item;
        tree.notifyListeners(SWT.Selection, selected);
        while (display.readAndDispatch()) {
            // its details are shown
        }
        return body;
    }

    /** The messages of the status and its children, with the exceptions they carry. */
    private static void messages(org.eclipse.core.runtime.IStatus status, List<String> messages) {
        // Adds the status before its children, depth first, with the exception's toString after a
        // space, so a failure during validation shows up as text containing "Exception".
        messages.add(status.getMessage() + (status.getException() != null ? " " + status.getException() : ""));
        for (org.eclipse.core.runtime.IStatus child : status.getChildren()) {
            messages(child, messages);
        }
    }

    @Test
    void theListBindingOfARootIteratorIsValidatedWithoutFailing() throws Exception {
        // HrIterator binds the data control's root and deptsIterator binds depts with RangeSize
        // -1. The list binding reads deptName through HrIterator and takes its values from
        // deptsIterator.
        IFile pageDef = pageDefinition("PdRootList", "<iterator Binds=\"root\" DataControl=\"Hr\" id=\"HrIterator\"/>"
            + "<iterator Binds=\"depts\" DataControl=\"Hr\" RangeSize=\"-1\" id=\"deptsIterator\"/>",
            "<list AttrNames=\"deptName\" IterBinding=\"HrIterator\" ListAttrNames=\"id\" ListDisplayAttrNames=\"name\""
                + " ListIteratorBindingName=\"deptsIterator\" ListOperMode=\"0\" StaticList=\"false\" id=\"deptName\"/>");
        List<String> messages = new ArrayList<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        try {
            // the problems the page definition editor shows for the list binding selected in its outline
            Display.getDefault().syncExec(() -> {
                // Looked up inside syncExec, because workbench pages may only be used on the UI
                // thread.
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                try {
                    select(page, pageDef, "deptName");
                    // until the validation has met the list source's type (on a busy machine the Java model may take in the project later)
                    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
                        && messages.stream().noneMatch(m -> m.contains("java.lang.String"));) {
                        // Cleared every round, so only the latest validation map is judged.
                        messages.clear();
                        // The cast requires the active editor to be a CommonEditor; every status
                        // value of its validation map is flattened into messages.
                        for (org.eclipse.core.runtime.IStatus status : ((oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor<?>) page.getActiveEditor())
                            .getValidationMap().values()) {
                            messages(status, messages);
                        }
                        // Sleeps only when there is no match yet and no event is waiting;
                        // otherwise it loops at once. After 60 seconds the loop just ends and the
                        // assertion below reports what was collected.
                        if (messages.stream().noneMatch(m -> m.contains("java.lang.String")) && !Display.getCurrent().readAndDispatch()) {
                            Thread.sleep(100);
                        }
                    }
                } catch (Throwable t) {
                    // Throwable is caught so that assertion errors on the UI thread also reach the
                    // test thread.
                    failure.set(t);
                } finally {
                    // Closes without saving, so the page definition file is left as written.
                    page.closeAllEditors(false);
                }
            });
            if (failure.get() != null) {
                throw new AssertionError(failure.get());
            }
            // its base attribute is found on the data control's root: the validation compares it with the list's type
            assertTrue(messages.stream().anyMatch(m -> m.contains("java.lang.String"))
                && messages.stream().noneMatch(m -> m.contains("Exception")), messages.toString());
        } finally {
            // Runs whether the test passes or fails.
            helper("delete", pageDef.getProject());
        }
    }

    /** The texts of the visible text fields and form texts (as their accessible text) under the control. */
    private static void texts(Control control, List<String> texts) throws Exception {
        // Only visible text fields count; SWT's isVisible is false when an ancestor up to the
        // shell is hidden.
        if (control instanceof Text && control.isVisible()) {
            texts.add(((Text) control).getText());
        } else if (control instanceof org.eclipse.ui.forms.widgets.FormText && control.isVisible()) {
            // FormText keeps its content in a private model field; that model's getAccessibleText
            // gives the shown text without markup. The "form " prefix tells these apart from Text
            // fields, e.g. "form findDept(int)".
            java.lang.reflect.Field model = org.eclipse.ui.forms.widgets.FormText.class.getDeclaredField("model");
            model.setAccessible(true);
            texts.add("form " + ((String) model.get(control).getClass().getMethod("getAccessibleText").invoke(model.get(control))).trim());
        } else if (control instanceof org.eclipse.swt.widgets.Composite) {
            for (Control child : ((org.eclipse.swt.widgets.Composite) control).getChildren()) {
                texts(child, texts);
            }
        }
    }

    /** The first control under the control of the type whose text is the one given. */
    private static <T extends Control> T find(Control control, Class<T> type, String text) throws Exception {
        List<T> controls = new ArrayList<>();
        // The view bundle's helper collects the controls of the type under the given control into
        // the list.
        helper("controls", control, type, controls);
        // The text is compared only for Buttons, with mnemonic ampersands removed; any other type
        // matches whatever its text, so the first control of that type wins. Returns null when
        // nothing matches.
        return controls.stream().filter(c -> c instanceof Button ? text.equals(((Button) c).getText().replace("&", "")) : true)
            .findFirst().orElse(null);
    }

    /**
     * Browse of the method action's Method: the dialog's selected method is noted; with choose, that
     * method is chosen with the existing iterator HrIterator and OK pressed, else Cancel.
     */
    private static void browse(Display display, Control body, List<String> seen, String choose, AtomicReference<Throwable> failure) throws Exception {
        // The timer is armed before Browse is pressed, so it can act on the dialog while the
        // dialog is open. It runs after one second, then every 500 ms until the dialog appears.
        display.timerExec(1000, new Runnable() {
            public void run() {
                // JFace sets a window's shell data to the window itself, which is how the dialog
                // is found from its shell.
                for (Shell shell : display.getShells()) {
                    if (shell.getData() instanceof oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog) {
                        org.eclipse.jface.dialogs.Dialog dialog = (org.eclipse.jface.dialogs.Dialog) shell.getData();
                        try {
                            // getTreeViewer is protected, so it is reached by reflection; the
                            // dialog must extend ElementTreeSelectionDialog.
                            java.lang.reflect.Method viewer = org.eclipse.ui.dialogs.ElementTreeSelectionDialog.class.getDeclaredMethod("getTreeViewer");
                            viewer.setAccessible(true);
                            org.eclipse.jface.viewers.TreeViewer tree = (org.eclipse.jface.viewers.TreeViewer) viewer.invoke(dialog);
                            // Expands everything so that method items under each data control
                            // exist as TreeItems.
                            tree.expandAll();
                            // Records the dialog's initial selection, e.g. "selected refresh()"
                            // for the action's current method.
                            for (TreeItem item : tree.getTree().getSelection()) {
                                seen.add("selected " + item.getText());
                            }
                            // Without a method to choose, the dialog is closed as if cancelled,
                            // and nothing changes.
                            if (choose == null) {
                                dialog.close();
                                return;
                            }
                            // Methods sit one level under each data control. When none has the
                            // text, the previous selection stays.
                            for (TreeItem dataControl : tree.getTree().getItems()) {
                                for (TreeItem method : dataControl.getItems()) {
                                    if (method.getText().equals(choose)) {
                                        tree.setSelection(new org.eclipse.jface.viewers.StructuredSelection(method.getData()), true);
                                    }
                                }
                            }
                            // Drains events so the iterator options follow the new method
                            // selection.
                            while (display.readAndDispatch()) {
                                // the iterator choices follow the selection
                            }
                            Button existing = find(shell, Button.class, "Use an existing iterator");
                            // The existing-iterator option is used only when the dialog enables
                            // it; otherwise OK is pressed with the dialog's own iterator choice.
                            if (existing.isEnabled()) {
                                existing.setSelection(true);
                                // setSelection and select fire no events, so Selection is sent by
                                // hand for the radio button and the combo.
                                existing.notifyListeners(SWT.Selection, new Event());
                                Combo combo = find(shell, Combo.class, "");
                                combo.select(combo.indexOf("HrIterator"));
                                combo.notifyListeners(SWT.Selection, new Event());
                            }
                            // buttonPressed is protected; calling it with OK_ID runs the dialog's
                            // OK handling as a click would.
                            java.lang.reflect.Method pressed = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("buttonPressed", int.class);
                            pressed.setAccessible(true);
                            pressed.invoke(dialog, org.eclipse.jface.dialogs.IDialogConstants.OK_ID);
                        } catch (Throwable e) {
                            // The dialog is closed after a failure so the open dialog does not
                            // block the test.
                            failure.set(e);
                            dialog.close();
                        }
                        // Stops after the first matching dialog; the timer is not armed again.
                        return;
                    }
                }
                display.timerExec(500, this);
            }
        });
        List<org.eclipse.swt.widgets.ToolBar> bars = new ArrayList<>();
        helper("controls", body, org.eclipse.swt.widgets.ToolBar.class, bars);
        // The Browse control is the tool item whose tooltip is "Browse"; get() throws if no
        // toolbar has one. Sending Selection opens the dialog.
        bars.stream().flatMap(b -> java.util.Arrays.stream(b.getItems())).filter(i -> "Browse".equals(i.getToolTipText())).findFirst().get()
            .notifyListeners(SWT.Selection, new Event());
    }

    @Test
    void browseRebindsAMethodActionToAMethodWithParameters() throws Exception {
        // A single HrIterator on the root and a methodAction bound to refresh, which takes no
        // parameters.
        IFile pageDef = pageDefinition("PdFindDept", "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>",
            "<methodAction id=\"refresh\" RequiresUpdateModel=\"true\" Action=\"invokeMethod\" MethodName=\"refresh\""
                + " IsViewObjectMethod=\"false\" DataControl=\"Hr\" InstanceName=\"data.Hr.dataProvider\"/>");
        List<String> seen = new ArrayList<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Display display = Display.getDefault();
        try {
            display.syncExec(() -> {
                IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
                try {
                    Control body = select(page, pageDef, "refresh");
                    // Browse: findDept(int) (with the existing iterator, when offered), OK; the Method field shows it
                    browse(display, body, seen, "findDept(int)", failure);
                    // Drains events so the details pane shows the rebound action before its texts
                    // are read.
                    while (display.readAndDispatch()) {
                        // the details follow the rebound action
                    }
                    List<String> texts = new ArrayList<>();
                    texts(body, texts);
                    // Adds "method field true" when the Method form text reads findDept(int).
                    seen.add("method field " + texts.contains("form findDept(int)"));
                    // Browse again: the dialog opens on findDept(int)
                    browse(display, body, seen, null, failure);
                    // Saved before the editors are closed without saving, so text(pageDef) below
                    // reads the rebound action.
                    page.getActiveEditor().doSave(null);
                } catch (Throwable t) {
                    failure.set(t);
                } finally {
                    page.closeAllEditors(false);
                }
            });
            if (failure.get() != null) {
                throw new AssertionError(failure.get());
            }
            String text = text(pageDef);
            // Order of events: the first dialog opens on refresh(), the field shows the new
            // method, and the second dialog opens on findDept(int). The saved text is the failure
            // message.
            assertEquals(List.of("selected refresh()", "method field true", "selected findDept(int)"), seen, text);
            // The rebound action names findDept and declares its int parameter as NamedData.
            // indexOf equal to lastIndexOf means exactly one iterator element, so no new iterator
            // was added.
            assertTrue(text.contains("MethodName=\"findDept\"") && text.contains("<NamedData NDName=\"id\" NDType=\"int\"/>")
                && text.indexOf("<iterator") == text.lastIndexOf("<iterator"), text);
        } finally {
            helper("delete", pageDef.getProject());
        }
    }
}
