/*
 * Drives the data control command handlers, the creation wizard and the Data Control Manager
 * editor of the ADF view bundle against an ADF application generated in the running workbench,
 * then checks the files and widgets they produce. Each test calls application to run the New ADF
 * Application wizard, writes beans with file, and runs createDataControl, which presets dialog
 * settings and schedules finishNextWizard before invoking the handler. The tests then read the
 * .dcx and structure XML or walk editor trees with treeLabels, itemLabels and controls, and delete
 * removes the projects and runtime in a finally block. Widget work runs on the display thread
 * through syncExec, and any Throwable caught there is carried back in an AtomicReference and
 * rethrown as an AssertionError on the calling thread.
 */
package oracle.eclipse.tools.adf.view.ui.dtrt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.view.ui.datacontrol.CreateDataControlHandler;
import oracle.eclipse.tools.adf.view.ui.datacontrol.DataControlPropertyTester;
import oracle.eclipse.tools.adf.view.ui.datacontrol.UpdateStructureHandler;
import oracle.eclipse.tools.adf.view.ui.datacontrol.wizard.DataControlCreationWizard;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/**
 * The data control jobs of the ADF design-time bundle, run from the view part's commands and wizard
 * on a small ADF application.
 */
class DataControlJobsHostTest
{
  /**
   * An ADF application made with File > New > Oracle ADF > ADF Application on a WebLogic 12.1.3
   * runtime (a copy of the stand-in WebLogic home whose middleware home holds the ADF model
   * module) and a user library for the ADF web facet; returns its web project.
   */
  static IProject application(String name) throws Exception
  {
    // Passes false, so the plain WebLogic home is copied under wlserver and the ADF model module
    // folder starts out empty.
    return application(name, false);
  }

