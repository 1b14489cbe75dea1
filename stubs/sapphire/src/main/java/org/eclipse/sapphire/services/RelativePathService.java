/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.services;

import java.util.List;

import org.eclipse.sapphire.modeling.Path;

/** Resolves relative paths against roots; a relative path is made against the first root holding the path. */
public abstract class RelativePathService extends Service
{
    public abstract List<Path> roots();

    /** Whether a path must lie within one of the roots. */
    public boolean enclosed()
    {
        return true;
    }

    public Path convertToRelative( final Path path )
    {
        if( path == null ) return null;
        for( Path root : roots() )
        {
            if( root.isPrefixOf( path ) ) return path.makeRelativeTo( root );
        }
        return null;
    }

    public Path convertToAbsolute( final Path path )
    {
        if( path == null ) return null;
        if( path.isAbsolute() ) return path;
        final List<Path> roots = roots();
        for( Path root : roots )
        {
            final Path p = root.append( path );
            if( p.toFile().exists() ) return p;
        }
        return roots.isEmpty() ? null : roots.get( 0 ).append( path );
    }
}
