package oracle.eclipse.tools.adf.view.ui.internal.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import oracle.eclipse.tools.webtier.jsf.ui.refactoring.NLSSubstitution;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.junit.jupiter.api.Test;

/**
 * Externalize Strings on AMX pages: which attributes count as text, and the XLIFF bundle the
 * strings go to.
 */
class AmxExternalizeStringsHostTest
{
  private static NLSSubstitution externalized(String key, String value)
  {
    NLSSubstitution substitution = new NLSSubstitution(NLSSubstitution.INTERNALIZED, value, null);
    substitution.setState(NLSSubstitution.EXTERNALIZED);
    substitution.setKey(key);
    return substitution;
  }

  private static String read(IFile file) throws Exception
  {
    try (InputStream in = file.getContents(true))
    {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  void onlyTextAttributesOfAmxTagsAreExternalized()
  {
    String amx = "http://xmlns.oracle.com/adf/mf/amx";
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
      update.initializeValidationData(new NullProgressMonitor());
      update.perform(new NullProgressMonitor());
      content = read(bundle);
      assertEquals(content.indexOf("id=\"HELLO\""), content.lastIndexOf("id=\"HELLO\""), content);
      assertTrue(content.indexOf("id=\"BYE\"") < content.indexOf("</body>"), content);

      // nothing new: no change
      assertNull(XliffFileModifier.create("view.ViewControllerBundle", new NLSSubstitution[] {hello, bye},
          bundle.getFullPath(), null, false));

      // a bundle of another language marks the units for translation
      IFile french = project.getFile("ViewControllerBundle_fr.xlf");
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
      assertEquals("#{${bundle}.${key}}", refactoring.getSubstitutionPattern());
    }
    finally
    {
      project.delete(true, null);
    }
  }
}
