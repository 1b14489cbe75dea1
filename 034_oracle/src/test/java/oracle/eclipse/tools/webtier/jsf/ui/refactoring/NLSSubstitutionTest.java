/*
 * Checks two externalization helpers: how a substitution's state, change flags and key behave as
 * it moves from internalized to externalized, and how entries written to a property bundle are
 * escaped.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NLSSubstitutionTest
{
    @Test
    void aTextToExternalizeChangesPageAndBundleUnderItsPrefixedKey()
    {
        final NLSSubstitution s = new NLSSubstitution( NLSSubstitution.INTERNALIZED, "Hello world!", null );
        s.setPrefix( "index_" );
        // Setting only a prefix, before the state changes, must count as neither a page change nor
        // a bundle change.
        assertFalse( s.hasSourceChange() || s.hasPropertyFileChange() );
        s.setState( NLSSubstitution.EXTERNALIZED );
        assertTrue( s.hasStateChanged() && s.hasSourceChange() && s.hasPropertyFileChange() );
        // The expected default key is the prefix plus the text, with the space and the '!' each
        // replaced by '_': "index_" + "Hello_world_".
        assertEquals( "index_Hello_world_", s.getKey() );
        s.setKey( "greeting" );
        assertEquals( "greeting", s.getKey() );
        // Only the first of the two items is in the externalized state, so the count is 1; the
        // ignored one is not counted.
        assertEquals( 1, NLSSubstitution.countItems( new NLSSubstitution[] { s, new NLSSubstitution( NLSSubstitution.IGNORED, "x", null ) }, NLSSubstitution.EXTERNALIZED ) );
    }

    @Test
    void bundleEntriesEscapeSeparatorsCommentMarksAndNonAsciiText()
    {
        assertEquals( "a\\=b\\:c", NLSPropertyFileModifier.escape( "a=b:c", false ) );
        assertEquals( "\\#note", NLSPropertyFileModifier.escape( "#note", false ) );
        assertEquals( "my\\ key", NLSPropertyFileModifier.escape( "my key", true ) );
        assertEquals( "caf\\u00e9 a b", NLSPropertyFileModifier.escape( "caf\u00e9 a b", false ) );
    }
}
