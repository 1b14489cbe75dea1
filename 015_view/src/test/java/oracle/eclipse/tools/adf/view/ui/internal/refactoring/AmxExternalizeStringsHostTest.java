/*
 * Checks the AMX side of Externalize Strings from four angles. First, which AMX attributes
 * AMXNLSHint ignores. Second, what XliffFileModifier writes into new, existing and localized XLIFF
 * bundles, and that it yields null when nothing is new. Third, the full wizard run from the
 * Project Explorer on a page and on a fragment, driven by externalize. Fourth, the loadBundle
 * element that AMXNLSRefactoring inserts into a page that uses the AMX namespace as its default.
 * externalize sets a timer before it runs the command, because the wizard blocks the UI thread
 * while open, and the timer checks and finishes it. Each project-based test uses its own project
 * name and deletes the project in finally.
 */
package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.ISources;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.navigator.CommonNavigator;
import org.junit.jupiter.api.Test;

/**
 * Externalize Strings on AMX pages: which attributes count as text, and the XLIFF bundle the
 * strings go to.
 */
class AmxExternalizeStringsHostTest
{
  /**
   * The substitution is built as internalized and then switched to EXTERNALIZED with a key, the
   * state in which XliffFileModifier writes it. The kept substitution below stays internalized and
   * is left out of the bundle.
   */
  private static NLSSubstitution externalized(String key, String value)
  {
    NLSSubstitution substitution = new NLSSubstitution(NLSSubstitution.INTERNALIZED, value, null);
    substitution.setState(NLSSubstitution.EXTERNALIZED);
    substitution.setKey(key);
    return substitution;
  }

  private static String read(IFile file) throws Exception
  {
    // Passing true reads the file even when the workspace is out of sync with the file system; the
    // bytes are decoded as UTF-8.
    try (InputStream in = file.getContents(true))
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  void onlyTextAttributesOfAmxTagsAreExternalized()
  {
    String amx = "http://xmlns.oracle.com/adf/mf/amx";
    // value and text are treated as text, while id, var, basename and namespace declarations such
    // as xmlns:amx are ignored.
    assertFalse(AMXNLSHint.isIgnoredAMXAttribute(amx, "outputText", "value"));
    assertFalse(AMXNLSHint.isIgnoredAMXAttribute(amx, "commandButton", "text"));
    assertTrue(AMXNLSHint.isIgnoredAMXAttribute(amx, "outputText", "id"));
    assertTrue(AMXNLSHint.isIgnoredAMXAttribute(amx, "iterator", "var"));
    assertTrue(AMXNLSHint.isIgnoredAMXAttribute(amx, "loadBundle", "basename"));
    assertTrue(AMXNLSHint.isIgnoredAMXAttribute(amx, "panelPage", "xmlns:amx"));
    // other namespaces follow the JSF rules
    assertFalse(AMXNLSHint.isIgnoredAMXAttribute("http://xmlns.oracle.com/adf/faces/rich", "outputText", "id"));
  }

  @Test
  void externalizedStringsGoToAnXliffBundle() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAmxNls");
    project.create(null);
    project.open(null);
    try
    {
      IFile bundle = project.getFile("ViewControllerBundle.xlf");
      NLSSubstitution hello = externalized("HELLO", "Hello & welcome");
      NLSSubstitution kept = new NLSSubstitution(NLSSubstitution.INTERNALIZED, "kept", null);

      // a new bundle is created with one unit per externalized string
      Change create = XliffFileModifier.create("view.ViewControllerBundle", new NLSSubstitution[] {hello, kept},
          bundle.getFullPath(), null, false);
      create.perform(new NullProgressMonitor());
      String content = read(bundle);
      assertTrue(content.contains("<xliff version=\"1.1\""), content);
      assertTrue(content.contains("original=\"view.ViewControllerBundle\""), content);
      assertTrue(content.contains("<trans-unit id=\"HELLO\">"), content);
      assertTrue(content.contains("<source>Hello &amp; welcome</source>"), content);
      assertFalse(content.contains("kept"), content);

      // an existing bundle gets the new keys only, inside its body
      NLSSubstitution bye = externalized("BYE", "Goodbye");
      Change update = XliffFileModifier.create("view.ViewControllerBundle", new NLSSubstitution[] {hello, bye},
          bundle.getFullPath(), null, false);
      // This change edits a file that already exists, so its validation data is set up before
      // perform.
      update.initializeValidationData(new NullProgressMonitor());
      update.perform(new NullProgressMonitor());
      content = read(bundle);
      // Equal first and last positions mean HELLO appears once, so the key already in the bundle
      // was not added again.
      assertEquals(content.indexOf("id=\"HELLO\""), content.lastIndexOf("id=\"HELLO\""), content);
      assertTrue(content.indexOf("id=\"BYE\"") < content.indexOf("</body>"), content);

      // nothing new: no change
      assertNull(XliffFileModifier.create("view.ViewControllerBundle", new NLSSubstitution[] {hello, bye},
          bundle.getFullPath(), null, false));

      // a bundle of another language marks the units for translation
      IFile french = project.getFile("ViewControllerBundle_fr.xlf");
      // With a locale and true, the units get a target in needs-translation state that copies the
      // source text, and the file gets target-language fr.
      XliffFileModifier.create("view.ViewControllerBundle", new NLSSubstitution[] {bye}, french.getFullPath(),
          Locale.FRENCH, true).perform(new NullProgressMonitor());
      String frenchContent = read(french);
      assertTrue(frenchContent.contains("target-language=\"fr\""), frenchContent);
      assertTrue(frenchContent.contains("<target state=\"needs-translation\">Goodbye</target>"), frenchContent);

      // an AMX page gets the AMX refactoring
      IFile page = project.getFile("page.amx");
      page.create(new ByteArrayInputStream(("<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\">"
          + "<amx:outputText id=\"o1\" value=\"Hello\"/></amx:view>").getBytes(StandardCharsets.UTF_8)), true, null);
      AMXNLSRefactoring refactoring = new AMXNLSRefactoring(page);
      // The pattern wraps the ${bundle} and ${key} placeholders in an EL expression.
      assertEquals("#{${bundle}.${key}}", refactoring.getSubstitutionPattern());
    }
    finally
    {
      project.delete(true, null);
    }
  }

