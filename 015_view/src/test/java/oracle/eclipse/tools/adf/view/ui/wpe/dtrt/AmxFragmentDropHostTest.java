/*
 * Covers what happens when an AMX page fragment is dropped on an AMX page. readAttributes parses a
 * fragment's declared attributes from a stream. computeSource yields the fragment's path relative
 * to the page. runCustomizer on a fragment that has no attributes returns OK without a dialog,
 * with data for an amx fragment tag whose src is that path. A customizer for a file that does not
 * exist returns an ERROR status.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;
import oracle.eclipse.tools.adf.view.ui.wpe.FileTagDropSourceData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.ICustomizationData;
import org.junit.jupiter.api.Test;

/**
 * Dropping an AMX page fragment on an AMX page: the fragment's declared attributes are read and
 * the created amx:fragment tag points to the fragment.
 */
class AmxFragmentDropHostTest
{
  /**
   * Declares three attributes: a1 with name, type, required flag and description; a2 with only a
   * name and a default value; a3 with a type but no name.
   */
  private static final String FRAGMENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\">\n"
      + "  <fragment xmlns=\"http://xmlns.oracle.com/adf/mf/amx/fragment\" id=\"f1\">\n"
      + "    <description>A header</description>\n"
      + "    <attribute id=\"a1\"><attribute-name>title</attribute-name><attribute-type>String</attribute-type>"
      + "<required>true</required><description>The title</description></attribute>\n"
      + "    <attribute id=\"a2\"><attribute-name>footer</attribute-name><default-value>none</default-value></attribute>\n"
      + "    <attribute id=\"a3\"><attribute-type>String</attribute-type></attribute>\n"
      + "  </fragment>\n"
      + "  <amx:outputText id=\"o1\" value=\"#{pageFlowScope.title}\"/>\n"
      + "</amx:fragmentDef>\n";

  /**
   * A fragment element with no attributes at all, so dropping it needs no input.
   */
  private static final String EMPTY_FRAGMENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\">\n"
      + "  <fragment xmlns=\"http://xmlns.oracle.com/adf/mf/amx/fragment\" id=\"f1\"/>\n"
      + "</amx:fragmentDef>\n";

  @Test
  void theDeclaredAttributesOfAFragmentAreRead() throws Exception
  {
    List<IFragmentAttribute> attributes = AMXPageFragOverridingDropCustomizer.readAttributes(
        new ByteArrayInputStream(FRAGMENT.getBytes("UTF-8")));
    // the attribute without a name is skipped
    assertEquals(2, attributes.size());
    assertEquals("title", attributes.get(0).getName());
    assertTrue(attributes.get(0).isRequired());
    assertEquals("The title", attributes.get(0).getDescription());
    // footer declares no attribute-type, yet reports String, and it has no value before any drop.
    assertEquals("footer", attributes.get(1).getName());
    assertFalse(attributes.get(1).isRequired());
    assertEquals("none", attributes.get(1).getDefaultValue());
    assertEquals("String", attributes.get(1).getType());
    assertNull(attributes.get(1).getValue());
  }

  @Test
  void droppingAFragmentCreatesAnAmxFragmentTagPointingToIt() throws Exception
  {
    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("ViewUiAmxFragmentDrop");
    project.create(null);
    project.open(null);
    try
    {
      project.getFolder("ViewContent").create(true, true, null);
      project.getFolder("ViewContent/fragments").create(true, true, null);
      IFile page = project.getFile("ViewContent/page.amx");
      page.create(new ByteArrayInputStream("<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"/>".getBytes()), true, null);
      IFile fragment = project.getFile("ViewContent/fragments/header.amxf");
      fragment.create(new ByteArrayInputStream(EMPTY_FRAGMENT.getBytes("UTF-8")), true, null);

      // The page sits in ViewContent and the fragment in ViewContent/fragments, so the path
      // relative to the page's folder is fragments/header.amxf.
      assertEquals("fragments/header.amxf", AMXPageFragOverridingDropCustomizer.computeSource(page, fragment));

      AMXPageFragOverridingDropCustomizer customizer = new AMXPageFragOverridingDropCustomizer(
          new FileTagDropSourceData(FileTagDropSourceData.FileTagDropType.AMXPageFrag, fragment));
      // a fragment without attributes needs no dialog
      IStatus status = customizer.runCustomizer(page, null);
      assertTrue(status.isOK(), status.toString());
      assertNotNull(customizer.getDropCustomizationData());
      ICustomizationData data = customizer.getDropCustomizationData().getAdapter(ICustomizationData.class);
      // The created tag's src attribute holds the same relative path, and no child elements are
      // created.
      assertEquals("fragments/header.amxf", data.getAttributeData().getAttributes().get("src"));
      assertTrue(data.getChildrenData().getChildList().isEmpty());
      ITagDropOverrider overrider = customizer.getDropCustomizationData().getAdapter(ITagDropOverrider.class);
      // The overrider replaces the dropped file's tag with fragment in the AMX namespace.
      assertEquals("fragment", overrider.getTagNameOverride());
      assertEquals("http://xmlns.oracle.com/adf/mf/amx", overrider.getUriOverride());

      // a missing fragment file is an error
      AMXPageFragOverridingDropCustomizer missing = new AMXPageFragOverridingDropCustomizer(
          new FileTagDropSourceData(FileTagDropSourceData.FileTagDropType.AMXPageFrag, project.getFile("ViewContent/none.amxf")));
      // The missing file's status is checked for severity only, not for its message.
      assertEquals(IStatus.ERROR, missing.runCustomizer(page, null).getSeverity());
    }
    finally
    {
      project.delete(true, null);
    }
  }
}
