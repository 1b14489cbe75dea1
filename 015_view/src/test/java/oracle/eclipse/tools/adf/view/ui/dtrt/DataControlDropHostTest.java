/*
 * Drives the workbench's web page editor on the UI thread to check how members of bean data
 * controls are bound to pages, by dropping or inserting Data Controls palette entries and
 * answering the menus and dialogs that follow. It then reads back the saved page, the page
 * definition and the DataBindings file. Each test makes a project through the
 * DataControlJobsHostTest helpers, works inside Display.syncExec and deletes the project in a
 * finally block. Modal menus and dialogs are answered by Runnables queued with timerExec, which
 * re-queue themselves every 500 ms until their shell appears. They report through shared lists and
 * AtomicReferences that are asserted once syncExec has returned.
 */
package oracle.eclipse.tools.adf.view.ui.dtrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.view.ui.datacontrol.CreateDataControlHandler;
import oracle.eclipse.tools.adf.view.ui.datacontrol.wizard.DataControlCreationWizard;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols.DataControlObjectPaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.pagedesigner.commands.PaletteDropInsertCommand;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.Test;

/**
 * An attribute of a bean data control dragged from the Data Controls palette onto a page in the web page editor is
 * bound as the select component the user picks from the drop menu, with the options of its binding wizard.
 */
class DataControlDropHostTest
{
  /**
   * Starting page of every test: an empty af:form whose closing tag offset,
   * PAGE.indexOf("</af:form>"), is used as the drop or caret position, so inserted markup lands
   * inside the form.
   */
  private static final String PAGE = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:f=\"http://java.sun.com/jsf/core\""
      + " xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\"><f:view><af:document id=\"d1\"><af:form id=\"f1\"></af:form>"
      + "</af:document></f:view></jsp:root>";

