/*
 * Checks how ParamType splits brace-wrapped macro text into a name and an optional default, and
 * how toString rebuilds the text after either part is edited.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ParamTypeTest
{
    @Test
    void macroGivesNameAndDefault()
    {
        // Spaces outside the braces are expected to be ignored, and the text after the name
        // becomes the default.
        final ParamType pt = ParamType.parse( " {back-size-limit 10MB} " );
        assertEquals( "back-size-limit", pt.getName() );
        assertEquals( "10MB", pt.getValue() );
    }

    @Test
    void macroWithoutDefaultHasNoValue()
    {
        final ParamType pt = ParamType.parse( "{cache-name}" );
        assertEquals( "cache-name", pt.getName() );
        assertNull( pt.getValue() );
        pt.setValue( "x" );
        assertEquals( "{cache-name x}", pt.toString() );
    }

    @Test
    void plainTextIsTheValueAndClearingTheNameKeepsIt()
    {
        final ParamType pt = ParamType.parse( "{count 5}" );
        // A blank name (here one space) is expected to drop the braces, so only the value is
        // printed.
        pt.setName( " " );
        assertEquals( "5", pt.toString() );
        // Text without braces parses as a bare value.
        assertEquals( "7", ParamType.parse( "7" ).getValue() );
    }
}
