/*
 * Drives the page definition editor, its outline, the Navigate > Open Page Definition command,
 * resource moves and the validation preferences through real workbench widgets, then checks the
 * files and markers they leave. Each test builds a project with
 * DataControlJobsHostTest.application, writes a page, its bindings registry and its page
 * definition through pageDefinition, and deletes the project in a finally block. UI work runs on
 * the UI thread inside Display.syncExec or asyncExec. Failures caught there travel back in an
 * AtomicReference or a list and are asserted after the call returns. A modal dialog opened by an
 * action is answered by a timerExec task scheduled before the action runs, which presses OK
 * through the protected Dialog.buttonPressed.
 */
package oracle.eclipse.tools.adf.view.ui.dtrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor;
import oracle.eclipse.tools.adf.dtrt.util.StructuredTypeChildIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.jupiter.api.Test;

/**
 * The page definition editor of the view part shows the binding editors of the ADF design-time
 * bundle for the executables and bindings selected in its outline.
 */
class PageDefinitionJobsHostTest
{
  /**
   * Bindings registry for one page. The pageMap ties the page path /main.jspx to the usage id
   * view_mainPageDef, which pageDefinitionUsages resolves to the dotted path
   * view.pageDefs.mainPageDef, the file src/view/pageDefs/mainPageDef.xml. The data control usage
   * Hr points at model.Hr. The open test swaps the page path with String.replace, so the text
   * "/main.jspx" must appear only where the page path is.
   */
  static final String BINDINGS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<Application xmlns=\"http://xmlns.oracle.com/adfm/application\" version=\"12.1.2.0.0\" id=\"DataBindings\" Package=\"view\">\n"
      + "  <pageMap><page path=\"/main.jspx\" usageId=\"view_mainPageDef\"/></pageMap>\n"
      + "  <pageDefinitionUsages><page id=\"view_mainPageDef\" path=\"view.pageDefs.mainPageDef\"/></pageDefinitionUsages>\n"
      + "  <dataControlUsages><dc id=\"Hr\" path=\"model.Hr\"/></dataControlUsages>\n</Application>\n";

  /** A page of the application with its page definition registered in the data bindings. */
  static IFile pageDefinition(IProject web, String executables, String bindings) throws Exception
  {
    // IFolder.create throws when the folder already exists, so a project can go through this
    // method only once. Callers create other folders, such as src/model, themselves afterwards.
    web.getFolder("src/META-INF").create(true, true, null);
    web.getFolder("src/view").create(true, true, null);
    web.getFolder("src/view/pageDefs").create(true, true, null);
    // An empty JSPX root is enough, since the bindings refer to the page only by its path
    // /main.jspx.
    DataControlJobsHostTest.file(web, "WebContent/main.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>");
    // adfm.xml under META-INF names the bindings registry by its path relative to the source
    // folder, view/DataBindings.cpx, which is where the next call writes it.
    DataControlJobsHostTest.file(web, "src/META-INF/adfm.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<MetadataDirectory xmlns=\"http://xmlns.oracle.com/adfm/metainf\" version=\"12.1.2.0.0\">"
        + "<DataBindingRegistry path=\"view/DataBindings.cpx\"/></MetadataDirectory>\n");
    DataControlJobsHostTest.file(web, "src/view/DataBindings.cpx", BINDINGS);
    // The executables and bindings fragments are spliced in verbatim, so callers pass well-formed
    // XML, or an empty string for an empty section. The id and Package attributes match the dotted
    // path view.pageDefs.mainPageDef that BINDINGS registers.
    return DataControlJobsHostTest.file(web, "src/view/pageDefs/mainPageDef.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" id=\"mainPageDef\" Package=\"view.pageDefs\">\n"
        + "  <parameters/>\n  <executables>" + executables + "</executables>\n  <bindings>" + bindings + "</bindings>\n</pageDefinition>\n");
  }

