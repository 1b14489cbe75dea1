/*
 * Holds one version string and orders versions. The constructor trims the text and tries to parse
 * it as dot-separated integers. If that fails, the parts stay null and the version compares as
 * plain text. Equality follows compareTo, and hashCode drops trailing zero parts so that versions
 * that compare equal also hash alike.
 */
package oracle.eclipse.tools.weblogic.j2eelib;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared library version such as "1.0" or "11.1.1.2.0". Numeric versions compare part by
 * part (missing parts count as zero); others compare as text.
 */
public final class Version implements Comparable<Version>
{
    /**
     * The trimmed input; toString returns it, and it is compared when either version is
     * non-numeric.
     */
    private final String text;
    /**
     * Null when the text is not purely digits and dots, or when a part does not fit in an int.
     */
    private final int[] parts;

    public Version( final String text )
    {
        // Null, empty or whitespace-only text is rejected, so every Version has non-blank text.
        if( text == null || text.trim().length() == 0 )
        {
            throw new IllegalArgumentException();
        }
        this.text = text.trim();
        int[] p = null;
        // Only digit runs joined by single dots qualify; "1.0-beta" or ".1" skip parsing and
        // remain text versions.
        if( this.text.matches( "\\d+(\\.\\d+)*" ) ) //$NON-NLS-1$
        {
            final String[] segs = this.text.split( "\\." ); //$NON-NLS-1$
            p = new int[ segs.length ];
            for( int i = 0; i < segs.length; i++ )
            {
                try
                {
                    p[ i ] = Integer.parseInt( segs[ i ] );
                }
                catch( NumberFormatException e )
                {
                    // A part too big for an int, such as "99999999999", turns the whole version
                    // into a text version.
                    p = null;
                    break;
                }
            }
        }
        this.parts = p;
    }

    public boolean isNumeric()
    {
        return this.parts != null;
    }

    /**
     * The numeric parts; empty for a non-numeric version.
     */
    public int[] getParts()
    {
        // The clone keeps callers from changing the stored parts.
        return this.parts == null ? new int[ 0 ] : this.parts.clone();
    }

    public List<Long> segments()
    {
        final List<Long> list = new ArrayList<Long>();
        for( int p : getParts() )
        {
            list.add( Long.valueOf( p ) );
        }
        return list;
    }

    public int compareTo( final Version other )
    {
        // A mixed pair, one numeric and one text, falls through to text comparison.
        if( isNumeric() && other.isNumeric() )
        {
            // The shorter version is padded with zeros: "1" against "1.0.0" gives 0, and "1.2"
            // against "1.10" compares 2 with 10 and gives -1.
            final int n = Math.max( this.parts.length, other.parts.length );
            for( int i = 0; i < n; i++ )
            {
                final int a = i < this.parts.length ? this.parts[ i ] : 0;
                final int b = i < other.parts.length ? other.parts[ i ] : 0;
                if( a != b )
                {
                    // Returning -1 or 1 instead of a - b avoids int overflow for large parts.
                    return a < b ? -1 : 1;
                }
            }
            return 0;
        }
        return this.text.compareTo( other.text );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof Version && compareTo( (Version) obj ) == 0;
    }

    @Override
    public int hashCode()
    {
        if( !isNumeric() )
        {
            return this.text.hashCode();
        }
        int n = this.parts.length;
        // Trailing zeros are dropped so "1" and "1.0" both hash over [1]: 17 * 31 + 1 = 528.
        while( n > 0 && this.parts[ n - 1 ] == 0 )
        {
            n--;
        }
        int h = 17;
        for( int i = 0; i < n; i++ )
        {
            h = h * 31 + this.parts[ i ];
        }
        return h;
    }

    @Override
    public String toString()
    {
        return this.text;
    }
}
