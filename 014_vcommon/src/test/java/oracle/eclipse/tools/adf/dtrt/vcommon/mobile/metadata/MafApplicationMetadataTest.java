/*
 * Loads a MAF application metadata document from a string through the EMF resource factory and
 * checks the parsed plugin and its set and unset flags. It then unsets one flag, saves the
 * document back and checks the output. A second test checks the component id rule of the features
 * validator.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.util.OEPEMafApplicationResourceFactoryImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.util.OEPEMafFeaturesValidator;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;

class MafApplicationMetadataTest
{
  /**
   * Holds one cordova plugin that sets supportsAndroid and leaves out supportsIOS, so the test can
   * tell a set flag from an absent one.
   */
  private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
      + "<app:application xmlns:app=\"http://xmlns.oracle.com/oepe/maf/application/1.0\">"
      + "<plugins><cordova-plugins>"
      + "<cordova-plugin id=\"p1\" name=\"Barcode\" pluginId=\"org.sample.barcode\" version=\"1.2\" supportsAndroid=\"true\">"
      + "<localSource uri=\"plugins/barcode\" checksum=\"42\"/>"
      + "</cordova-plugin></cordova-plugins></plugins></app:application>";

  @Test
  void loadsPluginsAndSavesThemBack() throws Exception
  {
    ResourceSet resourceSet = new ResourceSetImpl();
    OEPEMafApplicationResourceFactoryImpl.adjustResourceSet(resourceSet);
    Resource resource = new OEPEMafApplicationResourceFactoryImpl().createResource(URI.createURI("test:/oepe-metadata.xml"));
    resourceSet.getResources().add(resource);
    // Loading from a stream with no options reads only the string; the test URI is never opened.
    resource.load(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)), Collections.emptyMap());

    // The first content object is the document root, which wraps the application element.
    IApplication application = ((IDocumentRoot)resource.getContents().get(0)).getApplication();
    ICordovaPlugin plugin = application.getPlugins().getCordovaPlugins().getCordovaPlugin().get(0);
    assertEquals("org.sample.barcode", plugin.getPluginId());
    assertTrue(plugin.isSupportsAndroid());
    assertTrue(plugin.isSetSupportsAndroid());
    // isSet tells whether the attribute was given: supportsAndroid appears in the XML, and
    // supportsIOS does not.
    assertFalse(plugin.isSetSupportsIOS());
    assertEquals("plugins/barcode", plugin.getLocalSource().getUri());

    // Unsetting the flag, rather than setting it to false, removes the attribute, so the saved
    // text must no longer contain it.
    plugin.unsetSupportsAndroid();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    resource.save(out, Collections.emptyMap());
    String saved = out.toString("UTF-8");
    assertTrue(saved.contains("pluginId=\"org.sample.barcode\""), saved);
    assertFalse(saved.contains("supportsAndroid"), saved);
  }

  @Test
  void componentIdsAreDottedSegments()
  {
    OEPEMafFeaturesValidator validator = OEPEMafFeaturesValidator.INSTANCE;
    // Each call gets a fresh diagnostic so results stay apart. A dotted id with a digit inside a
    // segment passes, while a leading digit or a trailing dot fails.
    assertTrue(validator.validate(IOEPEMafFeaturesPackage.Literals.ADFMF_COMPONENT_ID, "com.sample.feature1", new BasicDiagnostic(),
                                  null));
    assertFalse(validator.validate(IOEPEMafFeaturesPackage.Literals.ADFMF_COMPONENT_ID, "1feature", new BasicDiagnostic(), null));
    assertFalse(validator.validate(IOEPEMafFeaturesPackage.Literals.ADFMF_COMPONENT_ID, "a.", new BasicDiagnostic(), null));
  }
}
