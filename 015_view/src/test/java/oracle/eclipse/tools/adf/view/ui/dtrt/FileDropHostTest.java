/*
 * Simulates dragging a workspace file onto a page open in the web page editor, then checks the
 * markup, bindings, generated code or opened editor that results. Each test builds a project with
 * static helpers of the other host tests. It then calls drop, which opens the page, builds a
 * resource drop event and sends it to the source widget's drop target, saves, and returns the
 * page's text. While the drop runs, a display timer hands every open shell to a test-supplied
 * predicate that answers any menu or dialog the drop raises. Each test deletes its project in a
 * finally block.
 */
package oracle.eclipse.tools.adf.view.ui.dtrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile.AMXFragmentConfigDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.ResourceTransfer;
import org.junit.jupiter.api.Test;

/**
 * A file dragged from the Project Explorer onto a page in the web page editor, delivered to the
 * editor's drop target as a dropped workspace resource, becomes the tag it stands for.
 */
class FileDropHostTest
{
  /**
   * A JSPX page whose form is empty; drops aim at the offset of "</af:form>", so a dropped tag
   * must land inside the form.
   */
  private static final String PAGE = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:f=\"http://java.sun.com/jsf/core\""
      + " xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\"><f:view><af:document id=\"d1\"><af:form id=\"f1\"></af:form>"
      + "</af:document></f:view></jsp:root>";

  /**
   * An AMX page; drops aim at the offset of "</amx:panelPage>", so a fragment lands inside the
   * panel page.
   */
  private static final String AMX_PAGE = "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:panelPage id=\"pp1\"></amx:panelPage></amx:view>";

