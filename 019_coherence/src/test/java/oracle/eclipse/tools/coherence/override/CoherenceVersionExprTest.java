/*
 * Checks the version range syntax: "[" marks an inclusive lower bound, "]" an inclusive upper
 * bound, ")" an exclusive one, "-" joins two bounds and commas list alternatives.
 */
package oracle.eclipse.tools.coherence.override;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CoherenceVersionExprTest
{
    @Test
    void openEndedRanges()
    {
        assertTrue( new CoherenceVersionEx( "3.6" ).isIncluded( "[3.6" ) );
        // 12.1.2 passes [3.6, so the parts compare as numbers, not as text.
        assertTrue( new CoherenceVersionEx( "12.1.2" ).isIncluded( "[3.6" ) );
        assertFalse( new CoherenceVersionEx( "3.5" ).isIncluded( "[3.6" ) );
        assertTrue( new CoherenceVersionEx( "3.5" ).isIncluded( "3.5]" ) );
        assertFalse( new CoherenceVersionEx( "3.6" ).isIncluded( "3.5]" ) );
    }

    @Test
    void boundedRangesAndAlternatives()
    {
        assertTrue( new CoherenceVersionEx( "3.7" ).isIncluded( "[3.6-3.7.1)" ) );
        // 3.7.1 equals the exclusive upper bound, so it is left out.
        assertFalse( new CoherenceVersionEx( "3.7.1" ).isIncluded( "[3.6-3.7.1)" ) );
        assertTrue( new CoherenceVersionEx( "12.2.1" ).isIncluded( "3.5, 12.2.1" ) );
        // A null version is expected to satisfy the expression.
        assertTrue( new CoherenceVersionExpr( "[3.6" ).check( null ) );
    }
}
