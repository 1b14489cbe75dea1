/*
 * Checks that an application metadata XML file written into the workspace loads into the generated
 * model through the global EMF registries. The test first confirms the common package is
 * registered. It then writes a small document with one core Cordova plugin into a scratch project
 * and asks the factory registry for the factory of that file. It loads the resource in a prepared
 * resource set and reads the plugin id back through the document root.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.util.OEPEMafApplicationResourceFactoryImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;

class MafMetadataHostTest
{
  @Test
  void aMetadataFileInTheWorkspaceLoadsThroughTheRegisteredModels() throws Exception
  {
    // The registry lookup by namespace URI must return the generated singleton itself, not an
    // equal but separate instance.
    assertSame(IOEPEMafCommonPackage.eINSTANCE, EPackage.Registry.INSTANCE.getEPackage(IOEPEMafCommonPackage.eNS_URI));

    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("MafMetadataHostTest");
    // A project left over from an earlier run is reused, since creating a project that already
    // exists throws a CoreException.
    if (!project.exists())
    {
      project.create(null);
    }
    project.open(null);
    IFile file = project.getFile("oepe-metadata.xml");
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<app:application xmlns:app=\"" + IOEPEMafApplicationPackage.eNS_URI + "\"><plugins><core-cordova-plugins>"
        + "<core-cordova-plugin id=\"camera\" pluginId=\"org.apache.cordova.camera\"/>"
        + "</core-cordova-plugins></plugins></app:application>";
    file.create(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), true, null);

    URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
    // The factory is looked up by URI and content type identifier; the assertion message prints
    // whatever came back, so a wrong registration shows in the failure.
    Object factory = Resource.Factory.Registry.INSTANCE.getFactory(uri, "oracle.eclipse.tools.adf.dtrt.mobileApplicationMetadata");
    assertTrue(factory instanceof OEPEMafApplicationResourceFactoryImpl, String.valueOf(factory));
    ResourceSet resourceSet = new ResourceSetImpl();
    // The factory class prepares the resource set before the resource is added to it and loaded.
    OEPEMafApplicationResourceFactoryImpl.adjustResourceSet(resourceSet);
    Resource resource = ((Resource.Factory)factory).createResource(uri);
    resourceSet.getResources().add(resource);
    resource.load(null);
    // The first content of the loaded resource is the document root; from there the path leads
    // through application, plugins and the core Cordova plugin list to the single plugin written
    // above.
    IDocumentRoot root = (IDocumentRoot)resource.getContents().get(0);
    assertEquals("org.apache.cordova.camera",
                 root.getApplication().getPlugins().getCoreCordovaPlugins().getCoreCordovaPlugin().get(0).getPluginId());
    // Deletion runs only after every assertion has passed, so a failing run leaves the project for
    // the exists check above.
    project.delete(true, null);
  }
}
