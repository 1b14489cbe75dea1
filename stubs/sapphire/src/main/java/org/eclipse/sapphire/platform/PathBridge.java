/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.platform;

import org.eclipse.core.runtime.IPath;
import org.eclipse.sapphire.modeling.Path;

public final class PathBridge
{
    private PathBridge()
    {
    }

    public static Path create( final IPath path )
    {
        return path == null ? null : new Path( path );
    }

    public static IPath create( final Path path )
    {
        return path == null ? null : path.toEclipsePath();
    }
}
