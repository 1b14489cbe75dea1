package oracle.eclipse.tools.adf.view.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.eclipse.tools.adf.view.ui.internal.ADFWebFacetInstallWizardPage;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

/** File > New > Oracle ADF > ADF Application, on a WebLogic runtime with the ADF runtime installed. */
class NewAdfApplicationHostTest
{
  /**
   * A copy of the stand-in WebLogic home (in the folder named, of the release given, else its own) in a
   * middleware home that holds the ADF model module named.
   */
  static File middlewareHome(String wlserver, String adfModel, String wlsVersion) throws Exception
  {
    File dir = new File(Platform.getInstallLocation().getURL().getPath());
    while (!new File(dir, "stubs/weblogic/target/wlhome").isDirectory())
    {
      dir = dir.getParentFile();
    }
    java.nio.file.Path from = new File(dir, "stubs/weblogic/target/wlhome").toPath();
    java.nio.file.Path mw = Files.createTempDirectory("adfapp");
    try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(from))
    {
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>)files::iterator)
      {
        Files.copy(p, mw.resolve(wlserver).resolve(from.relativize(p).toString()), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    Files.createDirectories(mw.resolve("oracle_common/modules/" + adfModel));
    if (wlsVersion != null)
    {
      // the release the installation's weblogic.jar names
      java.nio.file.Path jar = mw.resolve(wlserver).resolve("server/lib/weblogic.jar");
      java.util.jar.Manifest manifest;
      try (java.util.jar.JarFile in = new java.util.jar.JarFile(jar.toFile()))
      {
        manifest = in.getManifest();
      }
      manifest.getMainAttributes().put(java.util.jar.Attributes.Name.IMPLEMENTATION_VERSION, wlsVersion);
      new java.util.jar.JarOutputStream(Files.newOutputStream(jar), manifest).close();
    }
    return mw.resolve(wlserver).toFile();
  }

  @Test
  void theAdfApplicationIsAnEarAssemblingAnAdfWebProject() throws Exception
  {
    // on the middleware home with the ADF domain libraries that the build lays out
    File dir = new File(Platform.getInstallLocation().getURL().getPath());
    while (!new File(dir, "stubs/weblogic/target/adfhome/wlserver").isDirectory())
    {
      dir = dir.getParentFile();
    }
    newApplication("com.bea.weblogic1213", new File(dir, "stubs/weblogic/target/adfhome/wlserver"), "12.1.3", "HrApp1213");
  }

  @Test
  void anAdfApplicationOnAWebLogic1036RuntimeGetsTheAdfWebFacetOf1111() throws Exception
  {
    newApplication("com.bea.weblogic1036", middlewareHome("wlserver_10.3", "oracle.adf.model_11.1.1", "10.3.6.0"), "11.1.1", "HrApp1111");
    // deleted with its runtime, both made again under their names on 12.1.3
    newApplication("com.bea.weblogic1213", middlewareHome("wlserver", "oracle.adf.model_12.1.3", null), "12.1.3", "HrApp1111");
  }

  /**
   * The application of the name on a runtime of the type (named after it) in the WebLogic home, whose web project and
   * EAR get the ADF facets of the version given; both are deleted after.
   */
  private void newApplication(String runtimeType, File home, String adfWebVersion, String name) throws Exception
  {
    IRuntimeWorkingCopy rwc = ServerCore.findRuntimeType(runtimeType).createRuntime(name + " Runtime", null);
    rwc.setName(name + " Runtime");
    rwc.setLocation(new Path(home.getAbsolutePath()));
    org.eclipse.wst.server.core.IRuntime runtime = rwc.save(true, null);
    IProject ear = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    IProject web = ResourcesPlugin.getWorkspace().getRoot().getProject(name + "Web");
    try
    {
      wizard(name);
      IFacetedProject app = ProjectFacetsManager.create(ear);
      assertTrue(app.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jst.ear")));
      // the ADF EAR facet refers the application to the ADF domain library that the web project has on its build path
      assertEquals(adfWebVersion, app.getInstalledVersion(ProjectFacetsManager.getProjectFacet("oracle.adf.ear")).getVersionString());
      Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
      for (IMarker m : web.findMarkers("oracle.eclipse.tools.weblogic.j2eelibProblem", false, IResource.DEPTH_INFINITE))
      {
        // the runtime of a copied home may register no ADF library; the descriptor agrees with the build path
        assertEquals("UnableToResolveLibraryProblem", m.getAttribute("kind", ""), m.getAttribute(IMarker.MESSAGE, ""));
      }
      IFacetedProject view = ProjectFacetsManager.create(web);
      assertEquals(adfWebVersion, view.getInstalledVersion(ProjectFacetsManager.getProjectFacet("oracle.adf.web")).getVersionString());
      assertTrue(web.getFile("WebContent/WEB-INF/adfc-config.xml").exists());
      // the EAR assembles the web project
      IVirtualReference[] modules = ComponentCore.createComponent(ear).getReferences();
      assertEquals(1, modules.length);
      assertEquals(web, modules[0].getReferencedComponent().getProject());
    }
    finally
    {
      ear.delete(true, null);
      web.delete(true, null);
      runtime.delete();
    }
  }

  /** File > New > Oracle ADF > ADF Application of the name, on the runtime named "name Runtime", with a user library. */
  static void wizard(String name)
  {
    ViewUiHostTest.ui(() -> {
      try
      {
        INewWizard wizard = (INewWizard)PlatformUI.getWorkbench().getNewWizardRegistry()
            .findWizard("oracle.eclipse.tools.adf.view.ui.NewADFApplicationWizard").createWizard();
        wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
        WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
        dialog.setBlockOnOpen(false);
        dialog.open();
        List<Control> controls = new ArrayList<Control>();
        ProjectFacetsHostTest.collect(dialog.getShell(), controls);
        for (Control c : controls)
        {
          if (c instanceof Text && c.isVisible() && ((Text)c).getText().isEmpty())
          {
            ((Text)c).setText(name);
            break;
          }
        }
        for (Control c : controls)
        {
          if (c instanceof Combo && ((Combo)c).indexOf(name + " Runtime") >= 0)
          {
            ((Combo)c).select(((Combo)c).indexOf(name + " Runtime"));
            c.notifyListeners(SWT.Selection, new Event());
          }
        }
        // the ADF web facet page follows once the runtime is known
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;)
        {
          if (!Display.getCurrent().readAndDispatch())
          {
            if (dialog.getCurrentPage().getNextPage() instanceof ADFWebFacetInstallWizardPage)
              break;
            Thread.sleep(50);
          }
        }
        dialog.showPage(dialog.getCurrentPage().getNextPage());
        Table libraries = ProjectFacetsHostTest.find(dialog.getCurrentPage().getControl(), Table.class);
        assertFalse(wizard.canFinish()); // no user library chosen yet
        // a library made while the page shows (as in Window > Preferences) is listed on it
        ProjectFacetsHostTest.userLibrary("ADF App Library", "adf-controller.jar", "readme.txt");
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;)
        {
          if (!Display.getCurrent().readAndDispatch())
          {
            if (Arrays.stream(libraries.getItems()).anyMatch(item -> item.getText().equals("ADF App Library")))
              break;
            Thread.sleep(50);
          }
        }
        ProjectFacetsHostTest.check(libraries, "ADF App Library");
        ProjectFacetsHostTest.press(dialog.getShell(), IDialogConstants.FINISH_ID);
      }
      catch (Exception e)
      {
        throw new AssertionError(e);
      }
    });
  }
}
