/*
 * Checks, in a running workbench, that the view UI plug-in's contributions are wired up: most
 * tests look a contribution up through a platform registry, such as preferences, adapters,
 * wizards, editors, commands, navigator content, marker resolutions or server clients, and then
 * use it as a user or the framework would. Tests that need workspace content create a project with
 * a name of their own and delete it at the end. Widget work goes through ui, which runs on the
 * display thread with syncExec and brings any failure back to the calling thread;
 * RunOnServerHostTest uses it too. The launch client test answers its modal prompt from a display
 * timer scheduled before the launch.
 */
package oracle.eclipse.tools.adf.view.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.adf.view.model.amx.AmxDynamicPackage;
import oracle.eclipse.tools.adf.view.model.rich.RichDynamicPackage;
import oracle.eclipse.tools.adf.view.model.rich.provider.RichDynamicItemProviderAdapterFactory;
import oracle.eclipse.tools.adf.view.ui.amx.provider.AmxDynamicItemProviderAdapterFactory;
import oracle.eclipse.tools.adf.view.ui.mobile.connection.ConnectionsView;
import oracle.eclipse.tools.adf.view.ui.util.JavaUtils;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.ADFLibrary;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.ADFmADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.ResourceServiceADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.WebIndexADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.ADFLibraryUtils;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.TaskFlowManagedBeanOperation;
import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;
import org.junit.jupiter.api.Test;

class ViewUiHostTest
{
  /**
   * Any Throwable is caught inside the runnable and rethrown here as an AssertionError with the
   * original as cause, so the caller's thread fails whatever syncExec does with exceptions.
   * syncExec returns only after the runnable ends, so values it set are visible afterwards.
   */
  static void ui(Runnable runnable)
  {
    AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
    Display.getDefault().syncExec(() -> {
      try
      {
        runnable.run();
      }
      catch (Throwable t)
      {
        failure.set(t);
      }
    });
    if (failure.get() != null)
    {
      throw new AssertionError(failure.get());
    }
  }

  /**
   * Returns the first Button in depth-first order, whatever its style, or null when there is none;
   * the preference test relies on the page's first button being the automatic ids choice.
   */
  private static Button findCheckbox(Control control)
  {
    if (control instanceof Button)
    {
      return (Button)control;
    }
    if (control instanceof Composite)
    {
      for (Control child : ((Composite)control).getChildren())
      {
        Button button = findCheckbox(child);
        if (button != null)
        {
          return button;
        }
      }
    }
    return null;
  }

  @Test
  void theAdfPreferencePageStoresTheAutomaticIdsChoice()
  {
    // Read before the dialog opens, so the page's initial state can be compared and the setting
    // put back at the end.
    boolean before = TagIDUtils.isAutoGenerateIds();
    ui(() -> {
      PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(Display.getDefault().getActiveShell(),
          "oracle.eclipse.tools.adf.view.ui.ADFPreferencePage", null, null);
      // Without blocking, open returns at once and the test keeps running on the display thread
      // while the dialog is shown.
      dialog.setBlockOnOpen(false);
      dialog.open();
      try
      {
        org.eclipse.jface.preference.IPreferencePage page = (org.eclipse.jface.preference.IPreferencePage)dialog.getSelectedPage();
        Button autoIds = findCheckbox(page.getControl());
        assertEquals(before, autoIds.getSelection());
        autoIds.setSelection(!before);
        // performOk stores the flipped choice; the dialog is closed in finally so a failed
        // assertion does not leave it open.
        assertTrue(page.performOk());
      }
      finally
      {
        dialog.close();
      }
    });
    // TagIDUtils must read back the stored value, showing the page writes where the tag id code
    // reads.
    assertEquals(!before, TagIDUtils.isAutoGenerateIds());
    // the choice is put back for the tests that generate components
    oracle.eclipse.tools.webtier.ui.internal.Activator.getDefault().getPreferenceStore().setValue("oracle.eclipse.tools.adf.view.auto_generate_ids", before);
  }

  @Test
  void theAdfRuntimeComponentIsLabelledWithItsVersion()
  {
    // A 12.1.2 component of type oracle.weblogic.adf, created with no properties.
    IRuntimeComponent component = RuntimeManager.createRuntimeComponent(
        RuntimeManager.getRuntimeComponentType("oracle.weblogic.adf").getVersion("12.1.2"), null);
    // The label provider is found through the adapter manager, so this checks the adapter factory
    // registration for runtime components.
    IRuntimeComponentLabelProvider labels = Platform.getAdapterManager().getAdapter(component, IRuntimeComponentLabelProvider.class);
    assertEquals("Oracle ADF 12.1.2", labels.getLabel());
  }

