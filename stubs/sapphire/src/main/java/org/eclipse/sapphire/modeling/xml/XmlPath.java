/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A path of child elements separated by slashes, optionally ending in an attribute ("@name", or
 * "%name" for an attribute of the element itself). Names may carry a prefix resolved by the
 * namespace resolver.
 */
public final class XmlPath
{
    public static final class Segment
    {
        private final String namespace;
        private final String localName;
        private final boolean attribute;

        Segment( final String namespace, final String localName, final boolean attribute )
        {
            this.namespace = namespace;
            this.localName = localName;
            this.attribute = attribute;
        }

        public String getNamespace()
        {
            return this.namespace;
        }

        public String getLocalName()
        {
            return this.localName;
        }

        public boolean isAttribute()
        {
            return this.attribute;
        }

        @Override
        public String toString()
        {
            return ( this.attribute ? "@" : "" ) + this.localName;
        }
    }

    public static final XmlPath EMPTY_PATH = new XmlPath( "" );

    private final String path;
    private final List<Segment> segments;

    public XmlPath( final String path )
    {
        this( path, null );
    }

    public XmlPath( final String path, final XmlNamespaceResolver resolver )
    {
        this.path = path == null ? "" : path.trim();
        final List<Segment> segments = new ArrayList<Segment>();
        for( String s : this.path.split( "/" ) )
        {
            s = s.trim();
            if( s.length() == 0 ) continue;
            boolean attribute = false;
            if( s.startsWith( "@" ) || s.startsWith( "%" ) )
            {
                attribute = true;
                s = s.substring( 1 );
            }
            String namespace = null;
            final int colon = s.indexOf( ':' );
            if( colon > 0 )
            {
                namespace = resolver == null ? null : resolver.resolve( s.substring( 0, colon ) );
                s = s.substring( colon + 1 );
            }
            segments.add( new Segment( namespace, s, attribute ) );
        }
        this.segments = Collections.unmodifiableList( segments );
    }

    public List<Segment> getSegments()
    {
        return this.segments;
    }

    public int getSegmentCount()
    {
        return this.segments.size();
    }

    public Segment getSegment( final int index )
    {
        return this.segments.get( index );
    }

    public XmlPath getParentPath()
    {
        final int slash = this.path.lastIndexOf( '/' );
        return slash < 0 ? EMPTY_PATH : new XmlPath( this.path.substring( 0, slash ) );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof XmlPath && ( (XmlPath) obj ).path.equals( this.path );
    }

    @Override
    public int hashCode()
    {
        return this.path.hashCode();
    }

    @Override
    public String toString()
    {
        return this.path;
    }
}