  /** Externalize Strings from the context menu of the file, checking the texts given in its wizard, then Finish. */
  private static void externalize(IFile file, String... texts) throws Exception
  {
    // Holds the wizard's item count on success, or the exception thrown while running the command.
    // A stored exception makes the check at the end fail and show it as the actual value.
    AtomicReference<Object> done = new AtomicReference<Object>();
    Display.getDefault().syncExec(() -> {
      Display d = Display.getCurrent();
      // Shells open before the command are recorded, so that only the wizard's new, visible shell
      // is searched for a table.
      List<Shell> before = List.of(d.getShells());
      // The timer first fires after 500 ms and then reschedules itself every 200 ms until a new
      // shell with a table appears. This works while the command call below is still blocked in
      // the wizard's event loop.
      d.timerExec(500, new Runnable()
      {
        public void run()
        {
          for (Shell s : d.getShells())
          {
            Table table = s.isVisible() && !before.contains(s) ? table(s) : null;
            if (table != null)
            {
              for (TableItem item : table.getItems())
              {
                if (List.of(texts).contains(item.getText(0)))
                {
                  // setChecked alone fires no event, so a Selection event with detail CHECK
                  // follows, as a user's click on the box would send.
                  item.setChecked(true);
                  Event e = new Event();
                  e.item = item;
                  e.detail = SWT.CHECK;
                  table.notifyListeners(SWT.Selection, e);
                }
              }
              // The count is stored before the default button is pressed, so it is in place once
              // the command call returns.
              done.set(table.getItemCount());
              s.getDefaultButton().notifyListeners(SWT.Selection, new Event());
              return;
            }
          }
          d.timerExec(200, this);
        }
      });
      try
      {
        // the file selected in the Project Explorer, its context menu
        CommonNavigator explorer = (CommonNavigator) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
            .showView(IPageLayout.ID_PROJECT_EXPLORER);
        // The explorer is refreshed and expanded to every level so that the file's tree item
        // exists before it is selected.
        explorer.getCommonViewer().refresh();
        explorer.getCommonViewer().expandToLevel(file.getProject(), AbstractTreeViewer.ALL_LEVELS);
        explorer.selectReveal(new StructuredSelection(file));
        IHandlerService hs = PlatformUI.getWorkbench().getService(IHandlerService.class);
        // The snapshot gets the file as the menu selection and the workbench shell as the active
        // shell, as a context-menu invocation would provide.
        IEvaluationContext ctx = hs.createContextSnapshot(false);
        ctx.addVariable(ISources.ACTIVE_MENU_SELECTION_NAME, new StructuredSelection(file));
        ctx.addVariable(ISources.ACTIVE_SHELL_NAME, PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
        ICommandService cs = PlatformUI.getWorkbench().getService(ICommandService.class);
        hs.executeCommandInContext(ParameterizedCommand.generateCommand(cs.getCommand("oracle.eclipse.tools.webtier.jsf.ui.externalizeStrings"), null), null, ctx);
      }
      catch (Exception e)
      {
        done.set(e);
      }
    });
    // Each file used below holds three text attributes, so the wizard is expected to list three
    // strings: Hello, Your cart and Checkout on the page, and Title, Subtitle and More on the
    // fragment.
    assertEquals(3, done.get(), "the wizard's strings");
  }

  /**
   * Searches depth first and returns the first Table in child order, or null when there is none.
   */
  private static Table table(Composite parent)
  {
    for (Control c : parent.getChildren())
    {
      Table t = c instanceof Table ? (Table) c : c instanceof Composite ? table((Composite) c) : null;
      if (t != null)
      {
        return t;
      }
    }
    return null;
  }

  @Test
  void externalizeStringsMovesTheCheckedTextsOfAPageAndAFragmentIntoTheXliffBundle() throws Exception
  {
    // an ADF Mobile view project brought into the workspace as it is
    Path dir = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile().toPath().resolve("ViewUiAmxWizard");
    // The files are written under the workspace root before the project is created, so create and
    // open pick up the .project, .classpath and metadata already on disk.
    Files.createDirectories(dir.resolve("src"));
    Files.createDirectories(dir.resolve("ViewContent"));
    Files.writeString(dir.resolve(".project"), "<projectDescription><name>ViewUiAmxWizard</name><natures>"
        + "<nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>");
    Files.writeString(dir.resolve(".classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/>"
        + "<classpathentry kind=\"output\" path=\"bin\"/></classpath>");
    Files.writeString(dir.resolve("oepe-metadata.xml"), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>");
    // This shared suffix declares the amx prefix and closes each root's start tag.
    String amx = " xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\">";
    Files.writeString(dir.resolve("ViewContent/home.amx"), "<?xml version=\"1.0\" ?>\n<amx:view" + amx + "<amx:panelPage id=\"pp1\">"
        + "<amx:outputText id=\"o1\" value=\"Hello\"/><amx:outputText id=\"o2\" value=\"Your cart\"/>"
        + "<amx:commandButton id=\"b1\" text=\"Checkout\"/></amx:panelPage></amx:view>\n");
    Files.writeString(dir.resolve("ViewContent/part.amxf"), "<?xml version=\"1.0\" ?>\n<amx:fragmentDef" + amx
        + "<amx:outputText id=\"o1\" value=\"Title\"/><amx:outputText id=\"o2\" value=\"Subtitle\"/>"
        + "<amx:goLink id=\"g1\" text=\"More\"/></amx:fragmentDef>\n");
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAmxWizard");
    project.create(null);
    project.open(null);
    try
    {
      IFile page = project.getFile("ViewContent/home.amx");
      // Only Hello and Checkout are checked, so Your cart must stay a literal on the page and stay
      // out of the bundle.
      externalize(page, "Hello", "Checkout");
      // The bundle is looked for in src, the source folder that the .classpath declares.
      String bundle = read(project.getFile("src/ViewControllerBundle.xlf"));
      assertTrue(bundle.contains("<source>Hello</source>") && bundle.contains("<source>Checkout</source>") && !bundle.contains("Your cart"), bundle);
      String after = read(page);
      // The page must gain an amx:loadBundle and lose both checked literals, while the unchecked
      // value stays as it was.
      assertTrue(after.contains("amx:loadBundle") && !after.contains("\"Hello\"") && !after.contains("\"Checkout\"")
          && after.contains("value=\"Your cart\""), after);

      IFile fragment = project.getFile("ViewContent/part.amxf");
      // The fragment goes through the same wizard; only Title and More are checked, and Subtitle
      // must stay in the fragment.
      externalize(fragment, "Title", "More");
      bundle = read(project.getFile("src/ViewControllerBundle.xlf"));
      assertTrue(bundle.contains("<source>Title</source>") && bundle.contains("<source>More</source>") && !bundle.contains("Subtitle"), bundle);
      after = read(fragment);
      assertTrue(!after.contains("\"Title\"") && !after.contains("\"More\"") && after.contains("value=\"Subtitle\""), after);
    }
    finally
    {
      project.delete(true, null);
    }
  }

  @Test
  void aPageOfTheDefaultNamespaceGetsALoadBundleWithoutPrefix() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAmxDefault");
    project.create(null);
    project.open(null);
    try
    {
      IFile page = project.getFile("page.amx");
      page.create(new ByteArrayInputStream(("<view xmlns=\"http://xmlns.oracle.com/adf/mf/amx\">"
          + "<outputText id=\"o1\" value=\"Hello\"/></view>").getBytes(StandardCharsets.UTF_8)), true, null);
      // addBundleElement is not public, so it is reached through reflection. It is invoked with a
      // null receiver as a static method that adds its edit to the MultiTextEdit passed in.
      java.lang.reflect.Method add = AMXNLSRefactoring.class.getDeclaredMethod("addBundleElement",
          org.eclipse.text.edits.MultiTextEdit.class, IFile.class, String.class, String.class);
      add.setAccessible(true);
      org.eclipse.text.edits.MultiTextEdit edit = new org.eclipse.text.edits.MultiTextEdit();
      add.invoke(null, edit, page, "ViewControllerBundle", "viewControllerBundle");
      // The first child of the edit is the insert. Because the page's root uses the AMX namespace
      // as its default, the inserted tag must carry no prefix.
      String text = ((org.eclipse.text.edits.InsertEdit) edit.getChildren()[0]).getText();
      assertTrue(text.startsWith("<loadBundle id=\"lb\" basename=\"ViewControllerBundle\""), text);
    }
    finally
    {
      project.delete(true, null);
    }
  }
}
