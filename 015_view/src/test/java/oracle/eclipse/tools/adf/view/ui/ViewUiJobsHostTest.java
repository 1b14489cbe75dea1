/*
 * Drives contributions of the view UI plug-ins and checks what each one produces. Each
 * contribution is reached through the extension registry, the wizard or editor registries, or the
 * open workbench. Most tests build a small workspace project under a fixed name and write a few
 * seed files into it. They then run the contribution and delete the project in a finally block so
 * the name is free again. Widget work runs inside Display.syncExec or the ui helper of
 * ViewUiHostTest. Results, or the Throwable raised, are put into a holder that the test thread
 * asserts on afterwards. Two helpers are shared: contribution instantiates a registered class, and
 * javaProject builds a Java project with a src folder.
 */
package oracle.eclipse.tools.adf.view.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.view.internal.ADFWebFacetInstallConfig;
import oracle.eclipse.tools.adf.view.ui.bind.TaskFlowDefMethodElBindingContext;
import oracle.eclipse.tools.adf.view.ui.bind.TaskFlowDefnElBindingContext;
import oracle.eclipse.tools.adf.view.ui.internal.ADFWebFacetInstallWizardPage;
import oracle.eclipse.tools.adf.view.ui.internal.ADFWebFacetLibraryPropertyPage;
import oracle.eclipse.tools.adf.view.ui.internal.actions.EditJavaServiceActionDelegate;
import oracle.eclipse.tools.adf.view.ui.internal.palette.model.variable.AdfBindingVariableLabelProviderFactory;
import oracle.eclipse.tools.adf.view.ui.internal.wizard.datamodel.NewJavaServiceFromEntitiesWizard;
import oracle.eclipse.tools.adf.view.ui.wpe.FileTagDropSourceData;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.AMXPageFragOverridingDropCustomizer;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols.DataControlObjectPaletteContributor;
import oracle.eclipse.tools.adf.view.variables.BindingsVariable;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.IVariableLabelProviderFactory;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.PageVariablesContributor;
import oracle.eclipse.tools.application.common.services.variables.VariableGroup;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;
import oracle.eclipse.tools.webtier.ui.palette.model.ModelAdapter;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteContributor;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTree;
import oracle.eclipse.tools.webtier.ui.palette.internal.PaletteContributorFactory;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.ElBindingContextFactoryReader;
import oracle.eclipse.tools.xml.edit.ui.bindedit.impl.MethodElBindingContextFactoryReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.IElementEditFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/**
 * The web page editor, EL binding, palette, content assist, facet and generated-class jobs of the
 * ADF view UI, each reached through its registration.
 */
class ViewUiJobsHostTest
{
  /**
   * Namespace URI of the AMX tags. It is the tag URI for the element-edit lookup and also the
   * xmlns written into AMX page and fragment text.
   */
  private static final String AMX = "http://xmlns.oracle.com/adf/mf/amx";