  @Test
  void itemProvidersAreFoundForTheDynamicTagModels()
  {
    // Each descriptor is keyed by a list of the EPackage and the adapter type; each lookup must
    // yield the plug-in's specific factory class for that package.
    ComposedAdapterFactory.Descriptor.Registry registry = ComposedAdapterFactory.Descriptor.Registry.INSTANCE;
    assertTrue(registry.getDescriptor(List.of(RichDynamicPackage.eINSTANCE, IItemLabelProvider.class))
        .createAdapterFactory() instanceof RichDynamicItemProviderAdapterFactory);
    assertTrue(registry.getDescriptor(List.of(AmxDynamicPackage.eINSTANCE, IItemLabelProvider.class))
        .createAdapterFactory() instanceof AmxDynamicItemProviderAdapterFactory);
  }

  @Test
  void generatedClassesMayNotClashWithClassesOfTheSourceFolder() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiJavaUtils");
    project.create(null);
    project.open(null);
    IProjectDescription description = project.getDescription();
    // Only the Java nature is set and the raw classpath is just the src source entry, so the
    // checks below see a single source folder.
    description.setNatureIds(new String[] { JavaCore.NATURE_ID });
    project.setDescription(description, null);
    IFolder src = project.getFolder("src");
    src.create(true, true, null);
    IJavaProject javaProject = JavaCore.create(project);
    javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) }, null);
    src.getFolder("model").create(true, true, null);
    src.getFolder("model").getFile("Employee.java").create(
        new ByteArrayInputStream("package model; public class Employee {}".getBytes()), true, null);

    // Department does not exist in model, so it can be created; Employee exists; EMPLOYEE differs
    // only in case and is still an ERROR, so the check ignores case.
    assertTrue(JavaUtils.canCreateTypeInClasspath(javaProject, "src", "model", "Department").isOK());
    assertEquals(IStatus.ERROR, JavaUtils.canCreateTypeInClasspath(javaProject, "src", "model", "Employee").getSeverity());
    assertEquals(IStatus.ERROR, JavaUtils.canCreateTypeInClasspath(javaProject, "src", "model", "EMPLOYEE").getSeverity());
    // classes is not a source entry on the raw classpath.
    assertFalse(JavaUtils.isValidSourceFolder(javaProject, "classes"));
    // With a null first argument a source folder is still found for the project.
    assertNotNull(JavaUtils.getSourceFolder(null, project));
    project.delete(true, null);
  }

  @Test
  void theMobileConnectionsViewOpens()
  {
    ui(() -> {
      try
      {
        IViewPart view = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
            .showView("oracle.eclipse.tools.adf.view.ui.mobile.connection.ConnectionsView");
        assertTrue(view instanceof ConnectionsView);
        // its toolbar's buttons (collapse, create, edit, delete, open) show their images
        List<String> blank = new java.util.ArrayList<String>();
        for (org.eclipse.jface.action.IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems())
        {
          if (item instanceof org.eclipse.jface.action.ActionContributionItem)
          {
            org.eclipse.jface.action.IAction action = ((org.eclipse.jface.action.ActionContributionItem)item).getAction();
            // getImageData(100) asks for 100 percent zoom; an image counts as drawn when any pixel
            // has alpha above zero, and images without alpha data count as drawn since getAlpha
            // then returns 255.
            org.eclipse.swt.graphics.ImageData data = action.getImageDescriptor().getImageData(100);
            boolean drawn = false;
            for (int x = 0; x < data.width; x++)
              for (int y = 0; y < data.height; y++)
                drawn |= data.getAlpha(x, y) > 0;
            if (!drawn)
              blank.add(action.getToolTipText());
          }
        }
        // The view is hidden before the assertion, so a failure does not leave it open.
        view.getSite().getPage().hideView(view);
        assertTrue(blank.isEmpty(), blank.toString());
      }
      catch (PartInitException e)
      {
        throw new AssertionError(e);
      }
    });
  }

  @Test
  void anAdfLibraryGetsItsWebIndexResourceServiceAndModelRegistry() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAdfLibrary");
    project.create(null);
    project.open(null);
    // Files are written with java.io straight into the project location, without a workspace
    // refresh; the library is given their disk paths.
    File root = project.getLocation().toFile();
    File webContent = new File(root, "WebContent");
    File page = new File(webContent, "pages/main.jsf");
    page.getParentFile().mkdirs();
    Files.write(page.toPath(), "<f:view/>".getBytes());
    File bindings = new File(root, "classes/view/DataBindings.cpx");
    bindings.getParentFile().mkdirs();
    Files.write(bindings.toPath(), "<Application/>".getBytes());

    // All three listeners are registered before any entry is added and before write produces the
    // jar.
    ADFLibrary library = new ADFLibrary();
    library.addADFLibraryListener(new WebIndexADFLibraryListener(webContent.getPath()));
    library.addADFLibraryListener(new ResourceServiceADFLibraryListener(project));
    library.addADFLibraryListener(new ADFmADFLibraryListener());
    // addEntry takes a file's disk path and its path inside the jar.
    library.addEntry(page.getPath(), "pages/main.jsf");
    library.addEntry(bindings.getPath(), "view/DataBindings.cpx");
    File jar = new File(root, "adflib.jar");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
    {
      library.write(out);
    }

    assertTrue(ADFLibraryUtils.isADFLibrary(jar.getPath()));
    try (JarFile file = new JarFile(jar))
    {
      // The web index lists entries relative to WebContent, one per line: pages/main.jsf only, not
      // DataBindings.cpx, which lies outside WebContent.
      assertEquals("pages/main.jsf\n", new String(file.getInputStream(file.getJarEntry(WebIndexADFLibraryListener.WEB_INDEX)).readAllBytes()));
      String registry = new String(file.getInputStream(file.getJarEntry(ADFmADFLibraryListener.ADFM_REGISTRY)).readAllBytes());
      // The generated registry must point at the bindings file by its path inside the jar.
      assertTrue(registry.contains("<DataBindingRegistry path=\"view/DataBindings.cpx\"/>"), registry);
    }
    project.delete(true, null);
  }

  @Test
  void anAdfLibraryWhoseOwnModelRegistryIsRemovedGetsOne() throws Exception
  {
    File root = Files.createTempDirectory("adflibRegistry").toFile();
    ADFLibrary library = new ADFLibrary();
    library.addADFLibraryListener(new ADFmADFLibraryListener());
    // A registry entry is added and removed again before write; the jar must still carry a
    // registry, so the removal does not stop the listener from generating one.
    library.addEntry(new File(root, "adfm.xml").getPath(), ADFmADFLibraryListener.ADFM_REGISTRY);
    library.removeEntry(new File(root, "adfm.xml").getPath());
    File bindings = new File(root, "DataBindings.cpx");
    Files.write(bindings.toPath(), "<Application/>".getBytes());
    library.addEntry(bindings.getPath(), "view/DataBindings.cpx");
    File jar = new File(root, "adflib.jar");
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
    {
      library.write(out);
    }
    try (JarFile file = new JarFile(jar))
    {
      assertNotNull(file.getJarEntry(ADFmADFLibraryListener.ADFM_REGISTRY));
    }
  }

  @Test
  void aLinkBeanEditThatIsCancelledOffersNoUndo() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiTaskFlowLink");
    project.create(null);
    project.open(null);
    IProjectDescription description = project.getDescription();
    description.setNatureIds(new String[] { JavaCore.NATURE_ID });
    project.setDescription(description, null);
    IFolder src = project.getFolder("src");
    src.create(true, true, null);
    JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) }, null);
    src.getFolder("view").create(true, true, null);
    org.eclipse.core.resources.IFile bean = src.getFolder("view").getFile("Nav.java");
    // an enum: no class the link method can go into
    bean.create(new ByteArrayInputStream("package view; public enum Nav { A }".getBytes()), true, null);
    TaskFlowManagedBeanOperation operation = new TaskFlowManagedBeanOperation.TaskFlowLinkManagedBeanOperation(
        JavaCore.create(bean), "nav", "view.Nav", null, "/WEB-INF/a.xml#a", "goA");
    // The bean is an enum, so execute fails; the failed operation must then offer neither undo nor
    // redo.
    assertFalse(operation.execute(null, null).isOK());
    assertFalse(operation.canUndo());
    assertFalse(operation.canRedo());
    project.delete(true, null);
  }

  @Test
  void theAdfLibraryExportWizardExportsTheSelectedWebProject() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAdfLibraryExport");
    project.create(null);
    project.open(null);
    try
    {
      org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project, true, null);
      fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, null);
      fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
      project.getFile("WebContent/main.jsf").create(new ByteArrayInputStream("<f:view/>".getBytes()), true, null);
      // The web facet may already have made WEB-INF, and IFolder.create throws on an existing
      // folder, hence the check.
      if (!project.getFolder("WebContent/WEB-INF").exists())
        project.getFolder("WebContent/WEB-INF").create(true, true, null);
      project.getFile("WebContent/WEB-INF/web.xml").create(new ByteArrayInputStream(
          "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"/>".getBytes()), true, null);
      // a built project, with its output folder
      project.build(org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null);
      ui(() -> {
        try
        {
          // The wizard is taken from the export registry and initialised with the project as
          // selection; dialog.create builds its pages without opening them.
          org.eclipse.ui.IWorkbenchWizard wizard = PlatformUI.getWorkbench().getExportWizardRegistry()
              .findWizard("oracle.eclipse.tools.adf.view.ui.ADFLibraryExportWizard").createWizard();
          wizard.init(PlatformUI.getWorkbench(), new org.eclipse.jface.viewers.StructuredSelection(project));
          org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog(Display.getDefault().getActiveShell(), wizard);
          dialog.create();
          // canFinish with the default choices shows the selected project fills the page without
          // any input.
          assertTrue(wizard.canFinish());
          assertTrue(wizard.performFinish());
          dialog.close();
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
          throw new AssertionError(e);
        }
      });
      // The export goes to the project root, named adflib followed by the project name.
      File jar = project.getLocation().append("adflibViewUiAdfLibraryExport.jar").toFile();
      assertTrue(ADFLibraryUtils.isADFLibrary(jar.getPath()));
      try (JarFile file = new JarFile(jar))
      {
        // main.jsf is indexed relative to WebContent, as the only web content file.
        assertEquals("main.jsf\n", new String(file.getInputStream(file.getJarEntry(WebIndexADFLibraryListener.WEB_INDEX)).readAllBytes()));
      }
    }
    finally
    {
      project.delete(true, null);
    }
  }

  @Test
  void theAdfLibraryExportWizardExportsAWebProjectWithoutMetaInf() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAdfLibraryNoMetaInf");
    project.create(null);
    project.open(null);
    try
    {
      org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project, true, null);
      fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, null);
      fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
      project.getFile("WebContent/main.jsf").create(new ByteArrayInputStream("<f:view/>".getBytes()), true, null);
      // META-INF under WebContent is removed if present, so the export must work without it.
      if (project.getFolder("WebContent/META-INF").exists())
        project.getFolder("WebContent/META-INF").delete(true, null);
      ui(() -> {
        try
        {
          org.eclipse.ui.IWorkbenchWizard wizard = PlatformUI.getWorkbench().getExportWizardRegistry()
              .findWizard("oracle.eclipse.tools.adf.view.ui.ADFLibraryExportWizard").createWizard();
          wizard.init(PlatformUI.getWorkbench(), new org.eclipse.jface.viewers.StructuredSelection(project));
          org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog(Display.getDefault().getActiveShell(), wizard);
          dialog.create();
          // Here only performFinish must succeed; canFinish is not checked.
          assertTrue(wizard.performFinish());
          dialog.close();
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
          throw new AssertionError(e);
        }
      });
      assertTrue(ADFLibraryUtils.isADFLibrary(project.getLocation().append("adflibViewUiAdfLibraryNoMetaInf.jar").toOSString()));
    }
    finally
    {
      project.delete(true, null);
    }
  }

  @Test
  void pageDefinitionsAndMobileFeaturesOpenInTheirEditors() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiEditors");
    project.create(null);
    project.open(null);
    org.eclipse.core.resources.IFile pageDef = project.getFile("mainPageDef.xml");
    pageDef.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<pageDefinition xmlns=\"http://xmlns.oracle.com/adfm/uimodel\" id=\"mainPageDef\" Package=\"view.pageDefs\">\n"
        + "  <parameters/><executables/><bindings/>\n</pageDefinition>\n").getBytes()), true, null);
    org.eclipse.core.resources.IFile features = project.getFile("maf-features.xml");
    features.create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<adfmf:features xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\"/>\n").getBytes()), true, null);
    // Both files end in .xml, so the content types asserted below come from the descriptions the
    // platform computes for each file.
    org.eclipse.core.runtime.content.IContentDescription pageDefDescription = pageDef.getContentDescription();
    org.eclipse.core.runtime.content.IContentDescription featuresDescription = features.getContentDescription();
    assertNotNull(pageDefDescription);
    assertEquals("oracle.eclipse.tools.adf.dtrt.pageDefinition", pageDefDescription.getContentType().getId());
    assertNotNull(featuresDescription);
    assertEquals("oracle.eclipse.tools.adf.dtrt.mobileFeatures", featuresDescription.getContentType().getId());
    ui(() -> {
      try
      {
      org.eclipse.ui.IEditorRegistry registry = PlatformUI.getWorkbench().getEditorRegistry();
      // getDefaultEditor with the content type returns the editor bound to that type.
      assertEquals(oracle.eclipse.tools.adf.view.ui.pagedefinition.PageDefinitionEditor.ID,
          registry.getDefaultEditor(pageDef.getName(), pageDefDescription.getContentType()).getId());
      assertEquals(oracle.eclipse.tools.adf.view.ui.mobile.feature.FeatureEditor.ID,
          registry.getDefaultEditor(features.getName(), featuresDescription.getContentType()).getId());
      // The data control manager is only checked to be registered, not opened.
      assertNotNull(registry.findEditor(oracle.eclipse.tools.adf.view.ui.datacontrol.manager.DataControlManager.ID));
      org.eclipse.ui.IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      // IDE.openEditor opens the default editor for the file, which must be the page definition
      // editor; it is closed without saving.
      org.eclipse.ui.IEditorPart editor = org.eclipse.ui.ide.IDE.openEditor(page, pageDef);
      assertTrue(editor instanceof oracle.eclipse.tools.adf.view.ui.pagedefinition.PageDefinitionEditor,
          String.valueOf(editor));
      page.closeEditor(editor, false);
      }
      catch (PartInitException e)
      {
        throw new AssertionError(e);
      }
    });
    project.delete(true, null);
  }

  @Test
  void theAdfNewWizardsAreRegisteredAndCreate() throws Exception
  {
    // Each wizard is created from its descriptor and disposed at once, without init or pages; a
    // missing descriptor or a CoreException names the id in the failure.
    ui(() -> {
      org.eclipse.ui.wizards.IWizardRegistry registry = PlatformUI.getWorkbench().getNewWizardRegistry();
      for (String id : new String[] {"oracle.eclipse.tools.adf.view.ui.NewADFApplicationWizard",
          "oracle.eclipse.tools.adf.view.ui.NewADFDataModelComponentsWizard",
          "oracle.eclipse.tools.adf.view.ui.NewJavaServiceFromEntitiesWizard",
          "oracle.eclipse.tools.adf.view.ui.NewSessionBeanFromEntitiesWizard",
          "oracle.eclipse.tools.adf.view.ui.NewManagedBeanFromSessionBeanWizard",
          "oracle.eclipse.tools.adf.view.ui.NewDataControlWizard"})
      {
        org.eclipse.ui.wizards.IWizardDescriptor descriptor = registry.findWizard(id);
        assertNotNull(descriptor, id);
        try
        {
          org.eclipse.ui.IWorkbenchWizard wizard = descriptor.createWizard();
          assertNotNull(wizard, id);
          wizard.dispose();
        }
        catch (org.eclipse.core.runtime.CoreException e)
        {
          throw new AssertionError(id, e);
        }
      }
    });
  }

  @Test
  void theProjectExplorerShowsAdfArtifactsAndTheBindingCommandsAreHandled()
  {
    ui(() -> {
      // A content service for the Project Explorer's viewer id, disposed in finally whether the
      // checks pass or not.
      org.eclipse.ui.navigator.INavigatorContentService service = org.eclipse.ui.navigator.NavigatorContentServiceFactory.INSTANCE
          .createContentService("org.eclipse.ui.navigator.ProjectExplorer");
      try
      {
        assertTrue(service.isVisible("oracle.eclipse.tools.adf.view.ui.artifactContent"));
        assertNotNull(service.getContentExtensionById("oracle.eclipse.tools.adf.view.ui.artifactContent"));
      }
      finally
      {
        service.dispose();
      }
      try
      {
        // Open Page Definition is handled while the Project Explorer is the active part
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("org.eclipse.ui.navigator.ProjectExplorer");
      }
      catch (org.eclipse.ui.PartInitException e)
      {
        throw new AssertionError(e);
      }
      // isDefined means the command is declared; isHandled means a handler applies now, which can
      // depend on the active part, so the explorer is shown first.
      org.eclipse.ui.commands.ICommandService commands = PlatformUI.getWorkbench().getService(org.eclipse.ui.commands.ICommandService.class);
      for (String id : new String[] {"oracle.eclipse.tools.adf.view.ui.bind.RebindDataControl",
          "oracle.eclipse.tools.adf.view.ui.bind.EditComponentBinding",
          "oracle.eclipse.tools.adf.view.ui.command.CreateDataControl",
          "oracle.eclipse.tools.adf.view.ui.command.UpdateStructure",
          "oracle.eclipse.tools.adf.view.ui.command.OpenPageDefinition"})
      {
        org.eclipse.core.commands.Command command = commands.getCommand(id);
        assertTrue(command.isDefined(), id);
        assertTrue(command.isHandled(), id);
      }
    });
  }

  @Test
  void anAdfConfigurationProblemMarkerOffersItsQuickFix() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiQuickFix");
    project.create(null);
    project.open(null);
    try
    {
      org.eclipse.core.resources.IFile weblogicXml = project.getFile("weblogic.xml");
      weblogicXml.create(new ByteArrayInputStream("<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\"/>".getBytes()), true, null);
      // Markers are created on a real file so the workbench registry below can resolve them.
      org.eclipse.core.resources.IMarker marker = weblogicXml.createMarker("org.eclipse.wst.validation.problemmarker");
      // the key is the catalogue index key: source id (adfWeblogicXml) and problem id
      marker.setAttribute("oracle.eclipse.tools.KEY_CATALOGUED_INDEX", "adfWeblogicXml.missingWebappDomainSharedLibrary");
      org.eclipse.core.resources.IMarker other = weblogicXml.createMarker("org.eclipse.wst.validation.problemmarker");
      // An unknown catalogue key: the marker carries the attribute, but no resolution matches it.
      other.setAttribute("oracle.eclipse.tools.KEY_CATALOGUED_INDEX", "noSuchAdfProblem");

      oracle.eclipse.tools.adf.view.ui.quickfix.ADFMarkerResolutionGenerator generator = new oracle.eclipse.tools.adf.view.ui.quickfix.ADFMarkerResolutionGenerator();
      // This key yields exactly one resolution, the weblogic.xml block resolution with the label
      // asserted below.
      assertTrue(generator.hasResolutions(marker));
      org.eclipse.ui.IMarkerResolution[] resolutions = generator.getResolutions(marker);
      assertEquals(1, resolutions.length);
      assertTrue(resolutions[0] instanceof oracle.eclipse.tools.adf.view.ui.quickfix.AddWeblogicXmlBlockResolution);
      assertEquals("Add the missing ADF domain webapp library reference to weblogic.xml", resolutions[0].getLabel());
      // an unknown key has no resolution; a marker without the key is not ours
      assertEquals(0, generator.getResolutions(other).length);
      // A third marker without the catalogue attribute, for which hasResolutions must be false.
      org.eclipse.core.resources.IMarker plain = weblogicXml.createMarker("org.eclipse.wst.validation.problemmarker");
      assertFalse(generator.hasResolutions(plain));
      // the workbench finds it through the markerResolution extension
      ui(() -> assertTrue(org.eclipse.ui.ide.IDE.getMarkerHelpRegistry().hasResolutions(marker)));
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /** The WebLogic home of the WebLogic stand-in, copied for a server runtime. */
  private static java.nio.file.Path wlHome() throws Exception
  {
    // Same search up from the install location as in RunOnServerHostTest, copied under a temp
    // directory with the adfmw prefix.
    File dir = new File(Platform.getInstallLocation().getURL().getPath());
    while (!new File(dir, "stubs/weblogic/target/wlhome").isDirectory())
    {
      dir = dir.getParentFile();
    }
    java.nio.file.Path from = new File(dir, "stubs/weblogic/target/wlhome").toPath();
    java.nio.file.Path home = Files.createTempDirectory("adfmw").resolve("wlserver");
    try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(from))
    {
      // Directories come before their contents in the walk, so each target folder exists before
      // its files are copied in.
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>)files::iterator)
      {
        Files.copy(p, home.resolve(from.relativize(p).toString()), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    return home;
  }

  @Test
  void runningATaskFlowOnServerPromptsForItsInputParametersAndOpensItsUrl() throws Exception
  {
    org.eclipse.core.runtime.IConfigurationElement found = null;
    // Scans every server client contribution for the task flow client's id.
    for (org.eclipse.core.runtime.IConfigurationElement element : Platform.getExtensionRegistry()
        .getConfigurationElementsFor("org.eclipse.wst.server.core.clients"))
    {
      if ("oracle.eclipse.tools.adf.view.ui.taskFlowLaunchClient".equals(element.getAttribute("id")))
      {
        found = element;
      }
    }
    assertNotNull(found);
    // The client is instantiated from the extension's "class" attribute and must be the UI task
    // flow launch client.
    org.eclipse.wst.server.core.model.ClientDelegate client = (org.eclipse.wst.server.core.model.ClientDelegate)found.createExecutableExtension("class");
    assertTrue(client instanceof oracle.eclipse.tools.adf.view.ui.internal.launch.UITaskFlowLaunchClient);
    // a client only takes task flow launchables, not any object
    assertFalse(client.supports(null, new Object(), "run"));

    // The runtime and server get explicit ids here, and the server gets no domain path, unlike
    // RunOnServerHostTest.
    org.eclipse.wst.server.core.IRuntimeWorkingCopy rwc = org.eclipse.wst.server.core.ServerCore.findRuntimeType("com.bea.weblogic1212").createRuntime("ViewUi Run Runtime", null);
    rwc.setName("ViewUi Run Runtime");
    rwc.setLocation(new org.eclipse.core.runtime.Path(wlHome().toFile().getAbsolutePath()));
    org.eclipse.wst.server.core.IRuntime runtime = rwc.save(true, null);
    org.eclipse.wst.server.core.IServerWorkingCopy swc = org.eclipse.wst.server.core.ServerCore.findServerType("com.bea.weblogic1212.server").createServer("ViewUi Run Server", null, runtime, null);
    swc.setName("ViewUi Run Server");
    org.eclipse.wst.server.core.IServer server = swc.save(true, null);
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiRunFlow");
    project.create(null);
    project.open(null);
    // The log is captured so the "Opening" message from the browser hand-off can be asserted.
    List<String> logged = new java.util.ArrayList<String>();
    org.eclipse.core.runtime.ILogListener listener = (status, plugin) -> logged.add(status.getMessage());
    Platform.addLogListener(listener);
    try
    {
      org.eclipse.wst.common.project.facet.core.IFacetedProject fp = org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.create(project, true, null);
      fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, null);
      fp.installProjectFacet(org.eclipse.wst.common.project.facet.core.ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, null);
      project.getFile("WebContent/WEB-INF/emp-flow.xml").create(new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<adfc-config xmlns=\"http://xmlns.oracle.com/adf/controller\" version=\"1.2\">"
          + "<task-flow-definition id=\"emp-flow\"><default-activity>v</default-activity>"
          + "<input-parameter-definition><name>empId</name><value>#{pageFlowScope.empId}</value></input-parameter-definition>"
          + "<view id=\"v\"/></task-flow-definition></adfc-config>\n").getBytes()), true, null);
      // what Run on Server asks the launchable adapters for a task flow
      Object launchable = new oracle.eclipse.tools.adf.view.launch.TaskFlowLaunchableAdapter().getLaunchable(server,
          new org.eclipse.wst.server.core.util.WebResource(org.eclipse.wst.server.core.ServerUtil.getModule(project),
              new org.eclipse.core.runtime.Path("WEB-INF/emp-flow.xml")));
      // The same client that refused a plain Object above supports this launchable on this server
      // in run mode.
      assertTrue(client.supports(server, launchable, "run"));

      // the user enters the parameter in the prompt and presses OK
      List<String> prompt = new java.util.ArrayList<String>();
      // client.launch does not return until its prompt closes, so the answer is scheduled
      // beforehand: asyncExec queues a timer that runs every 500 ms until a shell whose data is a
      // SapphireDialog appears.
      Display display = Display.getDefault();
      display.asyncExec(() -> display.timerExec(500, new Runnable()
      {
        public void run()
        {
          for (org.eclipse.swt.widgets.Shell shell : display.getShells())
          {
            if (shell.getData() instanceof org.eclipse.sapphire.ui.forms.swt.SapphireDialog)
            {
              org.eclipse.sapphire.ui.forms.swt.SapphireDialog dialog = (org.eclipse.sapphire.ui.forms.swt.SapphireDialog)shell.getData();
              // The dialog's element is the parameter list; the first parameter is empId, the
              // flow's only input parameter.
              oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameter parameter =
                  ((oracle.eclipse.tools.adf.view.ui.internal.launch.parameters.IParameterList)dialog.element()).getParameters().get(0);
              // The title is recorded, then the parameter name, the order the assertion after
              // launch expects.
              prompt.add(shell.getText());
              prompt.add(parameter.getName().content());
              parameter.setValue("10");
              try
              {
                // okPressed is protected in Dialog, so it is invoked reflectively to take the
                // dialog's OK path; if that fails the dialog is only closed, and the later log
                // assertion then fails.
                java.lang.reflect.Method ok = org.eclipse.jface.dialogs.Dialog.class.getDeclaredMethod("okPressed");
                ok.setAccessible(true);
                ok.invoke(dialog);
              }
              catch (Exception e)
              {
                dialog.close();
              }
              // Returning without a new timerExec ends the chain after the first dialog is
              // answered.
              return;
            }
          }
          // No prompt yet: the same runnable is scheduled again after 500 ms.
          display.timerExec(500, this);
        }
      }));
      // The prompt's answer is already scheduled, so this call returns once OK has been pressed.
      IStatus status = client.launch(server, launchable, "run", null);
      assertEquals(List.of("Run Task Flow", "empId"), prompt);
      // the URL goes to the workbench's external browser, which may be missing on the machine
      assertTrue(status.isOK() || "org.eclipse.ui".equals(status.getPlugin()), status.toString());
      // The value 10 set in the prompt ends the query string, after the project name as path and
      // the flow's id and file.
      assertTrue(logged.contains("Opening http://localhost:7001/ViewUiRunFlow/adf.task-flow?adf.tfId=emp-flow&adf.tfDoc=WEB-INF/emp-flow.xml&empId=10"),
          logged.toString());
    }
    finally
    {
      Platform.removeLogListener(listener);
      project.delete(true, null);
      server.delete();
      runtime.delete();
    }
  }

  @Test
  void theDataControlSelectionPageOfTheBindWizardIsShown()
  {
    ui(() -> {
      try
      {
        // The page class is reached by name and its constructor made accessible; it is built with
        // an empty title and a null advisor.
        java.lang.reflect.Constructor<?> constructor = Class.forName("oracle.eclipse.tools.adf.view.ui.internal.wizard.binding.SelectDataControlWizardPage")
            .getDeclaredConstructor(String.class, oracle.eclipse.tools.adf.view.ui.internal.wizard.binding.BindToAdfDataTagDropWizardAdvisor.class);
        constructor.setAccessible(true);
        org.eclipse.jface.wizard.IWizardPage page = (org.eclipse.jface.wizard.IWizardPage)constructor.newInstance("", null);
        // A minimal wizard that holds only this page and always finishes.
        org.eclipse.jface.wizard.Wizard wizard = new org.eclipse.jface.wizard.Wizard()
        {
          public void addPages()
          {
            addPage(page);
          }

          public boolean performFinish()
          {
            return true;
          }
        };
        org.eclipse.jface.wizard.WizardDialog dialog = new org.eclipse.jface.wizard.WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
        // Not blocking lets the test inspect the open dialog on the display thread.
        dialog.setBlockOnOpen(false);
        try
        {
          dialog.open();
          assertNotNull(page.getControl());
          assertTrue(page.getControl().isVisible());
          // the mouse over the page's viewer reaches the page, not a control laid over it
          Display display = Display.getCurrent();
          Control[] children = ((Composite)page.getControl()).getChildren();
          // The page control's last child is taken as the viewer, and the cursor is moved to its
          // centre in display coordinates.
          Control viewer = children[children.length - 1];
          display.setCursorLocation(viewer.toDisplay(viewer.getSize().x / 2, viewer.getSize().y / 2));
          // Events are dispatched until none remain, so the cursor move is processed before
          // getCursorControl is asked.
          while (display.readAndDispatch())
          {
          }
          Control under = display.getCursorControl();
          // Climbs from the control under the cursor; reaching the page control means the cursor
          // is inside the page, while null means another control covers it.
          while (under != null && under != page.getControl())
          {
            under = under.getParent();
          }
          assertEquals(page.getControl(), under);
        }
        finally
        {
          dialog.close();
        }
      }
      catch (ReflectiveOperationException e)
      {
        // Reflection failures are wrapped unchecked; ui then rethrows them as an AssertionError.
        throw new RuntimeException(e);
      }
    });
  }
}
