/*
 * Tests persistence of the tlei model as XML: reading a sample file, saving a model built in code
 * and reading it back, and the command-line loader. Every read goes through load(), which
 * registers the tlei resource factory in a new resource set on each call. The sample file is found
 * through a path relative to the working directory, so the tests must run from the module folder.
 * The save test writes into a JUnit temporary folder and checks both the raw XML text and the
 * reloaded objects.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ContentFormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot;
import oracle.eclipse.tools.xml.model.metadata.tlei.LineBreakType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiFactory;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;
import oracle.eclipse.tools.xml.model.metadata.tlei.util.TleiResourceFactoryImpl;
import oracle.eclipse.tools.xml.model.util.TagLibExtraInfoLoader;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The taglib extra info model read from and written to .tlei files, and the command-line loader.
 */
public class TleiModelTest
{
    /**
     * Each call gets a new resource set, so nothing cached by an earlier load or save is reused.
     */
    private static TleiType load(final File file) throws IOException
    {
        final ResourceSet set = new ResourceSetImpl();
        // The registration applies to this resource set only and maps the tlei extension to the
        // tlei resource factory.
        set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tlei", new TleiResourceFactoryImpl());
        final Resource res = set.createResource(URI.createFileURI(file.getAbsolutePath()));
        res.load(Collections.emptyMap());
        // The first root object is expected to be a DocumentRoot, whose tlei element holds the
        // model. A file with no root would fail here on get(0).
        return ((DocumentRoot) res.getContents().get(0)).getTlei();
    }

    @Test
    public void loaderToolLoadsTheFileNamedOnTheCommandLine() throws IOException
    {
        // The missing file case expects main to pass the IOException on to its caller rather than
        // catch it.
        TagLibExtraInfoLoader.main(new String[] { "sample/jsf-html.tlei" });
        assertThrows(IOException.class, () -> TagLibExtraInfoLoader.main(new String[] { "sample/missing.tlei" }));
    }

    @Test
    public void readsTagsAttributesAndTheirSubtypes() throws IOException
    {
        // The checks below are tied to the content of this sample: two tags, the first with at
        // least two attributes.
        final TleiType tlei = load(new File("sample/jsf-html.tlei"));
        assertEquals("http://java.sun.com/jsf/html", tlei.getUniqueId());
        assertEquals("h", tlei.getDefaultPrefix());
        assertEquals("JSF HTML", tlei.getProperty().get(0).getValue());
        assertEquals("taglib.name", tlei.getDisplayName().getKey());
        assertEquals(2, tlei.getTag().size());
        final TagType button = tlei.getTag().get(0);
        assertEquals("commandButton", button.getName());
        assertEquals("Commands", button.getCategory());
        assertEquals(ContentFormatType.INDENT, button.getFormat().getContentFormat());
        assertEquals(LineBreakType.BEFORE_AFTER, button.getFormat().getLineBreak());
        // Index 1 is the second attribute of commandButton. Its subtype is stored as a string and
        // turned into the enum with SubTypes.get.
        final AttributeType image = button.getAttribute().get(1);
        assertEquals(SubTypes.IMAGE_URI_SUBTYPE, SubTypes.get(image.getSubType()));
        assertEquals(Arrays.asList("a.gif", "b.gif"), image.getEnumeration().getEnumLiterals());
        assertTrue(image.getEnumeration().isLoose());
        // The second tag declares a variable whose name is taken from the attribute named var.
        assertEquals("var", tlei.getTag().get(1).getVariable().get(0).getNameFromAttribute());
    }

    @Test
    public void writtenFilesReadBackTheSame(@TempDir final Path dir) throws IOException
    {
        final TleiFactory f = TleiFactory.eINSTANCE;
        // The tlei is wrapped in a DocumentRoot, the same wrapper that load() unwraps, so saving
        // and loading match.
        final DocumentRoot root = f.createDocumentRoot();
        final TleiType tlei = f.createTleiType();
        tlei.setUniqueId("urn:test");
        final TagType tag = f.createTagType();
        tag.setName("box");
        final AttributeType attr = f.createAttributeType();
        attr.setName("src");
        // The model keeps the subtype as its literal string; for URI_SUBTYPE the checks below
        // expect uri.
        attr.setSubType(SubTypes.URI_SUBTYPE.getLiteral());
        tag.getAttribute().add(attr);
        tlei.getTag().add(tag);
        root.setTlei(tlei);
        // JUnit creates the temporary folder for this test and deletes it afterwards.
        final File file = dir.resolve("t.tlei").toFile();
        final ResourceSet set = new ResourceSetImpl();
        // The same factory registration as in load(), needed here so that saving uses the tlei
        // format.
        set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("tlei", new TleiResourceFactoryImpl());
        final Resource res = set.createResource(URI.createFileURI(file.getAbsolutePath()));
        res.getContents().add(root);
        res.save(Collections.emptyMap());
        // Checks the raw file text, proving the subtype is written as element content and not as
        // an attribute.
        assertTrue(Files.readString(file.toPath()).contains("<sub-type>uri</sub-type>"));

        // Reads through a new resource set, so the values come from the file and not from the
        // objects still in memory.
        final TleiType back = load(file);
        assertEquals("urn:test", back.getUniqueId());
        assertEquals("src", back.getTag().get(0).getAttribute().get(0).getName());
        assertEquals("uri", back.getTag().get(0).getAttribute().get(0).getSubType());
    }
}
