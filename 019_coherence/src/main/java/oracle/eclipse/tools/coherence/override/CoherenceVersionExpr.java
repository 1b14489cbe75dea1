/*
 * Parses an expression once into a list of ranges and answers membership queries with check. The
 * ranges are independent of one another, so one accepting range is enough. Each Range keeps
 * optional lower and upper bounds and inclusiveness flags, taken from brackets and an optional
 * dash.
 */
package oracle.eclipse.tools.coherence.override;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of Coherence version ranges, separated by commas. A range is "[3.6" (3.6 and later),
 * "3.5]" (up to 3.5), "(3.5" or "3.7)" for exclusive ends, "[3.5-3.7)" for both ends, or a single
 * version for that version alone. A version is included when any range includes it; a missing
 * version is included.
 */
public final class CoherenceVersionExpr
{
    private final List<Range> ranges = new ArrayList<Range>();

    public CoherenceVersionExpr( final String expr )
    {
        if( expr == null )
        {
            // A null expression is rejected at once, while an empty string is accepted.
            throw new IllegalArgumentException();
        }

        // Empty parts are skipped, so "3.5,,3.7" gives two ranges. An all-blank string gives none,
        // and check then rejects every non-null version.
        for( String part : expr.split( "," ) ) //$NON-NLS-1$
        {
            final String s = part.trim();

            if( s.length() > 0 )
            {
                this.ranges.add( new Range( s ) );
            }
        }
    }

    public boolean check( final CoherenceVersionEx version )
    {
        if( version == null )
        {
            return true;
        }

        for( Range range : this.ranges )
        {
            if( range.includes( version ) )
            {
                return true;
            }
        }

        return false;
    }

    private static final class Range
    {
        private CoherenceVersionEx min;
        private CoherenceVersionEx max;
        private boolean minInclusive = true;
        private boolean maxInclusive = true;

        Range( String s )
        {
            final boolean open = s.startsWith( "[" ) || s.startsWith( "(" ); //$NON-NLS-1$ //$NON-NLS-2$
            final boolean close = s.endsWith( "]" ) || s.endsWith( ")" ); //$NON-NLS-1$ //$NON-NLS-2$

            if( open )
            {
                this.minInclusive = s.charAt( 0 ) == '[';
                s = s.substring( 1 );
            }

            if( close )
            {
                this.maxInclusive = s.charAt( s.length() - 1 ) == ']';
                s = s.substring( 0, s.length() - 1 );
            }

            // Brackets are stripped before the dash is looked for, so "(3.5-3.7]" gives an
            // exclusive 3.5 and an inclusive 3.7.
            final int dash = s.indexOf( '-' );

            if( dash >= 0 )
            {
                this.min = new CoherenceVersionEx( s.substring( 0, dash ).trim() );
                this.max = new CoherenceVersionEx( s.substring( dash + 1 ).trim() );
            }
            else
            {
                final CoherenceVersionEx v = new CoherenceVersionEx( s.trim() );
                // For "[3.6", only open is true, so min is 3.6 and max stays null. For "3.5]", max
                // is 3.5 and min stays null. For a bare "3.6", both bounds are 3.6, so only 3.6
                // matches.
                this.min = open || !close ? v : null;
                this.max = close || !open ? v : null;
            }
        }

        boolean includes( final CoherenceVersionEx version )
        {
            if( this.min != null )
            {
                final int c = version.compareTo( this.min );

                // A version equal to an exclusive bound is rejected: with "(3.5", version 3.5
                // compares 0 and fails, while 3.6 passes.
                if( c < 0 || ( c == 0 && !this.minInclusive ) )
                {
                    return false;
                }
            }

            if( this.max != null )
            {
                final int c = version.compareTo( this.max );

                if( c > 0 || ( c == 0 && !this.maxInclusive ) )
                {
                    return false;
                }
            }

            return true;
        }
    }
}
