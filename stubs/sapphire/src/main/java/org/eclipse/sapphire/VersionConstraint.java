/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.List;

/**
 * Comma-separated ranges such as "[1.0-2.0)", "[3.6" (3.6 and later), "3.6)" (before 3.6) or "1.2" (exactly).
 */
public final class VersionConstraint
{
    private final List<Object[]> ranges = new ArrayList<Object[]>();

    public VersionConstraint( final String constraint )
    {
        for( String r : constraint.split( "," ) )
        {
            r = r.trim();
            if( r.length() == 0 ) continue;
            final boolean openStart = r.startsWith( "[" ) || r.startsWith( "(" );
            final boolean closeEnd = r.endsWith( "]" ) || r.endsWith( ")" );
            final boolean minInclusive = ! r.startsWith( "(" );
            final boolean maxInclusive = ! r.endsWith( ")" );
            final String body = r.substring( openStart ? 1 : 0, r.length() - ( closeEnd ? 1 : 0 ) ).trim();
            final int dash = body.indexOf( '-' );
            Version min = null;
            Version max = null;
            if( dash >= 0 )
            {
                if( dash > 0 ) min = new Version( body.substring( 0, dash ) );
                if( dash < body.length() - 1 ) max = new Version( body.substring( dash + 1 ) );
            }
            else if( openStart && ! closeEnd ) min = new Version( body );
            else if( closeEnd && ! openStart ) max = new Version( body );
            else min = max = new Version( body );
            this.ranges.add( new Object[] { min, minInclusive, max, maxInclusive } );
        }
    }

    public boolean check( final Version version )
    {
        for( Object[] r : this.ranges )
        {
            final Version min = (Version) r[ 0 ];
            final Version max = (Version) r[ 2 ];
            if( min != null && ( (Boolean) r[ 1 ] ? version.compareTo( min ) < 0 : version.compareTo( min ) <= 0 ) ) continue;
            if( max != null && ( (Boolean) r[ 3 ] ? version.compareTo( max ) > 0 : version.compareTo( max ) >= 0 ) ) continue;
            return true;
        }
        return false;
    }

    public boolean check( final String version )
    {
        return check( new Version( version ) );
    }
}
