/*
 * Tests the tool that rewrites an Ecore model file in place so that attributes several classes
 * share move to one new superclass. Each test copies the bundled tags.ecore sample into its own
 * temporary directory and runs generate on that copy. The first test then reloads the written file
 * and inspects its classes. The second test checks that generate throws IllegalStateException when
 * the requested attributes are not shared.
 */
package oracle.eclipse.tools.webtier.jsp.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MergeCommonAttributesTest
{
  @TempDir
  Path dir;

  /**
   * Gives generate a writable copy in the per-test temporary directory, so the classpath sample
   * stays untouched. It runs once per test, so the Files.copy target never exists beforehand,
   * which Files.copy would reject.
   */
  private URI copySample() throws Exception
  {
    Path file = dir.resolve("tags.ecore");
    try (InputStream in = getClass().getResourceAsStream("/tags.ecore"))
    {
      Files.copy(in, file);
    }
    return URI.createFileURI(file.toString());
  }

  @Test
  void pullsAttributesSharedByClassesUpIntoNewSuperClass() throws Exception
  {
    URI uri = copySample();
    new MergeCommonAttributes(uri, Arrays.asList("id", "rendered")).generate();

    ResourceSetImpl resSet = new ResourceSetImpl();
    // Maps the "ecore" extension to the Ecore resource factory in this resource set, so the
    // rewritten file parses as an Ecore model.
    resSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
    // With loadOnDemand true the resource set reads the file that generate just wrote.
    Resource res = resSet.getResource(uri, true);
    EPackage pkg = (EPackage)res.getContents().get(0);
    EClass sup = (EClass)pkg.getEClassifier("NewSuperClass");
    assertTrue(sup.isAbstract());
    // The two features are the two requested attributes, id and rendered.
    assertEquals(2, sup.getEStructuralFeatures().size());
    for (String name : new String[] {"InputTextType", "OutputTextType"})
    {
      EClass c = (EClass)pkg.getEClassifier(name);
      assertEquals(Arrays.asList(sup), c.getESuperTypes(), name);
      // The filter finds any feature other than "value", and assertNull requires that none is
      // left; the class name labels a failure.
      assertNull(c.getEStructuralFeatures().stream().filter(f -> !f.getName().equals("value")).findAny().orElse(null), name);
    }
    // A class not involved in the merge keeps an empty supertype list.
    assertTrue(((EClass)pkg.getEClassifier("VerbatimType")).getESuperTypes().isEmpty());
  }

  @Test
  void attributeNoTwoClassesShareFails() throws Exception
  {
    // The tool is built without error; only generate raises IllegalStateException for the pair id
    // and escape.
    MergeCommonAttributes tool = new MergeCommonAttributes(copySample(), Arrays.asList("id", "escape"));
    assertThrows(IllegalStateException.class, tool::generate);
  }
}
