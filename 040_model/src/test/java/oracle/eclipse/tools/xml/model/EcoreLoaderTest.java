/*
 * Checks resource sets made by EcoreLoader. One test reads back an .ecore model written elsewhere
 * and also loads plain XML; the other reads, through the set's URI converter, a local schema
 * registered as an additional package.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import oracle.eclipse.tools.xml.model.util.EcoreLoader;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Resource sets of the Ecore tooling helpers: .ecore models and plain XML files.
 */
public class EcoreLoaderTest
{
    @Test
    public void readsEcoreModelsAndAnyXml(@TempDir final Path dir) throws IOException
    {
        // A one-class package is saved with a separate resource set that maps the ecore extension,
        // so the loader's set is used only for reading.
        final EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
        pkg.setName("tags");
        pkg.setNsURI("urn:test:tags");
        pkg.getEClassifiers().add(EcoreFactory.eINSTANCE.createEClass());
        pkg.getEClassifiers().get(0).setName("TagType");
        final File ecore = dir.resolve("tags.ecore").toFile();
        final ResourceSet writer = new ResourceSetImpl();
        writer.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
        final Resource out = writer.createResource(URI.createFileURI(ecore.getAbsolutePath()));
        out.getContents().add(pkg);
        out.save(Collections.emptyMap());

        final ResourceSet set = new EcoreLoader().createEcoreResourceSet();
        // The loader's set must recognise the .ecore file and give back the EPackage with its
        // TagType class.
        final Resource in = set.getResource(URI.createFileURI(ecore.getAbsolutePath()), true);
        assertEquals("TagType", ((EPackage) in.getContents().get(0)).getEClassifiers().get(0).getName());

        final File xml = dir.resolve("page.xml").toFile();
        Files.writeString(xml.toPath(), "<page><title>Hi</title></page>");
        // An arbitrary XML file with no model behind it still loads, as one root object.
        final Resource page = set.getResource(URI.createFileURI(xml.getAbsolutePath()), true);
        assertEquals(1, page.getContents().size());
    }

    @Test
    public void registeredLocalSchemaThatIsNoBundleResourceIsRead(@TempDir final Path dir) throws IOException
    {
        final EcoreLoader loader = new EcoreLoader();
        final File xsd = dir.resolve("tags.xsd").toFile();
        Files.writeString(xsd.toPath(), "<schema/>");
        final URI local = URI.createFileURI(xsd.getAbsolutePath());
        // The schema file is registered under a namespace as a plain file URI, outside any bundle.
        loader.addAdditionalPackage("urn:test:tags", local);
        final ResourceSet set = loader.createEcoreResourceSet();
        // The set's URI converter must open the registered file and yield its bytes unchanged,
        // here "<schema/>".
        try (InputStream in = set.getURIConverter().createInputStream(local))
        {
            assertEquals("<schema/>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
