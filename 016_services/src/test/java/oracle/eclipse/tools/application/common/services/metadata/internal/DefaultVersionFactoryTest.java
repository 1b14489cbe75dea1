/*
 * Checks how the default factory parses versions and version ranges: which ends of a range are
 * included, versions with more parts, suffixes after the number, and text that is not a range.
 */
package oracle.eclipse.tools.application.common.services.metadata.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DefaultVersionFactoryTest
{
    private final DefaultVersionFactory factory = new DefaultVersionFactory();

    @Test
    void rangeIncludesItsSquareBracketEndOnly()
    {
        final IVersionRange range = factory.getVersionRange("[11.1.1.4, 11.1.1.5)");
        assertTrue(range.contains(factory.getVersion("11.1.1.4")));
        assertTrue(range.contains(factory.getVersion("11.1.1.4.2")));
        assertFalse(range.contains(factory.getVersion("11.1.1.5")));
        assertFalse(range.contains(factory.getVersion("11.1.1.3")));
    }

    @Test
    void versionWithASuffixIsReadByItsLeadingNumber()
    {
        assertEquals(0, factory.getVersion("11.1.1.4-b2").compareTo(factory.getVersion("11.1.1.4")));
    }

    @Test
    void textWithoutBracketsIsNoRange()
    {
        // Without enclosing brackets or parentheses, getVersionRange throws
        // IllegalArgumentException instead of returning a range.
        assertThrows(IllegalArgumentException.class, () -> factory.getVersionRange("11.1.1.4"));
    }
}
