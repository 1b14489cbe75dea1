/*
 * Tests run inside the platform against the documentation plug-in. One looks up tag docs by
 * namespace, tag name and version. One reads the help tables of contents and fetches a tag page
 * through that plug-in's registered content producer. One builds a shared library layout in a
 * JUnit temp directory and checks which jars get javadoc attached.
 */
package oracle.eclipse.tools.adf.doc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.eclipse.tools.weblogic.j2eelib.ClasspathEntry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.xml.model.tagdoc.TagDoc;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocSystem;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IHelpContentProducer;
import org.eclipse.help.IToc;
import org.eclipse.help.ITopic;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdfDocHostTest {

	/**
	 * Namespace of the rich faces tags, shared by the lookups.
	 */
	private static final String AF = "http://xmlns.oracle.com/adf/faces/rich";

	/**
	 * JUnit injects a fresh temporary directory for each test.
	 */
	@TempDir
	Path dir;

	/** Tag doc lookup finds the ADF Faces tag in the bundled tag doc jar. */
	@Test
	void tagDocLookupReadsBundledBook() {
		TagDoc doc = TagDocSystem.getTagDoc(AF, "inputText", "12.1.2.0");
		assertNotNull(doc);
		assertEquals("Components", doc.getCategory());
		assertEquals("A field for text input.", doc.getDescription());
		assertNotNull(TagDocSystem.getTagDoc(AF, "commandButton", "11.1.1.7"));
		// "12.1" gives null, so the lookup needs a full listed version rather than a prefix.
		assertNull(TagDocSystem.getTagDoc(AF, "inputText", "12.1"));
	}

	/** Help shows the ADF 12.1.2 and 11.1.1.7 books under the primary table of contents and serves the tag pages. */
	@Test
	void helpTocAndContent() throws Exception {
		List<String> books = new ArrayList<>();
		for (IToc toc : HelpSystem.getTocs()) {
			// Only the table of contents with this label is read, and its topics must appear in
			// the asserted order.
			if ("Oracle ADF Documentation".equals(toc.getLabel())) {
				for (ITopic topic : toc.getTopics()) {
					books.add(topic.getLabel());
				}
			}
		}
		assertEquals(List.of("Oracle ADF (12c 12.1.2)", "Oracle ADF (11gR1 11.1.1.7)"), books);

		IHelpContentProducer producer = null;
		// The producer is picked by the contributing bundle's id and created from the class
		// attribute of its producer element.
		for (IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.help.contentProducer")) {
			if ("oracle.eclipse.tools.adf.doc".equals(el.getContributor().getName())) {
				producer = (IHelpContentProducer) el.getChildren("producer")[0].createExecutableExtension("class");
			}
		}
		assertNotNull(producer);
		// The "?x=1" query must not stop the page being served; the body must hold the description
		// and link style.css.
		try (InputStream in = producer.getInputStream("oracle.eclipse.tools.adf.doc", "af/af_inputText.html?x=1", Locale.US)) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page.contains("A field for text input."), page);
			assertTrue(page.contains("href=\"style.css\""), page);
		}
		// A request for another plug-in id gets null instead of a page.
		assertNull(producer.getInputStream("other.bundle", "af/af_inputText.html", Locale.US));
	}

	/** Jars of the ADF web-app shared library get the bundled javadoc attached. */
	@Test
	void sharedLibraryJarGetsJavadoc() throws Exception {
		// Builds the library layout: a directory named after the library, holding WEB-INF/lib with
		// two empty jars.
		Path lib = Files.createDirectories(dir.resolve("adf.oracle.domain.webapp/WEB-INF/lib"));
		Files.write(lib.resolve("trinidad-api.jar"), new byte[0]);
		Files.write(lib.resolve("other.jar"), new byte[0]);
		LibraryModule module = new LibraryModule(lib.getParent().getParent().toFile(), "adf.oracle.domain.webapp", null, null, null, null, dir.toFile());
		int attached = 0;
		for (ClasspathEntry e : module.getClasspathEntries()) {
			if (e.getRelativePath().equals("WEB-INF/lib/trinidad-api.jar")) {
				String url = e.getJavadocLocation().toString();
				// The URL has the form "jar:file:...trinidad-javadoc.jar!/"; substring(4, length -
				// 2) strips "jar:" and "!/", leaving the file URI that is then checked to exist.
				assertTrue(url.startsWith("jar:file:") && url.endsWith("trinidad-javadoc.jar!/"), url);
				assertTrue(new File(URI.create(url.substring(4, url.length() - 2))).isFile(), url);
				attached++;
			} else {
				// Every jar other than trinidad-api gets no javadoc.
				assertNull(e.getJavadocLocation());
			}
		}
		assertEquals(1, attached);
	}
}
