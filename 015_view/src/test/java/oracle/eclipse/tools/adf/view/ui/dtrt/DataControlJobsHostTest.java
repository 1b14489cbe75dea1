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
import org.eclipse.core.resources.IProjectDescription;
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
  /** An ADF application: an EAR project assembling a Java web project; returns the web project. */
  static IProject application(String name) throws Exception
  {
    IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject(name + "Web");
    web.create(null);
    web.open(null);
    ProjectFacetsManager.create(web, true, null)
        .installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
    IProjectDescription description = web.getDescription();
    String[] natures = description.getNatureIds();
    String[] more = java.util.Arrays.copyOf(natures, natures.length + 1);
    more[natures.length] = JavaCore.NATURE_ID;
    description.setNatureIds(more);
    web.setDescription(description, null);
    web.getFolder("src").create(true, true, null);
    JavaCore.create(web).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(web.getFolder("src").getFullPath()),
        JavaCore.newContainerEntry(new org.eclipse.core.runtime.Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null);
    IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject(name + "Ear");
    ear.create(null);
    ear.open(null);
    ProjectFacetsManager.create(ear, true, null)
        .installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear").getVersion("5.0"), null, null);
    description = ear.getDescription();
    description.setReferencedProjects(new IProject[] { web });
    ear.setDescription(description, null);
    return web;
  }

  static void delete(IProject web) throws Exception
  {
    ResourcesPlugin.getWorkspace().getRoot().getProject(web.getName().replaceAll("Web$", "Ear")).delete(true, null);
    web.delete(true, null);
  }

  static IFile file(IProject project, String path, String text) throws Exception
  {
    IFile file = project.getFile(path);
    if (file.exists())
      file.setContents(new ByteArrayInputStream(text.getBytes("UTF-8")), true, false, null);
    else
      file.create(new ByteArrayInputStream(text.getBytes("UTF-8")), true, null);
    return file;
  }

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
    Display display = Display.getDefault();
    long end = System.currentTimeMillis() + 60000;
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
            if (dialog.getShell() != null)
              dialog.close();
            return;
          }
        }
        if (System.currentTimeMillis() < end)
          display.timerExec(500, this);
      }
    }));
  }

  /** Create Data Control on the Java file, its wizard finished as it opens; returns the selection. */
  static StructuredSelection createDataControl(IFile bean) throws Exception
  {
    StructuredSelection selection = new StructuredSelection(JavaCore.create(bean));
    assertTrue(new DataControlPropertyTester().test(selection, "canCreateDataControl", null, null));
    // no summary dialog and no data control manager after finishing
    IDialogSettings settings = Activator.getDefault().getDialogSettings();
    IDialogSettings section = settings.getSection(DataControlCreationWizard.class.getName());
    if (section == null)
      section = settings.addNewSection(DataControlCreationWizard.class.getName());
    section.put("showModifiedFiles", false);
    section.put("showDataControlManager", false);
    AtomicReference<Object> wizard = new AtomicReference<>();
    finishNextWizard(wizard);
    new CreateDataControlHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, context(selection)));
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
        org.eclipse.ui.IEditorPart editor = org.eclipse.ui.ide.IDE.openEditor(page, dcx);
        assertTrue(editor instanceof oracle.eclipse.tools.adf.view.ui.datacontrol.manager.DataControlManager, String.valueOf(editor));
        while (Display.getDefault().readAndDispatch())
          ;
        treeLabels(((org.eclipse.ui.forms.editor.FormEditor)editor).getActivePageInstance().getPartControl(), listed, 3);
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
    return listed;
  }

  /** The labels of the items of the first tree under the control, expanded as a user expands them. */
  static void treeLabels(org.eclipse.swt.widgets.Control control, java.util.List<String> labels, int depth)
  {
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

  private static void itemLabels(org.eclipse.swt.widgets.TreeItem item, java.util.List<String> labels, int depth)
  {
    labels.add(item.getText());
    if (depth > 0)
    {
      org.eclipse.swt.widgets.Event expand = new org.eclipse.swt.widgets.Event();
      expand.item = item;
      item.getParent().notifyListeners(org.eclipse.swt.SWT.Expand, expand);
      item.setExpanded(true);
      for (org.eclipse.swt.widgets.TreeItem child : item.getItems())
        itemLabels(child, labels, depth - 1);
    }
  }

  static EvaluationContext context(StructuredSelection selection)
  {
    EvaluationContext context = new EvaluationContext(null, selection);
    context.addVariable("selection", selection);
    return context;
  }

  @Test
  void twoJavaBeansBecomeDataControlsThatTheDataControlManagerLists() throws Exception
  {
    IProject web = application("DcBean");
    try
    {
      web.getFolder("src/model").create(true, true, null);
      IFile hr = file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n  public String getName() { return null; }\n}\n");
      file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public int getId() { return 0; }\n}\n");
      IFile emp = file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getEmail() { return null; }\n}\n");
      createDataControl(hr);
      createDataControl(emp);
      IFile dcx = web.getFile("src/model/DataControls.dcx");
      assertTrue(text(dcx).contains("DefinitionClass=\"model.Hr\""), text(dcx));
      assertTrue(text(dcx).contains("DefinitionClass=\"model.Emp\""), text(dcx));
      assertTrue(text(web.getFile("src/model/Hr.xml")).contains("BeanClass=\"model.Hr\""));
      assertTrue(text(web.getFile("src/META-INF/adfm.xml")).contains("<DataControlRegistry path=\"model/DataControls.dcx\"/>"));

      // the .dcx opens in the Data Control Manager, which lists both
      java.util.List<String> listed = dataControlManagerLabels(dcx);
      // the data controls with the attributes and accessors of their beans
      assertTrue(listed.containsAll(java.util.List.of("Hr", "depts", "id", "name", "Emp", "email")), listed.toString());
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
      IFile hr = file(web, "src/model/Hr.java", "package model;\npublic class Hr {\n"
          + "  public java.util.List<Dept> getDepts() { return null; }\n}\n");
      IFile dept = file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n  public int getId() { return 0; }\n}\n");
      IFile emp = file(web, "src/model/Emp.java", "package model;\npublic class Emp {\n  public String getEmail() { return null; }\n}\n");
      createDataControl(hr);

      file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n"
          + "  public int getId() { return 0; }\n  public String getLocation() { return null; }\n}\n");
      StructuredSelection selection = new StructuredSelection(JavaCore.create(dept));
      DataControlPropertyTester tester = new DataControlPropertyTester();
      assertTrue(tester.test(selection, "canUpdateStructure", null, null));
      // a bean no data control uses has no structure to update
      assertFalse(tester.test(new StructuredSelection(JavaCore.create(emp)), "canUpdateStructure", null, null));
      IFile dcx = web.getFile("src/model/DataControls.dcx");
      new UpdateStructureHandler().execute(new ExecutionEvent(null, Collections.emptyMap(), null, context(selection)));
      // the data control's structure gains the new attribute
      assertTrue(dataControlManagerLabels(dcx).contains("location"), dataControlManagerLabels(dcx).toString());
    }
    finally
    {
      delete(web);
    }
  }

  /** The controls of the type under the control. */
  static <T> void controls(org.eclipse.swt.widgets.Control control, Class<T> type, java.util.List<T> found)
  {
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
      file(web, "src/model/Dept.java", "package model;\npublic class Dept {\n  public int getId() { return 0; }\n}\n");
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
          org.eclipse.ui.forms.editor.FormEditor manager = (org.eclipse.ui.forms.editor.FormEditor)org.eclipse.ui.ide.IDE
              .openEditor(page, web.getFile("src/model/DataControls.dcx"), "oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager");
          // the Structures page lists the bean's structure with its attributes
          manager.setActivePage("Structure Control Objects");
          while (display.readAndDispatch())
            ;
          org.eclipse.swt.widgets.Control body = manager.getActivePageInstance().getPartControl();
          treeLabels(body, listed, 3);
          // the user selects an attribute: its details show the list of values of the structure editor
          java.util.List<org.eclipse.swt.widgets.Tree> trees = new java.util.ArrayList<>();
          controls(body, org.eclipse.swt.widgets.Tree.class, trees);
          org.eclipse.swt.widgets.TreeItem hr = java.util.Arrays.stream(trees.get(0).getItem(0).getItems())
              .filter(i -> i.getText().equals("model.Hr")).findFirst().get();
          org.eclipse.swt.widgets.TreeItem name = java.util.Arrays.stream(hr.getItems())
              .filter(i -> i.getText().equals("name")).findFirst().get();
          trees.get(0).setSelection(name);
          org.eclipse.swt.widgets.Event selected = new org.eclipse.swt.widgets.Event();
          selected.item = name;
          trees.get(0).notifyListeners(org.eclipse.swt.SWT.Selection, selected);
          while (display.readAndDispatch())
            ;
          java.util.List<org.eclipse.ui.forms.widgets.ExpandableComposite> sections = new java.util.ArrayList<>();
          controls(body, org.eclipse.ui.forms.widgets.ExpandableComposite.class, sections);
          org.eclipse.ui.forms.widgets.ExpandableComposite lov = sections.stream().filter(c -> "List of Values".equals(c.getText())).findFirst()
              .orElseThrow(() -> new AssertionError(sections.stream().map(c -> c.getText()).collect(java.util.stream.Collectors.toList())));
          lov.setExpanded(true);
          // its create link opens the list of values wizard, which the user cancels
          java.util.List<org.eclipse.ui.forms.widgets.ImageHyperlink> links = new java.util.ArrayList<>();
          controls(lov, org.eclipse.ui.forms.widgets.ImageHyperlink.class, links);
          display.timerExec(1000, () -> {
            for (Shell shell : display.getShells())
              if (shell.getData() instanceof org.eclipse.jface.window.Window && shell.isVisible() && shell.getParent() != null)
              {
                opened.add(shell.getData().getClass().getSimpleName() + ": " + shell.getText());
                ((org.eclipse.jface.window.Window)shell.getData()).close();
              }
          });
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
          page.closeAllEditors(false);
        }
      });
      if (failure.get() != null)
        throw new AssertionError(failure.get());
      assertTrue(listed.containsAll(java.util.List.of("model.Hr", "depts", "name")), listed.toString());
      assertTrue(opened.size() == 1 && opened.get(0).startsWith("WizardDialog"), opened.toString());
    }
    finally
    {
      delete(web);
    }
  }
}
