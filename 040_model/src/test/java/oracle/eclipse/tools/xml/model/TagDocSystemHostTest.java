/*
 * Tests how tag documentation is found through TagDocSystem and how a TagDocBook groups its tags
 * by category. A one-time setup runs before any test. Two nested providers supply the answers: one
 * throws for every tag, and one answers only for the box tag in namespace urn:test:box. The lookup
 * tests expect help for the box tag, and null for an unknown tag rather than the failing
 * provider's exception. The last test builds a book in place to check that categories differing
 * only in case merge.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStream;
import java.util.List;

import oracle.eclipse.tools.xml.model.tagdoc.BundleResourceRef;
import oracle.eclipse.tools.xml.model.tagdoc.TagDoc;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocProvider;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocSystem;
import oracle.eclipse.tools.xml.model.tagdoc.TagInfo;

import org.eclipse.help.IContext;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Tag documentation looked up through the providers contributed to tagDocProviders (the test
 * contributes one that fails and one that knows the box tag).
 */
class TagDocSystemHostTest
{
    @BeforeAll
    static void contribute() throws Exception
    {
        // Runs once before every test in the class, so each lookup below sees the same
        // contributions.
        Contributions.add();
    }

    public static final class FailingProvider extends TagDocProvider
    {
        @Override
        public TagDoc getTagDoc(final TagInfo taginfo)
        {
            // Fails for every tag, so the lookups below only pass if the system carries on past
            // this provider's exception.
            throw new IllegalStateException("no documentation installed");
        }
    }

    public static final class BoxProvider extends TagDocProvider
    {
        @Override
        public TagDoc getTagDoc(final TagInfo taginfo)
        {
            // Both the namespace and the name must match. The circle tag in the same namespace
            // falls through to null, which the unknown-tag test relies on.
            if (!"urn:test:box".equals(taginfo.getNamespace()) || !"box".equals(taginfo.getName()))
            {
                return null;
            }
            final TagDoc doc = new TagDoc();
            doc.setName("box");
            doc.setDescription("A box around its content.");
            // Plugin id, folder and file name. The first test expects them rendered as the path
            // /oracle.eclipse.tools.xml.model/doc/box.html.
            doc.setHref(new BundleResourceRef("oracle.eclipse.tools.xml.model", "doc", "box.html"));
            return doc;
        }
    }

    @Test
    void contextHelpOfATagComesFromTheProviderThatKnowsIt()
    {
        final IContext help = TagDocSystem.getTagContextHelp("urn:test:box", "box", "1.0");
        assertEquals("A box around its content.", help.getText());
        assertEquals("/oracle.eclipse.tools.xml.model/doc/box.html", help.getRelatedTopics()[0].getHref());
        // The provider sets no label, so the expected label is built by the system from the tag
        // name.
        assertEquals("Documentation of box", help.getRelatedTopics()[0].getLabel());
    }

    @Test
    void unknownTagHasNoDocumentation()
    {
        assertNull(TagDocSystem.getTagDoc("urn:test:box", "circle", "1.0"));
    }

    @Test
    void categoriesDifferingOnlyInCaseAreListedOnce()
    {
        final TagDocBook book = new TagDocBook()
        {
            @Override
            protected void initializeInternal()
            {
                // Same category twice, first capitalised and then lower case, each on its own tag.
                for (String category : new String[] { "Input", "input" })
                {
                    final TagDoc doc = new TagDoc();
                    doc.setName(category + "Text");
                    doc.setCategory(category);
                    addTagDoc(doc);
                }
            }

            @Override
            protected InputStream getContentInternal(final String href)
            {
                // No content is needed, since this test only reads categories and tag lists.
                return null;
            }
        };
        // The first spelling seen is kept, and only one category is listed. Both tags are then
        // found under it, so the category lookup ignores case.
        assertEquals(List.of("Input"), book.getCategories());
        assertEquals(2, book.getTagDocs("Input").size());
    }
}