  /** The texts of the text fields and links under the control; a checked check box is unchecked as a user does. */
  static void widgets(org.eclipse.swt.widgets.Control control, List<String> texts)
  {
    // Walks the tree depth first, in child order. Hyperlink is itself a Composite, so it is tested
    // before the Composite branch and its children are never walked. Unchecking is a side effect
    // that callers rely on: the editor test uses it to clear Requires update model and then saves.
    if (control instanceof org.eclipse.swt.widgets.Text)
      texts.add(((org.eclipse.swt.widgets.Text)control).getText());
    else if (control instanceof org.eclipse.ui.forms.widgets.Hyperlink)
      texts.add(((org.eclipse.ui.forms.widgets.Hyperlink)control).getText());
    else if (control instanceof org.eclipse.swt.widgets.Button && (control.getStyle() & org.eclipse.swt.SWT.CHECK) != 0
        && ((org.eclipse.swt.widgets.Button)control).getSelection())
    {
      ((org.eclipse.swt.widgets.Button)control).setSelection(false);
      // setSelection fires no event, so the Selection event is sent by hand; the editor's
      // listeners then see the change as they would after a click.
      control.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
    }
    else if (control instanceof org.eclipse.swt.widgets.Composite)
      for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite)control).getChildren())
        widgets(child, texts);
  }

  /**
   * Checks that a list binding over a collection of the data control validates without error
   * markers once the data control exists.
   */
  @Test
  void aListBindingOnACollectionOfTheDataControlIsNoErrorOfThePageDefinition() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdList");
    try
    {
      // Both iterators bind the depts collection of Hr. The list binding reads id through
      // deptsIterator and offers the id and name of the rows of deptsIterator1.
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"depts\" DataControl=\"Hr\" id=\"deptsIterator\"/>"
          + "<iterator Binds=\"depts\" DataControl=\"Hr\" RangeSize=\"-1\" id=\"deptsIterator1\"/>",
          "<list AttrNames=\"id\" IterBinding=\"deptsIterator\" ListAttrNames=\"id\" ListDisplayAttrNames=\"name\""
          + " ListIteratorBindingName=\"deptsIterator1\" ListOperMode=\"0\" StaticList=\"false\" id=\"id\"/>");
      web.getFolder("src/model").create(true, true, null);
      // Dept supplies the id and name getters the list binding names. Hr's getDepts returns a list
      // of Dept, which gives the depts collection its element type.
      DataControlJobsHostTest.file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public String getId() { return null; }\n  public String getName() { return null; }\n}\n");
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java",
          "package model;\npublic class Hr {\n  public java.util.List<Dept> getDepts() { return null; }\n}\n"));
      // saved again once its data control is there, the page definition's markers are no errors
      DataControlJobsHostTest.file(web, "src/view/pageDefs/mainPageDef.xml", DataControlJobsHostTest.text(pageDef));
      List<String> markers = new ArrayList<>();
      // Polls every 500 ms for at most 240 rounds, 120 seconds in all, until at least one marker
      // exists and none has severity 2, which is IMarker.SEVERITY_ERROR. Each round rebuilds the
      // list as "severity message" strings, and a marker without a severity reads as -1. Example:
      // a list of just "1 some warning" ends the loop, while one that also holds "2 some error"
      // keeps it going.
      for (int i = 0; i < 240 && (markers.isEmpty() || markers.stream().anyMatch(m -> m.startsWith("2 "))); i++)
      {
        Thread.sleep(500);
        markers.clear();
        // Only markers of exactly this type on the file itself are read: subtypes are excluded,
        // and depth zero keeps the search to the one resource.
        for (org.eclipse.core.resources.IMarker marker : pageDef.findMarkers("oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker", false, 0))
          markers.add(marker.getAttribute(org.eclipse.core.resources.IMarker.SEVERITY, -1) + " " + marker.getAttribute(org.eclipse.core.resources.IMarker.MESSAGE, ""));
      }
      // The failure message lists every marker read in the last round, so a remaining error shows
      // its text.
      assertTrue(markers.stream().noneMatch(m -> m.startsWith("2 ")), markers.toString());
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Checks that turning on Report errors as warnings and pressing Validate Now leaves only warning
   * markers on a page definition that has problems.
   */
  @Test
  void withReportErrorsAsWarningsEveryProblemOfThePageDefinitionIsAWarningAfterValidateNow() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdWarn");
    try
    {
      // a list binding whose validation fails on the bean's root, and an attribute binding of no attribute
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" DataControl=\"Hr\" id=\"HrIterator\"/>"
          + "<iterator Binds=\"depts\" DataControl=\"Hr\" RangeSize=\"-1\" id=\"deptsIterator\"/>",
          "<list AttrNames=\"deptName\" IterBinding=\"HrIterator\" ListAttrNames=\"id\" ListDisplayAttrNames=\"name\""
          + " ListIteratorBindingName=\"deptsIterator\" ListOperMode=\"0\" StaticList=\"false\" id=\"deptName\"/>"
          + "<attributeValues IterBinding=\"HrIterator\" id=\"nope\"><AttrNames><Item Value=\"nope\"/></AttrNames></attributeValues>");
      web.getFolder("src/model").create(true, true, null);
      DataControlJobsHostTest.file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public String getId() { return null; }\n  public String getName() { return null; }\n}\n");
      // Hr has deptName, which the list binding's AttrNames targets, but no nope, so the attribute
      // binding named nope has nothing to resolve. That gives the page definition problems to
      // report.
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java",
          "package model;\npublic class Hr {\n  public String getDeptName() { return null; }\n  public java.util.List<Dept> getDepts() { return null; }\n}\n"));
      // The preference is switched on only after the data control exists, and its Validate Now
      // step revalidates the workspace with the new setting.
      validationPreferences(true);
      List<String> markers = new ArrayList<>();
      // Polls up to 240 times at 500 ms until some marker message contains mainPageDef and no
      // marker has error severity 2. An empty list keeps the loop going, because noneMatch on it
      // is true.
      for (int i = 0; i < 240 && (markers.stream().noneMatch(m -> m.contains("mainPageDef")) || markers.stream().anyMatch(m -> m.startsWith("2 "))); i++)
      {
        Thread.sleep(500);
        markers.clear();
        for (org.eclipse.core.resources.IMarker marker : pageDef.findMarkers("oracle.eclipse.tools.adf.dtrt.pageDefinitionMarker", false, 0))
          markers.add(marker.getAttribute(org.eclipse.core.resources.IMarker.SEVERITY, -1) + " " + marker.getAttribute(org.eclipse.core.resources.IMarker.MESSAGE, ""));
      }
      // Passes only when at least one marker names mainPageDef and every marker has severity 1,
      // IMarker.SEVERITY_WARNING. A severity 0 info marker fails it as well.
      assertTrue(markers.stream().anyMatch(m -> m.contains("mainPageDef")) && markers.stream().allMatch(m -> m.startsWith("1 ")), markers.toString());
    }
    finally
    {
      // Unchecks Report errors as warnings again even when the test failed, so later tests
      // validate with the box cleared.
      validationPreferences(false);
      DataControlJobsHostTest.delete(web);
    }
  }

  /** Window > Preferences > ADF Page Definition Validation: Report errors as warnings set as given, Apply, Validate Now. */
  private static void validationPreferences(boolean warnings)
  {
    // The preference dialog and its widgets may only be touched on the UI thread. syncExec makes
    // the caller wait until every step below has run.
    Display.getDefault().syncExec(() -> {
      // Opens the preference dialog directly on the page with this id, with no parent shell, no
      // filter of other pages and no data.
      org.eclipse.jface.preference.PreferenceDialog dialog = org.eclipse.ui.dialogs.PreferencesUtil.createPreferenceDialogOn(null,
          "oracle.eclipse.tools.adf.dtrt.ui.ArtifactValidationPreferencePage", null, null);
      // Without blocking, open returns at once instead of running the dialog's own event loop, so
      // the code below can press its controls.
      dialog.setBlockOnOpen(false);
      dialog.open();
      // The control is looked up by its label and cast to Button. A missing label, or a control of
      // another type, fails here.
      org.eclipse.swt.widgets.Button reduce = (org.eclipse.swt.widgets.Button)FileDropHostTest.find(dialog.getShell(), "Report errors as warnings");
      reduce.setSelection(warnings);
      // setSelection alone sends no event, so Selection is sent for the page's listener to take
      // the new value before Apply.
      reduce.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
      // The order matters. Apply stores the check box value, Validate Now then revalidates with
      // it, and Apply and Close shuts the dialog so no shell is left open.
      for (String button : new String[] { "Apply", "Validate Now", "Apply and Close" })
        FileDropHostTest.find(dialog.getShell(), button).notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
    });
  }

  /** The tool tips of the image-only tool items under the control whose image is blank or the missing-image square. */
  static void blankToolItems(org.eclipse.swt.widgets.Control control, List<String> blank)
  {
    // Only the items of a ToolBar are inspected. Any other Composite is walked recursively, so
    // tool bars nested anywhere under the control are reached, while a ToolBar's own child
    // controls are not walked.
    if (control instanceof org.eclipse.swt.widgets.ToolBar)
      for (org.eclipse.swt.widgets.ToolItem item : ((org.eclipse.swt.widgets.ToolBar)control).getItems())
      {
        // A missing image gives null data, which the test below counts as blank.
        org.eclipse.swt.graphics.ImageData data = item.getImage() == null ? null : item.getImage().getImageData();
        // An item counts as blank when it is not a separator, has no text, and its image is
        // missing, narrower than 16 pixels, or fully transparent. The pixel index i runs over
        // width × height and splits into x = i % width and y = i / width; for a 16×16 image, i =
        // 35 gives x = 3, y = 2. Image data without alpha information answers 255 from getAlpha,
        // so such an image is never counted as blank.
        if ((item.getStyle() & org.eclipse.swt.SWT.SEPARATOR) == 0 && item.getText().isEmpty() && (data == null || data.width < 16
            || java.util.stream.IntStream.range(0, data.width * data.height).allMatch(i -> data.getAlpha(i % data.width, i / data.width) == 0)))
          blank.add(item.getToolTipText());
      }
    else if (control instanceof org.eclipse.swt.widgets.Composite)
      for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite)control).getChildren())
        blankToolItems(child, blank);
  }

  /**
   * Opens the page definition editor and the data control manager and checks that no image-only
   * tool item is blank.
   */
  @Test
  void theImageOnlyButtonsOfThePageDefinitionEditorAndTheDataControlManagerShowTheirImages() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdImages");
    try
    {
      // Empty executables and bindings give a page definition holding only its two empty sections,
      // which is enough to open its editor.
      IFile pageDef = pageDefinition(web, "", "");
      web.getFolder("src/model").create(true, true, null);
      // Hr has no members. Only the data control is needed, so that adfmsrc/model/DataControls.dcx
      // can be opened below.
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n}\n"));
      List<String> blank = new ArrayList<>();
      Display.getDefault().syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          // Each file opens in the default editor registered for it, cast to FormEditor. An editor
          // of another type fails with ClassCastException, which the catch turns into an
          // AssertionError.
          for (IFile file : new IFile[] { pageDef, web.getFile("adfmsrc/model/DataControls.dcx") })
          {
            org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, file);
            // Draining the event queue lets the newly opened editor process its pending events
            // before its tool bars are read.
            while (Display.getDefault().readAndDispatch())
              ;
            // Only the active page of each form editor is inspected, so tool items on its other
            // pages are not checked.
            blankToolItems(editor.getActivePageInstance().getPartControl(), blank);
          }
        }
        catch (Exception e)
        {
          throw new AssertionError(e);
        }
        finally
        {
          // Closes every editor without saving, so none stays open for the next test or for the
          // project's deletion.
          page.closeAllEditors(false);
        }
      });
      // The message lists the tool tips of the blank items, which names each offending button.
      assertTrue(blank.isEmpty(), blank.toString());
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Builds the object editor the page definition's context makes for each outline object and
   * checks which editors they are and what they show.
   */
  @Test
  void aSelectedBindingOfThePageDefinitionEditorGetsItsBindingEditor() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdEditors");
    try
    {
      // The iterator binds root of Hr, so the attribute binding name reads Hr's name property. The
      // method action targets Hr's refresh with RequiresUpdateModel true, so the unchecking done
      // later by widgets can be seen in the saved file.
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>",
          "<attributeValues IterBinding=\"HrIterator\" id=\"name\"><AttrNames><Item Value=\"name\"/></AttrNames></attributeValues>"
          + "<methodAction id=\"refresh\" RequiresUpdateModel=\"true\" Action=\"invokeMethod\" MethodName=\"refresh\""
          + " IsViewObjectMethod=\"false\" DataControl=\"Hr\" InstanceName=\"data.Hr.dataProvider\"/>");
      // the data control the iterator binds: the bean Hr made a data control
      web.getFolder("src/model").create(true, true, null);
      // getName and refresh match the attribute and the method that the two bindings name.
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java",
          "package model;\npublic class Hr {\n  public String getName() { return null; }\n  public void refresh() {}\n}\n"));
      List<String> editors = new ArrayList<>();
      // Holds any Throwable from the UI task, assertion errors included. It is rethrown on the
      // test thread after syncExec returns, by which time the finally block has saved and closed
      // the editor.
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display.getDefault().syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        CommonEditor<?> editor = null;
        try
        {
          // The page definition editor is named by its id. The cast to CommonEditor gives access
          // to the editor's context.
          editor = (CommonEditor<?>)IDE.openEditor(page, pageDef, "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          // the editors the details page of the outline makes for the selected object, as
          // BaseDetailPageSection makes them on the editor's context
          IPageDefinitionContext context = (IPageDefinitionContext)editor.getContext();
          // A separate shell, toolkit and managed form host the object editors' controls outside
          // the editor itself. They are disposed at the end of the try block.
          Shell shell = new Shell(Display.getDefault());
          org.eclipse.ui.forms.widgets.FormToolkit toolkit = new org.eclipse.ui.forms.widgets.FormToolkit(Display.getDefault());
          org.eclipse.ui.forms.ManagedForm form = new org.eclipse.ui.forms.ManagedForm(toolkit, toolkit.createScrolledForm(shell));
          // StructuredTypeChildIterator walks the children of the page definition. The expected
          // result at the end holds five editor names, two of them folder editors, so the walk is
          // expected to reach five objects.
          for (Iterator<?> it = new StructuredTypeChildIterator<>((IStructuredTypeObject<?>)context.getPageDefinition()); it.hasNext();)
          {
            // Each child is cast to IObject, the type createObjectEditor takes. A child of another
            // type fails the cast and is reported through failure.
            IObject child = (IObject)it.next();
            // the attribute binding read from the file resolves its attribute in the iterator's data control
            org.eclipse.emf.ecore.EClass type = child instanceof org.eclipse.emf.ecore.EObject ? ((org.eclipse.emf.ecore.EObject)child).eClass() : null;
            // The EMF class name picks out the attribute binding. Its firstAttributeDefinition
            // feature is read reflectively by name, and only whether it resolved is recorded; true
            // is expected.
            if (type != null && type.getName().equals("ICtrlAttrs"))
              editors.add("name defined: " + (((org.eclipse.emf.ecore.EObject)child).eGet(type.getEStructuralFeature("firstAttributeDefinition")) != null));
            // the method action finds its method in the data control the application uses
            if (type != null && type.getName().equals("ICtrlMethodAction"))
              editors.add("refresh: " + ((org.eclipse.emf.ecore.EObject)child).eGet(type.getEStructuralFeature("targetBinding")));
            // Each object gets the editor its context chooses for it. setClient, createControl and
            // refresh are called in that order, so the controls exist before refresh fills them.
            // The simple class name is recorded so the kinds of editors can be compared.
            IUIObjectEditor objectEditor = context.createObjectEditor(IUIObjectEditor.class, child);
            objectEditor.setClient(editor);
            objectEditor.createControl(form, toolkit, form.getForm().getBody());
            objectEditor.refresh();
            editors.add(objectEditor.getClass().getSimpleName());
          }
          // the attribute binding shows its attribute and iterator; Requires update model of the
          // method action is unchecked, and the editor saves it
          List<String> texts = new ArrayList<>();
          // Collects the texts of every editor on the form body. As a side effect it unchecks
          // every checked check box there, including Requires update model of the method action.
          widgets(form.getForm().getBody(), texts);
          // The attribute editor must show both the attribute name and its iterator. The collected
          // texts are the failure message.
          org.junit.jupiter.api.Assertions.assertTrue(texts.contains("name") && texts.contains("HrIterator"), texts.toString());
          // Disposed in the reverse order of creation: form, toolkit, then shell.
          form.dispose();
          toolkit.dispose();
          shell.dispose();
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          if (editor != null)
          {
            // Saving in finally writes the change made by unchecking the box, and the assertion on
            // the file after syncExec reads it. The save runs even when an assertion above failed.
            editor.doSave(null);
            page.closeEditor(editor, false);
          }
        }
      });
      // A failure from the UI task becomes the cause of the AssertionError raised here, on the
      // test thread.
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // The file must now have false for RequiresUpdateModel. That follows from the check box
      // unchecked by widgets and the save in finally.
      org.junit.jupiter.api.Assertions.assertTrue(DataControlJobsHostTest.text(pageDef).contains("RequiresUpdateModel=\"false\""),
          DataControlJobsHostTest.text(pageDef));
      // Sorting makes the check independent of the order of the walk. Uppercase letters sort
      // before lowercase in String order, so the five editor class names come first and the two
      // lowercase probe strings, name defined: true and refresh: refresh(), come last.
      java.util.Collections.sort(editors);
      assertEquals(List.of("AttributeValueBindingEditor", "IteratorBindingEditor", "MethodActionBindingEditor",
          "PageDefinitionChildFolderEditor", "PageDefinitionChildFolderEditor", "name defined: true", "refresh: refresh()"), editors);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Presses New on the Bindings folder of the outline, answers the type dialog with
   * attributeValues, and checks that the saved file holds the new binding.
   */
  @Test
  void newInTheOutlineAddsTheChosenBindingToThePageDefinition() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdNew");
    try
    {
      // Only an iterator is given and the bindings section is empty, so the New button on Bindings
      // creates the first binding.
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>", "");
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          // Drains pending events so the editor's outline and tool bars exist before they are
          // searched.
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = editor.getActivePageInstance().getPartControl();
          // the user selects the Bindings folder of the outline and presses its New button
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          // The first Tree under the editor's active page is taken as the outline. Its top-level
          // items are the folders, and Bindings is found by its label.
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          org.eclipse.swt.widgets.TreeItem folder = java.util.Arrays.stream(trees.get(0).getItems())
              .filter(i -> i.getText().equals("Bindings")).findFirst().get();
          // setSelection does not notify listeners, so a Selection event carrying the item is sent
          // as well. Listeners that read event.item then see the folder, as after a click.
          trees.get(0).setSelection(folder);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = folder;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          List<org.eclipse.swt.widgets.ToolBar> bars = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.ToolBar.class, bars);
          // The New action is found through the ActionContributionItem each tool item holds as
          // data, and matched by its text. findFirst().get() throws if no such action exists.
          org.eclipse.jface.action.IAction create = bars.stream().flatMap(b -> java.util.Arrays.stream(b.getItems()))
              .map(item -> item.getData()).filter(d -> d instanceof org.eclipse.jface.action.ActionContributionItem)
              .map(d -> ((org.eclipse.jface.action.ActionContributionItem)d).getAction()).filter(a -> "New".equals(a.getText())).findFirst().get();
          // and chooses attributeValues among the binding types
          display.timerExec(1000, () -> {
            // This task runs one second later, inside the modal dialog's own event loop, which
            // create.run() below starts. It has to be scheduled first, because run does not return
            // until the dialog closes.
            for (Shell shell : display.getShells())
              if (shell.getData() instanceof org.eclipse.ui.dialogs.ElementListSelectionDialog)
              {
                List<org.eclipse.swt.widgets.Table> tables = new ArrayList<>();
                DataControlJobsHostTest.controls(shell, org.eclipse.swt.widgets.Table.class, tables);
                org.eclipse.swt.widgets.Table table = tables.get(0);
                // Selects the attributeValues row of the dialog's first table and sends Selection,
                // so the dialog updates its chosen element before OK.
                table.setSelection(java.util.Arrays.stream(table.getItems()).filter(t -> t.getText().equals("attributeValues")).findFirst().get());
                table.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
                try
                {
                  // buttonPressed is protected in Dialog, so it is reached through reflection and
                  // made accessible. Calling it with OK_ID runs the dialog's own OK handling,
                  // which closes the dialog and lets create.run() return.
                  java.lang.reflect.Method pressed = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("buttonPressed", int.class);
                  pressed.setAccessible(true);
                  pressed.invoke(shell.getData(), org.eclipse.jface.dialogs.IDialogConstants.OK_ID);
                }
                catch (Exception e)
                {
                  // A reflection failure is kept in failure and reported on the test thread.
                  failure.set(e);
                }
              }
          });
          // The New action must be enabled while the Bindings folder is selected, before it is
          // run.
          assertEquals(true, create.isEnabled());
          create.run();
          // Saved before the finally block closes the editor without saving, so the added binding
          // reaches the file.
          editor.doSave(null);
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // The saved text must contain an attributeValues element. The whole file is the failure
      // message.
      org.junit.jupiter.api.Assertions.assertTrue(DataControlJobsHostTest.text(pageDef).contains("<attributeValues"), DataControlJobsHostTest.text(pageDef));
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Presses New on the Executables folder, answers with invokeAction, and checks that nothing is
   * logged and that the executable is written with its id.
   */
  @Test
  void newInTheOutlineOfTheExecutablesAddsAnInvokeActionToThePageDefinitionWithItsForm() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdInvoke");
    try
    {
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>", "");
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = editor.getActivePageInstance().getPartControl();
          // the user selects the Executables folder of the outline and presses its New button
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          org.eclipse.swt.widgets.TreeItem folder = java.util.Arrays.stream(trees.get(0).getItems())
              .filter(i -> i.getText().equals("Executables")).findFirst().get();
          trees.get(0).setSelection(folder);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = folder;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          List<org.eclipse.swt.widgets.ToolBar> bars = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.ToolBar.class, bars);
          org.eclipse.jface.action.IAction create = bars.stream().flatMap(b -> java.util.Arrays.stream(b.getItems()))
              .map(item -> item.getData()).filter(d -> d instanceof org.eclipse.jface.action.ActionContributionItem)
              .map(d -> ((org.eclipse.jface.action.ActionContributionItem)d).getAction()).filter(a -> "New".equals(a.getText())).findFirst().get();
          // and chooses invokeAction among the executable types
          display.timerExec(1000, () -> {
            // Like the Bindings case, this runs once after one second, inside the dialog opened by
            // create.run(), and here it chooses invokeAction.
            for (Shell shell : display.getShells())
              if (shell.getData() instanceof org.eclipse.ui.dialogs.ElementListSelectionDialog)
              {
                List<org.eclipse.swt.widgets.Table> tables = new ArrayList<>();
                DataControlJobsHostTest.controls(shell, org.eclipse.swt.widgets.Table.class, tables);
                org.eclipse.swt.widgets.Table table = tables.get(0);
                table.setSelection(java.util.Arrays.stream(table.getItems()).filter(t -> t.getText().equals("invokeAction")).findFirst().get());
                table.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
                try
                {
                  java.lang.reflect.Method pressed = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("buttonPressed", int.class);
                  pressed.setAccessible(true);
                  pressed.invoke(shell.getData(), org.eclipse.jface.dialogs.IDialogConstants.OK_ID);
                }
                catch (Exception e)
                {
                  failure.set(e);
                }
              }
          });
          assertEquals(true, create.isEnabled());
          // the new invoke action is selected in the outline, and its form shows, with nothing logged
          List<org.eclipse.core.runtime.IStatus> logged = new ArrayList<>();
          // Collects only error statuses whose plug-in id starts with the prefix checked, so
          // errors logged by other plug-ins do not fail the test.
          org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> {
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR && status.getPlugin().startsWith("oracle")) //$NON-NLS-1$
              logged.add(status);
          };
          // The listener is added just before the action runs and removed in the finally below.
          // Only what is logged while the new executable is created, saved and shown is therefore
          // seen.
          org.eclipse.core.runtime.Platform.addLogListener(listener);
          try
          {
            create.run();
            editor.doSave(null);
            // Draining events lets the outline selection and the form of the new invoke action
            // appear while the listener is still registered.
            while (display.readAndDispatch())
              ;
          }
          finally
          {
            org.eclipse.core.runtime.Platform.removeLogListener(listener);
          }
          // Comparing the messages with an empty list prints any logged error text on failure.
          assertEquals(List.of(), logged.stream().map(org.eclipse.core.runtime.IStatus::getMessage).collect(java.util.stream.Collectors.toList()));
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // it is written among the executables, with its id
      String text = DataControlJobsHostTest.text(pageDef);
      // DOTALL lets .* cross line breaks, so the element may sit anywhere between the executables
      // tags. The self-closing invokeAction must carry exactly the id executable1.
      org.junit.jupiter.api.Assertions.assertTrue(java.util.regex.Pattern.compile("<executables>.*<invokeAction id=\"executable1\"/>.*</executables>", java.util.regex.Pattern.DOTALL).matcher(text).find(), text);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Runs Navigate > Open Page Definition from a JSPX page and from a Facelet page, and checks that
   * each opens the registered page definition.
   */
  @Test
  void openPageDefinitionFromTheEditorOfAPageOpensItsPageDefinition() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdOpen");
    try
    {
      // Empty sections suffice, since only the file and its registration are used.
      IFile pageDef = pageDefinition(web, "", "");
      // a JSPX page, then a Facelet page that the data bindings map to the page definition instead
      IFile facelet = DataControlJobsHostTest.file(web, "WebContent/home.xhtml", "<?xml version='1.0' encoding='UTF-8'?>\n"
          + "<f:view xmlns:f=\"http://java.sun.com/jsf/core\" xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\"><af:document id=\"d1\"/></f:view>");
      // The JSPX page that pageDefinition wrote is tried first, then the Facelet page written just
      // above.
      for (IFile file : new IFile[] { web.getFile("WebContent/main.jspx"), facelet })
      {
        // Each pass points the pageMap at the page under test. For main.jspx the replacement
        // leaves BINDINGS as it is; for home.xhtml it turns /main.jspx into /home.xhtml. Both
        // pages therefore map to the same page definition.
        DataControlJobsHostTest.file(web, "src/view/DataBindings.cpx", BINDINGS.replace("/main.jspx", "/" + file.getName()));
        AtomicReference<Object> opened = new AtomicReference<>();
        Display.getDefault().syncExec(() -> {
          IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
          try
          {
            navigateOpenPageDefinition(page, file);
            // The active editor after the command is the one it opened. Its input is adapted to
            // IFile for comparison with the page definition.
            opened.set(page.getActiveEditor().getEditorInput().getAdapter(IFile.class));
          }
          catch (Throwable t)
          {
            // A Throwable goes into the same slot, so the assertEquals below fails with it shown
            // instead of a plain null.
            opened.set(t);
          }
          finally
          {
            // Closing all editors without saving lets the next pass start from an empty page.
            page.closeAllEditors(false);
          }
        });
        // The page's file name labels a failure, telling which of the two pages went wrong.
        assertEquals(pageDef, opened.get(), file.getName());
      }
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }
  /**
   * Checks that the command, run on a page that has no page definition, asks once and then creates
   * the page definition, its registry and adfm.xml in a new source folder.
   */
  @Test
  void openPageDefinitionOnAPageWithoutOneCreatesAndOpensIt() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdCreate");
    try
    {
      // Only the page is written, with no bindings registry, adfm.xml or page definition, so the
      // command has to ask and then create them.
      IFile jspx = DataControlJobsHostTest.file(web, "WebContent/main.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>");
      List<String> asked = new ArrayList<>();
      // openPageDefinition answers Yes to the first question dialog and records that dialog's
      // title in asked.
      Object editorFile = openPageDefinition(jspx, asked);
      // Exactly one question, titled Open Page Definition, must have been asked. The returned
      // value, a Throwable on failure, is the message.
      assertEquals(List.of("Open Page Definition"), asked, String.valueOf(editorFile));
      // made in adfmsrc, which becomes a source folder
      IFile pageDef = web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml");
      // The opened file must be the new page definition under adfmsrc, at the path that its dotted
      // name view.pageDefs.mainPageDef gives.
      assertEquals(pageDef, editorFile);
      String bindings = DataControlJobsHostTest.text(web.getFile("adfmsrc/view/DataBindings.cpx"));
      assertTrue(bindings.contains("mainPageDef"), bindings);
      assertTrue(web.getFile("adfmsrc/META-INF/adfm.xml").exists());
      // The Java project must have adfmsrc on its classpath, that is, the folder has become a
      // source folder.
      assertTrue(org.eclipse.jdt.core.JavaCore.create(web).isOnClasspath(web.getFolder("adfmsrc")));
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Same as the previous test, but with an adfmsrc folder that already exists, holds a file, and
   * is not on the build path.
   */
  @Test
  void openPageDefinitionWithAPlainAdfmsrcFolderCreatesItThereAndMakesTheFolderASourceFolder() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdPlainSrc");
    try
    {
      // adfmsrc made by hand, holding a file, and on no build path
      web.getFolder("adfmsrc").create(true, true, null);
      // The model subfolder and a bean model file in it make adfmsrc non-empty, so the command
      // meets a folder that already has content.
      web.getFolder("adfmsrc/model").create(true, true, null);
      DataControlJobsHostTest.file(web, "adfmsrc/model/Ghost.xml", "<JavaBean xmlns=\"http://xmlns.oracle.com/adfm/beanmodel\"/>");
      IFile jspx = DataControlJobsHostTest.file(web, "WebContent/main.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>");
      List<String> asked = new ArrayList<>();
      // The page definition is still made in adfmsrc, at the same path as when adfmsrc did not
      // exist.
      assertEquals(web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml"), openPageDefinition(jspx, asked));
      assertEquals(List.of("Open Page Definition"), asked);
      String bindings = DataControlJobsHostTest.text(web.getFile("adfmsrc/view/DataBindings.cpx"));
      assertTrue(bindings.contains("mainPageDef"), bindings);
      assertTrue(web.getFile("adfmsrc/META-INF/adfm.xml").exists());
      // The hand-made folder must end up on the classpath too.
      assertTrue(org.eclipse.jdt.core.JavaCore.create(web).isOnClasspath(web.getFolder("adfmsrc")));
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Moves a page into a subfolder and checks that its page definition moves along, that another
   * page still finds its own without a question, and that moving the page definition back restores
   * its registry path.
   */
  @Test
  void afterAPageIsMovedTheOtherPagesOpenTheirPageDefinitionsAndItsOwnMovesBack() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdMove");
    try
    {
      String page = "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" version=\"2.1\"/>";
      IFile main = DataControlJobsHostTest.file(web, "WebContent/main.jspx", page);
      IFile other = DataControlJobsHostTest.file(web, "WebContent/other.jspx", page);
      List<String> asked = new ArrayList<>();
      // The first call creates the registry files and main's page definition after answering Yes.
      // The question list is not checked here.
      openPageDefinition(main, asked);
      IFile otherPageDef = web.getFile("adfmsrc/view/pageDefs/otherPageDef.xml");
      // other.jspx gets its own page definition under adfmsrc/view/pageDefs, named from the page
      // as otherPageDef.
      assertEquals(otherPageDef, openPageDefinition(other, asked));
      // File > Move... of main.jspx into a folder takes its page definition along
      web.getFolder("WebContent/pages").create(true, true, null);
      // The move runs through the refactoring machinery. Afterwards main's page definition is
      // expected in adfmsrc/pages, the folder that mirrors WebContent/pages.
      move(main, web.getFolder("WebContent/pages"));
      IFile moved = web.getFile("adfmsrc/pages/mainPageDef.xml");
      assertTrue(moved.exists());
      // the other page opens its own without asking
      asked.clear();
      assertEquals(otherPageDef, openPageDefinition(other, asked));
      // An empty list means no dialog was answered, so the other page's page definition was still
      // found after the move.
      assertEquals(List.of(), asked);
      // and the moved page definition moves back, once the dependency model knows what refers to it where it went (as
      // it does by the time a user moves it again)
      for (long end = System.currentTimeMillis() + 120000; !referred(moved) && System.currentTimeMillis() < end; Thread.sleep(200));
      // The wait just above polls every 200 ms for up to 120 seconds until referred reports a
      // reference. If it never does, the move runs anyway once the time is up. Moving back must
      // restore the file at its old path.
      move(moved, web.getFolder("adfmsrc/view/pageDefs"));
      assertTrue(web.getFile("adfmsrc/view/pageDefs/mainPageDef.xml").exists());
      String bindings = DataControlJobsHostTest.text(web.getFile("adfmsrc/view/DataBindings.cpx"));
      // The registry must again point at the dotted path of the folder the file returned to.
      assertTrue(bindings.contains("path=\"view.pageDefs.mainPageDef\""), bindings);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /** Whether the dependency model has references to a part of the page definition. */
  private static boolean referred(IFile pageDef)
  {
    // loadAdapter takes the interface name as a string and may activate the plug-in that
    // contributes the adapter. A null or non-IArtifact result leaves children null, and the method
    // returns false.
    Object artifact = org.eclipse.core.runtime.Platform.getAdapterManager().loadAdapter(pageDef,
        oracle.eclipse.tools.common.services.dependency.artifact.IArtifact.class.getName());
    oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController controller =
        oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory.getController();
    // Only the direct children of the file's artifact are checked, not the artifact itself.
    java.util.Set<oracle.eclipse.tools.common.services.dependency.artifact.IArtifact> children = artifact instanceof
        oracle.eclipse.tools.common.services.dependency.artifact.IArtifact ? controller.getArtifactChildren(
        (oracle.eclipse.tools.common.services.dependency.artifact.IArtifact) artifact) : null;
    // Returns true at the first child that has at least one referer. No children, or none referred
    // to, gives false.
    if (children != null)
      for (oracle.eclipse.tools.common.services.dependency.artifact.IArtifact child : children)
        if (!controller.getArtifactReferers(child).isEmpty())
          return true;
    return false;
  }

  /** File > Move... of the resource into the folder, as its wizard performs it: refused on an error. */
  private static void move(org.eclipse.core.resources.IResource resource, org.eclipse.core.resources.IFolder folder) throws Exception
  {
    // Obtains a resource-move descriptor from the refactoring core's contribution for that id,
    // then sets one source path and the destination folder.
    org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor move = (org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor)
        org.eclipse.ltk.core.refactoring.RefactoringCore.getRefactoringContribution(org.eclipse.ltk.core.refactoring.resource.MoveResourcesDescriptor.ID)
        .createDescriptor();
    move.setResourcePathsToMove(new org.eclipse.core.runtime.IPath[] { resource.getFullPath() });
    move.setDestinationPath(folder.getFullPath());
    // createRefactoring below records into this status any problem it meets while building the
    // refactoring from the descriptor.
    org.eclipse.ltk.core.refactoring.RefactoringStatus status = new org.eclipse.ltk.core.refactoring.RefactoringStatus();
    // ALL_CONDITIONS checks both the initial and the final conditions before the change is created
    // and performed. The change is not performed when checking finds a fatal problem.
    org.eclipse.ltk.core.refactoring.PerformRefactoringOperation op = new org.eclipse.ltk.core.refactoring.PerformRefactoringOperation(
        move.createRefactoring(status), org.eclipse.ltk.core.refactoring.CheckConditionsOperation.ALL_CONDITIONS);
    // Runs as a workspace operation, so resource change notifications are batched until it ends.
    org.eclipse.core.resources.ResourcesPlugin.getWorkspace().run(op, null);
    // A null condition status, or one without errors, passes, and warnings are allowed. On an
    // error the status text is the failure message.
    assertTrue(op.getConditionStatus() == null || !op.getConditionStatus().hasError(), String.valueOf(op.getConditionStatus()));
  }

  /**
   * Navigate > Open Page Definition in the editor of the page, answering Yes to the question whether to create one (its
   * dialog's title is added to the list); gives the file of the editor opened, or what failed.
   */
  static Object openPageDefinition(IFile jspx, List<String> asked) throws Exception
  {
    // Must be called off the UI thread. It posts its work with asyncExec and then blocks on the
    // result, which only the UI thread completes.
    Display display = Display.getDefault();
    // A one-element array lets the anonymous watcher read a flag that the caller changes. false
    // stops the watcher from rescheduling.
    boolean[] watching = { true };
    // timerExec must be called on the UI thread, so it is posted there first with asyncExec. The
    // watcher then checks the open shells every 500 ms.
    display.asyncExec(() -> display.timerExec(500, new Runnable()
    {
      public void run()
      {
        for (Shell shell : display.getShells())
        {
          // The first shell whose data is a MessageDialog is taken as the question. Its title is
          // recorded before it is answered.
          if (shell.getData() instanceof org.eclipse.jface.dialogs.MessageDialog)
          {
            org.eclipse.jface.dialogs.MessageDialog dialog = (org.eclipse.jface.dialogs.MessageDialog)shell.getData();
            asked.add(shell.getText());
            try
            {
              // buttonPressed is protected in Dialog, so it is made accessible through reflection.
              // If reflection fails, the dialog is closed without any button being pressed.
              java.lang.reflect.Method pressed = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("buttonPressed", int.class);
              pressed.setAccessible(true);
              pressed.invoke(dialog, 0); // its first button, Yes
            }
            catch (Exception e)
            {
              dialog.close();
            }
            // After one dialog is handled the watcher does not reschedule, so at most one question
            // is answered and recorded per call.
            return;
          }
        }
        // With no dialog open, the watcher checks again in 500 ms for as long as the caller is
        // still waiting.
        if (watching[0])
          display.timerExec(500, this);
      }
    }));
    // Completed either with the opened editor's file or with the Throwable that stopped the
    // command, so the caller gets either one as an Object.
    java.util.concurrent.CompletableFuture<Object> opened = new java.util.concurrent.CompletableFuture<>();
    // run from the event loop, as a menu item runs: the page definition is saved in the workspace
    display.asyncExec(() -> {
      IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      try
      {
        // The command may open the question dialog here. Its modal loop runs the watcher, which
        // answers it and lets the command go on.
        navigateOpenPageDefinition(page, jspx);
        // The active editor after the command is taken as the one it opened. Adapting its input to
        // IFile gives null for an input that has no file.
        opened.complete(page.getActiveEditor().getEditorInput().getAdapter(IFile.class));
      }
      catch (Throwable t)
      {
        opened.complete(t);
      }
      finally
      {
        // All editors are closed without saving, whatever happened.
        page.closeAllEditors(false);
      }
    });
    try
    {
      // Waits at most two minutes; on timeout a TimeoutException propagates to the test.
      return opened.get(2, java.util.concurrent.TimeUnit.MINUTES);
    }
    finally
    {
      // Clears the flag whether the wait succeeded, failed or timed out, so a watcher still
      // scheduled stops at its next run.
      watching[0] = false;
    }
  }

  /** Navigate > Open Page Definition in the editor of the page, which the user has clicked into: the item the menu shows, pressed. */
  static void navigateOpenPageDefinition(IWorkbenchPage page, IFile file) throws Exception
  {
    // Opens the page in the page designer editor, named by its id, and activates it, so the
    // Navigate menu reflects that editor's contributions as after a click into it.
    page.activate(IDE.openEditor(page, file, "org.eclipse.jst.pagedesigner.PageDesignerEditor"));
    // The workbench window is cast to its internal implementation to reach its menu manager, where
    // the top-level menu with id navigate is looked up.
    org.eclipse.jface.action.MenuManager navigate = (org.eclipse.jface.action.MenuManager)((org.eclipse.ui.internal.WorkbenchWindow)page.getWorkbenchWindow())
        .getMenuManager().findMenuUsingPath("navigate");
    // A Show event makes the menu managers fill the menu, dynamic items included, as opening it
    // would. The Hide event afterwards lets them clean up.
    navigate.getMenu().notifyListeners(org.eclipse.swt.SWT.Show, new org.eclipse.swt.widgets.Event());
    List<String> items = new ArrayList<>();
    org.eclipse.swt.widgets.MenuItem open = null;
    // Every item's text is collected for the failure message. items.add returns true for a list,
    // so the && only adds the label test, and the last item with the exact label wins.
    for (org.eclipse.swt.widgets.MenuItem item : navigate.getMenu().getItems())
      if (items.add(item.getText()) && item.getText().equals("Open Page Definition"))
        open = item;
    navigate.getMenu().notifyListeners(org.eclipse.swt.SWT.Hide, new org.eclipse.swt.widgets.Event());
    // Fails with the list of menu labels when Open Page Definition is not in the Navigate menu for
    // this editor.
    org.junit.jupiter.api.Assertions.assertNotNull(open, items.toString());
    // Selection on the item runs its action as a press would. Any dialog it opens runs inside this
    // call.
    open.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
  }

  /** Posts a key typed with the modifier (0 for none) to the control that has the keyboard focus. */
  private static void type(Display display, int modifier, char character)
  {
    // Events go through Display.post into the window system's input queue, so they reach whichever
    // control has the keyboard focus rather than a chosen widget. With a modifier the order is
    // modifier down, character down, character up, modifier up: type(display, SWT.CTRL, 's') posts
    // those four events. A modifier of 0 posts only the character's down and up.
    org.eclipse.swt.widgets.Event event = new org.eclipse.swt.widgets.Event();
    if (modifier != 0)
    {
      event.type = org.eclipse.swt.SWT.KeyDown;
      event.keyCode = modifier;
      display.post(event);
    }
    for (int type : new int[] { org.eclipse.swt.SWT.KeyDown, org.eclipse.swt.SWT.KeyUp })
    {
      // A fresh Event for each post keeps the modifier's keyCode off the character events.
      event = new org.eclipse.swt.widgets.Event();
      event.type = type;
      event.character = character;
      display.post(event);
    }
    if (modifier != 0)
    {
      event = new org.eclipse.swt.widgets.Event();
      event.type = org.eclipse.swt.SWT.KeyUp;
      event.keyCode = modifier;
      display.post(event);
    }
  }

  /**
   * Types a new range size into the iterator's form with real key events, presses Ctrl+S, and
   * checks the saved file's value and layout.
   */
  @Test
  void ctrlSSavesWhatIsTypedIntoTheFormOfThePageDefinitionEditor() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdSave");
    try
    {
      // RangeSize 25 gives the form a distinctive editable value by which the field can be found.
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>", "");
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = editor.getActivePageInstance().getPartControl();
          // the user selects the iterator in the outline
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          // The collected labels are discarded. The call is made before the second-level items of
          // the outline are searched, with depth 2.
          DataControlJobsHostTest.treeLabels(trees.get(0), new ArrayList<>(), 2);
          // The iterator is a second-level item, under a folder, so items are flattened one level
          // down and matched by label.
          org.eclipse.swt.widgets.TreeItem iterator = java.util.Arrays.stream(trees.get(0).getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems()))
              .filter(i -> i.getText().equals("HrIterator")).findFirst().get();
          trees.get(0).setSelection(iterator);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = iterator;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          while (display.readAndDispatch())
            ;
          // clicks into its range size, types 10 over it and presses Ctrl+S
          List<org.eclipse.swt.widgets.Text> texts = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.Text.class, texts);
          // The range size field is the editable Text showing 25. Read-only texts with the same
          // value are skipped.
          org.eclipse.swt.widgets.Text rangeSize = texts.stream().filter(t -> t.getText().equals("25") && t.getEditable()).findFirst().get();
          // Activating the editor's shell and focusing the field are needed because posted keys go
          // to the window system's focus, not to a widget.
          editor.getSite().getShell().forceActive();
          rangeSize.setFocus();
          // the keys go where the window system has put the focus: the field, once it has it
          for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && display.getFocusControl() != rangeSize;)
            if (!display.readAndDispatch())
              Thread.sleep(50);
          // All text is selected so that the typed 10 replaces 25 instead of being inserted beside
          // it.
          rangeSize.selectAll();
          // The field's centre in its own coordinates is mapped to display coordinates; for a
          // field 120 by 24 pixels that is (60, 12) before mapping. Posting a mouse move there
          // puts the pointer over the field.
          org.eclipse.swt.graphics.Point center = display.map(rangeSize, null, rangeSize.getSize().x / 2, rangeSize.getSize().y / 2);
          org.eclipse.swt.widgets.Event move = new org.eclipse.swt.widgets.Event();
          move.type = org.eclipse.swt.SWT.MouseMove;
          move.x = center.x;
          move.y = center.y;
          display.post(move);
          type(display, 0, '1');
          type(display, 0, '0');
          // Ctrl+S is typed rather than doSave being called, so the save goes through the key
          // binding.
          type(display, org.eclipse.swt.SWT.CTRL, 's');
          // Waits up to 30 seconds, dispatching events and sleeping 50 ms whenever none are
          // pending, until the file contains RangeSize 10. The posted keys are handled only while
          // events are dispatched.
          for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
              && !DataControlJobsHostTest.text(pageDef).contains("RangeSize=\"10\"");)
            if (!display.readAndDispatch())
              Thread.sleep(50);
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      String saved = DataControlJobsHostTest.text(pageDef);
      // Checked on the test thread with the saved text as the message. The next pattern matches a
      // newline, optional spaces or tabs, an optional carriage return and a second newline, so
      // "a\n  \nb", or an empty line as in "a\n\nb", fails it.
      org.junit.jupiter.api.Assertions.assertTrue(saved.contains("RangeSize=\"10\""), saved);
      // written indented, with no whitespace-only line: the file's own whitespace is not kept beside the indenting
      org.junit.jupiter.api.Assertions.assertFalse(java.util.regex.Pattern.compile("\n[ \t]*\r?\n").matcher(saved).find(), saved);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Presses Browse on a method action, picks another method in the rebind dialog, and checks the
   * saved binding and its validation when reopened.
   */
  @Test
  void browseOfAMethodActionRebindsItToTheMethodChosenInItsDialog() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdRebind");
    try
    {
      // The method action names refresh on Hr. Hr has both refresh and reload, which gives the
      // dialog two methods to list.
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>",
          "<methodAction id=\"refresh\" RequiresUpdateModel=\"true\" Action=\"invokeMethod\" MethodName=\"refresh\""
          + " IsViewObjectMethod=\"false\" DataControl=\"Hr\" InstanceName=\"data.Hr.dataProvider\"/>");
      web.getFolder("src/model").create(true, true, null);
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java",
          "package model;\npublic class Hr {\n  public void refresh() {}\n  public void reload() {}\n}\n"));
      List<String> methods = new ArrayList<>();
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = editor.getActivePageInstance().getPartControl();
          // the user selects the method action in the outline
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          DataControlJobsHostTest.treeLabels(trees.get(0), new ArrayList<>(), 2);
          org.eclipse.swt.widgets.TreeItem action = java.util.Arrays.stream(trees.get(0).getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems()))
              .filter(i -> i.getText().equals("refresh")).findFirst().get();
          trees.get(0).setSelection(action);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = action;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          while (display.readAndDispatch())
            ;
          // presses Browse of its method; in the Rebind Method dialog chooses reload() among the
          // methods listed, then OK
          display.timerExec(1000, new Runnable()
          {
            public void run()
            {
              // Looks for the rebind dialog by the type of a shell's data. When found it is
              // answered once and the task returns; otherwise it checks again every 500 ms, with
              // no deadline.
              for (Shell shell : display.getShells())
                if (shell.getData() instanceof oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog)
                {
                  try
                  {
                    // getTreeViewer is protected in ElementTreeSelectionDialog, hence the
                    // reflection. expandAll creates the second-level items so their labels can be
                    // read.
                    java.lang.reflect.Method viewer = org.eclipse.ui.dialogs.ElementTreeSelectionDialog.class.getDeclaredMethod("getTreeViewer");
                    viewer.setAccessible(true);
                    org.eclipse.jface.viewers.TreeViewer tree = (org.eclipse.jface.viewers.TreeViewer)viewer.invoke(shell.getData());
                    tree.expandAll();
                    // Every second-level label under every data control is recorded in order.
                    // reload() is selected through its element data, and the true flag reveals it
                    // in the tree.
                    for (org.eclipse.swt.widgets.TreeItem dataControl : tree.getTree().getItems())
                      for (org.eclipse.swt.widgets.TreeItem method : dataControl.getItems())
                      {
                        methods.add(method.getText());
                        if (method.getText().equals("reload()"))
                          tree.setSelection(new org.eclipse.jface.viewers.StructuredSelection(method.getData()), true);
                      }
                    java.lang.reflect.Method pressed = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("buttonPressed", int.class);
                    pressed.setAccessible(true);
                    pressed.invoke(shell.getData(), org.eclipse.jface.dialogs.IDialogConstants.OK_ID);
                  }
                  catch (Exception e)
                  {
                    // On failure the error is kept and the dialog closed, so Browse returns and
                    // the test can report the error.
                    failure.set(e);
                    ((org.eclipse.jface.dialogs.Dialog)shell.getData()).close();
                  }
                  return;
                }
              display.timerExec(500, this);
            }
          });
          List<org.eclipse.swt.widgets.ToolBar> bars = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.ToolBar.class, bars);
          // Browse is found by its tool tip among all tool bars of the page, and the first match
          // is taken.
          org.eclipse.swt.widgets.ToolItem browse = bars.stream().flatMap(b -> java.util.Arrays.stream(b.getItems()))
              .filter(i -> "Browse".equals(i.getToolTipText())).findFirst().get();
          // Selection on the tool item opens the dialog. The timer task scheduled before answers
          // it inside that dialog's loop, and then the editor is saved.
          browse.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
          editor.doSave(null);
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // Exactly two methods must be listed, in this order, from the one data control.
      assertEquals(List.of("refresh()", "reload()"), methods);
      String text = DataControlJobsHostTest.text(pageDef);
      org.junit.jupiter.api.Assertions.assertTrue(text.contains("MethodName=\"reload\""), text);
      // the rebound binding names its data control and instance as the page definition has them, and is valid when opened again
      org.junit.jupiter.api.Assertions.assertTrue(text.contains("DataControl=\"Hr\"") && text.contains("InstanceName=\"data.Hr.dataProvider\"")
          && !text.contains("DataControlName"), text);
      // The editor is opened again on the saved file, and the error statuses of its validation map
      // are collected; none is expected.
      List<String> errors = new ArrayList<>();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          CommonEditor<?> editor = (CommonEditor<?>)IDE.openEditor(page, pageDef, "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          // The validation map is read after events have been drained following the open. Only
          // ERROR severity counts, so warnings pass.
          for (org.eclipse.core.runtime.IStatus status : editor.getValidationMap().values())
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR)
              errors.add(status.getMessage());
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      assertEquals(List.of(), errors, text);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Browses an attribute binding to an attribute of a collection nested in the iterator's rows and
   * checks the iterator created for it, the outline, Undo, and validation.
   */
  @Test
  void browseOfAnAttributeOfANestedCollectionMakesAnIteratorOverThatCollection() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdAttrIter");
    try
    {
      // The attribute binding title reads name through deptsIterator over Hr's depts. Browse is to
      // rebind it to manager of each department's emps.
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"depts\" RangeSize=\"25\" DataControl=\"Hr\" id=\"deptsIterator\"/>",
          "<attributeValues IterBinding=\"deptsIterator\" id=\"title\"><AttrNames><Item Value=\"name\"/></AttrNames></attributeValues>");
      web.getFolder("src/model").create(true, true, null);
      DataControlJobsHostTest.file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getManager() { return null; }\n}\n");
      DataControlJobsHostTest.file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public String getName() { return null; }\n  public java.util.List<Emp> getEmps() { return null; }\n}\n");
      DataControlJobsHostTest.createDataControl(DataControlJobsHostTest.file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n}\n"));
      AtomicReference<Throwable> failure = new AtomicReference<>();
      // Set by the dialog task when the depts, emps, manager item is found, so a missing item can
      // be told apart from a later failure.
      boolean[] chosen = { false };
      // outline holds the labels taken right after Browse; undone holds those taken after the save
      // and Undo.
      List<String> outline = new ArrayList<>();
      List<String> undone = new ArrayList<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = editor.getActivePageInstance().getPartControl();
          // the user selects the attribute binding in the outline
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          DataControlJobsHostTest.treeLabels(trees.get(0), new ArrayList<>(), 2);
          org.eclipse.swt.widgets.TreeItem binding = java.util.Arrays.stream(trees.get(0).getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems()))
              .filter(i -> i.getText().equals("title")).findFirst().get();
          trees.get(0).setSelection(binding);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = binding;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          while (display.readAndDispatch())
            ;
          // presses Browse of its attribute; in the dialog chooses the manager of the employees of the
          // departments, keeps Create a new iterator, then OK
          long end = System.currentTimeMillis() + 60000;
          // The task starts after one second and rechecks every 500 ms until a minute after end
          // was set, then gives up.
          display.timerExec(1000, new Runnable()
          {
            public void run()
            {
              for (Shell shell : display.getShells())
                if (shell.getData() instanceof oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.common.AbstractSimplifiedTreeSelectionDialog)
                {
                  try
                  {
                    java.lang.reflect.Method viewer = org.eclipse.ui.dialogs.ElementTreeSelectionDialog.class.getDeclaredMethod("getTreeViewer");
                    viewer.setAccessible(true);
                    org.eclipse.jface.viewers.TreeViewer tree = (org.eclipse.jface.viewers.TreeViewer)viewer.invoke(shell.getData());
                    tree.expandAll();
                    // Four nested loops walk data control, collection, nested collection and
                    // attribute. The item whose path is depts, emps, manager is selected, and
                    // Create a new iterator is left as the dialog has it before OK.
                    for (org.eclipse.swt.widgets.TreeItem dataControl : tree.getTree().getItems())
                      for (org.eclipse.swt.widgets.TreeItem depts : dataControl.getItems())
                        for (org.eclipse.swt.widgets.TreeItem emps : depts.getItems())
                          for (org.eclipse.swt.widgets.TreeItem name : emps.getItems())
                            if (depts.getText().equals("depts") && emps.getText().equals("emps") && name.getText().equals("manager"))
                            {
                              tree.setSelection(new org.eclipse.jface.viewers.StructuredSelection(name.getData()), true);
                              chosen[0] = true;
                            }
                    java.lang.reflect.Method pressed = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("buttonPressed", int.class);
                    pressed.setAccessible(true);
                    pressed.invoke(shell.getData(), org.eclipse.jface.dialogs.IDialogConstants.OK_ID);
                  }
                  catch (Exception e)
                  {
                    failure.set(e);
                    ((org.eclipse.jface.dialogs.Dialog)shell.getData()).close();
                  }
                  return;
                }
              if (System.currentTimeMillis() < end)
                display.timerExec(500, this);
            }
          });
          List<org.eclipse.swt.widgets.ToolBar> bars = new ArrayList<>();
          DataControlJobsHostTest.controls(body, org.eclipse.swt.widgets.ToolBar.class, bars);
          org.eclipse.swt.widgets.ToolItem browse = bars.stream().flatMap(b -> java.util.Arrays.stream(b.getItems()))
              .filter(i -> "Browse".equals(i.getToolTipText())).findFirst().get();
          browse.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
          // Draining events lets the outline update with the new iterator before its labels are
          // read.
          while (display.readAndDispatch())
            ;
          // Labels to depth 2 are captured before saving, so the new iterator must appear without
          // a save.
          DataControlJobsHostTest.treeLabels(trees.get(0), outline, 2);
          editor.doSave(null);
          // Edit > Undo after the save: the outline lists each binding and iterator once, as before Browse
          editor.getSite().getService(org.eclipse.ui.handlers.IHandlerService.class).executeCommand("org.eclipse.ui.edit.undo", null);
          // Drains events so the outline shows the state after Undo before its labels are taken.
          while (display.readAndDispatch())
            ;
          DataControlJobsHostTest.treeLabels(trees.get(0), undone, 2);
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // false here means the dialog never showed the depts, emps, manager item.
      assertTrue(chosen[0]);
      // the outline lists the new iterator among the executables at once
      assertTrue(outline.contains("empsIterator"), outline.toString());
      // After Undo the outline must list title, no longer list empsIterator, and hold no label
      // twice: a HashSet of the labels has as many entries as the list.
      assertTrue(undone.contains("title") && !undone.contains("empsIterator") && new java.util.HashSet<>(undone).size() == undone.size(), undone.toString());
      // the new iterator goes over the employees of the current department, not over the attribute
      String text = DataControlJobsHostTest.text(pageDef);
      // The new iterator is an accessorIterator over emps whose MasterBinding is deptsIterator, so
      // it follows the current department.
      assertTrue(text.contains("<accessorIterator Binds=\"emps\" DataControl=\"Hr\" MasterBinding=\"deptsIterator\" id=\"empsIterator\"/>"), text);
      // The binding now reads manager through empsIterator, no iterator binds manager itself, and
      // the old name item is gone.
      assertTrue(text.contains("IterBinding=\"empsIterator\"") && !text.contains("Binds=\"manager\"") && text.contains("<Item Value=\"manager\"/>") && !text.contains("<Item Value=\"name\"/>"), text);
      List<String> errors = new ArrayList<>();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          CommonEditor<?> editor = (CommonEditor<?>)IDE.openEditor(page, pageDef, "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          for (org.eclipse.core.runtime.IStatus status : editor.getValidationMap().values())
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR)
              errors.add(status.getMessage());
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      assertEquals(List.of(), errors, text);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Selects the iterator used by a check box binding in the outline and checks that nothing at all
   * is logged.
   */
  @Test
  void selectingTheIteratorOfACheckBoxBindingInTheOutlineLogsNothing() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdCheckBox");
    List<String> logged = new ArrayList<>();
    // Records every logged status, of any severity and from any plug-in, with its exception, so
    // anything logged while the outline reacts fails the test.
    org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> logged.add(status.getMessage() + " " + status.getException());
    try
    {
      // the button binding a bound check box writes
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>",
          "<button IterBinding=\"HrIterator\" StaticList=\"true\" id=\"active\"><AttrNames><Item Value=\"active\"/></AttrNames>"
          + "<ValueList><Item Value=\"true\"/><Item Value=\"false\"/></ValueList></button>");
      Display display = Display.getDefault();
      // Added before the UI task and removed in the outer finally, so it is removed even when an
      // assertion fails.
      org.eclipse.core.runtime.Platform.addLogListener(listener);
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          // the user selects the iterator in the outline; its details show where it is used
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          DataControlJobsHostTest.controls(editor.getActivePageInstance().getPartControl(), org.eclipse.swt.widgets.Tree.class, trees);
          DataControlJobsHostTest.treeLabels(trees.get(0), new ArrayList<>(), 2);
          org.eclipse.swt.widgets.TreeItem iterator = java.util.Arrays.stream(trees.get(0).getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems()))
              .filter(i -> i.getText().equals("HrIterator")).findFirst().get();
          trees.get(0).setSelection(iterator);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = iterator;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          while (display.readAndDispatch())
            ;
        }
        catch (Throwable t)
        {
          // A Throwable is turned into text in the same list, so it also fails the empty-list
          // check.
          logged.add(t.toString());
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      // Compared with an empty list so that any logged messages appear in the failure.
      assertEquals(List.of(), logged);
    }
    finally
    {
      org.eclipse.core.runtime.Platform.removeLogListener(listener);
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Deletes a binding, undoes the deletion, saves, then deletes the binding and its iterator and
   * saves again, checking the outline and the file at each stage.
   */
  @Test
  void deleteInTheOutlineRemovesABindingAndAnIteratorFromTheFileAndUndoBringsTheBindingBack() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdDelete");
    List<String> undone = new ArrayList<>();
    List<String> seen = new ArrayList<>();
    // A one-element array lets the UI lambda hand back the file text read after Undo and save.
    String[] textAfterUndo = new String[1];
    try
    {
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>",
          "<attributeValues IterBinding=\"HrIterator\" id=\"name\"><AttrNames><Item Value=\"name\"/></AttrNames></attributeValues>");
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          DataControlJobsHostTest.controls(editor.getActivePageInstance().getPartControl(), org.eclipse.swt.widgets.Tree.class, trees);
          org.eclipse.swt.widgets.Tree tree = trees.get(0);
          // the user selects an entry and chooses Delete in the context menu
          java.util.function.Consumer<String> delete = id -> {
            // Finds the second-level outline item by its label, selects it with a Selection event,
            // shows the context menu so its items are filled, and presses Delete. The queue is
            // drained so the removal shows before the next step.
            org.eclipse.swt.widgets.TreeItem item = java.util.Arrays.stream(tree.getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems()))
                .filter(i -> i.getText().equals(id)).findFirst().get();
            tree.setSelection(item);
            org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
            selected.item = item;
            tree.notifyListeners(org.eclipse.swt.SWT.Selection, selected);
            tree.getMenu().notifyListeners(org.eclipse.swt.SWT.Show, new org.eclipse.swt.widgets.Event());
            java.util.Arrays.stream(tree.getMenu().getItems()).filter(m -> m.getText().equals("Delete")).findFirst().get()
                .notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
            while (display.readAndDispatch())
              ;
          };
          // the binding is deleted, then Edit > Undo, and the page definition saved
          delete.accept("name");
          // Edit > Undo through the handler service reverts the last change, the deletion of name.
          editor.getSite().getService(org.eclipse.ui.handlers.IHandlerService.class).executeCommand("org.eclipse.ui.edit.undo", null);
          while (display.readAndDispatch())
            ;
          // Second-level labels after Undo; the assertion below expects HrIterator and name
          // exactly once each.
          java.util.Arrays.stream(tree.getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems())).forEach(i -> undone.add(i.getText()));
          editor.doSave(null);
          // The file is read right after the save, while the undone binding is expected to be in
          // it.
          textAfterUndo[0] = DataControlJobsHostTest.text(pageDef);
          // then the binding and the iterator are deleted and the page definition saved
          delete.accept("name");
          // The iterator is deleted after the binding that uses it.
          delete.accept("HrIterator");
          java.util.Arrays.stream(tree.getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems())).forEach(i -> seen.add(i.getText()));
          editor.doSave(null);
        }
        catch (Throwable t)
        {
          seen.add(t.toString());
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      // after Undo the outline lists the binding again, once, and the file keeps it
      assertEquals(List.of("HrIterator", "name"), undone.stream().sorted().collect(java.util.stream.Collectors.toList()));
      // The labels above are sorted, so HrIterator, with its uppercase H, precedes name whatever
      // the outline order. The file read after Undo must still hold the binding.
      assertTrue(textAfterUndo[0].contains("id=\"name\""), textAfterUndo[0]);
      String text = DataControlJobsHostTest.text(pageDef);
      // Neither label may remain in the outline, and neither id in the saved file.
      org.junit.jupiter.api.Assertions.assertFalse(seen.contains("name") || seen.contains("HrIterator"), seen.toString());
      org.junit.jupiter.api.Assertions.assertFalse(text.contains("id=\"name\"") || text.contains("id=\"HrIterator\""), text);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Toggles a breakpoint on a binding twice from the outline's context menu and checks that the
   * item's image changes and then changes back.
   */
  @Test
  void aBreakpointToggledOnABindingInTheOutlineShowsItsMarkUntilItIsRemoved() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdBreakpoint");
    List<String> seen = new ArrayList<>();
    try
    {
      IFile pageDef = pageDefinition(web, "<iterator Binds=\"root\" RangeSize=\"25\" DataControl=\"Hr\" id=\"HrIterator\"/>",
          "<attributeValues IterBinding=\"HrIterator\" id=\"name\"><AttrNames><Item Value=\"name\"/></AttrNames></attributeValues>");
      Display display = Display.getDefault();
      display.syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor editor = (org.eclipse.ui.forms.editor.FormEditor)IDE.openEditor(page, pageDef,
              "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
          while (display.readAndDispatch())
            ;
          List<org.eclipse.swt.widgets.Tree> trees = new ArrayList<>();
          DataControlJobsHostTest.controls(editor.getActivePageInstance().getPartControl(), org.eclipse.swt.widgets.Tree.class, trees);
          org.eclipse.swt.widgets.Tree tree = trees.get(0);
          org.eclipse.swt.widgets.TreeItem binding = java.util.Arrays.stream(tree.getItems()).flatMap(i -> java.util.Arrays.stream(i.getItems()))
              .filter(i -> i.getText().equals("name")).findFirst().get();
          // The item's image before any toggle. Images are compared by identity, so any different
          // Image object counts as marked.
          org.eclipse.swt.graphics.Image plain = binding.getImage();
          // the user selects the binding and chooses Toggle Breakpoint Before in its context menu, twice
          tree.setSelection(binding);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = binding;
          tree.notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          // Two toggles: the first should add the mark and the second remove it, giving marked,
          // then plain.
          for (int i = 0; i < 2; i++)
          {
            tree.getMenu().notifyListeners(org.eclipse.swt.SWT.Show, new org.eclipse.swt.widgets.Event());
            java.util.Arrays.stream(tree.getMenu().getItems()).filter(m -> m.getText().equals("Toggle Breakpoint Before")).findFirst().get()
                .notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
            // Waits up to 3 seconds while the image is still in the old state. The condition
            // (image == plain) == (i == 0) holds while the image is plain on the first toggle, or
            // not plain on the second. For i = 0 and a plain image it is true == true, so the wait
            // goes on.
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && (binding.getImage() == plain) == (i == 0);)
              if (!display.readAndDispatch())
                Thread.sleep(50);
            // The state after waiting is recorded either way, so a timeout shows up as a wrong
            // entry.
            seen.add(binding.getImage() == plain ? "plain" : "marked");
          }
        }
        catch (Throwable t)
        {
          seen.add(t.toString());
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      assertEquals(List.of("marked", "plain"), seen);
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }

  /**
   * Opens a task flow whose page uses bindings but has no page definition in the dependency
   * viewer, and checks that the flow appears among its nodes.
   */
  @Test
  void aTaskFlowWhosePageUsesBindingsWithoutAPageDefinitionOpensInTheDependencyViewer() throws Exception
  {
    IProject web = DataControlJobsHostTest.application("PdDependency");
    try
    {
      // The page uses the bindings variable in an expression but has no page definition and no
      // registry entry.
      DataControlJobsHostTest.file(web, "WebContent/other.jspx", "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:f=\"http://java.sun.com/jsf/core\""
          + " xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\"><f:view><af:document id=\"d1\">"
          + "<af:outputText value=\"#{bindings.nothing.inputValue}\" id=\"o1\"/></af:document></f:view></jsp:root>");
      // The task flow's default view activity points at /other.jspx, which ties the flow to that
      // page.
      IFile flow = DataControlJobsHostTest.file(web, "WebContent/WEB-INF/flow.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">\n  <task-flow-definition id=\"flow\">"
          + "<default-activity>other</default-activity>\n    <view id=\"other\"><page>/other.jspx</page></view>\n  </task-flow-definition>\n</adfc-config>\n");
      List<String> labels = new ArrayList<>();
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display.getDefault().syncExec(() -> {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          // Open With > Dependency Viewer on the task flow
          org.eclipse.ui.IEditorPart editor = IDE.openEditor(page, flow, "oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditor");
          // Each node of the dependency editor's model is labelled with the viewer's own label
          // provider. The flow must show up as flow.xml, which means the editor opened and built
          // its model.
          oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider provider = new oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider();
          for (Object node : ((oracle.eclipse.tools.common.services.ui.dependency.editor.model.DependencyEditorModel)
              ((oracle.eclipse.tools.common.services.ui.dependency.editor.DependencyEditor)editor).getModel()).getNodes())
            labels.add(provider.getText(((oracle.eclipse.tools.common.services.ui.dependency.editor.model.ArtifactNode)node).getArtifact()));
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      // The labels read are the failure message.
      org.junit.jupiter.api.Assertions.assertTrue(labels.contains("flow.xml"), labels.toString());
    }
    finally
    {
      DataControlJobsHostTest.delete(web);
    }
  }
}
