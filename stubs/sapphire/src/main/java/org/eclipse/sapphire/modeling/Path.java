/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling;

import java.io.File;

import org.eclipse.core.runtime.IPath;

/** A file system or workspace path (kept as an Eclipse path). */
public final class Path implements Comparable<Path>
{
    private final IPath path;

    public Path( final String path )
    {
        this( new org.eclipse.core.runtime.Path( path ) );
    }

    public Path( final IPath path )
    {
        this.path = path;
    }

    public static Path fromPortableString( final String path )
    {
        return new Path( org.eclipse.core.runtime.Path.fromPortableString( path ) );
    }

    public IPath toEclipsePath()
    {
        return this.path;
    }

    public String toPortableString()
    {
        return this.path.toPortableString();
    }

    public String toOSString()
    {
        return this.path.toOSString();
    }

    public File toFile()
    {
        return this.path.toFile();
    }

    public Path append( final String tail )
    {
        return new Path( this.path.append( tail ) );
    }

    public Path append( final Path tail )
    {
        return new Path( this.path.append( tail.path ) );
    }

    public Path addFileExtension( final String extension )
    {
        return new Path( this.path.addFileExtension( extension ) );
    }

    public String getFileExtension()
    {
        return this.path.getFileExtension();
    }

    public Path removeFileExtension()
    {
        return new Path( this.path.removeFileExtension() );
    }

    public Path makeRelativeTo( final Path base )
    {
        return new Path( this.path.makeRelativeTo( base.path ) );
    }

    public Path makeAbsolute()
    {
        return new Path( this.path.makeAbsolute() );
    }

    public boolean isAbsolute()
    {
        return this.path.isAbsolute();
    }

    public boolean isPrefixOf( final Path other )
    {
        return this.path.isPrefixOf( other.path );
    }

    public boolean isEmpty()
    {
        return this.path.isEmpty();
    }

    public int segmentCount()
    {
        return this.path.segmentCount();
    }

    public int length()
    {
        return this.path.segmentCount();
    }

    public String segment( final int index )
    {
        return this.path.segment( index );
    }

    public String lastSegment()
    {
        return this.path.lastSegment();
    }

    public Path removeFirstSegments( final int count )
    {
        return new Path( this.path.removeFirstSegments( count ) );
    }

    public Path removeLastSegments( final int count )
    {
        return new Path( this.path.removeLastSegments( count ) );
    }

    @Override
    public int compareTo( final Path other )
    {
        return toPortableString().compareTo( other.toPortableString() );
    }

    @Override
    public boolean equals( final Object obj )
    {
        return obj instanceof Path && ( (Path) obj ).path.equals( this.path );
    }

    @Override
    public int hashCode()
    {
        return this.path.hashCode();
    }

    @Override
    public String toString()
    {
        return this.path.toString();
    }
}
