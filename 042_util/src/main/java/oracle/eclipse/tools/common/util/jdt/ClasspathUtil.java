package oracle.eclipse.tools.common.util.jdt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.launching.JavaRuntime;

/**
 * Builds run time class paths of Java projects.
 */
public final class ClasspathUtil
{
    private ClasspathUtil()
    {
    }

    /**
     * The file system locations of the project's run time class path: its output folders,
     * libraries, containers and required projects.
     */
    public static List<IPath> createClasspath( final IJavaProject project ) throws CoreException
    {
        final List<IPath> result = new ArrayList<IPath>();
        for( String entry : JavaRuntime.computeDefaultRuntimeClassPath( project ) )
        {
            final IPath path = org.eclipse.core.runtime.Path.fromOSString( entry );
            if( !result.contains( path ) )
            {
                result.add( path );
            }
        }
        return result;
    }

    /** The paths joined with the platform's path separator. */
    public static String createClasspathString( final List<IPath> paths )
    {
        final StringBuilder buf = new StringBuilder();
        for( IPath path : paths )
        {
            if( buf.length() > 0 )
            {
                buf.append( File.pathSeparatorChar );
            }
            buf.append( path.toOSString() );
        }
        return buf.toString();
    }
}
