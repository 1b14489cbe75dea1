/*
 * Drives the Project Facets property page through SWT to install and remove facets, then checks
 * the workspace state each change leaves. Each test builds a faceted JSF web project and a user
 * library. toggleFacet opens the page, flips a facet's check and presses OK, while a timer-driven
 * Runnable answers the wizard or question dialogs that OK opens. The static helpers collect, find,
 * press and check walk control trees and fire synthetic Selection events;
 * NewAdfApplicationHostTest reuses them. Each test deletes its project in finally.
 */
package oracle.eclipse.tools.adf.view.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.junit.jupiter.api.Test;

/** Installing and removing facets on Project > Properties > Project Facets, through their wizard pages. */
class ProjectFacetsHostTest
{
  /**
   * Id of the property page that createPropertyDialogOn opens first.
   */
  private static final String PAGE = "org.eclipse.wst.common.project.facet.ui.FacetsPropertyPage";

  /** A JSF web project, as the facet framework makes it. */
  private static IProject webProject(String name) throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    project.create(null);
    project.open(null);
    // Makes the new project faceted, then installs java 1.8, web 2.5 and jsf 1.2 directly, one
    // after another, with no wizard.
    IFacetedProject fp = ProjectFacetsManager.create(project, true, null);
    fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.java").getVersion("1.8"), null, new NullProgressMonitor());
    fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.web").getVersion("2.5"), null, new NullProgressMonitor());
    fp.installProjectFacet(ProjectFacetsManager.getProjectFacet("jst.jsf").getVersion("1.2"), null, new NullProgressMonitor());
    return project;
  }

  /** A user library of one jar holding the given entries. */
  static void userLibrary(String name, String jarName, String... entries) throws Exception
  {
    // Each call gets its own temporary folder, so two libraries with the same jar name do not
    // collide.
    File jar = new File(Files.createTempDirectory("userlib").toFile(), jarName);
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
    {
      for (String entry : entries)
      {
        // Each entry is written with no content; only its name is in the jar.
        out.putNextEntry(new ZipEntry(entry));
        out.closeEntry();
      }
    }
    // The library name appended to the user-library container ID; the tests later expect this same
    // path as a raw classpath container entry.
    final IPath path = new Path(JavaCore.USER_LIBRARY_CONTAINER_ID).append(name);
    final IClasspathEntry[] entryList = { JavaCore.newLibraryEntry(new Path(jar.getAbsolutePath()), null, null) };
    // as Window > Preferences > Java > Build Path > User Libraries saves one
    JavaCore.getClasspathContainerInitializer(JavaCore.USER_LIBRARY_CONTAINER_ID).requestClasspathContainerUpdate(path,
        JavaCore.create(ResourcesPlugin.getWorkspace().getRoot().getProject("####internal")), new IClasspathContainer()
    {
      public IClasspathEntry[] getClasspathEntries() { return entryList; }
      public String getDescription() { return name; }
      // Marks the container as an application library rather than a system one.
      public int getKind() { return K_APPLICATION; }
      public IPath getPath() { return path; }
    });
  }

  /**
   * Depth-first pre-order: a control is added before its children, and this order decides which
   * match find returns.
   */
  static void collect(Control control, List<Control> all)
  {
    all.add(control);
    if (control instanceof Composite)
    {
      for (Control child : ((Composite)control).getChildren())
      {
        collect(child, all);
      }
    }
  }

  /**
   * Returns the first control of the type in collect's order, or null when none matches.
   */
  static <T> T find(Control root, Class<T> type)
  {
    List<Control> all = new ArrayList<Control>();
    collect(root, all);
    for (Control c : all)
    {
      if (type.isInstance(c))
      {
        return type.cast(c);
      }
    }
    return null;
  }

  /**
   * Matches a button by the dialog button id that JFace stores as its data. A disabled button is
   * passed over, and with no enabled match nothing happens, so a Finish that is not yet enabled is
   * silently not pressed.
   */
  static void press(Shell shell, int id)
  {
    List<Control> all = new ArrayList<Control>();
    collect(shell, all);
    for (Control c : all)
    {
      if (c instanceof Button && Integer.valueOf(id).equals(c.getData()) && c.isEnabled())
      {
        c.notifyListeners(SWT.Selection, new Event());
        return;
      }
    }
  }

  /**
   * Toggles every item with the label, not just the first. setChecked fires no event, so a
   * Selection event with detail CHECK is sent as a user click would send it.
   */
  static void check(Table table, String label)
  {
    for (TableItem item : table.getItems())
    {
      if (item.getText().equals(label))
      {
        item.setChecked(!item.getChecked());
        table.setSelection(item);
        Event e = new Event();
        e.item = item;
        e.detail = SWT.CHECK;
        table.notifyListeners(SWT.Selection, e);
      }
    }
  }

  /**
   * Toggles a facet (in the version given) on the project's Project Facets page and presses OK;
   * the wizard that opens gets the library checked and Finish, a question Yes.
   */
  private static void toggleFacet(IProject project, String facet, String version, String library)
  {
    ViewUiHostTest.ui(() -> {
      final Display display = Display.getCurrent();
      PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(display.getActiveShell(), project, PAGE, null, null);
      // Non-blocking open returns at once, so the test can drive the dialog it just opened.
      dialog.setBlockOnOpen(false);
      dialog.open();
      Table facets = find(dialog.getShell(), Table.class);
      check(facets, facet);
      if (version != null)
      {
        // The first Combo in the dialog is taken to be the facet's version selector.
        Combo versions = find(dialog.getShell(), Combo.class);
        versions.select(versions.indexOf(version));
        versions.notifyListeners(SWT.Selection, new Event());
      }
      // Polls every 300 ms while the properties dialog is open, acting on at most one dialog per
      // tick.
      Runnable driver = new Runnable()
      {
        int ticks;
        // a dialog is acted on from the tick after the one that first sees it, once its event loop runs
        final java.util.Set<Shell> seen = new java.util.HashSet<Shell>();

        public void run()
        {
          for (Shell s : display.getShells())
          {
            // seen.add is true the first time a shell shows up, so a new shell is skipped once and
            // acted on at the next tick; disposed shells are skipped.
            if (s.isDisposed() || seen.add(s))
            {
              continue;
            }
            if (s.isVisible() && s.getData() instanceof WizardDialog)
            {
              Table libraries = find(((WizardDialog)s.getData()).getCurrentPage().getControl(), Table.class);
              // Without a library table or a library to choose, as in a removal, the wizard is
              // simply finished.
              TableItem chosen = libraries == null || library == null ? null : item(libraries, library);
              // check toggles, so an item that is already checked is left alone to avoid
              // unchecking it.
              if (chosen != null && !chosen.getChecked())
              {
                check(libraries, library);
              }
              press(s, IDialogConstants.FINISH_ID);
              break;
            }
            else if (s.isVisible() && s.getData() instanceof MessageDialog)
            {
              // MessageDialog buttons use their index as id, so 0 is the first button, Yes in a
              // question dialog.
              press(s, 0);
              break;
            }
          }
          // Stops after 60 ticks, about 18 seconds, or once the properties dialog's shell is gone.
          if (++ticks < 60 && dialog.getShell() != null)
          {
            display.timerExec(300, this);
          }
        }
      };
      // The timer is armed before OK, because the dialogs that OK opens run their own event loops,
      // and only timers firing inside those loops can answer them.
      display.timerExec(300, driver);
      press(dialog.getShell(), IDialogConstants.OK_ID);
      // If OK left the properties dialog open, it is closed so the test does not hang on it.
      if (dialog.getShell() != null)
      {
        dialog.close();
      }
    });
  }

  private static TableItem item(Table table, String label)
  {
    for (TableItem i : table.getItems())
    {
      if (i.getText().equals(label))
      {
        return i;
      }
    }
    return null;
  }

  @Test
  void theAdfWebFacetIsInstalledWithItsLibraryAndRemovedThroughProjectFacets() throws Exception
  {
    IProject project = webProject("FacetsPageAdf");
    userLibrary("ADF Test", "adf-controller.jar", "readme.txt");
    try
    {
      toggleFacet(project, "ADF Web", "12.1.3", "ADF Test");
      IFacetedProject fp = ProjectFacetsManager.create(project);
      // The version chosen in the combo must be the installed one.
      assertEquals("12.1.3", fp.getInstalledVersion(ProjectFacetsManager.getProjectFacet("oracle.adf.web")).getVersionString());
      // what the ADF web facet's install delegate writes, and the library its page chose
      assertTrue(project.getFile("WebContent/WEB-INF/trinidad-config.xml").exists());
      assertTrue(new String(project.getFile("WebContent/WEB-INF/web.xml").getContents().readAllBytes()).contains("trinidad"));
      assertTrue(List.of(JavaCore.create(project).getRawClasspath()).contains(
          JavaCore.newContainerEntry(new Path(JavaCore.USER_LIBRARY_CONTAINER_ID).append("ADF Test"))));
      // the build marks a weblogic.xml without the ADF shared library; Quick Fix offers and applies its fix
      org.eclipse.core.resources.IFile weblogic = project.getFile("WebContent/WEB-INF/weblogic.xml");
      // Only the root element is written, over an existing file or as a new one, so the full build
      // has an incomplete descriptor to mark.
      java.io.ByteArrayInputStream bare = new java.io.ByteArrayInputStream("<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\"/>".getBytes());
      if (weblogic.exists())
      {
        weblogic.setContents(bare, true, false, null);
      }
      else
      {
        weblogic.create(bare, true, null);
      }
      project.build(org.eclipse.core.resources.IncrementalProjectBuilder.FULL_BUILD, null);
      List<org.eclipse.ui.IMarkerResolution> fixes = new ArrayList<org.eclipse.ui.IMarkerResolution>();
      List<org.eclipse.core.resources.IMarker> marked = new ArrayList<org.eclipse.core.resources.IMarker>();
      // Subtypes are included; depth 0 looks at markers on this file only.
      for (org.eclipse.core.resources.IMarker m : weblogic.findMarkers("org.eclipse.wst.validation.problemmarker", true, 0))
      {
        // Resolutions are looked up on the UI thread; fixes and marked grow in pairs, so index 0
        // of each belongs together.
        ViewUiHostTest.ui(() -> {
          for (org.eclipse.ui.IMarkerResolution r : org.eclipse.ui.ide.IDE.getMarkerHelpRegistry().getResolutions(m))
          {
            fixes.add(r);
            marked.add(m);
          }
        });
      }
      assertFalse(fixes.isEmpty());
      // Only the first resolution of the first marker is applied.
      ViewUiHostTest.ui(() -> fixes.get(0).run(marked.get(0)));
      assertTrue(new String(weblogic.getContents().readAllBytes()).contains("library-ref"));

      // Removal passes no version and no library, so the driver only presses Finish or answers
      // Yes.
      toggleFacet(project, "ADF Web", null, null);
      assertFalse(fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("oracle.adf.web")));
      // its uninstall removes the files its install made
      assertFalse(project.getFile("WebContent/WEB-INF/trinidad-config.xml").exists());
    }
    finally
    {
      project.delete(true, null);
    }
  }

  @Test
  void theJstlFacetIsInstalledWithTheLibraryOfItsProviderPanel() throws Exception
  {
    IProject project = webProject("FacetsPageJstl");
    userLibrary("JSTL Test", "jstl.jar", "javax/servlet/jsp/jstl/core/LoopTag.class");
    try
    {
      // The page lists facets by label, so the jst.jstl label is looked up rather than hard-coded.
      toggleFacet(project, ProjectFacetsManager.getProjectFacet("jst.jstl").getLabel(), "1.2", "JSTL Test");
      IFacetedProject fp = ProjectFacetsManager.create(project);
      assertNotNull(fp.getInstalledVersion(ProjectFacetsManager.getProjectFacet("jst.jstl")));
      assertTrue(List.of(JavaCore.create(project).getRawClasspath()).contains(
          JavaCore.newContainerEntry(new Path(JavaCore.USER_LIBRARY_CONTAINER_ID).append("JSTL Test"))));
    }
    finally
    {
      project.delete(true, null);
    }
  }
}