  @Test
  void aTaskFlowOfFragmentsDroppedOnAPageBecomesTheRegionChosenInTheDropMenu() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("FileDropFlow");
    try
    {
      // The page definition's text is read after the drop to find the task flow binding the drop
      // adds.
      IFile pageDef = PageDefinitionJobsHostTest.pageDefinition(web, "", "");
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.jspx", PAGE);
      DataControlJobsHostTest.adfFacesDescriptor(web, "region");
      // The flow declares use-page-fragments, the kind of flow the test name says is dropped.
      IFile flow = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/region-flow.xml", "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\""
          + " version=\"1.2\"><task-flow-definition id=\"region-flow\"><default-activity>v</default-activity><use-page-fragments/>"
          + "<view id=\"v\"/></task-flow-definition></adfc-config>");
      List<String> seen = new ArrayList<>();
      List<org.eclipse.core.runtime.IStatus> logged = new ArrayList<>();
      // what the design-time bundles log (other tests' deleted projects may still be logged about)
      org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> {
        if (status.getPlugin().startsWith("oracle.eclipse.tools.adf.dtrt"))
          logged.add(status);
      };
      org.eclipse.core.runtime.Platform.addLogListener(listener);
      // The answer returns false while no shell carries a popup menu, so the timer keeps polling.
      // Once it finds one, it records every label, selects Region and hides the menu.
      String text = drop(page, flow, PAGE.indexOf("</af:form>"), shell -> {
        Menu menu = DataControlDropHostTest.popup(shell);
        for (MenuItem item : menu != null ? menu.getItems() : new MenuItem[0])
        {
          seen.add(item.getText());
          if ("Region".equals(item.getText()))
            item.notifyListeners(SWT.Selection, new Event());
        }
        if (menu != null)
          menu.setVisible(false);
        return menu != null;
      });
      org.eclipse.core.runtime.Platform.removeLogListener(listener);
      // An empty list means no design-time bundle logged anything while the drop ran.
      assertEquals(List.of(), logged);
      // The empty label is the item between Dynamic Region and Cancel.
      assertEquals(List.of("Region", "Dynamic Region", "", "Cancel"), seen);
      // (?s) lets .* cross line breaks; the binding name region_flow is the flow id with its
      // hyphen turned into an underscore.
      assertTrue(text.matches("(?s).*<af:form id=\"f1\"><af:region value=\"#\\{bindings\\.region_flow\\.regionModel\\}\" id=\"r1\"/>\\s*</af:form>.*"), text);
      String bindings = DataControlJobsHostTest.text(pageDef);
      assertTrue(bindings.contains("<taskFlow activation=\"deferred\" id=\"region_flow\" taskFlowId=\"/WEB-INF/region-flow.xml#region-flow\""
          + " xmlns=\"http://xmlns.oracle.com/adf/controller/binding\"/>"), bindings);
      // the data bindings declare the task flow binding factories, so a later session reads the binding alike
      String application = DataControlJobsHostTest.text(web.getFile("src/view/DataBindings.cpx"));
      assertTrue(application.contains("<dtfactory className=\"oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory\"/>"), application);
      // the page definition editor reads the task flow binding back: its outline lists it
      List<String> outline = new ArrayList<>();
      // Editors must open on the UI thread; an exception is added to the outline list so the
      // assertion shows it.
      Display.getDefault().syncExec(() -> {
        IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          // Collects labels from the active form page's controls, with 1 passed as the last
          // argument.
          DataControlJobsHostTest.treeLabels(((org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(workbenchPage, pageDef))
              .getActivePageInstance().getPartControl(), outline, 1);
        }
        catch (Exception e)
        {
          outline.add(e.toString());
        }
        // closeAllEditors(false) closes without asking to save.
        workbenchPage.closeAllEditors(false);
      });
      assertEquals(List.of("Bindings", "Data Controls in Use", "Executables", "region_flow"), outline);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  @Test
  void aTaskFlowDroppedAsADynamicRegionGivesItsBeanAMethodThatCompilesWithTheAdfLibraries() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("FileDropDynamic", true);
    try
    {
      PageDefinitionJobsHostTest.pageDefinition(web, "", "");
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.jspx", PAGE);
      DataControlJobsHostTest.adfFacesDescriptor(web, "region");
      IFile flow = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/region-flow.xml", "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\""
          + " version=\"1.2\"><task-flow-definition id=\"region-flow\"><use-page-fragments/></task-flow-definition></adfc-config>");
      // a bean of view scope of the application, its class still empty
      IFile bean = DataControlJobsHostTest.file(web, "src/view/RegionBean.java", "package view;\npublic class RegionBean {\n}\n");
      DataControlJobsHostTest.file(web, "WebContent/WEB-INF/adfc-config.xml", "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
          + "<managed-bean><managed-bean-name>regionBean</managed-bean-name><managed-bean-class>view.RegionBean</managed-bean-class>"
          + "<managed-bean-scope>view</managed-bean-scope></managed-bean></adfc-config>");
      List<Object> seen = new ArrayList<>();
      // Dynamic Region in the drop menu, then in its wizard the bean, and Finish
      drop(page, flow, PAGE.indexOf("</af:form>"), shell -> {
        Menu menu = DataControlDropHostTest.popup(shell);
        for (MenuItem item : menu != null ? menu.getItems() : new MenuItem[0])
          if ("Dynamic Region".equals(item.getText()))
            item.notifyListeners(SWT.Selection, new Event());
        if (menu != null)
          menu.setVisible(false);
        // JFace sets a window's shell data to the window, so until a wizard dialog's shell appears
        // the answer returns false and polling goes on.
        if (!(shell.getData() instanceof org.eclipse.jface.wizard.WizardDialog))
          return false;
        org.eclipse.swt.widgets.List beans = (org.eclipse.swt.widgets.List)find(shell, org.eclipse.swt.widgets.List.class);
        seen.add(List.of(beans.getItems()));
        beans.setSelection(new String[] { "regionBean" });
        beans.notifyListeners(SWT.Selection, new Event());
        try
        {
          // finishPressed is protected in WizardDialog, so reflection calls it directly instead of
          // clicking the Finish button.
          java.lang.reflect.Method finish = org.eclipse.jface.wizard.WizardDialog.class.getDeclaredMethod("finishPressed");
          finish.setAccessible(true);
          finish.invoke(shell.getData());
        }
        catch (ReflectiveOperationException e)
        {
          throw new IllegalStateException(e);
        }
        return true;
      });
      // The bean's source is polled every 200 ms for up to 60 s until it contains
      // "TaskFlowId.parse". The auto-build is then joined so the problem markers describe the
      // rewritten class.
      for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && !DataControlJobsHostTest.text(bean).contains("TaskFlowId.parse");)
        Thread.sleep(200);
      org.eclipse.core.runtime.jobs.Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
      // the bean gives the task flow's id as the ADF controller's TaskFlowId, which the ADF libraries of the project have
      List<Object> errors = new ArrayList<>();
      // Depth 0 looks at the bean file alone; only error-severity problems are kept, so warnings
      // do not fail the test.
      for (org.eclipse.core.resources.IMarker marker : bean.findMarkers(org.eclipse.jdt.core.IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true, 0))
        if (marker.getAttribute(org.eclipse.core.resources.IMarker.SEVERITY, 0) == org.eclipse.core.resources.IMarker.SEVERITY_ERROR)
          errors.add(marker.getAttribute(org.eclipse.core.resources.IMarker.MESSAGE));
      // A single recorded list means the wizard was answered exactly once, with the bean list as
      // shown.
      assertEquals(List.of(List.of("<none>", "regionBean")), seen);
      assertEquals(List.of(), errors, DataControlJobsHostTest.text(bean));
      assertTrue(DataControlJobsHostTest.text(bean).contains("import oracle.adf.controller.TaskFlowId;"), DataControlJobsHostTest.text(bean));
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  @Test
  void anAmxFragmentDroppedOnAnAmxPageIsConfiguredAndReferenced() throws Exception
  {
    // A plain project, not an application; its folders must exist before the files are written
    // into them.
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("FileDropAmx");
    project.create(null);
    project.open(null);
    try
    {
      project.getFolder("ViewContent").create(true, true, null);
      project.getFolder("ViewContent/fragments").create(true, true, null);
      IFile page = DataControlJobsHostTest.file(project, "ViewContent/page.amx", AMX_PAGE);
      IFile fragment = DataControlJobsHostTest.file(project, "ViewContent/fragments/header.amxf",
          "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><fragment xmlns=\"http://xmlns.oracle.com/adf/mf/amx/fragment\">"
          + "<attribute><attribute-name>title</attribute-name><required>true</required></attribute></fragment></amx:fragmentDef>");
      List<Object> seen = new ArrayList<>();
      // The deadline to wait for the table row to be laid out, 120 s after the drop starts.
      long shownBy = System.currentTimeMillis() + 120000;
      // the user types the title's value in its row of the configuration dialog, once the row
      // shows under the pointer, then presses OK
      String text = drop(page, fragment, AMX_PAGE.indexOf("</amx:panelPage>"), shell -> {
        if (!(shell.getData() instanceof AMXFragmentConfigDialog))
          return false;
        Table table = (Table)find(shell, Table.class);
        // Column 2 of the first row is the cell that takes the attribute's value.
        Rectangle cell = table.getItem(0).getBounds(2);
        // While the cell has no size, or a point 2 px inside its top-left corner does not hit row
        // 0, the answer waits. Past the deadline it clicks anyway.
        if ((cell.isEmpty() || table.getItem(new Point(cell.x + 2, cell.y + 2)) != table.getItem(0)) && System.currentTimeMillis() < shownBy)
          return false;
        Event click = new Event();
        click.x = cell.x + 2;
        click.y = cell.y + 2;
        click.button = 1;
        // The mouse-down at that point puts a Text editor in the cell, which is then searched for
        // under the table.
        table.notifyListeners(SWT.MouseDown, click);
        Text value = (Text)find(table, Text.class);
        value.setText("Home");
        // DefaultSelection stands for pressing Enter, so the typed value is committed to the row.
        value.notifyListeners(SWT.DefaultSelection, new Event());
        Button ok = (Button)find(shell, "OK");
        // The title and OK's enabled state are recorded before OK is pressed, to show the required
        // title made the dialog acceptable.
        seen.add(shell.getText());
        seen.add(ok.isEnabled());
        ok.notifyListeners(SWT.Selection, new Event());
        return true;
      });
      assertEquals(List.of("Configure AMX Fragment", true), seen, text);
      assertTrue(text.contains("<amx:panelPage id=\"pp1\"><amx:fragment src=\"fragments/header.amxf\"><amx:attribute name=\"title\" value=\"Home\"/>"
          + "</amx:fragment></amx:panelPage>"), text);
    }
    finally
    {
      project.delete(true, null);
    }
  }

  @Test
  void aDroppedFileThatStandsForNoTagIsOpenedAndTheDropLeavesThePageAsItWas() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("FileDropNone");
    project.create(null);
    project.open(null);
    try
    {
      IFile page = DataControlJobsHostTest.file(project, "page.amx", AMX_PAGE);
      IFile notes = DataControlJobsHostTest.file(project, "notes.txt", "notes");
      // the workbench opens the dropped file after the drop, as it does for a file dropped on any
      // editor: its editor is awaited as it opens
      AtomicReference<Object> opened = new AtomicReference<>();
      IPartListener2 listener = new IPartListener2()
      {
        public void partOpened(IWorkbenchPartReference ref)
        {
          // input returns null when the editor input can't be had, and the equality check then
          // fails.
          if (ref instanceof IEditorReference && new FileEditorInput(notes).equals(input((IEditorReference)ref)))
            opened.set(ref);
        }
      };
      Display.getDefault().syncExec(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addPartListener(listener));
      try
      {
        // An answer that is always false means no shell is acted on. Dropping at offset 0 must
        // leave the saved page equal to AMX_PAGE character for character.
        assertEquals(AMX_PAGE, drop(page, notes, 0, shell -> false));
        // The editor for the dropped file is awaited for up to 120 s, polled every 100 ms.
        for (long end = System.currentTimeMillis() + 120000; opened.get() == null && System.currentTimeMillis() < end;)
          Thread.sleep(100);
      }
      finally
      {
        // Runs even when an assertion fails, so the listener is removed and no editor stays open
        // for later tests.
        Display.getDefault().syncExec(() -> {
          IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
          workbenchPage.removePartListener(listener);
          workbenchPage.closeAllEditors(false);
        });
      }
      assertNotNull(opened.get());
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /**
   * Opens the page in the web page editor and drops the file at the offset of its source as the
   * workbench delivers a dropped workspace resource; the answer is given each open shell until it
   * says it answered. The page's text after the drop and a save.
   */
  private static String drop(IFile page, IFile file, int offset, Predicate<Shell> answer) throws Exception
  {
    Display display = Display.getDefault();
    AtomicReference<Object> result = new AtomicReference<>();
    display.syncExec(() -> {
      // First fires 1 s after scheduling. It can run only while the UI thread spins an event loop,
      // such as a menu or dialog opened by the drop.
      display.timerExec(1000, new Runnable()
      {
        public void run()
        {
          // Shells are tried in the order getShells returns them; the first one the answer accepts
          // ends the polling without rescheduling.
          for (Shell shell : display.getShells())
            if (answer.test(shell))
              return;
          // A null result means the drop has not finished, so the timer repeats every 500 ms.
          if (result.get() == null)
            display.timerExec(500, this);
        }
      });
      IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      try
      {
        // The page designer editor is named explicitly, not left to the file's default editor.
        HTMLEditor editor = (HTMLEditor)IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
        // The source tab's StyledText is the control whose DND.DROP_TARGET_KEY data holds the drop
        // target.
        StyledText text = (StyledText)editor.getTextEditor().getAdapter(Control.class);
        // DNDEvent is not public in SWT, so it and its fields are reached through reflection.
        java.lang.reflect.Constructor<?> dnd = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor();
        dnd.setAccessible(true);
        Event event = (Event)dnd.newInstance();
        set(event, "dataType", ResourceTransfer.getInstance().getSupportedTypes()[0]);
        set(event, "dataTypes", ResourceTransfer.getInstance().getSupportedTypes());
        set(event, "operations", DND.DROP_COPY | DND.DROP_MOVE);
        // The offset's widget location is converted to display coordinates, the coordinates a drop
        // event carries.
        Point at = text.toDisplay(text.getLocationAtOffset(offset));
        event.x = at.x;
        event.y = at.y;
        event.detail = DND.DROP_COPY;
        // ResourceTransfer carries an IResource array, so the file is wrapped in one.
        event.data = new IResource[] { file };
        ((DropTarget)text.getData(DND.DROP_TARGET_KEY)).notifyListeners(DND.Drop, event);
        // Saving before reading makes the returned text what the editor wrote to the file.
        editor.doSave(null);
        result.set(DataControlJobsHostTest.text(page));
      }
      catch (Throwable t)
      {
        // Any failure, errors included, is stored and rethrown as an AssertionError on the calling
        // thread after syncExec returns.
        result.set(t);
      }
      finally
      {
        // Closes the page editor without saving, on success or failure.
        workbenchPage.closeAllEditors(false);
      }
    });
    // The result is either the page text or a Throwable, never both.
    if (result.get() instanceof Throwable)
      throw new AssertionError(result.get());
    return (String)result.get();
  }

  /**
   * Returns the editor's input, or null when getting it throws PartInitException.
   */
  private static Object input(IEditorReference ref)
  {
    try
    {
      return ref.getEditorInput();
    }
    catch (org.eclipse.ui.PartInitException e)
    {
      return null;
    }
  }

  private static void set(Event event, String field, Object value) throws ReflectiveOperationException
  {
    // getDeclaredField looks only at the event's own runtime class, here DNDEvent, not its
    // superclasses.
    java.lang.reflect.Field f = event.getClass().getDeclaredField(field);
    f.setAccessible(true);
    f.set(event, value);
  }

  /** The first control under the composite of the class or with the text (its mnemonic left out). */
  static Control find(Composite composite, Object classOrText)
  {
    // Searches depth first: each child is tested before its descendants, and the first match found
    // is returned; null when nothing matches.
    for (Control control : composite.getChildren())
    {
      // A class matches only by exact identity, so subclasses do not match; text is compared only
      // for buttons, after every "&" is removed, so "&OK" matches "OK".
      if (classOrText == control.getClass() || control instanceof Button && classOrText.equals(((Button)control).getText().replace("&", "")))
        return control;
      Control found = control instanceof Composite ? find((Composite)control, classOrText) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