  /**
   * Looks through every configuration element of the extension point for one whose class attribute
   * equals the fully qualified name of type, and instantiates the first match. If no element
   * matches, it throws an AssertionError naming both the type and the point, so a missing
   * registration fails with a readable message.
   */
  private static Object contribution(String point, Class<?> type) throws Exception
  {
    for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(point))
    {
      // An element with children and no class attribute counts as a container, and only its
      // children are searched. Any other element is searched itself. So both <x class="T"/> and
      // <group><x class="T"/></group> are found, but only one level of nesting is looked at.
      for (IConfigurationElement e : element.getChildren().length > 0 && element.getAttribute("class") == null
          ? element.getChildren() : new IConfigurationElement[] { element })
      {
        if (type.getName().equals(e.getAttribute("class")))
        {
          // createExecutableExtension builds the object through the contributing bundle, so the
          // instance is the one the platform itself would create.
          return e.createExecutableExtension("class");
        }
      }
    }
    throw new AssertionError(type.getName() + " is not registered at " + point);
  }

  /**
   * Creates and opens a project with the given name, gives it the Java nature, and sets its
   * classpath to a src folder plus the JRE container. The name must not already exist in the
   * workspace, which is why each caller deletes its project in finally.
   */
  private static IProject javaProject(String name) throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    project.create(null);
    project.open(null);
    IProjectDescription description = project.getDescription();
    // setNatureIds replaces the whole list, so the project ends up with the Java nature only.
    description.setNatureIds(new String[] { JavaCore.NATURE_ID });
    project.setDescription(description, null);
    IFolder src = project.getFolder("src");
    src.create(true, true, null);
    // The classpath is set only after src exists; the source entry uses the workspace path, which
    // is /name/src.
    JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
        JavaCore.newContainerEntry(new org.eclipse.core.runtime.Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null);
    return project;
  }

  /**
   * Asks both EL binding context readers for a context by action-handler id, against the document
   * of a task-flow file. The class-named value handler and the plain managed.bean.action.handler
   * id must both give a task-flow definition context. The method binding handler must give the
   * method variant.
   */
  @Test
  void theElBindingDialogsOfTaskFlowsGetTheirContexts() throws Exception
  {
    IProject project = javaProject("ViewUiElBinding");
    try
    {
      IFile taskFlow = project.getFile("task-flow.xml");
      // A root element in the controller namespace with no content is enough for the readers to
      // treat the file as a task flow.
      taskFlow.create(new ByteArrayInputStream("<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\"/>".getBytes()), true, null);
      // The IDocument comes from adapting the file. It is asserted non-null first, so a missing
      // adapter fails here instead of inside the reader.
      IDocument document = taskFlow.getAdapter(IDocument.class);
      assertNotNull(document);
      assertTrue(ElBindingContextFactoryReader.getElBindingContext(
          "oracle.eclipse.tools.adf.controller.ui.actionhandler.LaunchValueBindDialogActionHandler", document, true, true, false,
          taskFlow) instanceof TaskFlowDefnElBindingContext);
      assertTrue(ElBindingContextFactoryReader.getElBindingContext("managed.bean.action.handler", document, true, true,
          false, taskFlow) instanceof TaskFlowDefnElBindingContext);
      assertTrue(MethodElBindingContextFactoryReader.getElBindingContext(
          "oracle.eclipse.tools.adf.controller.ui.actionhandler.LaunchBindDialogActionHandler", document, List.of(),
          taskFlow) instanceof TaskFlowDefMethodElBindingContext);
    }
    finally
    {
      // Forced deletion also removes resources that are out of sync with the file system. It runs
      // even after a failed assertion.
      project.delete(true, null);
    }
  }

  /**
   * A plain project with no nature is enough here. The artifact's third constructor argument
   * selects the label: false gives "Task Flow" and true gives "Task Flow Template". The
   * description must begin with "Task Flow: " followed by the artifact's name.
   */
  @Test
  void theDependencyViewerNamesAndDescribesTaskFlowsAndTemplates() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiDependencyLabels");
    project.create(null);
    project.open(null);
    try
    {
      IFile flow = project.getFile("emp-flow.xml");
      flow.create(new ByteArrayInputStream("<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\"/>".getBytes()), true, null);
      oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider labels = new oracle.eclipse.tools.common.services.ui.dependency.ArtifactLabelProvider();
      oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact taskFlow = new oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact(flow, "emp-flow", false);
      ViewUiHostTest.ui(() -> {
        assertEquals("Task Flow", labels.getText(taskFlow));
        // The second argument of assertTrue is the failure message, so a mismatch prints the
        // actual description.
        assertTrue(labels.getDescriptionText(taskFlow).startsWith("Task Flow: " + taskFlow.getName()), labels.getDescriptionText(taskFlow));
        assertNotNull(labels.getImage(taskFlow));
        assertEquals("Task Flow Template", labels.getText(new oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact(flow, "emp-flow", true)));
      });
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /**
   * Gets the label provider factory through its registration at the variable label provider point.
   * A group that holds a BindingsVariable must be accepted and get the binding-context image
   * descriptor; an empty group must be rejected.
   */
  @Test
  void aBindingsGroupOfTheVariablesPaletteGetsTheBindingIcon() throws Exception
  {
    IVariableLabelProviderFactory factory = (IVariableLabelProviderFactory)contribution(
        "oracle.eclipse.tools.webtier.ui.variableLabelProviderFactory", AdfBindingVariableLabelProviderFactory.class);
    VariableGroup bindings = new VariableGroup("bindings");
    // Built with all-null arguments; it only has to make the group non-empty.
    bindings.addValueReference(new BindingsVariable(null, (IFile)null, null));
    assertTrue(factory.isFactoryFor(bindings));
    // Compared with equals against the descriptor held by the Activator's Images constant, so the
    // same descriptor instance or an equal one passes.
    assertEquals(oracle.eclipse.tools.adf.view.ui.internal.Activator.Images.DATACONTROL_BINDING_CONTEXT.getImageDescriptor(),
        factory.getImageDescriptor(bindings, null));
    // A group with no value references is rejected.
    assertFalse(factory.isFactoryFor(new VariableGroup("empty")));
  }

  /**
   * Looks up the element edit registered for the AMX fragment tag. For a dropped .amxf file marked
   * as an AMXPageFrag source, it must supply the overriding drop customizer.
   */
  @Test
  void aFragmentDroppedOnAnAmxPageIsCustomizedByTheAmxElementFactory() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAmxFactory");
    project.create(null);
    project.open(null);
    try
    {
      IFile fragment = project.getFile("header.amxf");
      // The fragment only needs a fragmentDef root in the AMX namespace; the file is handed to the
      // drop source data as it stands.
      fragment.create(new ByteArrayInputStream("<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>".getBytes()), true, null);
      // The registry picks a factory by the tag identifier, that is, the namespace URI plus the
      // local name "fragment".
      IElementEdit edit = IElementEditFactory.Registry.createElementEdit(TagIdentifierFactory.createJSPTagWrapper(AMX, "fragment"));
      assertNotNull(edit);
      assertTrue(edit.getDropCustomizer(new FileTagDropSourceData(FileTagDropSourceData.FileTagDropType.AMXPageFrag, fragment))
          instanceof AMXPageFragOverridingDropCustomizer);
      // A tag from another library, train in the rich faces namespace, must also resolve to an
      // element edit through the same registry.
      assertNotNull(IElementEditFactory.Registry.createElementEdit(
          TagIdentifierFactory.createJSPTagWrapper("http://xmlns.oracle.com/adf/faces/rich", "train")));
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /**
   * Lists every palette contributor for a page file and keeps the data-controls one. It must have
   * an edit-part factory, and because the project has no data controls, it must offer no
   * contributions.
   */
  @Test
  void aPageGetsTheDataControlsPaletteCategory() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiPalette");
    project.create(null);
    project.open(null);
    try
    {
      IFile page = project.getFile("page.jsf");
      page.create(new ByteArrayInputStream("<f:view/>".getBytes()), true, null);
      DataControlObjectPaletteContributor found = null;
      // The loop does not stop at the first match, so if several contributors are of this type,
      // the last one is checked.
      for (PaletteContributor contributor : PaletteContributorFactory.getPaletteContributors(page))
      {
        if (contributor instanceof DataControlObjectPaletteContributor)
        {
          found = (DataControlObjectPaletteContributor)contributor;
        }
      }
      assertNotNull(found);
      assertNotNull(found.getEditPartFactory());
      // a project with no data controls contributes no category
      assertTrue(found.getContributions().isEmpty());
      // Releases the contributor; this is reached only when the assertions before it pass.
      found.dispose();
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /**
   * Opens an AMX page in a project whose oepe-metadata.xml declares a mobile runtime version. It
   * puts the caret right after "<amx:" and triggers content assist, then reads the proposal names
   * from the popup table.
   */
  @Test
  void ctrlSpaceAfterTheAmxPrefixInAPageOfAMobileProjectProposesTheAmxTags() throws Exception
  {
    IProject project = javaProject("ViewUiAmxAssist");
    // The page has a line holding only "<amx:" inside panelPage; content assist is run at that
    // point.
    String text = "<amx:view xmlns:amx=\"" + AMX + "\"><amx:panelPage id=\"pp1\">\n<amx:\n</amx:panelPage></amx:view>";
    try
    {
      project.getFile("oepe-metadata.xml").create(new ByteArrayInputStream(
          "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>".getBytes()), true, null);
      IFile page = project.getFile("home.amx");
      page.create(new ByteArrayInputStream(text.getBytes()), true, null);
      AtomicReference<Object> shown = new AtomicReference<Object>();
      // Editors and shells must be used on the UI thread, so the whole sequence runs inside
      // syncExec. Its outcome comes back through the shown holder.
      Display.getDefault().syncExec(() -> {
        try
        {
          // the editor a double-click opens
          StructuredTextEditor editor = (StructuredTextEditor) IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), page);
          // "<amx:" is 5 characters long, so adding 5 to its start puts the caret just after the
          // colon, before the newline. For example, a start of 80 gives offset 85.
          editor.selectAndReveal(text.indexOf("<amx:\n") + 5, 0);
          // Running CONTENTASSIST_PROPOSALS on the text operation target opens the same proposal
          // popup as Ctrl+Space.
          editor.getAdapter(ITextOperationTarget.class).doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
          List<String> names = new java.util.ArrayList<String>();
          for (Shell shell : Display.getCurrent().getShells())
          {
            // The popup is found by its shape: a visible shell whose first child is a Table. Any
            // other visible shell shaped the same way would be read as well.
            if (shell.isVisible() && shell.getChildren().length > 0 && shell.getChildren()[0] instanceof Table)
            {
              for (TableItem item : ((Table) shell.getChildren()[0]).getItems())
              {
                names.add(item.getText());
              }
            }
          }
          // The holder gets either the name list or, from the catch block, the Throwable.
          // String.valueOf of either one becomes both the text searched and the failure message.
          shown.set(names);
          // false closes without saving, so the page on disk keeps its seeded text.
          editor.close(false);
        }
        catch (Throwable t)
        {
          shown.set(t);
        }
      });
      String names = String.valueOf(shown.get());
      // Both amx:outputText and amx:commandButton must appear among the proposal texts.
      assertTrue(names.contains("amx:outputText") && names.contains("amx:commandButton"), names);
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /**
   * Opens an AMX page in the Web Page Editor and finds the Page Variables drawer on the Data tab
   * of the palette view. It waits until that drawer lists the mobile context variables, and checks
   * that nothing logged a missing variable group.
   */
  @Test
  void theMobileContextVariablesOfAnAmxPageAreListedUnderAdfMobileInThePageVariablesPalette() throws Exception
  {
    IProject project = javaProject("ViewUiAmxVariables");
    // The log listener can be called from whichever thread logs, so a copy-on-write list lets it
    // add while the test thread later streams over it.
    List<String> warned = new java.util.concurrent.CopyOnWriteArrayList<String>();
    // Records only the message of each logged status.
    org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> warned.add(status.getMessage());
    try
    {
      project.getFile("oepe-metadata.xml").create(new ByteArrayInputStream(
          "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>".getBytes()), true, null);
      IFile page = project.getFile("home.amx");
      page.create(new ByteArrayInputStream(("<amx:view xmlns:amx=\"" + AMX + "\"><amx:panelPage id=\"pp1\"/></amx:view>").getBytes()), true, null);
      // Added only after the files exist, so only messages logged while the editor and palette
      // open are counted.
      Platform.addLogListener(listener);
      List<String> labels = new java.util.ArrayList<String>();
      Display.getDefault().syncExec(() -> {
        org.eclipse.ui.IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
          // Open With > Web Page Editor; the Palette view's Page Variables drawer
          org.eclipse.ui.IEditorPart editor = IDE.openEditor(workbenchPage, page, "org.eclipse.jst.pagedesigner.PageDesignerEditor");
          workbenchPage.showView("org.eclipse.gef.ui.palette_view");
          // The palette page comes from the editor adapter. Its control may not exist until the
          // palette view has built it.
          org.eclipse.ui.part.IPage palette = (org.eclipse.ui.part.IPage) editor.getAdapter(org.eclipse.gef.ui.views.palette.PalettePage.class);
          // Pumps UI events for up to 10 seconds until the control exists, sleeping 100 ms only
          // when no event was waiting. If the control is still null, the cast below passes but
          // getChildren throws. The catch block then records that exception as a label, so the
          // assertion shows it.
          for (long end = System.currentTimeMillis() + 10000; palette.getControl() == null && System.currentTimeMillis() < end;)
            if (!Display.getCurrent().readAndDispatch())
              Thread.sleep(100);
          // its Data tab
          List<Object> drawers = new java.util.ArrayList<Object>();
          // Only tab folders among the direct children of the palette control are searched.
          // Drawers come from the root of the PaletteViewer stored as data on the item titled
          // "Data".
          for (org.eclipse.swt.widgets.Control c : ((org.eclipse.swt.widgets.Composite) palette.getControl()).getChildren())
            for (org.eclipse.swt.widgets.TabItem item : c instanceof org.eclipse.swt.widgets.TabFolder ? ((org.eclipse.swt.widgets.TabFolder) c).getItems()
                : new org.eclipse.swt.widgets.TabItem[0])
              if ("Data".equals(item.getText()))
                drawers.addAll(((org.eclipse.gef.ui.palette.PaletteViewer) item.getData()).getPaletteRoot().getChildren());
          for (Object drawer : drawers)
            if (drawer instanceof DesignPaletteDrawer && PageVariablesContributor.ID.equals(((DesignPaletteDrawer) drawer).getCategoryModelID()))
            {
              // The variables tree is taken to be the palette item of the drawer's first entry.
              PaletteTree tree = (PaletteTree) ((oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry) ((DesignPaletteDrawer) drawer).getChildren().get(0)).getPaletteItem();
              ModelAdapter adapter = tree.getModelAdapter();
              // the page's variables are read in the background
              for (long end = System.currentTimeMillis() + 60000; labels.size() < 3 && System.currentTimeMillis() < end;)
              {
                labels.clear();
                for (Object group : (List<?>) adapter.getProperty(tree, ModelAdapter.CHILDREN_PROPERTY))
                  for (Object variable : (List<?>) adapter.getProperty(group, ModelAdapter.CHILDREN_PROPERTY))
                    labels.add(adapter.getProperty(group, ModelAdapter.LABEL_PROPERTY) + "/" + adapter.getProperty(variable, ModelAdapter.LABEL_PROPERTY));
                if (!Display.getCurrent().readAndDispatch())
                  Thread.sleep(100);
              }
            }
        }
        catch (Exception e)
        {
          // An exception is stored as a label, so the containsAll assertion fails and prints it.
          labels.add(e.toString());
        }
        finally
        {
          // Runs even after an exception. false discards any unsaved changes.
          workbenchPage.closeAllEditors(false);
        }
      });
      assertTrue(labels.containsAll(List.of("ADF Mobile/deviceScope", "ADF Mobile/securityContext", "ADF Mobile/featureScope")), labels.toString());
      // Fails if any logged message begins with "No variable group"; the message of the assertion
      // lists all recorded messages.
      assertFalse(warned.stream().anyMatch(m -> m.startsWith("No variable group")), warned.toString());
    }
    finally
    {
      // The listener is removed before the project is deleted, so messages logged by the deletion
      // are not recorded.
      Platform.removeLogListener(listener);
      project.delete(true, null);
    }
  }

  /**
   * Makes a faceted web project with Java 1.8 and web 2.5 and seeds web.xml and faces-config.xml.
   * It then checks that the install wizard page of the oracle.adf.web facet builds its control. It
   * also installs that facet and opens its library property page on the project.
   */
  @Test
  void theAdfWebFacetHasItsInstallPageAndLibraryPropertyPage() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAdfWebFacet");
    project.create(null);
    project.open(null);
    try
    {
      // The true argument turns the plain project into a faceted one so that facets can be
      // installed.
      IFacetedProject fp = ProjectFacetsManager.create(project, true, null);
      fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, new NullProgressMonitor());
      fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, new NullProgressMonitor());
      // Creates WebContent and WEB-INF if the web facet did not. The parent comes first in the
      // array, so it exists before the child is created.
      for (String folder : new String[] { "WebContent", "WebContent/WEB-INF" })
      {
        if (!project.getFolder(folder).exists())
        {
          project.getFolder(folder).create(true, true, null);
        }
      }
      project.getFile("WebContent/WEB-INF/web.xml").create(new ByteArrayInputStream(
          "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>".getBytes()), true, null);
      project.getFile("WebContent/WEB-INF/faces-config.xml").create(new ByteArrayInputStream(
          "<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"1.2\"/>".getBytes()), true, null);
      IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet("oracle.adf.web").getVersion("12.2.1");
      // The config is made through its own Factory. It must get a working copy and the facet
      // version before the page uses it.
      ADFWebFacetInstallConfig config = (ADFWebFacetInstallConfig)new ADFWebFacetInstallConfig.Factory().create();
      config.setFacetedProjectWorkingCopy(fp.createWorkingCopy());
      config.setProjectFacetVersion(fv);

      Object installPage = null;
      // Scans every facet wizard-pages extension for the action id of the install. It takes the
      // first page child of each match, and the last matching extension wins.
      for (IConfigurationElement pages : Platform.getExtensionRegistry()
          .getConfigurationElementsFor("org.eclipse.wst.common.project.facet.ui.wizardPages"))
      {
        if ("oracle.adf.web.install".equals(pages.getAttribute("action")))
        {
          installPage = pages.getChildren("page")[0].createExecutableExtension("class");
        }
      }
      assertTrue(installPage instanceof ADFWebFacetInstallWizardPage);
      ADFWebFacetInstallWizardPage page = (ADFWebFacetInstallWizardPage)installPage;
      ViewUiHostTest.ui(() -> {
        Shell shell = new Shell(Display.getDefault());
        try
        {
          // setConfig comes before createControl, so the page builds its control for this config.
          page.setConfig(config);
          page.createControl(shell);
          assertNotNull(page.getControl());
        }
        finally
        {
          // Disposed in finally so a failed assertion leaves no open shell behind.
          page.dispose();
          shell.dispose();
        }
      });

      // Installs the facet with the same config the page was given.
      fp.installProjectFacet(fv, config, new NullProgressMonitor());
      ViewUiHostTest.ui(() -> {
        // Opens the project's property dialog with the library page preselected by its id. With
        // blocking off, open returns at once and the page can be inspected.
        PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(Display.getDefault().getActiveShell(), project,
            "oracle.eclipse.tools.adf.view.ui.ADFWebFacetLibraryPropertyPage", null, null);
        dialog.setBlockOnOpen(false);
        dialog.open();
        try
        {
          Object selected = dialog.getSelectedPage();
          assertTrue(selected instanceof ADFWebFacetLibraryPropertyPage, String.valueOf(selected));
          assertEquals(fv, ((ADFWebFacetLibraryPropertyPage)selected).getProjectFacetVersion());
          // the page offers the facet's library providers, the one chosen with its panel (the user libraries to check)
          java.util.List<org.eclipse.swt.widgets.Control> controls = new java.util.ArrayList<>();
          // pop takes from the head and addAll appends at the tail, so the walk is breadth-first.
          // The Combo found first is therefore the one closest to the page's root control.
          java.util.Deque<org.eclipse.swt.widgets.Control> todo = new java.util.ArrayDeque<>();
          todo.add(((ADFWebFacetLibraryPropertyPage)selected).getControl());
          while (!todo.isEmpty())
          {
            org.eclipse.swt.widgets.Control c = todo.pop();
            controls.add(c);
            if (c instanceof org.eclipse.swt.widgets.Composite)
            {
              todo.addAll(java.util.Arrays.asList(((org.eclipse.swt.widgets.Composite)c).getChildren()));
            }
          }
          org.eclipse.swt.widgets.Combo providers = (org.eclipse.swt.widgets.Combo)controls.stream()
              .filter(c -> c instanceof org.eclipse.swt.widgets.Combo).findFirst().get();
          // An index of -1 means no provider is selected; the failure message lists the items
          // offered.
          assertTrue(providers.getSelectionIndex() >= 0, java.util.Arrays.toString(providers.getItems()));
          // Passes if a Table exists anywhere under the page.
          assertTrue(controls.stream().anyMatch(c -> c instanceof org.eclipse.swt.widgets.Table));
        }
        finally
        {
          // Closed in finally; the dialog was opened without blocking.
          dialog.close();
        }
      });
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /**
   * Checks the two property testers on a source file that carries the generated marker and on one
   * that does not. It then runs the edit action from the pop-up menus with the service file
   * selected, and captures which wizard that opens.
   */
  @Test
  void editJavaServiceReopensTheServiceWizardInEditMode() throws Exception
  {
    IProject project = javaProject("ViewUiEditService");
    try
    {
      project.getFolder("src/model").create(true, true, null);
      IFile service = project.getFile("src/model/HrService.java");
      // The third line, "// Generated by ADF DT_ID=hrService", is the only difference from the
      // plain class written next.
      service.create(new ByteArrayInputStream(("package model;\n\n// Generated by ADF DT_ID=hrService\n"
          + "public class HrService {\n}\n").getBytes()), true, null);
      IFile plain = project.getFile("src/model/Plain.java");
      plain.create(new ByteArrayInputStream("package model;\npublic class Plain {\n}\n".getBytes()), true, null);

      org.eclipse.core.expressions.PropertyTester tester = new oracle.eclipse.tools.adf.view.ui.internal.GeneratedJavaServicePropertyTester();
      assertTrue(tester.test(service, "isJavaService", null, null));
      assertFalse(tester.test(plain, "isJavaService", null, null));
      // The session bean tester must not accept the service file, even though it is marked as
      // generated.
      assertFalse(new oracle.eclipse.tools.adf.view.ui.internal.GeneratedSessionBeanPropertyTester()
          .test(service, "isGeneratedSessionBean", null, null));

      EditJavaServiceActionDelegate action = null;
      // The delegate is created from the pop-up menu action with this id. If more than one match,
      // the last wins.
      for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus"))
      {
        for (IConfigurationElement element : contribution.getChildren("action"))
        {
          if ("oracle.eclipse.tools.adf.view.ui.EditJavaServiceAction".equals(element.getAttribute("id")))
          {
            action = (EditJavaServiceActionDelegate)element.createExecutableExtension("class");
          }
        }
      }
      assertNotNull(action);
      EditJavaServiceActionDelegate delegate = action;
      AtomicReference<Object> wizard = new AtomicReference<Object>();
      ViewUiHostTest.ui(() -> {
        // The selection is given before the active part and before run, the order in which the
        // workbench calls an object action delegate.
        delegate.selectionChanged(null, new StructuredSelection(service));
        try
        {
          delegate.setActivePart(null, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
              .showView("org.eclipse.ui.navigator.ProjectExplorer"));
        }
        catch (org.eclipse.ui.PartInitException e)
        {
          throw new AssertionError(e);
        }
        // Scheduled before run. If run blocks in a wizard dialog, this timer fires from that
        // dialog's event loop after 500 ms. It records the wizard of each shell whose data is a
        // WizardDialog and closes that dialog so run can return.
        Display.getDefault().timerExec(500, () -> {
          for (Shell shell : Display.getDefault().getShells())
          {
            if (shell.getData() instanceof WizardDialog)
            {
              wizard.set(((WizardDialog)shell.getData()).getCurrentPage().getWizard());
              ((WizardDialog)shell.getData()).close();
            }
          }
        });
        delegate.run(null);
      });
      // The message shows whatever was captured, including null when no wizard dialog was seen.
      assertTrue(wizard.get() instanceof NewJavaServiceFromEntitiesWizard, String.valueOf(wizard.get()));
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /**
   * Seeds a JPA project with one entity and runs the session bean from entities wizard up to
   * Finish. Along the way it checks the field layout, the glyphs of the image-only buttons and the
   * entity error message. Afterwards it checks that HrFacade.java was generated and that the
   * project gained the jst.ejb facet.
   */
  @Test
  void theSessionBeanFromEntitiesWizardWritesTheBeanIntoTheJpaProject() throws Exception
  {
    IProject project = javaProject("ViewUiHrModel");
    try
    {
      project.getFolder("src/META-INF").create(true, true, null);
      // The persistence unit lists model.Employee, so the entity page can offer it.
      project.getFile("src/META-INF/persistence.xml").create(new ByteArrayInputStream(("<persistence version=\"2.0\">"
          + "<persistence-unit name=\"hr\"><class>model.Employee</class></persistence-unit></persistence>").getBytes()), true, null);
      project.getFolder("src/model").create(true, true, null);
      project.getFile("src/model/Employee.java").create(new ByteArrayInputStream(("package model;\n@javax.persistence.Entity\n"
          + "public class Employee {\n  @javax.persistence.Id private Long id;\n}\n").getBytes()), true, null);
      ViewUiHostTest.ui(() -> {
        try
        {
          // The wizard is created from the new-wizard registry by id and initialized with the
          // project as the selection, the same way File > New would start it.
          org.eclipse.ui.INewWizard wizard = (org.eclipse.ui.INewWizard)PlatformUI.getWorkbench().getNewWizardRegistry()
              .findWizard("oracle.eclipse.tools.adf.view.ui.NewSessionBeanFromEntitiesWizard").createWizard();
          wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
          WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
          dialog.setBlockOnOpen(false);
          dialog.open();
          List<org.eclipse.swt.widgets.Control> controls = new java.util.ArrayList<org.eclipse.swt.widgets.Control>();
          ProjectFacetsHostTest.collect(dialog.getShell(), controls);
          // the labels of the project, source folder, package and class name fields end before the fields begin
          org.eclipse.swt.widgets.Composite fields = controls.stream().filter(c -> c instanceof org.eclipse.swt.widgets.Text && c.isVisible())
              .findFirst().get().getParent();
          // left is the smallest x of any Text or Combo under the field parent. Starting from
          // MAX_VALUE means that if there is no field, every label passes.
          int left = Integer.MAX_VALUE;
          for (org.eclipse.swt.widgets.Control c : fields.getChildren())
          {
            if (c instanceof org.eclipse.swt.widgets.Text || c instanceof org.eclipse.swt.widgets.Combo)
            {
              left = Math.min(left, c.getBounds().x);
            }
          }
          for (org.eclipse.swt.widgets.Control c : fields.getChildren())
          {
            if (c instanceof org.eclipse.swt.widgets.Label && !((org.eclipse.swt.widgets.Label)c).getText().isEmpty())
            {
              // Uses the label's preferred width, not its current bounds, so a truncated label
              // still fails. For example, fields at x=120 and x=125 give left=120, and a label at
              // x=10 with preferred width 100 ends at 110 and passes.
              assertTrue(c.getBounds().x + c.computeSize(org.eclipse.swt.SWT.DEFAULT, org.eclipse.swt.SWT.DEFAULT).x <= left,
                  ((org.eclipse.swt.widgets.Label)c).getText());
            }
          }
          // The first two visible, empty Text fields get "model" and then "HrFacade", in the order
          // collected; later empty fields stay empty. The file checked after Finish is
          // src/model/HrFacade.java.
          java.util.Iterator<String> values = java.util.Arrays.asList("model", "HrFacade").iterator();
          for (org.eclipse.swt.widgets.Control c : controls)
          {
            if (c instanceof org.eclipse.swt.widgets.Text && c.isVisible() && ((org.eclipse.swt.widgets.Text)c).getText().isEmpty() && values.hasNext())
            {
              ((org.eclipse.swt.widgets.Text)c).setText(values.next());
            }
          }
          ProjectFacetsHostTest.press(dialog.getShell(), org.eclipse.jface.dialogs.IDialogConstants.NEXT_ID);
          oracle.eclipse.tools.common.services.ui.jpa.EntitiesPageComposite entities = ProjectFacetsHostTest.find(
              dialog.getCurrentPage().getControl(), oracle.eclipse.tools.common.services.ui.jpa.EntitiesPageComposite.class);
          // Selects every offered entity before the buttons are pressed.
          ProjectFacetsHostTest.find(entities, org.eclipse.swt.widgets.Table.class).selectAll();
          controls.clear();
          ProjectFacetsHostTest.collect(entities, controls);
          // its image-only buttons (add, add all, remove, remove all) show their glyphs
          for (org.eclipse.swt.widgets.Control c : controls)
            if (c instanceof org.eclipse.swt.widgets.Button && ((org.eclipse.swt.widgets.Button)c).getText().isEmpty())
            {
              // The button must have an image; its pixel data is read to find visible pixels.
              org.eclipse.swt.graphics.ImageData data = ((org.eclipse.swt.widgets.Button)c).getImage().getImageData();
              // Index i maps to x = i % width and y = i / width. For example, width 16 and i=35
              // gives (3,2). Any pixel with alpha above zero passes, and the message is the
              // button's tooltip.
              assertTrue(java.util.stream.IntStream.range(0, data.width * data.height).anyMatch(i -> data.getAlpha(i % data.width, i / data.width) > 0), c.getToolTipText());
            }
          for (org.eclipse.swt.widgets.Control c : controls)
          {
            // The emptiness check runs before each button, so buttons are pressed only until one
            // of them selects an entity; the buttons after that are skipped.
            if (c instanceof org.eclipse.swt.widgets.Button && entities.getSelectedEntities().isEmpty())
            {
              // notifyListeners sends a Selection event straight to the button's listeners, as a
              // click would.
              c.notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
            }
          }
          // after Remove all, with the entity still offered, the page asks for an entity; Add all takes it again
          for (String tip : new String[] { "Remove all entities", "Add all entities" })
          {
            // Before Remove all is pressed, the page must show no error. Before Add all is
            // pressed, which is right after Remove all, it must ask for an entity.
            assertEquals(tip.startsWith("Add") ? "Select at least one entity." : null, dialog.getCurrentPage().getErrorMessage());
            controls.stream().filter(c -> tip.equals(c.getToolTipText())).findFirst().get()
                .notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
          }
          // Finish runs the generation; the asserts after the UI work check its output.
          ProjectFacetsHostTest.press(dialog.getShell(), org.eclipse.jface.dialogs.IDialogConstants.FINISH_ID);
        }
        catch (Exception e)
        {
          // Checked exceptions inside the lambda are wrapped, so they fail the test with their
          // cause.
          throw new AssertionError(e);
        }
      });
      // The generated facade must pass the session bean tester, which the marked service file in
      // the previous test did not.
      assertTrue(new oracle.eclipse.tools.adf.view.ui.internal.GeneratedSessionBeanPropertyTester()
          .test(project.getFile("src/model/HrFacade.java"), "isGeneratedSessionBean", null, null));
      assertTrue(ProjectFacetsManager.create(project).hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ejb")));
    }
    finally
    {
      // Editors are closed on the UI thread before the project is deleted.
      PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors(false));
      project.delete(true, null);
    }
  }

  /**
   * Appends the text of every Label under control, depth-first and one per line. Composites that
   * are not labels only pass the walk on to their children.
   */
  private static void texts(org.eclipse.swt.widgets.Control control, StringBuilder out)
  {
    if (control instanceof org.eclipse.swt.widgets.Label)
    {
      out.append(((org.eclipse.swt.widgets.Label)control).getText()).append('\n');
    }
    if (control instanceof org.eclipse.swt.widgets.Composite)
    {
      for (org.eclipse.swt.widgets.Control child : ((org.eclipse.swt.widgets.Composite)control).getChildren())
      {
        texts(child, out);
      }
    }
  }

  /**
   * Fakes a server domain whose lib folder already holds adf-share-security.jar with a version in
   * its manifest. It runs the install action on a proxy server that points at that domain, then
   * declines the question dialog and checks its wording.
   */
  @Test
  void installingAdfEssentialsOnADomainThatHasItOffersToConfigureTheDomainOnly() throws Exception
  {
    // A real temporary directory is used because the action is given the domain as a file path.
    java.io.File domain = java.nio.file.Files.createTempDirectory("domain1").toFile();
    java.io.File lib = new java.io.File(domain, "lib");
    lib.mkdirs();
    // try-with-resources closes the zip, which writes the jar's central directory before the
    // action reads it.
    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(
        new java.io.FileOutputStream(new java.io.File(lib, "adf-share-security.jar"))))
    {
      zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
      // The jar holds only a manifest; the version the dialog must report comes from its
      // Oracle-Version attribute.
      zip.write("Manifest-Version: 1.0\nOracle-Version: 11.1.1.7.0 \n".getBytes("UTF-8"));
    }
    // The map is returned for the server attribute that holds the instance properties;
    // sunappserver.domainpath in it points to the temp domain.
    java.util.Map<String, String> properties = java.util.Map.of("sunappserver.domainpath", domain.getPath());
    // A dynamic proxy stands for the server. getAttribute returns the map for
    // "generic_server_instance_properties" and, for any other key, the default passed as its
    // second argument. Methods returning int give STATE_STARTED, those returning boolean give
    // false, and all others give null.
    org.eclipse.wst.server.core.IServer server = (org.eclipse.wst.server.core.IServer)java.lang.reflect.Proxy.newProxyInstance(
        getClass().getClassLoader(), new Class<?>[] { org.eclipse.wst.server.core.IServer.class }, (proxy, method, args) -> {
          if ("getAttribute".equals(method.getName()))
          {
            return "generic_server_instance_properties".equals(args[0]) ? properties : args[1];
          }
          return method.getReturnType() == int.class ? Integer.valueOf(org.eclipse.wst.server.core.IServer.STATE_STARTED)
              : method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });

    org.eclipse.ui.IObjectActionDelegate action = null;
    for (IConfigurationElement contribution : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.popupMenus"))
    {
      for (IConfigurationElement element : contribution.getChildren("action"))
      {
        if ("oracle.eclipse.tools.adf.view.ui.InstallADFEssentailsAction".equals(element.getAttribute("id")))
        {
          action = (org.eclipse.ui.IObjectActionDelegate)element.createExecutableExtension("class");
        }
      }
    }
    // instanceof also fails when no contribution with this id was found, because null is not an
    // instance.
    assertTrue(action instanceof oracle.eclipse.tools.adf.view.ui.internal.glassfish.InstallADFEssentailsAction);
    org.eclipse.ui.IObjectActionDelegate delegate = action;
    StringBuilder asked = new StringBuilder();
    ViewUiHostTest.ui(() -> {
      // The proxied server is the only selected object.
      delegate.selectionChanged(null, new StructuredSelection(server));
      // Scheduled before run so it fires while the question dialog, if any, is open. The label
      // text of each message dialog shell is appended to asked.
      Display.getDefault().timerExec(500, () -> {
        for (Shell shell : Display.getDefault().getShells())
        {
          if (shell.getData() instanceof org.eclipse.jface.dialogs.MessageDialog)
          {
            texts(shell, asked);
            // declined (its second button): the domain is left as it is
            try
            {
              // buttonPressed is protected in MessageDialog, so it is called by reflection after
              // setAccessible.
              java.lang.reflect.Method press = org.eclipse.jface.dialogs.MessageDialog.class.getDeclaredMethod("buttonPressed", int.class);
              press.setAccessible(true);
              press.invoke(shell.getData(), 1);
            }
            catch (ReflectiveOperationException e)
            {
              // A reflection failure is appended to asked, so it shows up in the final assertion
              // message.
              asked.append(e);
            }
          }
        }
      });
      delegate.run(null);
    });
    // The recorded dialog text must state that ADF Essential 11.1.1.7.0 is already installed in
    // the selected domain; the message shows the full text captured.
    assertTrue(asked.toString().contains("ADF Essential 11.1.1.7.0 is already installed in the selected domain"), asked.toString());
  }
}