  /** The same, with the ADF libraries in the ADF model module (a copy of the stand-in middleware home with ADF) when asked. */
  static IProject application(String name, boolean adfLibraries) throws Exception
  {
    // Starts at the platform install directory and climbs parent by parent until one holds
    // stubs/weblogic/target/wlhome, so the build output is found however deep the test runtime
    // sits below it.
    java.io.File dir = new java.io.File(org.eclipse.core.runtime.Platform.getInstallLocation().getURL().getPath());
    while (!new java.io.File(dir, "stubs/weblogic/target/wlhome").isDirectory())
      dir = dir.getParentFile();
    // Either way the runtime location set below is mw/wlserver: with adfLibraries the adfhome tree
    // is copied into the temporary root itself, otherwise wlhome is copied into a wlserver folder
    // under it.
    java.nio.file.Path from = new java.io.File(dir, adfLibraries ? "stubs/weblogic/target/adfhome" : "stubs/weblogic/target/wlhome").toPath();
    java.nio.file.Path mw = java.nio.file.Files.createTempDirectory("adfapp");
    try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from))
    {
      // Files.walk lists each directory before its contents, so every target folder exists before
      // its files are copied. The first path is from itself, which relativizes to "" and maps to
      // mw (which already exists) or to mw/wlserver. REPLACE_EXISTING lets that first copy succeed
      // over the existing empty temporary directory.
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>)files::iterator)
        java.nio.file.Files.copy(p, (adfLibraries ? mw : mw.resolve("wlserver")).resolve(from.relativize(p).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    // createDirectories does nothing if the copied tree already has this folder, so the model
    // module directory exists in both layouts.
    java.nio.file.Files.createDirectories(mw.resolve("oracle_common/modules/oracle.adf.model_12.1.3"));
    // The first argument is the runtime id, so id and name are both name + " Runtime". delete
    // finds the runtime again by that id, and the wizard's runtime combo is matched against the
    // same label.
    org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType("com.bea.weblogic1213")
        .createRuntime(name + " Runtime", null);
    rwc.setName(name + " Runtime");
    rwc.setLocation(new org.eclipse.core.runtime.Path(mw.resolve("wlserver").toString()));
    // Saving registers the runtime with the server core, which the wizard's runtime combo must see
    // before it opens.
    rwc.save(true, null);
    // a user library of one jar, as Window > Preferences > Java > Build Path > User Libraries saves one
    java.io.File jar = new java.io.File(java.nio.file.Files.createTempDirectory("userlib").toFile(), "adf-controller.jar");
    try (java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jar)))
    {
      out.putNextEntry(new java.util.zip.ZipEntry("readme.txt"));
      out.closeEntry();
    }
    // The container path is the user library container id followed by the library name. That
    // second segment is the label the facet page's table item is later matched against.
    org.eclipse.core.runtime.IPath path = new org.eclipse.core.runtime.Path(JavaCore.USER_LIBRARY_CONTAINER_ID).append(name + " Library");
    IClasspathEntry[] entries = { JavaCore.newLibraryEntry(new org.eclipse.core.runtime.Path(jar.getAbsolutePath()), null, null) };
    // The user library initializer stores the container passed here under path, so the library
    // appears in the workspace's user library list without any preferences dialog.
    JavaCore.getClasspathContainerInitializer(JavaCore.USER_LIBRARY_CONTAINER_ID).requestClasspathContainerUpdate(path,
        JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject("####internal")), new org.eclipse.jdt.core.IClasspathContainer()
    {
      public IClasspathEntry[] getClasspathEntries() { return entries; }
      public String getDescription() { return name + " Library"; }
      public int getKind() { return K_APPLICATION; }
      public org.eclipse.core.runtime.IPath getPath() { return path; }
    });
    // Holds whatever the display-thread code throws, because an exception inside the Runnable
    // would otherwise surface wrapped or not at all on this thread.
    AtomicReference<Throwable> failure = new AtomicReference<>();
    // syncExec runs the whole wizard session on the display thread and blocks this thread until it
    // ends, so the project exists when the checks below run.
    Display.getDefault().syncExec(() -> {
      WizardDialog dialog = null;
      try
      {
        // The wizard is looked up by its registry id and created, then initialised with an empty
        // selection just as File > New does.
        org.eclipse.ui.INewWizard wizard = (org.eclipse.ui.INewWizard)org.eclipse.ui.PlatformUI.getWorkbench().getNewWizardRegistry()
            .findWizard("oracle.eclipse.tools.adf.view.ui.NewADFApplicationWizard").createWizard();
        wizard.init(org.eclipse.ui.PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
        dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
        // With blocking off, open returns at once and the code can fill and finish the dialog
        // itself instead of waiting in its modal loop.
        dialog.setBlockOnOpen(false);
        dialog.open();
        java.util.List<org.eclipse.swt.widgets.Control> controls = new java.util.ArrayList<>();
        controls(dialog.getShell(), org.eclipse.swt.widgets.Control.class, controls);
        // The first visible text field that is still empty gets the application name. The projects
        // are named after it, and the web project is expected as name + "Web" below.
        controls.stream().filter(c -> c instanceof org.eclipse.swt.widgets.Text && c.isVisible() && ((org.eclipse.swt.widgets.Text)c).getText().isEmpty())
            .findFirst().ifPresent(c -> ((org.eclipse.swt.widgets.Text)c).setText(name));
        for (org.eclipse.swt.widgets.Control c : controls)
          if (c instanceof org.eclipse.swt.widgets.Combo && ((org.eclipse.swt.widgets.Combo)c).indexOf(name + " Runtime") >= 0)
          {
            ((org.eclipse.swt.widgets.Combo)c).select(((org.eclipse.swt.widgets.Combo)c).indexOf(name + " Runtime"));
            // Combo.select does not send a Selection event, so one is sent by hand to let the
            // wizard react to the runtime as it would to a user's choice.
            c.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
          }
        // the facet pages follow the runtime: the ADF web facet page comes next
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;)
          if (!Display.getCurrent().readAndDispatch())
          {
            // Events are pumped for up to two minutes, sleeping 50 ms only when the queue is
            // empty, until the page after the current one is the ADF web facet page. If the time
            // runs out the loop just ends and the steps below go on.
            if (dialog.getCurrentPage().getNextPage() instanceof oracle.eclipse.tools.adf.view.ui.internal.ADFWebFacetInstallWizardPage)
              break;
            Thread.sleep(50);
          }
        // the ADF web facet page: the user library checked, then Finish
        dialog.showPage(dialog.getCurrentPage().getNextPage());
        java.util.List<org.eclipse.swt.widgets.Table> tables = new java.util.ArrayList<>();
        // The first Table found on that page is the library list whose items are matched by
        // library name.
        controls(dialog.getCurrentPage().getControl(), org.eclipse.swt.widgets.Table.class, tables);
        for (org.eclipse.swt.widgets.TableItem item : tables.get(0).getItems())
          if (item.getText().equals(name + " Library"))
          {
            // setChecked fires no event; SWT reports a check toggle as a Selection event with
            // detail CHECK and the item, so that event is sent to let the page record the checked
            // library.
            item.setChecked(true);
            org.eclipse.swt.widgets.Event checked = new org.eclipse.swt.widgets.Event();
            checked.item = item;
            checked.detail = org.eclipse.swt.SWT.CHECK;
            tables.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, checked);
          }
        // finishPressed is protected in WizardDialog, so it is called by reflection. It runs the
        // wizard's performFinish and closes the dialog when that succeeds, the same as clicking
        // Finish.
        java.lang.reflect.Method finish = WizardDialog.class.getDeclaredMethod("finishPressed");
        finish.setAccessible(true);
        finish.invoke(dialog);
      }
      catch (Throwable t)
      {
        failure.set(t);
        // A non-blocking dialog stays open after a failure. Closing it keeps its shell out of
        // later scans of the display's shells, such as the one finishNextWizard makes.
        if (dialog != null && dialog.getShell() != null)
          dialog.close();
      }
    });
    if (failure.get() != null)
      throw new AssertionError(failure.get());
    // The wizard names the web project after the application, so application "DcBean" yields
    // "DcBeanWeb".
    IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject(name + "Web");
    // A facet-enabled web project with the oracle.adf.web facet shows that the facet page and
    // Finish both took effect.
    assertTrue(web.exists() && ProjectFacetsManager.create(web).hasProjectFacet(ProjectFacetsManager.getProjectFacet("oracle.adf.web")));
    return web;
  }

  /** Deletes the application, its web project and its runtime. */
  static void delete(IProject web) throws Exception
  {
    // Strips the trailing "Web" to get the application project's name, e.g. "DcBeanWeb" gives
    // "DcBean". The same base name also finds the runtime.
    String name = web.getName().replaceAll("Web$", "");
    // Both deletes pass force, so resources out of sync with the file system are removed as well.
    ResourcesPlugin.getWorkspace().getRoot().getProject(name).delete(true, null);
    web.delete(true, null);
    org.eclipse.wst.server.core.IRuntime runtime = org.eclipse.wst.server.core.ServerCore.findRuntime(name + " Runtime");
    // The runtime lookup can return null, and the delete runs only when a runtime was found.
    if (runtime != null)
      runtime.delete();
  }

  /**
   * Writes text as UTF-8, replacing the contents of an existing file (forced, no local history) or
   * creating it. The parent folder must already exist, which is why the tests create src/model and
   * similar folders first.
   */
  static IFile file(IProject project, String path, String text) throws Exception
  {
    IFile file = project.getFile(path);
    if (file.exists())
      file.setContents(new ByteArrayInputStream(text.getBytes("UTF-8")), true, false, null);
    else
      file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
    return file;
  }

  /** The ADF Faces tag library descriptor, as the ADF runtime's jars hold it, for the tag and its id. */
  static void adfFacesDescriptor(IProject web, String tag) throws Exception
  {
    // The file is overwritten on each call, so it always declares exactly one tag with a single id
    // attribute.
    file(web, "WebContent/WEB-INF/adf-faces.tld", "<taglib><short-name>af</short-name><uri>http://xmlns.oracle.com/adf/faces/rich</uri><tag><name>"
        + tag + "</name><attribute><name>id</name></attribute></tag></taglib>");
  }

  /**
   * getContents(true) reads the file even when the workspace is out of sync with the disk, and the
   * bytes are decoded as UTF-8 to match how file writes them.
   */
  static String text(IFile file) throws Exception
  {
    try (java.io.InputStream in = file.getContents(true))
    {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /** Presses Finish on the next wizard dialog that opens within a minute. */
  static void finishNextWizard(AtomicReference<Object> wizard)
  {
    // Must be called before the command that opens the wizard. That command blocks in the dialog's
    // modal event loop, and this timer runs inside that loop.
    Display display = Display.getDefault();
    long end = System.currentTimeMillis() + 60000;
    // timerExec has to be called on the display thread, so asyncExec schedules the first check
    // there. The first check runs one second later, then every 500 ms until 60 seconds after this
    // call.
    display.asyncExec(() -> display.timerExec(1000, new Runnable()
    {
      public void run()
      {
        for (Shell shell : display.getShells())
        {
          if (shell.getData() instanceof WizardDialog)
          {
            WizardDialog dialog = (WizardDialog)shell.getData();
            wizard.set(dialog.getCurrentPage().getWizard());
            try
            {
              java.lang.reflect.Method finish = WizardDialog.class.getDeclaredMethod("finishPressed");
              finish.setAccessible(true);
              finish.invoke(dialog);
            }
            catch (Exception e)
            {
              wizard.set(e);
            }
            // A successful finish has already closed the dialog and its shell is null. Otherwise
            // the dialog is closed here so the blocked command can return.
            if (dialog.getShell() != null)
              dialog.close();
            return;
          }
        }
        // While no wizard dialog is open and the deadline has not passed, the same Runnable is
        // scheduled again in 500 ms.
        if (System.currentTimeMillis() < end)
          display.timerExec(500, this);
      }
    }));
  }

  /** Create Data Control on the Java file, its wizard finished as it opens; returns the selection. */
  static StructuredSelection createDataControl(IFile bean) throws Exception
  {
    // JavaCore.create turns the .java file into its compilation unit, the element type the handler
    // and property tester work on.
    StructuredSelection selection = new StructuredSelection(JavaCore.create(bean));
    // The command is run only after its enablement test passes, so a bean the tester refuses fails
    // here rather than in the handler.
    assertTrue(new DataControlPropertyTester().test(selection, "canCreateDataControl", null, null));
    // no summary dialog and no data control manager after finishing
    IDialogSettings settings = Activator.getDefault().getDialogSettings();
    // The wizard's settings section is keyed by the wizard's class name and is created if absent,
    // so the two flags are set before the wizard reads them.
    IDialogSettings section = settings.getSection(DataControlCreationWizard.class.getName());
    if (section == null)
      section = settings.addNewSection(DataControlCreationWizard.class.getName());
    section.put("showModifiedFiles", false);
    section.put("showDataControlManager", false);
    AtomicReference<Object> wizard = new AtomicReference<>();
    // Armed before execute, because execute does not return until the wizard dialog closes.
    finishNextWizard(wizard);
    // The ExecutionEvent has no command, no parameters and no trigger; its application context
    // carries the selection built by context.
    new CreateDataControlHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, context(selection)));
    // The message shows what did arrive: null when no wizard opened in time, or the exception
    // thrown while finishing.
    assertTrue(wizard.get() instanceof DataControlCreationWizard, String.valueOf(wizard.get()));
    return selection;
  }

  /** The labels the Data Control Manager opened on the .dcx lists, its data controls expanded. */
  static java.util.List<String> dataControlManagerLabels(IFile dcx)
  {
    java.util.List<String> listed = new java.util.ArrayList<>();
    AtomicReference<Throwable> failure = new AtomicReference<>();
    Display.getDefault().syncExec(() -> {
      org.eclipse.ui.IWorkbenchPage page = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      try
      {
        // openEditor picks the editor by the .dcx file's association, and the assertion checks
        // that the association leads to the Data Control Manager.
        org.eclipse.ui.IEditorPart editor = org.eclipse.ui.ide.IDE.openEditor(page, dcx);
        assertTrue(editor instanceof oracle.eclipse.tools.adf.view.ui.datacontrol.manager.DataControlManager, String.valueOf(editor));
        // Pending events are drained so the editor's pages and trees are built before their items
        // are read.
        while (Display.getDefault().readAndDispatch())
          ;
        // Depth 3 collects four levels of labels: data controls and the three levels under them.
        treeLabels(((org.eclipse.ui.forms.editor.FormEditor)editor).getActivePageInstance().getPartControl(), listed, 3);
      }
      catch (Throwable t)
      {
        failure.set(t);
      }
      finally
      {
        // Editors are closed without saving, even after a failure, so later steps and tests start
        // without this editor open.
        page.closeAllEditors(false);
      }
    });
    if (failure.get() != null)
      throw new AssertionError(failure.get());
    return listed;
  }

  /** The labels of the items of the first tree under the control, expanded as a user expands them. */
  static void treeLabels(org.eclipse.swt.widgets.Control control, java.util.List<String> labels, int depth)
  {
    // Every root item of a tree found is walked with itemLabels to the given depth.
    if (control instanceof org.eclipse.swt.widgets.Tree)
    {
      for (org.eclipse.swt.widgets.TreeItem item : ((org.eclipse.swt.widgets.Tree)control).getItems())
        itemLabels(item, labels, depth);
    }
    else if (control instanceof org.eclipse.swt.widgets.Composite && labels.isEmpty())
    {
      for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite)control).getChildren())
        treeLabels(child, labels, depth);
    }
  }

  /** An item is expanded only when it shows that it has children. */
  private static void itemLabels(org.eclipse.swt.widgets.TreeItem item, java.util.List<String> labels, int depth)
  {
    // The label is added before any expansion, so an item at depth 0 is listed but not opened.
    // With depth 3, a root, its children and its grandchildren are expanded, and the
    // great-grandchildren are listed only.
    labels.add(item.getText());
    if (depth > 0 && item.getItemCount() > 0)
    {
      // The Expand event goes out before setExpanded because setExpanded sends no event. A tree
      // that fills children when an item is expanded creates them on this event, and the item
      // count above also counts a placeholder child.
      org.eclipse.swt.widgets.Event expand = new org.eclipse.swt.widgets.Event();
      expand.item = item;
      item.getParent().notifyListeners(org.eclipse.swt.SWT.Expand, expand);
      item.setExpanded(true);
      // getItems is read after the expansion, so it returns the children the Expand listener
      // created rather than the placeholder.
      for (org.eclipse.swt.widgets.TreeItem child : item.getItems())
        itemLabels(child, labels, depth - 1);
    }
  }

  static EvaluationContext context(StructuredSelection selection)
  {
    // The selection is both the default variable and the "selection" variable, the name under
    // which handlers and HandlerUtil look up the current selection.
    EvaluationContext context = new EvaluationContext(null, selection);
    context.addVariable("selection", selection);
    return context;
  }

  @Test
  void twoJavaBeansBecomeDataControlsThatTheDataControlManagerLists() throws Exception
  {
    // Each test uses its own application name, so its projects, runtime and user library do not
    // clash with those of another test.
    IProject web = application("DcBean");
    try
    {
      web.getFolder("src/model").create(true, true, null);
      // Hr offers a list accessor, a scalar attribute and a method with an int parameter, so all
      // three member kinds appear in the manager below.
      IFile hr = file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n  public String getName() { return null; }\n"
          + "  public Dept findDept(int id) { return null; }\n}\n");
      file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public int getId() { return 0; }\n}\n");
      // a collection of strings (a scalar collection) among Emp's properties
      IFile emp = file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getEmail() { return null; }\n"
          + "  public java.util.List<String> getTags() { return null; }\n}\n");
      // File > New > Oracle ADF > Data Control: its Class field shows the Browse glyph that chooses the class
      java.util.List<String> browse = new java.util.ArrayList<>();
      // The New Data Control wizard is opened on the web project, and each visible link whose
      // tooltip is "Browse" is recorded as drawn or blank according to its image.
      Display.getDefault().syncExec(() -> {
        try
        {
          org.eclipse.ui.INewWizard wizard = (org.eclipse.ui.INewWizard)org.eclipse.ui.PlatformUI.getWorkbench().getNewWizardRegistry()
              .findWizard("oracle.eclipse.tools.adf.view.ui.NewDataControlWizard").createWizard();
          wizard.init(org.eclipse.ui.PlatformUI.getWorkbench(), new StructuredSelection(web));
          WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
          dialog.setBlockOnOpen(false);
          dialog.open();
          java.util.List<org.eclipse.ui.forms.widgets.ImageHyperlink> links = new java.util.ArrayList<>();
          controls(dialog.getShell(), org.eclipse.ui.forms.widgets.ImageHyperlink.class, links);
          for (org.eclipse.ui.forms.widgets.ImageHyperlink link : links)
            if (link.isVisible() && "Browse".equals(link.getToolTipText()))
              browse.add(drawn(link.getImage()) ? "drawn" : "blank");
          // The wizard is only inspected, so it is closed without finishing. The CoreException
          // catch covers createWizard.
          dialog.close();
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
          throw new AssertionError(e);
        }
      });
      // The check needs at least one Browse link and requires every one of them to show a visible
      // pixel.
      assertTrue(browse.contains("drawn") && !browse.contains("blank"), browse.toString());
      createDataControl(hr);
      // Both beans go into one DataControls.dcx, because both are in package model and the file's
      // folder follows the package.
      createDataControl(emp);
      IFile dcx = web.getFile("adfmsrc/model/DataControls.dcx");
      assertTrue(text(dcx).contains("DefinitionClass=\"model.Hr\""), text(dcx));
      assertTrue(text(dcx).contains("DefinitionClass=\"model.Emp\""), text(dcx));
      assertTrue(text(web.getFile("adfmsrc/model/Hr.xml")).contains("BeanClass=\"model.Hr\""));
      // the structure file of the bean it refers to holds that bean's attributes
      assertTrue(text(web.getFile("adfmsrc/model/Dept.xml")).contains("Name=\"id\""), text(web.getFile("adfmsrc/model/Dept.xml")));
      // adfm.xml must register the .dcx by its path relative to adfmsrc.
      assertTrue(text(web.getFile("adfmsrc/META-INF/adfm.xml")).contains("<DataControlRegistry path=\"model/DataControls.dcx\"/>"));

      // the .dcx opens in the Data Control Manager, which lists both
      java.util.List<String> listed = dataControlManagerLabels(dcx);
      // the data controls with the attributes, accessors and methods (one with an int parameter) of their beans
      assertTrue(listed.containsAll(java.util.List.of("Hr", "depts", "id", "name", "findDept(int)", "Emp", "email", "tags")), listed.toString());
      // and the Data Controls palette of a page of the application
      java.util.List<String> palette = new java.util.ArrayList<>();
      // The palette contributor is built for a page of the web project. Its first contribution's
      // first item is the data controls tree, and only the labels of each data control's direct
      // children are collected.
      Display.getDefault().syncExec(() -> {
        oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree tree = (oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree)
            new oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols.DataControlObjectPaletteContributor(
                oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols.DataControlObjectPaletteContributor.ID,
                org.eclipse.core.runtime.Platform.getBundle("oracle.eclipse.tools.adf.view.ui"), 0, web.getFile("WebContent/index.jspx"))
                .getContributions().get(0).getPaletteItems().get(0);
        oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter adapter = tree.getModelAdapter();
        for (Object dataControl : (java.util.List<?>)adapter.getProperty(tree, oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter.CHILDREN_PROPERTY))
          for (Object child : (java.util.List<?>)adapter.getProperty(dataControl, oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter.CHILDREN_PROPERTY))
            palette.add(String.valueOf(adapter.getProperty(child, oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter.LABEL_PROPERTY)));
      });
      // The method keeps its parameter type in the palette label, as it does in the manager.
      assertTrue(palette.contains("findDept(int)"), palette.toString());
    }
    finally
    {
      delete(web);
    }
  }

  @Test
  void updateStructureIsOfferedOnAChangedBeanOfADataControl() throws Exception
  {
    IProject web = application("DcUpdate");
    try
    {
      web.getFolder("src/model").create(true, true, null);
      // Only Hr is made a data control. Dept is reached as the type of its depts accessor, and Emp
      // is never used by a data control.
      IFile hr = file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n}\n");
      IFile dept = file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n  public int getId() { return 0; }\n}\n");
      // a list of values on the attribute, as the structure editor's List of Values wizard saves it
      web.getFolder("src/persdef").create(true, true, null);
      web.getFolder("src/persdef/model").create(true, true, null);
      // This list of values is written before the data control exists, so it has to survive the
      // structure being loaded again after Dept changes.
      file(web, "src/persdef/model/Dept.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<PDefViewObject Name=\"Dept\" version=\"12.01.02.0.0\" xmlns=\"http://xmlns.oracle.com/bc4j\">\n"
          + "  <PDefAttribute LOVName=\"LOV_id\" Name=\"id\"/>\n  <ViewAccessor Name=\"depts\" ViewInstanceName=\"Hr.depts\"/>\n"
          + "  <ListBinding ListVOName=\"depts\" Name=\"LOV_id\"><AttrArray Name=\"AttrNames\"><Item Value=\"id\"/></AttrArray></ListBinding>\n"
          + "</PDefViewObject>\n");
      IFile emp = file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getEmail() { return null; }\n}\n");
      createDataControl(hr);

      StructuredSelection selection = new StructuredSelection(JavaCore.create(dept));
      DataControlPropertyTester tester = new DataControlPropertyTester();
      // Dept can be updated although the data control was made on Hr, because creating it also
      // wrote a structure file for Dept as an accessor type.
      assertTrue(tester.test(selection, "canUpdateStructure", null, null));
      // a bean no data control uses has no structure to update
      assertFalse(tester.test(new StructuredSelection(JavaCore.create(emp)), "canUpdateStructure", null, null));
      IFile dcx = web.getFile("adfmsrc/model/DataControls.dcx");
      // the Data Control Manager is open on the loaded structures while the bean changes
      AtomicReference<org.eclipse.ui.forms.editor.FormEditor> manager = new AtomicReference<>();
      Display.getDefault().syncExec(() -> {
        try
        {
          // The manager is kept in an AtomicReference so the code below can refresh its tree and
          // close it from other syncExec calls.
          manager.set((org.eclipse.ui.forms.editor.FormEditor)org.eclipse.ui.ide.IDE.openEditor(
              org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), dcx));
          // The data controls page and then the structures page are expanded to depth 3, which
          // loads the structures the update must refresh while they are open. The collected labels
          // are thrown away.
          treeLabels(manager.get().getActivePageInstance().getPartControl(), new java.util.ArrayList<>(), 3);
          manager.get().setActivePage("Structure Control Objects");
          treeLabels(manager.get().getActivePageInstance().getPartControl(), new java.util.ArrayList<>(), 3);
        }
        catch (org.eclipse.ui.PartInitException e)
        {
          // An exception thrown inside syncExec reaches the test thread wrapped by SWT, so a
          // failed open fails the test.
          throw new IllegalStateException(e);
        }
      });
      // what the design-time bundles log
      java.util.List<org.eclipse.core.runtime.IStatus> logged = new java.util.ArrayList<>();
      // Only statuses from plugins whose id starts with the ADF dtrt prefix are kept. The listener
      // is added before Dept changes, so anything logged while the structure reloads is caught.
      org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> {
        if (status.getPlugin().startsWith("oracle.eclipse.tools.adf.dtrt"))
          logged.add(status);
      };
      org.eclipse.core.runtime.Platform.addLogListener(listener);
      // Dept gains a String getter, so the updated structure should list a new attribute named
      // location.
      file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public int getId() { return 0; }\n  public String getLocation() { return null; }\n}\n");
      // The stamp is taken after the bean changes but before the handler runs, so a different
      // stamp below shows that the handler itself rewrote the file.
      long stamp = web.getFile("adfmsrc/model/Dept.xml").getModificationStamp();
      java.util.List<String> listed = new java.util.ArrayList<>();
      try
      {
        new UpdateStructureHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, context(selection)));
        // the structure file is written again with the new attribute
        IFile structure = web.getFile("adfmsrc/model/Dept.xml");
        assertTrue(structure.getModificationStamp() != stamp && text(structure).contains("Name=\"location\""), text(structure));
        // and the open manager shows it
        for (long end = System.currentTimeMillis() + 120000; !listed.contains("location") && System.currentTimeMillis() < end; Thread.sleep(200))
          Display.getDefault().syncExec(() -> {
            while (Display.getDefault().readAndDispatch())
              ;
            listed.clear();
            treeLabels(manager.get().getActivePageInstance().getPartControl(), listed, 3);
          });
      }
      finally
      {
        // The listener is removed and the editor is closed unsaved even when the update fails, so
        // neither outlives the test.
        org.eclipse.core.runtime.Platform.removeLogListener(listener);
        Display.getDefault().syncExec(() -> manager.get().getSite().getPage().closeEditor(manager.get(), false));
      }
      assertTrue(listed.contains("location"), listed.toString());
      // the attribute's list of values follows the structure loaded again, with nothing logged
      assertTrue(logged.isEmpty(), logged.toString());
    }
    finally
    {
      delete(web);
    }
  }

  /** True for an image with a visible pixel. */
  static boolean drawn(org.eclipse.swt.graphics.Image image)
  {
    // A null image, or one with no pixel above zero alpha, counts as not drawn. The scan returns
    // on the first visible pixel it finds.
    org.eclipse.swt.graphics.ImageData data = image == null ? null : image.getImageData();
    for (int x = 0; data != null && x < data.width; x++)
      for (int y = 0; y < data.height; y++)
        if (data.getAlpha(x, y) > 0)
          return true;
    return false;
  }

  /** The controls of the type under the control. */
  static <T> void controls(org.eclipse.swt.widgets.Control control, Class<T> type, java.util.List<T> found)
  {
    // The search visits depth first and puts each match before its descendants, including the
    // starting control itself when it matches.
    if (type.isInstance(control))
      found.add(type.cast(control));
    if (control instanceof org.eclipse.swt.widgets.Composite)
      for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite)control).getChildren())
        controls(child, type, found);
  }

  @Test
  void theStructureOfADataControlGetsItsStructureEditorInTheDataControlManager() throws Exception
  {
    IProject web = application("DcStructure");
    try
    {
      web.getFolder("src/model").create(true, true, null);
      file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n  public int getId() { return 0; }\n"
          + "  public java.util.List<Emp> getEmps() { return null; }\n}\n");
      file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getEmail() { return null; }\n}\n");
      // Only Hr is made a data control; Dept and Emp are reached through the depts accessor and
      // Dept's emps accessor.
      createDataControl(file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n  public String getName() { return null; }\n}\n"));

      java.util.List<String> listed = new java.util.ArrayList<>();
      java.util.List<String> opened = new java.util.ArrayList<>();
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        org.eclipse.ui.IWorkbenchPage page = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          // The manager is opened by its editor id rather than through the file's association.
          org.eclipse.ui.forms.editor.FormEditor manager = (org.eclipse.ui.forms.editor.FormEditor)org.eclipse.ui.ide.IDE
              .openEditor(page, web.getFile("adfmsrc/model/DataControls.dcx"), "oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager");
          // the user expands the data control down to its accessors' members
          while (display.readAndDispatch())
            ;
          // Depth 4 on the first page reaches the members of Dept's emps accessor type, so Emp's
          // structure is loaded too.
          treeLabels(manager.getActivePageInstance().getPartControl(), new java.util.ArrayList<>(), 4);
          // the Structures page lists the loaded structures, the accessors' types included, with their members
          manager.setActivePage("Structure Control Objects");
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = manager.getActivePageInstance().getPartControl();
          // These labels are checked after syncExec returns; they must include Dept and Emp as
          // well as Hr.
          treeLabels(body, listed, 3);
          // the user selects an attribute: its details show the list of values of the structure editor
          java.util.List<org.eclipse.swt.widgets.Tree> trees = new java.util.ArrayList<>();
          controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          // The structures are the children of the tree's first root item. get throws when
          // model.Hr or its name attribute is missing, and the catch reports that as the failure.
          org.eclipse.swt.widgets.TreeItem hr = java.util.Arrays.stream(trees.get(0).getItem(0).getItems())
              .filter(i -> i.getText().equals("model.Hr")).findFirst().get();
          org.eclipse.swt.widgets.TreeItem name = java.util.Arrays.stream(hr.getItems())
              .filter(i -> i.getText().equals("name")).findFirst().get();
          // setSelection sends no event, so a Selection event naming the item is sent as well to
          // make the details part show the attribute.
          trees.get(0).setSelection(name);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = name;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          while (display.readAndDispatch())
            ;
          java.util.List<org.eclipse.ui.forms.widgets.ExpandableComposite> sections = new java.util.ArrayList<>();
          controls(body, org.eclipse.ui.forms.widgets.ExpandableComposite.class, sections);
          // If no List of Values section exists, the error lists the titles of the sections that
          // were found.
          org.eclipse.ui.forms.widgets.ExpandableComposite lov = sections.stream().filter(c -> "List of Values".equals(c.getText())).findFirst()
              .orElseThrow(() -> new AssertionError(sections.stream().map(c -> c.getText()).collect(java.util.stream.Collectors.toList())));
          lov.setExpanded(true);
          // its create link opens the list of values wizard, which the user cancels
          java.util.List<org.eclipse.ui.forms.widgets.ImageHyperlink> links = new java.util.ArrayList<>();
          controls(lov, org.eclipse.ui.forms.widgets.ImageHyperlink.class, links);
          // A single timer fires one second later, inside the modal loop of whatever the link
          // opens. It records and closes each visible window whose shell has a parent shell, which
          // leaves out the workbench window itself.
          display.timerExec(1000, () -> {
            for (Shell shell : display.getShells())
              if (shell.getData() instanceof org.eclipse.jface.window.Window && shell.isVisible() && shell.getParent() != null)
              {
                opened.add(shell.getData().getClass().getSimpleName() + ": " + shell.getText());
                ((org.eclipse.jface.window.Window)shell.getData()).close();
              }
          });
          // handleActivate is protected in AbstractHyperlink, so it is called by reflection to
          // notify the link's listeners as a click does. The section's last link is taken as its
          // create link.
          java.lang.reflect.Method activate = org.eclipse.ui.forms.widgets.AbstractHyperlink.class.getDeclaredMethod("handleActivate", org.eclipse.swt.widgets.Event.class);
          activate.setAccessible(true);
          activate.invoke(links.get(links.size() - 1), new org.eclipse.swt.widgets.Event());
        }
        catch (Throwable t)
        {
          failure.set(t);
        }
        finally
        {
          // The manager closes without saving, so nothing from the cancelled wizard reaches disk.
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      assertTrue(listed.containsAll(java.util.List.of("model.Hr", "depts", "name", "model.Dept", "id", "emps", "model.Emp", "email")), listed.toString());
      // Exactly one window may have opened from the link, and it must be a WizardDialog.
      assertTrue(opened.size() == 1 && opened.get(0).startsWith("WizardDialog"), opened.toString());
    }
    finally
    {
      delete(web);
    }
  }

  @Test
  void aListOfValuesMadeWithItsWizardNamesItsViewInstanceByItsDataControl() throws Exception
  {
    IProject web = application("DcLov");
    try
    {
      web.getFolder("src/model").create(true, true, null);
      file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getName() { return null; }\n}\n");
      file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n  public String getName() { return null; }\n"
          + "  public java.util.List<Emp> getEmps() { return null; }\n}\n");
      // Hr has a String filter attribute to receive the list of values and a depts accessor to
      // serve as its data source.
      createDataControl(file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n  public String getFilter() { return null; }\n}\n"));

      java.util.List<String> sources = new java.util.ArrayList<>();
      java.util.List<String> problems = new java.util.ArrayList<>();
      AtomicReference<Throwable> failure = new AtomicReference<>();
      Display display = Display.getDefault();
      display.syncExec(() -> {
        org.eclipse.ui.IWorkbenchPage page = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          org.eclipse.ui.forms.editor.FormEditor manager = (org.eclipse.ui.forms.editor.FormEditor)org.eclipse.ui.ide.IDE
              .openEditor(page, web.getFile("adfmsrc/model/DataControls.dcx"), "oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager");
          while (display.readAndDispatch())
            ;
          // on the Structures page the user selects the filter attribute of model.Hr
          manager.setActivePage("Structure Control Objects");
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = manager.getActivePageInstance().getPartControl();
          // Expanding to depth 3 creates the tree items of model.Hr's members, which the lookups
          // below need.
          treeLabels(body, new java.util.ArrayList<>(), 3);
          java.util.List<org.eclipse.swt.widgets.Tree> trees = new java.util.ArrayList<>();
          controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          org.eclipse.swt.widgets.TreeItem hr = java.util.Arrays.stream(trees.get(0).getItem(0).getItems())
              .filter(i -> i.getText().equals("model.Hr")).findFirst().get();
          org.eclipse.swt.widgets.TreeItem filter = java.util.Arrays.stream(hr.getItems())
              .filter(i -> i.getText().equals("filter")).findFirst().get();
          trees.get(0).setSelection(filter);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = filter;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          while (display.readAndDispatch())
            ;
          java.util.List<org.eclipse.ui.forms.widgets.ExpandableComposite> sections = new java.util.ArrayList<>();
          controls(body, org.eclipse.ui.forms.widgets.ExpandableComposite.class, sections);
          org.eclipse.ui.forms.widgets.ExpandableComposite lov = sections.stream().filter(c -> "List of Values".equals(c.getText())).findFirst().get();
          lov.setExpanded(true);
          // its create link opens the wizard: the departments as the list data source, then Finish
          java.util.List<org.eclipse.ui.forms.widgets.ImageHyperlink> links = new java.util.ArrayList<>();
          controls(lov, org.eclipse.ui.forms.widgets.ImageHyperlink.class, links);
          long end = System.currentTimeMillis() + 60000;
          // Polls from one second on, every 500 ms, for up to 60 seconds after the deadline was
          // set, until a visible wizard dialog appears. It then finishes that dialog and stops.
          display.timerExec(1000, new Runnable()
          {
            public void run()
            {
              for (Shell shell : display.getShells())
                if (shell.getData() instanceof WizardDialog && shell.isVisible())
                {
                  try
                  {
                    java.util.List<org.eclipse.swt.widgets.Tree> sourceTrees = new java.util.ArrayList<>();
                    controls(shell, org.eclipse.swt.widgets.Tree.class, sourceTrees);
                    // The label of every root item in the wizard's first tree is recorded, and
                    // depts is selected with a Selection event so the wizard takes it as the list
                    // data source.
                    for (org.eclipse.swt.widgets.TreeItem item : sourceTrees.get(0).getItems())
                    {
                      sources.add(item.getText());
                      if (item.getText().equals("depts"))
                      {
                        sourceTrees.get(0).setSelection(item);
                        org.eclipse.swt.widgets.Event chosen = new org.eclipse.swt.widgets.Event();
                        chosen.item = item;
                        sourceTrees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, chosen);
                      }
                    }
                    java.lang.reflect.Method finish = WizardDialog.class.getDeclaredMethod("finishPressed");
                    finish.setAccessible(true);
                    finish.invoke(shell.getData());
                  }
                  catch (Exception e)
                  {
                    failure.set(e);
                  }
                  // A finished wizard has already closed its shell; one still open, for example
                  // after a failed finish, is closed so the blocked link activation can return.
                  if (!shell.isDisposed())
                    ((WizardDialog)shell.getData()).close();
                  return;
                }
              if (System.currentTimeMillis() < end)
                display.timerExec(500, this);
            }
          });
          java.lang.reflect.Method activate = org.eclipse.ui.forms.widgets.AbstractHyperlink.class.getDeclaredMethod("handleActivate", org.eclipse.swt.widgets.Event.class);
          activate.setAccessible(true);
          // This call blocks in the wizard's modal loop until the timer above finishes or closes
          // it.
          activate.invoke(links.get(links.size() - 1), new org.eclipse.swt.widgets.Event());
          while (display.readAndDispatch())
            ;
          // the new list of values shows no problem in the structure editor
          for (org.eclipse.core.runtime.IStatus status : ((oracle.eclipse.tools.adf.dtrt.ui.editor.CommonEditor<?>)manager).getValidationMap().values())
            if (status.getSeverity() == org.eclipse.core.runtime.IStatus.ERROR)
              problems.add(status.getMessage());
          // Saving writes the new list of values into Hr's persdef file, which is read after the
          // editor closes.
          manager.doSave(null);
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
      // the departments' employees too, though only model.Hr was loaded
      assertTrue(sources.contains("depts") && sources.contains("emps"), sources.toString());
      IFile persdef = web.getFile("adfmsrc/persdef/model/Hr.xml");
      // A missing file reads as an empty string, so the assertion below fails with that empty text
      // as its message.
      String text = persdef.exists() ? text(persdef) : "";
      // the view instance is the data control's accessor, as the list of values resolves it
      assertTrue(text.contains("<ViewAccessor Name=\"depts\" ViewInstanceName=\"Hr.depts\"/>") && text.contains("LOVName=\"LOV_filter\""), text);
      // Problems are asserted last, after the file checks, so a missing or wrong file is reported
      // first.
      assertTrue(problems.isEmpty(), problems.toString());
    }
    finally
    {
      // Runs even when an assertion fails, so the next test does not meet this application's
      // projects or runtime.
      delete(web);
    }
  }
}
