/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A version of dot-separated numbers, compared segment by segment. */
public final class Version implements Comparable<Version>
{
    private final List<Long> segments;

    public Version( final String version )
    {
        final List<Long> segments = new ArrayList<Long>();
        if( version == null || version.trim().length() == 0 ) throw new IllegalArgumentException();
        for( String s : version.trim().split( "\\." ) )
        {
            segments.add( Long.valueOf( s.trim() ) );
        }
        while( segments.size() > 1 && segments.get( segments.size() - 1 ) == 0L ) segments.remove( segments.size() - 1 );
        this.segments = Collections.unmodifiableList( segments );
    }

    public Version( final long... segments )
    {
        this( join( segments ) );
    }

    private static String join( final long[] segments )
    {
        final StringBuilder b = new StringBuilder();
        for( long s : segments ) b.append( b.length() > 0 ? "." : "" ).append( s );
        return b.toString();
    }

    public static Version valueOf( final String version )
    {
        return new Version( version );
    }

    public List<Long> segments()
    {
        return this.segments;
    }

    /** True when this version is within the constraint, e.g. "[1.0-2.0)". */
    public boolean matches( final String constraint )
    {
        return new VersionConstraint( constraint ).check( this );
    }

    public long segment( final int index )
    {
        return index < this.segments.size() ? this.segments.get( index ) : 0L;
    }

    public int length()
    {
        return this.segments.size();
    }

    @Override
    public int compareTo( final Version other )
    {
        final int n = Math.max( this.segments.size(), other.segments.size() );
        for( int i = 0; i < n; i++ )
        {
            final int c = Long.compare( segment( i ), other.segment( i ) );
            if( c != 0 ) return c;
        }
        return 0;
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof Version && compareTo( (Version) obj ) == 0;
    }

    @Override
    public int hashCode()
    {
        return this.segments.hashCode();
    }

    @Override
    public String toString()
    {
        final StringBuilder b = new StringBuilder();
        for( Long s : this.segments ) b.append( b.length() > 0 ? "." : "" ).append( s );
        return b.toString();
    }
}
