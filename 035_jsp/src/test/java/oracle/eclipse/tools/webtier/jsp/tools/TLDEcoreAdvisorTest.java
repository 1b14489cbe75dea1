/*
 * Checks how the advisor derives Ecore names, occurrence bounds and types from a parsed tag
 * library descriptor. Each test loads an inline TLD through DescriptorResourceImpl with extended
 * metadata turned on, takes the taglib from the document root and queries a new
 * BoundTLDEcoreAdvisor. The first test reads names from a full descriptor with one tag and two
 * attributes. The second test checks that the caller's defaults are returned when the uri and
 * short-name elements are absent.
 */
package oracle.eclipse.tools.webtier.jsp.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.DocumentRoot;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TaglibType;
import oracle.eclipse.tools.webtier.jsp.descriptor.util.DescriptorResourceImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.junit.jupiter.api.Test;

class TLDEcoreAdvisorTest
{
  /**
   * The short-name contains a space, "who" is marked required and "style" has no required element;
   * the assertions below rely on these three facts.
   */
  private static final String TLD = "<taglib xmlns='http://java.sun.com/JSP/TagLibraryDescriptor'>"
      + "<tlib-version>1.0</tlib-version><short-name>demo tags</short-name>"
      + "<uri>http://example.org/tags/demo</uri>"
      + "<tag><name>greet</name><tag-class>org.example.GreetTag</tag-class>"
      + "<attribute><name>who</name><required>true</required></attribute>"
      + "<attribute><name>style</name></attribute></tag></taglib>";

  @Test
  void derivesEcoreNamesFromLoadedTaglib() throws Exception
  {
    // Reading eINSTANCE forces the package's static initialisation in this plain test run, so the
    // resource can resolve the descriptor namespace.
    DescriptorPackage.eINSTANCE.eClass(); // registered by plugin.xml in the workbench
    DescriptorResourceImpl res = new DescriptorResourceImpl(URI.createURI("demo.tld"));
    // Extended metadata makes the loader map element names such as tlib-version and short-name
    // through the package's XML annotations.
    res.load(new ByteArrayInputStream(TLD.getBytes(StandardCharsets.UTF_8)),
        Collections.singletonMap(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE));
    TaglibType taglib = ((DocumentRoot)res.getContents().get(0)).getTaglib();
    TLDEcoreAdvisor advisor = new BoundTLDEcoreAdvisor();

    assertEquals("demo", advisor.getPackageName(taglib));
    // "demo tags" gives "demo_tags", so the space becomes an underscore; the default "x" is not
    // used because a short-name exists.
    assertEquals("demo_tags", advisor.getNsPrefixName(taglib, "x"));
    TagType tag = taglib.getTag().get(0);
    assertEquals("greet", advisor.getTagName(tag));
    // The EClass name is the tag name capitalised: "greet" becomes "Greet".
    assertEquals("Greet", advisor.getEClassName(tag));
    AttributeType who = tag.getAttribute().get(0);
    AttributeType style = tag.getAttribute().get(1);
    assertEquals("who", advisor.getAttributeName(who));
    // The required attribute gives a minimum of 1, and the attribute without a required element
    // gives 0.
    assertEquals(1, advisor.getMinOccurs(who));
    assertEquals(0, advisor.getMinOccurs(style));
    // An attribute with no declared type maps to the XML schema String type from XMLTypePackage.
    assertSame(XMLTypePackage.eINSTANCE.getString(), advisor.getEType(style));
  }

  @Test
  void taglibWithoutUriOrShortNameGetsTheDefaults() throws Exception
  {
    DescriptorPackage.eINSTANCE.eClass();
    DescriptorResourceImpl res = new DescriptorResourceImpl(URI.createURI("bare.tld"));
    res.load(new ByteArrayInputStream(("<taglib xmlns='http://java.sun.com/JSP/TagLibraryDescriptor'>"
        + "<tlib-version>1.0</tlib-version></taglib>").getBytes(StandardCharsets.UTF_8)),
        Collections.singletonMap(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE));
    TaglibType taglib = ((DocumentRoot)res.getContents().get(0)).getTaglib();
    TLDEcoreAdvisor advisor = new BoundTLDEcoreAdvisor();

    // With no short-name the prefix falls back to the passed default "x", and with no uri element
    // getUri returns its default.
    assertEquals("x", advisor.getNsPrefixName(taglib, "x"));
    assertEquals("urn:x", advisor.getUri(taglib, "urn:x"));
  }
}