  /**
   * Creates the Hr data control through its handler, drops the deptId attribute as a Choice List
   * bound to the departments, and then drops the data control node itself, which must fail with a
   * "Drop" error and leave the page clean.
   */
  @Test
  void aBeanAttributeDroppedOnAPageBecomesASelectOneChoiceWithItsListBinding() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("DcDrop");
    try
    {
      // Not written by the test; the binding made by the drop creates it, and it is read back at
      // the end.
      IFile pageDef = web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml");
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.jspx", PAGE);
      // The model package folder must exist before the two beans are written into it.
      web.getFolder("src/model").create(true, true, null);
      // Hr has a collection, depts of Dept, and a plain attribute, deptId; deptId is the attribute
      // dropped, and depts becomes the list's data source.
      IFile bean = DataControlJobsHostTest.file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n  public String getDeptId() { return null; }\n}\n");
      DataControlJobsHostTest.file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public String getId() { return null; }\n  public String getName() { return null; }\n}\n");
      // the bean becomes a data control through Create Data Control
      IDialogSettings settings = Activator.getDefault().getDialogSettings();
      // The wizard's settings section may not exist yet in a fresh workspace, so it is added
      // before the two flags are stored.
      IDialogSettings section = settings.getSection(DataControlCreationWizard.class.getName());
      if (section == null)
        section = settings.addNewSection(DataControlCreationWizard.class.getName());
      section.put("showModifiedFiles", false);
      section.put("showDataControlManager", false);
      // The handler reads the bean's Java element from this selection; it is both the context's
      // default variable and the named "selection" variable.
      StructuredSelection selection = new StructuredSelection(JavaCore.create(bean));
      EvaluationContext evaluation = new EvaluationContext(null, selection);
      evaluation.addVariable("selection", selection);
      // Armed before execute, because the creation wizard opens modally inside execute and only a
      // queued callback can finish it.
      DataControlJobsHostTest.finishNextWizard(new AtomicReference<>());
      new CreateDataControlHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, evaluation));

      // Records, in order, the drop menu labels, other dialog titles, canFinish, the palette
      // labels, the error dialog title and the dirty flag; the final assertEquals checks this
      // exact order once the palette list is taken out.
      List<Object> seen = new ArrayList<>();
      // Holds the saved page text, or the Throwable caught on the UI thread; its string form is
      // the message of every assertion.
      AtomicReference<Object> result = new AtomicReference<>();
      Display display = Display.getDefault();
      // the user picks the select one choice in the drop menu, then in its wizard the list's data
      // source (the bean's departments) and finishes
      display.syncExec(() -> {
        // First looks after 1 s, then every 500 ms, until it meets the list's binding wizard;
        // menus and other dialogs met on the way are recorded and closed.
        display.timerExec(1000, new Runnable()
        {
          public void run()
          {
            for (Shell shell : display.getShells())
            {
              // A visible pop-up menu on this shell is the drop menu that PaletteDropInsertCommand
              // shows.
              Menu menu = popup(shell);
              if (menu != null)
              {
                for (MenuItem item : menu.getItems())
                {
                  // Separators are skipped, so only the four labels Boolean Check Box, Choice
                  // List, List Box and Radio Group are recorded.
                  if ((item.getStyle() & SWT.SEPARATOR) == 0)
                    seen.add(item.getText());
                  // The selection is sent without leaving the loop, so the items after Choice List
                  // are still recorded.
                  if ("Choice List".equals(item.getText()))
                    item.notifyListeners(SWT.Selection, new Event());
                }
                // Hiding the menu ends its modal loop, as a click on an item would.
                menu.setVisible(false);
              }
              else if (shell.getData() instanceof WizardDialog && find(shell, "Select the data source of the list") instanceof Button)
              {
                // The wizard is taken from the shell's data, because the button press below blocks
                // until the data source dialog is closed.
                WizardDialog wizard = (WizardDialog)shell.getData();
                // Queued before the button press, because the data source dialog opens modally
                // inside notifyListeners and only a timer can answer it.
                display.timerExec(500, () -> chooseDepartments(display));
                find(shell, "Select the data source of the list").notifyListeners(SWT.Selection, new Event());
                // Records whether the wizard can finish once the departments are chosen; the
                // expected list has true here.
                seen.add(wizard.getCurrentPage().getWizard().canFinish());
                // finishPressed is protected in WizardDialog, so it is called reflectively; return
                // stops the watcher without queuing it again.
                invoke(wizard, WizardDialog.class, "finishPressed");
                return;
              }
              else if (shell.getData() instanceof Dialog)
              {
                // the workbench's problem dialogs report jobs of earlier tests (a source lookup of a deleted project)
                if (!shell.getData().getClass().getName().startsWith("org.eclipse.ui.internal.statushandlers."))
                  seen.add(shell.getText());
                ((Dialog)shell.getData()).close();
              }
            }
            // No handled shell this round, so the same Runnable looks again in 500 ms.
            display.timerExec(500, this);
          }
        });
      });
      // Runs after the first syncExec has returned; the watcher queued there is already pending.
      display.syncExec(() -> {
        IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          // Opens the page in the web page editor by its editor id; the cast to HTMLEditor gives
          // access to the embedded text editor and save.
          HTMLEditor editor = (HTMLEditor)IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
          // the attribute in the Data Controls palette, dropped into the form
          PaletteTree tree = (PaletteTree)new DataControlObjectPaletteContributor(DataControlObjectPaletteContributor.ID,
              Platform.getBundle("oracle.eclipse.tools.adf.view.ui"), 0, page).getContributions().get(0).getPaletteItems().get(0);
          // child waits for each level to load, so the Hr node and then its deptId attribute are
          // looked up in turn.
          Object attribute = child(tree, child(tree, tree, "Hr"), "deptId");
          // Dropping at the offset of the form's closing tag puts the component inside the form;
          // execute shows the drop menu, which the watcher answers.
          new PaletteDropInsertCommand("Drop", editor.getTextEditor(), (IDropSourceData)attribute, PAGE.indexOf("</af:form>")).execute();
          // Saved before reading, because the binding is checked in the file rather than in the
          // editor buffer.
          editor.doSave(null);
          // The text is taken after the save, so result reflects the file that the later
          // assertions inspect.
          result.set(DataControlJobsHostTest.text(page));
          // the page's Data palette lists the list binding under bindings
          seen.add(paletteLabels(page));
          // the data control itself, which no widget represents, answers with the message and changes nothing
          display.timerExec(1000, () -> {
            for (Shell shell : display.getShells())
              if (shell.getData() instanceof org.eclipse.jface.dialogs.ErrorDialog)
              {
                seen.add(shell.getText());
                ((Dialog)shell.getData()).close();
              }
          });
          // Dropping the data control node itself, which must report an error rather than insert
          // markup.
          new PaletteDropInsertCommand("Drop", editor.getTextEditor(), (IDropSourceData)child(tree, tree, "Hr"), PAGE.indexOf("</af:form>")).execute();
          // Expected false: the failed drop left the editor unchanged since the last save.
          seen.add(editor.isDirty());
        }
        catch (Throwable t)
        {
          result.set(t);
        }
        finally
        {
          // false closes without prompting to save, so no extra dialog can block the UI thread.
          workbenchPage.closeAllEditors(false);
        }
      });
      // A Throwable caught on the UI thread becomes the message here, so a failure there shows in
      // every assertion below.
      String text = String.valueOf(result.get());
      // The palette labels are the only List in seen; they are taken out because they vary, and
      // only their bindings/deptId entry is checked.
      Object palette = seen.stream().filter(o -> o instanceof List).findFirst().orElse(null);
      seen.remove(palette);
      assertTrue(String.valueOf(palette).contains("bindings/deptId"), String.valueOf(palette));
      // "Cancel" is the title of a dialog the first watcher closed, and "Drop" is the error dialog
      // of the second drop.
      assertEquals(List.of("Boolean Check Box", "Choice List", "List Box", "Radio Group", "Cancel", true, "Drop", false), seen, text);
      assertTrue(text.contains("<af:selectOneChoice value=\"#{bindings.deptId.inputValue}\" label=\"#{bindings.deptId.label}\""), text);
      assertTrue(text.contains("<f:selectItems value=\"#{bindings.deptId.items}\""), text);
      String bindings = DataControlJobsHostTest.text(pageDef);
      // the list binding of the attribute, on the iterator of the bean's root, listing the departments
      assertTrue(bindings.contains("<iterator Binds=\"root\" DataControl=\"Hr\" id=\"HrIterator\"/>"), bindings);
      // RangeSize -1 makes the iterator over the departments cover the whole collection for the
      // list's items.
      assertTrue(bindings.contains("<iterator Binds=\"depts\" DataControl=\"Hr\" RangeSize=\"-1\" id=\"deptsIterator\"/>"), bindings);
      // The list binding joins the deptId attribute of the Hr iterator to the id attribute of the
      // departments.
      assertTrue(bindings.contains("<list AttrNames=\"deptId\" IterBinding=\"HrIterator\" ListAttrNames=\"id\""), bindings);
      // the data bindings use the data control once
      String usages = DataControlJobsHostTest.text(web.getFile("adfmsrc/view/DataBindings.cpx"));
      // With split and limit -1, n occurrences give n + 1 pieces, even at the end of the text; so
      // 1 means exactly one dc entry for Hr.
      assertEquals(1, usages.split("<dc id=\"Hr\"", -1).length - 1, usages);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Drops deptName and deptId as check boxes with Y and N values, edits the deptId check box's
   * binding and rebinds it onto deptName from the page editor, and then checks the ids and the
   * validity of the page definition.
   */
  @Test
  void aCheckBoxBoundFromThePaletteIsReboundAndItsBindingEditedFromThePageEditor() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("DcRebind");
    try
    {
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.jspx", PAGE);
      web.getFolder("src/model").create(true, true, null);
      // createDataControl turns the bean straight into a data control, without the handler path
      // used in the first test.
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public String getDeptId() { return null; }\n  public String getDeptName() { return null; }\n}\n"));
      // Records dialogs with the values they show, and later any error messages from the page
      // definition editor.
      List<String> opened = new ArrayList<>();
      // Holds a Throwable from the UI thread; it is rethrown as an AssertionError after syncExec.
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          HTMLEditor editor = (HTMLEditor)IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
          PaletteTree tree = (PaletteTree)new DataControlObjectPaletteContributor(DataControlObjectPaletteContributor.ID,
              Platform.getBundle("oracle.eclipse.tools.adf.view.ui"), 0, page).getContributions().get(0).getPaletteItems().get(0);
          // both attributes dropped as a Boolean Check Box of the drop menu, checked Y and unchecked N in its wizard
          for (String attribute : new String[] { "deptName", "deptId" })
          {
            // An array, so the anonymous Runnable can read a flag that the loop clears once the
            // drop has returned.
            boolean[] watching = { true };
            display.timerExec(1000, new Runnable()
            {
              public void run()
              {
                for (Shell shell : display.getShells())
                {
                  Menu menu = popup(shell);
                  if (menu != null)
                  {
                    for (MenuItem item : menu.getItems())
                      if ("Boolean Check Box".equals(item.getText()))
                        item.notifyListeners(SWT.Selection, new Event());
                    menu.setVisible(false);
                  }
                  else if (shell.getData() instanceof WizardDialog)
                  {
                    // The wizard is answered with Y and N; return stops this attribute's watcher.
                    finishWithValues(shell, opened);
                    return;
                  }
                }
                if (watching[0])
                  display.timerExec(500, this);
              }
            });
            // The offset is recomputed from the saved file, because the previous drop inserted
            // markup before the form's closing tag.
            new PaletteDropInsertCommand("Drop", editor.getTextEditor(), (IDropSourceData)child(tree, child(tree, tree, "Hr"), attribute),
                DataControlJobsHostTest.text(page).indexOf("</af:form>")).execute();
            // Stops the watcher if it is still re-queuing after the drop has finished.
            watching[0] = false;
            editor.doSave(null);
          }
          // Entries from the two drops are cleared; only the edit and rebind dialogs are asserted.
          opened.clear();
          String text = DataControlJobsHostTest.text(page);
          // the user clicks into the page, then on the check box of deptId, whose context menu then
          // offers Edit Component Binding
          workbenchPage.activate(editor);
          org.eclipse.core.commands.Command edit = PlatformUI.getWorkbench().getService(org.eclipse.ui.commands.ICommandService.class)
              .getCommand("oracle.eclipse.tools.adf.view.ui.bind.EditComponentBinding");
          // Caret first at 0, then inside the deptId check box tag (+2 is past "<a"), so that the
          // change of selection updates the command's enablement.
          for (int offset : new int[] { 0, text.indexOf("<af:selectBooleanCheckbox value=\"#{bindings.deptId") + 2 })
          {
            editor.getTextEditor().selectAndReveal(offset, 0);
            // At offset 0 the events are pumped for a fixed 1.5 s; at the tag they are pumped for
            // up to 120 s until the Edit Component Binding command is enabled.
            for (long end = System.currentTimeMillis() + (offset == 0 ? 1500 : 120000); System.currentTimeMillis() < end && !(offset > 0 && edit.isEnabled());)
              if (!display.readAndDispatch())
                Thread.sleep(50);
          }
          // Edit Component Binding (its wizard finished as it shows), then Rebind to ADF Data
          // Control onto deptName (its wizard finished too); any other dialog is recorded and closed
          boolean[] watching = { true };
          // Serves both commands: wizards get their values recorded and finished, the data control
          // picker gets deptName, and other dialogs are recorded and cancelled; isVisible skips
          // shells that are not shown.
          display.timerExec(1000, new Runnable()
          {
            public void run()
            {
              // The flag stops the watcher for good after both commands; otherwise it re-queues
              // every 500 ms.
              if (!watching[0])
                return;
              for (Shell shell : display.getShells())
                if (shell.getData() instanceof WizardDialog && shell.isVisible())
                  finishWithValues(shell, opened);
                else if (shell.getData() instanceof oracle.eclipse.tools.adf.dtrt.ui.util.SelectDataControlObjectDialog && shell.isVisible())
                {
                  // Only the class name is recorded, as the expected list has
                  // "SelectDataControlObjectDialog".
                  opened.add(shell.getData().getClass().getSimpleName());
                  // The picker's tree of data controls; each data control's children are searched
                  // for the one labelled deptName.
                  FilteredTree filtered = (FilteredTree)find(shell, FilteredTree.class);
                  ITreeContentProvider content = (ITreeContentProvider)filtered.getViewer().getContentProvider();
                  for (Object dataControl : content.getElements(filtered.getViewer().getInput()))
                    for (Object child : content.getChildren(dataControl))
                      if ("deptName".equals(DTRTUtil.getLabel((IDescribable)child)))
                        filtered.getViewer().setSelection(new StructuredSelection(child), true);
                  // okPressed is protected in Dialog, so it is called reflectively.
                  invoke(shell.getData(), Dialog.class, "okPressed");
                }
                else if (shell.getData() instanceof Dialog && shell.isVisible())
                {
                  opened.add(shell.getData().getClass().getSimpleName());
                  // Any other dialog is recorded, so an unexpected one changes the list that is
                  // asserted.
                  invoke(shell.getData(), Dialog.class, "cancelPressed");
                }
              display.timerExec(500, this);
            }
          });
          org.eclipse.ui.handlers.IHandlerService handlers = editor.getSite().getService(org.eclipse.ui.handlers.IHandlerService.class);
          // Both commands open modal dialogs, so each call returns only after the watcher has
          // finished them.
          handlers.executeCommand("oracle.eclipse.tools.adf.view.ui.bind.EditComponentBinding", null);
          handlers.executeCommand("oracle.eclipse.tools.adf.view.ui.bind.RebindDataControl", null);
          // Pumps events for 2 s so that work queued by the rebind completes before the watcher is
          // stopped and the page saved.
          for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end;)
            if (!display.readAndDispatch())
              Thread.sleep(50);
          watching[0] = false;
          editor.doSave(null);
          // the page definition the binding wrote is valid in the page definition editor
          oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor<?> pageDefinitionEditor = (oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor<?>)IDE
              .openEditor(workbenchPage, web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml"), "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          // Runs events until the queue is empty, so the editor's validation map is filled in
          // before it is read.
          while (display.readAndDispatch())
            ;
          // Each ERROR status is added to opened, so any invalid binding makes the list assertion
          // fail.
          for (org.eclipse.core.runtime.IStatus status : pageDefinitionEditor.getValidationMap().values())
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR)
              opened.add(status.getMessage());
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          workbenchPage.closeAllEditors(false);
        }
      });
      // Failures on the UI thread are rethrown here, because an exception inside syncExec's
      // Runnable is caught in that Runnable and not seen by the test.
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // the edit and the rebind start from the values of the binding; both check boxes keep bindings of ids of their own
      assertEquals(List.of("BindWizardDialog [Y, N]", "SelectDataControlObjectDialog", "BindWizardDialog [Y, N]"), opened);
      String bindings = DataControlJobsHostTest.text(web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml"));
      // Captures the id of each button binding in the page definition.
      java.util.regex.Matcher ids = java.util.regex.Pattern.compile("<button [^>]* id=\"(\\w+)\"").matcher(bindings);
      List<String> buttons = new ArrayList<>();
      while (ids.find())
        buttons.add(ids.group(1));
      // After the rebind, both check boxes point at deptName and keep separate ids, deptName and
      // deptName1.
      assertEquals(List.of("deptName", "deptName1"), buttons, bindings);
      // the edited and the rebound check box stay on their static list of two values
      assertEquals(2, bindings.split("StaticList=\"true\"", -1).length - 1, bindings);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Inserts the Hr depts collection as check boxes from the palette's context menu and checks the
   * display attribute order, the indentation and id of the tag, the prefix reuse and the validity
   * of the binding.
   */
  @Test
  void aCollectionInsertedInThePageAsCheckBoxesIsAnIndentedTagWithAnIdAndThePagesPrefixes() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("DcInsert");
    try
    {
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.jspx", PAGE);
      // Gives the project an ADF Faces descriptor for the selectManyCheckbox tag, from which the
      // id of the inserted tag is generated.
      DataControlJobsHostTest.adfFacesDescriptor(web, "selectManyCheckbox");
      web.getFolder("src/model").create(true, true, null);
      DataControlJobsHostTest.file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public String getId() { return null; }\n  public String getName() { return null; }\n}\n");
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n}\n"));
      insertCheckBoxes(page, "Hr", "depts");
      String text = DataControlJobsHostTest.text(page);
      // Move Down in Select Attributes put name before id
      String bindings = DataControlJobsHostTest.text(web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml"));
      assertTrue(bindings.contains("ListDisplayAttrNames=\"name id\""), bindings);
      // on a line of its own, indented under the form, with a generated id; its f: children use the page's prefix
      assertTrue(java.util.regex.Pattern.compile("\n\t\t\t\t<af:selectManyCheckbox [^>]*id=\"s1\"").matcher(text).find(), text);
      // The page already declares f, so no new namespace prefix may be added.
      assertTrue(text.contains("<f:selectItems value=\"#{bindings.depts.items}\"/>") && !text.contains("xmlns:p="), text);
      // its multiple selection list binding is valid, as the page definition markers check it
      assertValid(web);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Same insertion as the check boxes, through the Shuttle item, in a project made with the second
   * argument true and with no descriptor written by the test.
   */
  @Test
  void aCollectionInsertedAsAShuttleGetsAnIdFromTheAdfFacesDescriptorOfTheAdfLibraries() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("DcShuttle", true);
    try
    {
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.jspx", PAGE);
      web.getFolder("src/model").create(true, true, null);
      DataControlJobsHostTest.file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public String getId() { return null; }\n  public String getName() { return null; }\n}\n");
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n}\n"));
      // The component name must match the submenu item's text exactly.
      insert(page, "Shuttle", "Hr", "depts");
      String text = DataControlJobsHostTest.text(page);
      // the shuttle is a tag of the libraries' ADF Faces descriptor, whose id attribute is generated
      assertTrue(java.util.regex.Pattern.compile("<af:selectManyShuttle [^>]*id=\"s1\"").matcher(text).find(), text);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Inserts the employees under the departments, a collection two levels deep, and checks that an
   * accessor iterator with the departments' iterator as master binds it.
   */
  @Test
  void aNestedCollectionInsertedAsCheckBoxesIsBoundThroughAnAccessorIteratorOverItsParentCollection() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("DcNested");
    try
    {
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.jspx", PAGE);
      DataControlJobsHostTest.adfFacesDescriptor(web, "selectManyCheckbox");
      web.getFolder("src/model").create(true, true, null);
      DataControlJobsHostTest.file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getName() { return null; }\n}\n");
      DataControlJobsHostTest.file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public java.util.List<Emp> getEmps() { return null; }\n}\n");
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n}\n"));
      // The path walks Hr, then depts, then emps in the palette tree.
      insertCheckBoxes(page, "Hr", "depts", "emps");
      // the employees of the current department: an accessor iterator whose master goes over the departments
      String bindings = DataControlJobsHostTest.text(web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml"));
      // The parent collection gets a plain iterator, and it is the master of the nested one.
      assertTrue(bindings.contains("<iterator Binds=\"depts\" DataControl=\"Hr\" id=\"deptsIterator\"/>"), bindings);
      assertTrue(bindings.contains("<accessorIterator Binds=\"emps\" DataControl=\"Hr\" MasterBinding=\"deptsIterator\" id=\"empsIterator\"/>"), bindings);
      // The list binding reads its items through the accessor iterator.
      assertTrue(bindings.contains("IterBinding=\"empsIterator\""), bindings);
      assertValid(web);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Opens an AMX page in the web page editor and fails if any ERROR status is logged by the
   * plug-ins whose id starts with the checked prefix, or if the editor cannot be opened.
   */
  @Test
  void anAmxPageOfTheApplicationOpensInTheWebPageEditorWithNoErrorLogged() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("DcAmx");
    // A thread-safe list, because log listeners run on whichever thread writes the log entry.
    List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
    org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> {
      if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR && status.getPlugin().startsWith("oracle."))
        logged.add(status.getMessage());
    };
    try
    {
      IFile page = DataControlJobsHostTest.file(web, "WebContent/main.amx",
          "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:panelPage id=\"pp1\"/></amx:view>");
      // Added only after the project and file exist, so errors from setting them up are not
      // counted.
      Platform.addLogListener(listener);
      // no page context of a JSF page is made for it (one said that it is not a page that can be bound)
      Display.getDefault().syncExec(() -> {
        IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
          // Runs events until the queue is empty, so errors logged while the editor finishes
          // opening are caught before it is closed.
          while (Display.getDefault().readAndDispatch())
            ;
        }
        catch (org.eclipse.ui.PartInitException e)
        {
          // A failure to open the editor is also recorded, so it fails the same assertion.
          logged.add(e.toString());
        }
        finally
        {
          workbenchPage.closeAllEditors(false);
        }
      });
      // The listener is removed in the finally block, so it cannot collect entries from later
      // tests.
      assertEquals(List.of(), logged);
    }
    finally
    {
      Platform.removeLogListener(listener);
      DataControlJobsHostTest.delete(web);
    }
  }

  /** The page definition of the page main, read from its file, has no problem, as its markers check it. */
  private static void assertValid(IProject web) throws Exception
  {
    // The page definition of the page main, as written by the bindings.
    IFile pageDef = web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml");
    oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext context = DTRTUtil
        .createContext(web, oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext.class);
    try
    {
      // The context must be initialized before page definitions are read from it; it is disposed
      // in the finally block even when validation fails.
      context.initialize(null);
      Object definition = context.getPageDefinition(oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil.getAssemblyProject(web), pageDef);
      // Validation returns a map of problems; an empty map means no problems, and the file's text
      // is the failure message.
      assertEquals(Collections.emptyMap(), oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil.validate(context,
          (oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject<?>)definition, true, null), DataControlJobsHostTest.text(pageDef));
    }
    finally
    {
      context.dispose();
    }
  }

  /** In the page in the web page editor: Insert in the Page > Check Boxes on the collection of the Data Controls palette at the
   * path, all its attributes displayed, then Finish and save. */
  private static void insertCheckBoxes(IFile page, String... path)
  {
    insert(page, "Check Boxes", path);
  }

  /** The same with the component of the Insert in the Page menu named. */
  private static void insert(IFile page, String component, String... path)
  {
    // Holds a Throwable from the UI thread or from the watcher, which records an AssertionError
    // when Move Down has no glyph; it is rethrown after syncExec.
    AtomicReference<Throwable> failure = new AtomicReference<>();
    Display display = Display.getDefault();
    display.syncExec(() -> {
      IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      try
      {
        HTMLEditor editor = (HTMLEditor)IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
        // The caret at the form's closing tag is where the inserted component goes; the offset is
        // taken from PAGE, the text the page starts with.
        editor.getTextEditor().selectAndReveal(PAGE.indexOf("</af:form>"), 0);
        DataControlObjectPaletteContributor contributor = new DataControlObjectPaletteContributor(DataControlObjectPaletteContributor.ID,
            Platform.getBundle("oracle.eclipse.tools.adf.view.ui"), 0, page);
        PaletteTree tree = (PaletteTree)contributor.getContributions().get(0).getPaletteItems().get(0);
        // Walks from the tree's root through each label, waiting for each level to load.
        Object collection = tree;
        for (String label : path)
          collection = child(tree, collection, label);
        // the user right-clicks the collection in the Data Controls palette: Insert in the Page > Check Boxes
        org.eclipse.jface.action.MenuManager menuManager = new org.eclipse.jface.action.MenuManager();
        // The palette's context menu is built into a MenuManager and its first item, the Insert in
        // the Page submenu, is filled into a pop-up menu on the editor's shell.
        contributor.fillContextMenu(menuManager, collection);
        Menu menu = new Menu(editor.getSite().getShell(), SWT.POP_UP);
        menuManager.getItems()[0].fill(menu, 0);
        // in the wizard: all attributes displayed, then Finish
        boolean[] browsed = { false };
        // Handles two dialogs: the attribute shuttle opened from the wizard, and the wizard
        // itself, whose display attributes button is pressed once and which is then finished.
        display.timerExec(1000, new Runnable()
        {
          public void run()
          {
            for (Shell shell : display.getShells())
              if (shell.getData() instanceof oracle.eclipse.tools.common.ui.dialogs.ListShuttleDialog && shell.isVisible())
              {
                // Sends a selection to the second child of the first button's parent, which is the
                // step the javadoc calls displaying all attributes.
                find(shell, Button.class).getParent().getChildren()[1].notifyListeners(SWT.Selection, new Event());
                // Move Down (the sixth button) shows its glyph and takes the first chosen attribute below the second
                List<Button> buttons = new ArrayList<>();
                DataControlJobsHostTest.controls(shell, Button.class, buttons);
                org.eclipse.swt.graphics.ImageData data = buttons.get(5).getImage().getImageData();
                // The image is blank when every pixel has alpha 0; index i is pixel (i % width, i
                // / width), so with width 16, i = 17 is (1, 1).
                if (java.util.stream.IntStream.range(0, data.width * data.height).allMatch(i -> data.getAlpha(i % data.width, i / data.width) == 0))
                  failure.set(new AssertionError("Move Down shows no glyph"));
                List<org.eclipse.swt.widgets.Table> tables = new ArrayList<>();
                DataControlJobsHostTest.controls(shell, org.eclipse.swt.widgets.Table.class, tables);
                // Selects the first chosen attribute, so that Move Down turns id, name into name,
                // id, as the ListDisplayAttrNames assertion expects.
                tables.get(1).setSelection(0);
                buttons.get(5).notifyListeners(SWT.Selection, new Event());
                invoke(shell.getData(), Dialog.class, "okPressed");
                return;
              }
            for (Shell shell : display.getShells())
              if (!browsed[0] && shell.getData() instanceof WizardDialog && find(shell, "Select the display attributes") != null)
              {
                // The flag keeps the wizard from being handled twice while its shuttle dialog is
                // open.
                browsed[0] = true;
                // Re-queued before the press, because the shuttle dialog opens modally inside
                // notifyListeners and must be answered by this same Runnable.
                display.timerExec(500, this);
                find(shell, "Select the display attributes").notifyListeners(SWT.Selection, new Event());
                // Runs only after the shuttle dialog has closed and the press has returned.
                invoke(shell.getData(), WizardDialog.class, "finishPressed");
                return;
              }
            display.timerExec(500, this);
          }
        });
        // Item 0 of the pop-up is the cascade; selecting the named component of its submenu opens
        // the binding wizard modally, which the watcher answers.
        for (MenuItem item : menu.getItem(0).getMenu().getItems())
          if (component.equals(item.getText()))
            item.notifyListeners(SWT.Selection, new Event());
        // Saved so that the caller reads the inserted markup from the file.
        editor.doSave(null);
      }
      catch (Throwable t)
      {
        failure.set(t);
      }
      finally
      {
        workbenchPage.closeAllEditors(false);
      }
    });
    // Rethrown outside syncExec so the calling test fails with the cause.
    if (failure.get() != null)
      throw new AssertionError(failure.get());
  }

  /**
   * In a component's binding wizard: records the dialog with the values it shows, types Y and N into the empty
   * checked and unchecked values, then Finish.
   */
  private static void finishWithValues(Shell shell, List<String> opened)
  {
    // All Text controls under the wizard shell, collected depth-first by the helper.
    List<org.eclipse.swt.widgets.Text> texts = new ArrayList<>();
    DataControlJobsHostTest.controls(shell, org.eclipse.swt.widgets.Text.class, texts);
    // Only shown, editable fields are kept; those whose text begins with Hr are left out of both
    // recording and typing.
    texts.removeIf(t -> !t.isVisible() || !t.getEditable() || t.getText().startsWith("Hr"));
    List<String> values = new ArrayList<>();
    // The non-empty values give the recorded entry, such as "BindWizardDialog [Y, N]" when the
    // binding already has its values.
    texts.forEach(t -> { if (!t.getText().isEmpty()) values.add(t.getText()); });
    opened.add(shell.getData().getClass().getSimpleName() + " " + values);
    Iterator<String> typed = List.of("Y", "N").iterator();
    // Y and N go into the first two empty fields in order; when the values are already there,
    // nothing is typed.
    texts.forEach(t -> { if (t.getText().isEmpty() && typed.hasNext()) t.setText(typed.next()); });
    // finishPressed is protected in WizardDialog, hence the reflective call.
    invoke(shell.getData(), WizardDialog.class, "finishPressed");
  }

  /** The labels (parent/child) of the Data palette of the page, two levels under its groups. */
  static List<String> paletteLabels(IFile page) throws Exception
  {
    // The contributor is an internal class, so it is loaded through its bundle and built
    // reflectively with a (String, Bundle, Integer, IFile) constructor.
    Class<?> type = Platform.getBundle("oracle.eclipse.tools.webtier.ui")
        .loadClass("oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.PageVariablesContributor");
    oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor contributor = (oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor)type
        .getConstructor(String.class, org.osgi.framework.Bundle.class, Integer.class, IFile.class)
        .newInstance("PageVariables", Platform.getBundle("oracle.eclipse.tools.webtier.ui"), 0, page);
    PaletteTree tree = (PaletteTree)contributor.getContributions().get(0).getPaletteItems().get(0);
    List<String> labels = new ArrayList<>();
    ModelAdapter adapter = tree.getModelAdapter();
    // the page's variables are read in the background
    for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end && labels.stream().noneMatch(l -> l.startsWith("bindings/"));)
    {
      labels.clear();
      for (Object group : (List<?>)adapter.getProperty(tree, ModelAdapter.CHILDREN_PROPERTY))
        for (Object variable : (List<?>)adapter.getProperty(group, ModelAdapter.CHILDREN_PROPERTY))
        {
          // Each variable gives its own label, and each member gives "variable/member", such as
          // bindings/deptId.
          String name = String.valueOf(adapter.getProperty(variable, ModelAdapter.LABEL_PROPERTY));
          labels.add(name);
          for (Object member : (List<?>)adapter.getProperty(variable, ModelAdapter.CHILDREN_PROPERTY))
            labels.add(name + "/" + adapter.getProperty(member, ModelAdapter.LABEL_PROPERTY));
        }
      // Runs one UI event per pass, or sleeps 100 ms when none is waiting, so the background
      // reading can finish.
      if (!Display.getDefault().readAndDispatch())
        Thread.sleep(100);
    }
    return labels;
  }

  /** The drop menu shown over the shell, if any. */
  static Menu popup(Shell shell)
  {
    try
    {
      // The shell's menus are kept in a private field of Decorations, which is read reflectively.
      java.lang.reflect.Field menus = org.eclipse.swt.widgets.Decorations.class.getDeclaredField("menus");
      menus.setAccessible(true);
      // The array may be null or hold null slots; the first visible, undisposed pop-up menu is
      // returned, or null when there is none.
      for (Menu menu : menus.get(shell) != null ? (Menu[])menus.get(shell) : new Menu[0])
        if (menu != null && !menu.isDisposed() && (menu.getStyle() & SWT.POP_UP) != 0 && menu.isVisible())
          return menu;
      return null;
    }
    catch (ReflectiveOperationException e)
    {
      // A missing field is turned into an unchecked failure, so callers inside timer Runnables
      // need no checked exception.
      throw new IllegalStateException(e);
    }
  }

  /** The palette entry of the model's children with the label. */
  private static Object child(PaletteTree tree, Object model, String label)
  {
    // Collects every label seen, for the failure message.
    List<Object> labels = new ArrayList<>();
    // Children load in the background, so events are pumped for up to 120 s until the list is not
    // empty.
    for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end && ((List<?>)tree.getModelAdapter().getProperty(model, ModelAdapter.CHILDREN_PROPERTY)).isEmpty();)
      if (!Display.getDefault().readAndDispatch())
        try { Thread.sleep(100); } catch (InterruptedException e) { }
    // ArrayList.add returns true, so the conditional yields the label just added, and that label
    // is compared with the one wanted.
    for (Object child : (List<?>)tree.getModelAdapter().getProperty(model, ModelAdapter.CHILDREN_PROPERTY))
      if (label.equals(labels.add(tree.getModelAdapter().getProperty(child, ModelAdapter.LABEL_PROPERTY)) ? labels.get(labels.size() - 1) : null))
        return child;
    // Lists every label seen, so a wrong path shows what was there.
    throw new AssertionError(label + " not in " + labels);
  }

  /** In the data source dialog: the departments of the bean, then OK. */
  private static void chooseDepartments(Display display)
  {
    // The data source dialog is found as the shell holding a FilteredTree.
    for (Shell shell : display.getShells())
    {
      FilteredTree tree = (FilteredTree)find(shell, FilteredTree.class);
      if (tree != null)
      {
        ITreeContentProvider content = (ITreeContentProvider)tree.getViewer().getContentProvider();
        // Each data control's children are searched for the one labelled depts, which is then
        // selected and revealed.
        for (Object dataControl : content.getElements(tree.getViewer().getInput()))
          for (Object child : content.getChildren(dataControl))
            if ("depts".equals(DTRTUtil.getLabel((IDescribable)child)))
              tree.getViewer().setSelection(new StructuredSelection(child), true);
        // okPressed is protected in Dialog, so it is called reflectively; the wizard then resumes
        // after its button press.
        invoke(shell.getData(), Dialog.class, "okPressed");
        return;
      }
    }
    // No such dialog yet, so the check runs again in 500 ms.
    display.timerExec(500, () -> chooseDepartments(display));
  }

  /** The first control under the composite that has the tool tip or is of the class. */
  private static Control find(Composite composite, Object toolTipOrClass)
  {
    // Depth-first and pre-order: a control is tested before its children, and the first match
    // wins.
    for (Control control : composite.getChildren())
    {
      // A String argument matches the tool tip, and a Class argument matches the exact runtime
      // class only, so subclasses are not found.
      if (toolTipOrClass.equals(control.getToolTipText()) || toolTipOrClass == control.getClass())
        return control;
      Control found = control instanceof Composite ? find((Composite)control, toolTipOrClass) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  private static void invoke(Object target, Class<?> type, String method)
  {
    try
    {
      // getDeclaredMethod looks only at the given class, so the type passed must be the one that
      // declares the no-argument method, such as WizardDialog for finishPressed or Dialog for
      // okPressed.
      java.lang.reflect.Method m = type.getDeclaredMethod(method);
      // Needed because these dialog methods are protected.
      m.setAccessible(true);
      m.invoke(target);
    }
    catch (Exception e)
    {
      // Any reflective failure or exception thrown by the method becomes an IllegalStateException
      // with that exception as its cause.
      throw new IllegalStateException(e);
    }
  }
}
